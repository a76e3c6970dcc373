/*
 * Renders a single-image feed on the detail page, built on FeedDetailBaseView. Each constructor
 * creates a heartbeat image holder around the bound image view. bindData passes the data to the
 * base class, then gives the open-from value and the data to that holder and sets the location. It
 * then shows the rich-text description when one is present. Last, it turns on spacer views chosen
 * by which of sticker name and text are present. getFeedView supplies the image layout, inflated
 * against a parent without being attached.
 */
package com.solsator.fitzero.ui.module.main.explore.feed_detail.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Space;

import butterknife.BindView;

import com.solsator.fitzero.R;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModelWrapper;
import com.solsator.fitzero.ui.module.main.explore.timeline.holder.FeedDetailHeartbearImageBaseHolder;
import com.solsator.fitzero.ui.module.main.explore.timeline.widget.TimelineShowLocationView;
import com.solsator.fitzero.ui.module.main.explore.widget.DoubleClickLikeImageView;
import com.solsator.fitzero.ui.widget.RichTextView;

public class ImageDetailView extends FeedDetailBaseView implements FeedDetailView<FeedTimeLineItemModelWrapper> {

    @BindView(R.id.feed_detail_image)
    DoubleClickLikeImageView mHeartbeatView;
    @BindView(R.id.feed_detail_image_text)
    RichTextView mFeedDetailImageText;
    @BindView(R.id.image_detail_space_top)
    Space mImageDetailSpaceTop;
    @BindView(R.id.image_detail_space_between)
    Space mImageDetailSpaceBetween;
    @BindView(R.id.image_detail_space_bottom)
    Space mImageDetailSpaceBottom;
    @BindView(R.id.tslv_location)
    TimelineShowLocationView mTimelineShowLocationView;

    /**
     * Created once per view in the constructors and reused across binds; it does the image
     * rendering in bindData.
     */
    private FeedDetailHeartbearImageBaseHolder mHeartbearImageBaseHolder;

    public ImageDetailView(Context context) {
        super(context);
        initHeartBeatHolder();
    }

    public ImageDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHeartBeatHolder();
    }

    public ImageDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHeartBeatHolder();
    }

    private void initHeartBeatHolder() {
        // The holder receives whatever mHeartbeatView holds at this point, so the field must
        // already be bound when the superclass constructor returns.
        mHeartbearImageBaseHolder = new FeedDetailHeartbearImageBaseHolder(mHeartbeatView);
    }

    /**
     * Only turns spacers on and never hides one. When sticker name and text are both present, top,
     * between and bottom are shown. When both are empty, only bottom is shown. When exactly one is
     * present, top and bottom are shown.
     */
    private void showSpaceView() {
        if (!TextUtils.isEmpty(mFeedTimeLineItemModelWrapper.getMeta().getStickerName()) &&
                !TextUtils.isEmpty(mFeedTimeLineItemModelWrapper.getMeta().getText())) {
            //有tag且有图片描述
            mImageDetailSpaceTop.setVisibility(VISIBLE);
            mImageDetailSpaceBetween.setVisibility(VISIBLE);
            mImageDetailSpaceBottom.setVisibility(VISIBLE);
        } else if (TextUtils.isEmpty(mFeedTimeLineItemModelWrapper.getMeta().getStickerName()) &&
                TextUtils.isEmpty(mFeedTimeLineItemModelWrapper.getMeta().getText())) {
            if (TextUtils.isEmpty(mFeedTimeLineItemModelWrapper.getMeta().getStickerName()) &&
                    TextUtils.isEmpty(mFeedTimeLineItemModelWrapper.getMeta().getText())) {
                // 什么都没有
                mImageDetailSpaceBottom.setVisibility(VISIBLE);
            }
        } else {
            // 只有tag或只有图片描述
            mImageDetailSpaceTop.setVisibility(VISIBLE);
            mImageDetailSpaceBottom.setVisibility(VISIBLE);
        }
    }


    @Override
    public View getFeedView(FrameLayout parent) {
        // attachToRoot is false, so the caller adds the returned view itself.
        return LayoutInflater.from(getContext()).inflate(R.layout.item_feed_detail_image_show, parent, false);
    }

    @Override
    public void bindData(FeedTimeLineItemModelWrapper data, String fromWhere) {
        super.bindData(data);

        mHeartbearImageBaseHolder.setFeedDetailOpenFrom(fromWhere);
        mTimelineShowLocationView.setLocationName(data.getAddress());

        mHeartbearImageBaseHolder.render(data);

        // The description is only made visible when text is present; this method never hides it.
        if (!TextUtils.isEmpty(data.getMeta().getText())) {
            mFeedDetailImageText.setVisibility(VISIBLE);
            mFeedDetailImageText.setTextForHtmlContent(String.valueOf(data.getMeta().getText()));
        }

        // Reads the inherited wrapper field rather than data, so it runs after
        // super.bindData(data).
        showSpaceView();
    }
}
