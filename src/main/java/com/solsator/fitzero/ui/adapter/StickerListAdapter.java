/*
 * Shows one group of stickers as a horizontal list for CustomPhotoEditActivity, with square cells
 * sized from the list's height. When isChartlet is false, each cell draws the photo at
 * photoFilePath under the sticker, and the cell whose id equals the activity's selected sticker
 * shows as selected; chartlet cells show only the sticker. A tap counts only once the sticker's
 * image has loaded, because the loaded bitmap is kept on the sticker as placeHolderBitmap. The tap
 * then goes to onStickerAdded for chartlets or onStickerSelected otherwise.
 */
package com.solsator.fitzero.ui.adapter;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.DisplayUtils;
import com.solsator.fitzero.data.bean.model.StickerResult;
import com.solsator.fitzero.ui.activity.CustomPhotoEditActivity;
import com.solsator.fitzero.ui.widget.ExImageView;

import java.io.File;
import java.util.List;

/**
 * @desc: 一组贴纸的横向列表. 主题贴纸画在照片上, 可选中一个; 贴图只显示贴纸本身.
 */
public class StickerListAdapter extends RecyclerView.Adapter<StickerListAdapter.StickerViewHolder> {

    private CustomPhotoEditActivity activity;
    private List<StickerResult> stickers;
    private boolean isChartlet;
    private String photoFilePath;

    public StickerListAdapter(CustomPhotoEditActivity activity, List<StickerResult> stickers, boolean isChartlet, String photoFilePath) {
        this.activity = activity;
        this.stickers = stickers;
        this.isChartlet = isChartlet;
        this.photoFilePath = photoFilePath;
    }

    @Override
    public int getItemCount() {
        return stickers.size();
    }

    @Override
    public StickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 方形, 边长为列表的高度减去上下各 15dp
        int margin = DisplayUtils.dp2px(15);
        // With 15dp at density 2 (30px) and a 200px tall list, each cell is 140px square.
        int size = parent.getHeight() - margin * 2;
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(size, size);
        layoutParams.topMargin = layoutParams.bottomMargin = margin;
        layoutParams.leftMargin = DisplayUtils.dp2px(6);
        // Inflated with no parent, so the layout params set below are the only ones the cell gets.
        View itemView = View.inflate(parent.getContext(), R.layout.item_photo_sticker, null);
        itemView.setLayoutParams(layoutParams);
        return new StickerViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(StickerViewHolder holder, int position) {
        holder.bind(stickers.get(position));
    }

    class StickerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, ExImageView.OnImageLoadListener {

        private StickerResult sticker;
        private ExImageView photoView;
        private ExImageView stickerView;
        private View selectorView;

        StickerViewHolder(View itemView) {
            super(itemView);
            photoView = (ExImageView) itemView.findViewById(R.id.item_sticker_photo);
            stickerView = (ExImageView) itemView.findViewById(R.id.item_sticker_image);
            stickerView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            stickerView.setImageLoadListener(this);
            selectorView = itemView.findViewById(R.id.item_sticker_selector);
            // Taps are taken on the selector view, the same view that shows the selected state.
            selectorView.setOnClickListener(this);
        }

        void bind(StickerResult sticker) {
            this.sticker = sticker;
            if (!isChartlet) {
                photoView.load(new File(photoFilePath));
            }
            stickerView.load(sticker.url);
            StickerResult selected = activity.getSelectedSticker();
            // Chartlet cells never show as selected; stickers match by id, not by object.
            selectorView.setSelected(!isChartlet && selected != null && selected.id == sticker.id);
        }

        /**
         * Stores the bitmap on the sticker object itself, so it stays after the holder is bound to
         * another sticker.
         */
        @Override
        public void onImageLoadSuccess(ExImageView imageView, Bitmap resource) {
            // 照片上的贴纸先用这张图占位
            sticker.placeHolderBitmap = resource;
        }

        /**
         * A failed load leaves placeHolderBitmap null, so taps on that cell keep being ignored.
         */
        @Override
        public void onImageLoadFailed(ExImageView imageView) {
        }

        @Override
        public void onClick(View view) {
            // 贴纸图片加载完之前点击无效
            if (sticker.placeHolderBitmap == null) {
                return;
            }
            if (isChartlet) {
                activity.onStickerAdded(view, sticker);
            } else {
                activity.onStickerSelected(view, sticker);
            }
        }
    }
}
