/*
 * Binds each sticker group into an item_sticker_repo row, showing the title wrapped in hash marks,
 * the tips and description text, a RegisterStickerButton pointed at the group, and a nested grid
 * of its stickers. The item decoration is built once in the constructor and shared by every row's
 * nested list.
 */
package com.solsator.fitzero.ui.module.main.explore.post_feed.take_picture.add_sticker.repo;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solsator.fitzero.R;
import com.solsator.fitzero.data.bean.model.StickerGroupResult;
import com.solsator.fitzero.ui.module.main.explore.post_feed.take_picture.add_sticker.repo.widget.register_sticker.RegisterStickerButton;
import com.solsator.fitzero.ui.widget.decoration.StickerRepoDecoration;

import java.util.List;

public class StickerRepoAdapter extends BaseQuickAdapter<StickerGroupResult, BaseViewHolder> {

    /**
     * Shared by all rows and built once from the dimen_4 resource, so bindings must not add it to
     * a list more than once.
     */
    RecyclerView.ItemDecoration mItemDecoration;

    public StickerRepoAdapter(Context context, List<StickerGroupResult> data) {
        super(R.layout.item_sticker_repo, data);
        mItemDecoration = new StickerRepoDecoration(context, R.dimen.dimen_4);
    }

    @Override
    protected void convert(BaseViewHolder holder, StickerGroupResult stickerGroupResult) {
        // Example: a group titled Summer shows as #Summer#.
        holder.setText(R.id.title, String.format("#%s#", stickerGroupResult.title));
        holder.setText(R.id.tip, stickerGroupResult.tips);
        holder.setText(R.id.desc, stickerGroupResult.desc);

        RegisterStickerButton registerStickerButton = (RegisterStickerButton) holder.getView(R.id.add_btn);
        registerStickerButton.setStickerGroup(stickerGroupResult);

        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.sticker_list_view);
        if (stickerGroupResult.stickers != null && !stickerGroupResult.stickers.isEmpty()) {
            recyclerView.setVisibility(View.VISIBLE);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(recyclerView.getContext(), 4);
            recyclerView.setLayoutManager(gridLayoutManager);

            // Removing before adding means a recycled row that already carries this shared
            // decoration does not get it twice, which would apply it twice.
            recyclerView.removeItemDecoration(mItemDecoration);
            recyclerView.addItemDecoration(mItemDecoration);

            // A new StickerIconAdapter is built on every bind, so the grid shows only this group's
            // stickers and nothing from the row's previous group.
            recyclerView.setAdapter(null);
            recyclerView.setAdapter(new StickerIconAdapter(stickerGroupResult.stickers));
        } else {
            // A null or empty sticker list hides the nested grid and leaves only the row's text
            // and button.
            recyclerView.setVisibility(View.GONE);
        }
    }
}
