/*
 * Adapter for the list of chosen photos. Each row loads its photo from the file path into the
 * image view and registers the delete button as a child click, so taps on delete reach the owner's
 * item-child click listener.
 */
package com.solsator.fitzero.ui.module.main.explore.post_feed.take_picture.puzzle;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.api.UriUtils;
import com.solsator.fitzero.common.wrapper.ImageLoader;
import com.solsator.fitzero.data.bean.model.Photo;
import com.solsator.fitzero.ui.module.base.adapter.RecyclerViewBaseAdapter;

public class SelectedPicListAdapter extends RecyclerViewBaseAdapter<Photo, BaseViewHolder>{

    public SelectedPicListAdapter() {
        super(R.layout.item_puzzle_selected_pic);
    }

    @Override
    protected void convert(BaseViewHolder helper, Photo item) {
        ImageLoader.load(UriUtils.parseUriWithFilePath(item.path), (ImageView) helper.getView(R.id.img));
        helper.addOnClickListener(R.id.del_btn);
    }
}
