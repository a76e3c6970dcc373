/*
 * Renders a check-in feed item that carries an image, inside the feed detail screen. The layout
 * comes from getFeedView, and its views are filled into the annotated fields by
 * PunchWithImageView_ViewBinding. bindData then sets the location, the punch text, the image
 * through the heartbeat holder, optional rich text, and three spacer views. The spacers are shown
 * according to whether a sticker name and a text are present. The holder is created in every
 * constructor, so it exists before any bindData call.
 */
package com.solsator.fitzero.ui.module.main.explore.feed_detail.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;

import butterknife.BindView;

import com.solsator.fitzero.R;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModelWrapper;
import com.solsator.fitzero.data.bean.model.MetaModelWrapper;
import com.solsator.fitzero.ui.module.main.explore.timeline.holder.FeedDetailHeartbearImageBaseHolder;
import com.solsator.fitzero.ui.module.main.explore.timeline.widget.FeedTimeLinePunchTextView;
import com.solsator.fitzero.ui.module.main.explore.timeline.widget.TimelineShowLocationView;
import com.solsator.fitzero.ui.module.main.explore.widget.DoubleClickLikeImageView;
import com.solsator.fitzero.ui.widget.RichTextView;

public class PunchWithImageView extends FeedDetailBaseView implements FeedDetailView<FeedTimeLineItemModelWrapper> {

    /**
     * Renders the image and receives the open-from value. It is built once per instance in
     * initHeartBeatHolder from the mHeartbeatView reference.
     */
    private FeedDetailHeartbearImageBaseHolder mHeartbearImageBaseHolder;
    @BindView(R.id.feed_detail_image)
    DoubleClickLikeImageView mHeartbeatView;
    @BindView(R.id.feed_detail_image_text)
    RichTextView mFeedDetailImageText;
    @BindView(R.id.item_feed_detail_punch_image)
    LinearLayout mItemFeedDetailPunchImage;
    @BindView(R.id.image_detail_space_top)
    Space imageDetailSpaceTop;
    @BindView(R.id.image_detail_space_between)
    Space imageDetailSpaceBetween;
    @BindView(R.id.image_detail_space_bottom)
    Space imageDetailSpaceBottom;
    @BindView(R.id.feed_detail_punch_textView)
    FeedTimeLinePunchTextView mFeedDetailPunchTextView;
    @BindView(R.id.tslv_location)
    TimelineShowLocationView mTimelineShowLocationView;

    public PunchWithImageView(Context context) {
        super(context);
        initHeartBeatHolder();
    }

    public PunchWithImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHeartBeatHolder();
    }

    public PunchWithImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHeartBeatHolder();
    }

    /**
     * Called by all three constructors, so every construction path ends with a holder. It wraps
     * the mHeartbeatView reference that the field holds at that moment.
     */
    private void initHeartBeatHolder() {
        mHeartbearImageBaseHolder = new FeedDetailHeartbearImageBaseHolder(mHeartbeatView);

    }


    /**
     * attachToRoot is false, so the view is inflated with the container's layout params but is not
     * added to it; the caller decides where it goes.
     */
    @Override
    public View getFeedView(FrameLayout container) {
        return LayoutInflater.from(getContext()).inflate(R.layout.item_feed_detail_punch, container, false);
    }

    /**
     * Runs the base bindData first, then fills the child views. fromWhere is handed to the holder
     * before render is called.
     */
    @Override
    public void bindData(FeedTimeLineItemModelWrapper data, String fromWhere) {
        super.bindData(data);

        // Local alias for the meta wrapper. The checks below mix it with repeated data.getMeta()
        // calls.
        MetaModelWrapper metaModel = data.getMeta();

        mTimelineShowLocationView.setLocationName(data.getAddress());

        // The punch text and the image container are made visible on every bind, whatever the data
        // holds.
        mFeedDetailPunchTextView.setVisibility(View.VISIBLE);
        mFeedDetailPunchTextView.setFeedTimeLineItemModel(data);
        mHeartbearImageBaseHolder.setFeedDetailOpenFrom(fromWhere);
        mHeartbearImageBaseHolder.render(data);
        mItemFeedDetailPunchImage.setVisibility(VISIBLE);


        // TextUtils.isEmpty treats null and "" alike. When the text is empty, the rich text view's
        // visibility is left unchanged rather than hidden.
        if (!TextUtils.isEmpty(data.getMeta().getText())) {
            mFeedDetailImageText.setVisibility(VISIBLE);
            mFeedDetailImageText.setTextForHtmlContent(String.valueOf(data.getMeta().getText()));
        }
        // Spacer rules, for example: sticker "a" with text "hi" shows top, between and bottom;
        // only one of the two shows top and bottom; neither shows bottom only. No branch sets a
        // spacer to GONE. The third condition covers exactly the case the first two leave.
        if (!TextUtils.isEmpty(data.getMeta().getStickerName()) && !TextUtils.isEmpty(metaModel.getText())) {
            imageDetailSpaceTop.setVisibility(VISIBLE);
            imageDetailSpaceBetween.setVisibility(VISIBLE);
            imageDetailSpaceBottom.setVisibility(VISIBLE);
        } else if (!TextUtils.isEmpty(data.getMeta().getStickerName()) || !TextUtils.isEmpty(metaModel.getText())) {
            imageDetailSpaceTop.setVisibility(VISIBLE);
            imageDetailSpaceBottom.setVisibility(VISIBLE);
        } else if (TextUtils.isEmpty(data.getMeta().getStickerName()) && TextUtils.isEmpty(metaModel.getText())) {
            imageDetailSpaceBottom.setVisibility(VISIBLE);
        }
    }
}
