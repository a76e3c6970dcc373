/*
 * Binds each StickerResult row of the item_sticker layout by loading the sticker's url into the
 * sticker_icon image, fitted to that view; StickerRepoAdapter creates one of these for each
 * sticker group to fill that group's four-column grid.
 */
package com.solsator.fitzero.ui.module.main.explore.post_feed.take_picture.add_sticker.repo;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.wrapper.ImageLoader;
import com.solsator.fitzero.data.bean.model.StickerResult;

import java.util.List;

public class StickerIconAdapter extends BaseQuickAdapter<StickerResult, BaseViewHolder> {

    public StickerIconAdapter(List<StickerResult> data) {
        super(R.layout.item_sticker, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, StickerResult stickerResult) {
        ImageLoader.loadFit(stickerResult.url, (ImageView) baseViewHolder.getView(R.id.sticker_icon));
    }
}
