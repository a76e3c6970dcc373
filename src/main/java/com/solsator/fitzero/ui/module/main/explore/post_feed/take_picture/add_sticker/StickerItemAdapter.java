/*
 * Shows one group's stickers as square cells in a horizontal list and turns a tap on a cell into a
 * selection callback on the owning activity. In theme mode each cell draws the user's photo under
 * the sticker and marks the activity's currently selected sticker. In chartlet mode only the
 * sticker is drawn and no cell is marked. A tap is reported only after the sticker image has
 * loaded, because the load listener stores the bitmap on the StickerResult as placeHolderBitmap,
 * which the click handler requires.
 */
package com.solsator.fitzero.ui.module.main.explore.post_feed.take_picture.add_sticker;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.imageload.ImageLoadStrategy;
import com.solsator.fitzero.common.imageload.ImageType;
import com.solsator.fitzero.common.util.DisplayUtils;
import com.solsator.fitzero.data.bean.model.StickerResult;
import com.solsator.fitzero.ui.module.base.BaseHolder;
import com.solsator.fitzero.ui.module.base.adapter.RecyclerViewBaseAdapter;
import com.solsator.fitzero.ui.widget.ExImageView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.io.File;
import java.util.ArrayList;

public class StickerItemAdapter extends RecyclerViewBaseAdapter<StickerResult, BaseViewHolder> {

    private final StickerThemeSelectorActivity mActivity;
    private final OnSelectListener mSelectListener;

    private final ArrayList<StickerResult> mStickers;
    // 是否为贴图
    private final boolean mIsChartlet;
    private final String mPhotoFilePath;

    private int mItemWidth;
    private int mTopMargin;

    public StickerItemAdapter(StickerThemeSelectorActivity activity, ArrayList<StickerResult> stickers,
                              boolean isChartlet, String photoFilePath) {
        // Layout id 0 because onCreateDefViewHolder inflates the cell layout itself.
        super(0);
        mActivity = activity;
        // The activity doubles as the selection listener, so it must implement OnSelectListener.
        mSelectListener = activity;

        mStickers = stickers;
        mIsChartlet = isChartlet;
        mPhotoFilePath = photoFilePath;

        mTopMargin = DisplayUtils.dp2px(activity, 15);

        setNewData(mStickers);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // The cell side is the list height minus top and bottom margins; for example, a 120px-tall
        // list with 45px margins (15dp at density 3) gives 30px squares. The parent must already
        // be measured, or the size comes out wrong.
        mItemWidth = parent.getHeight() - mTopMargin * 2;

        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                mItemWidth, mItemWidth);

        layoutParams.topMargin = layoutParams.bottomMargin = mTopMargin;

        // It is inflated with a null parent, so the layout params set below are the ones the
        // RecyclerView uses.
        View itemView = View.inflate(parent.getContext(), R.layout.item_photo_sticker, null);

        itemView.setLayoutParams(layoutParams);

        return new StickerItemViewHolder(itemView);
    }

    @Override
    protected void convert(BaseViewHolder helper, StickerResult item) {
        // Holders of any other type are left unbound.
        if (helper instanceof StickerItemAdapter.StickerItemViewHolder) {
            ((StickerItemAdapter.StickerItemViewHolder) helper).onBind(item);
        }
    }

    public class StickerItemViewHolder extends BaseHolder<StickerResult> implements View.OnClickListener {

        private StickerResult mStickerResult;

        private ExImageView mStickerPhoto;
        private ExImageView mStickerImage;
        private ImageView mSelector;

        private ImageLoadStrategy mImageLoadStrategy;

        public StickerItemViewHolder(View v) {
            super(v);

            mStickerPhoto = (ExImageView) v.findViewById(R.id.item_sticker_photo);
            mStickerImage = (ExImageView) v.findViewById(R.id.item_sticker_image);
            mStickerImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
            mStickerImage.setImageLoadListener(new ExImageView.OnImageLoadListener() {
                @Override
                public void onImageLoadSuccess(ExImageView imageView, Bitmap bitmap) {
                    if(mStickerResult != null) {
                        // Storing the bitmap on the model enables taps on this cell and hands the
                        // bitmap to the selection callback along with the sticker.
                        mStickerResult.placeHolderBitmap = bitmap;
                    }
                }

                @Override
                public void onImageLoadFailed(ExImageView imageView) {

                }
            });

            mSelector = (ImageView) v.findViewById(R.id.item_sticker_selector);
            // Only the selector overlay receives taps, not the whole cell.
            mSelector.setOnClickListener(this);

            mImageLoadStrategy = ImageType.FEED_SMALL;
        }

        @Override
        public void onBind(StickerResult data) {
            if (data != null) {
                mStickerResult = data;

                if (!mIsChartlet) {
                    // In theme mode the photo is loaded at the small feed image size for every
                    // cell.
                    mStickerPhoto.load(new File(mPhotoFilePath),
                            mImageLoadStrategy.getWidth(), mImageLoadStrategy.getHeight());
                }

                mStickerImage.load(data.url);

                // Selection is matched by id against the activity's current sticker, so it stays
                // right when holders are recycled. The else branch clears state left over from a
                // previous item.
                if (!mIsChartlet && (mActivity.getSelectedSticker() != null && mActivity.getSelectedSticker().id == data.id)) {
                    mSelector.setSelected(true);
                } else {
                    mSelector.setSelected(false);
                }
            }
        }

        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            // Taps that arrive before the sticker image has loaded are ignored.
            if(mStickerResult != null && mStickerResult.placeHolderBitmap != null) {
                if (mIsChartlet) {
                    mSelectListener.onChartletStickerSelected(v, mStickerResult);
                } else {
                    mSelectListener.onThemeStickerSelected(v, mStickerResult);
                }
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    public interface OnSelectListener {
        void onChartletStickerSelected(View v, StickerResult sticker);

        void onThemeStickerSelected(View v, StickerResult sticker);
    }
}
