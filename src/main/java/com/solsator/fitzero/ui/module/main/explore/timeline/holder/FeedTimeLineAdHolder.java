/*
 * View holder for ad entries in the feed timeline, built on FeedTimeLineBaseHolder. onBind lets
 * the base fill the shared parts. It then hides the user description, sets the location, shows the
 * text block only when there is text, loads the image and hides the comment area. The "look
 * detail" label is set from the ad's link text, falling back to the layout's default. A tap on the
 * row or a single tap on the image opens the feed detail, and a tap on the label jumps to the ad's
 * link URL. A double tap on the image triggers the like button and logs an analytics event. The
 * bus subscriber methods refresh counts and state while the holder is registered.
 */
package com.solsator.fitzero.ui.module.main.explore.timeline.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.common.util.biz.JumpUtils;
import com.solsator.fitzero.common.wrapper.FeedZhuGeIO;
import com.solsator.fitzero.data.bean.event.FeedRecommEvent;
import com.solsator.fitzero.data.bean.event.FeedShareEvent;
import com.solsator.fitzero.data.bean.event.FeedTimeLineEvent;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModelWrapper;
import com.solsator.fitzero.data.bean.model.MetaModelWrapper;
import com.solsator.fitzero.data.bean.vo.FeedZhuGeIoInfo;
import com.solsator.fitzero.ui.module.main.explore.feed_detail.feed.FeedDetailActivity;
import com.solsator.fitzero.ui.module.main.explore.timeline.widget.TimelineShowLocationView;
import com.solsator.fitzero.ui.module.main.explore.widget.DoubleClickLikeImageView;
import com.solsator.fitzero.ui.widget.DoubleClickImageView;
import com.solsator.fitzero.ui.widget.RichTextView;
import com.squareup.otto.Subscribe;

/**
 * 广告入口的显示
 * <p>
 * 在{@link FeedTimeLineBaseHolder}基础上显示文字、图片、位置，
 * 隐藏评论区域，并新增"查看详情"，点击跳转链接
 */
public class FeedTimeLineAdHolder extends FeedTimeLineBaseHolder implements DoubleClickImageView.OnDoubleClickListener {
    /**
     * Replaced on every onBind with the bound feed's meta.
     */
    private MetaModelWrapper mMetaModel;
    @BindView(R.id.storyPicImageView)
    DoubleClickLikeImageView mStoryPicImageView;
    @BindView(R.id.storyContentRichTextView)
    RichTextView mStoryContentRichTextView;
    @BindView(R.id.storyContentLinearLayout)
    LinearLayout mStoryContentLinearLayout;
    @BindView(R.id.tslv_location)
    TimelineShowLocationView mTimelineShowLocationView;
    @BindView(R.id.timeline_look_detail)
    TextView mTimelineLookDetail;
    /**
     * Captured once from the inflated layout, so a recycled holder can go back to the default
     * label after showing an ad's custom link text.
     */
    private CharSequence mDefaultLookDetailText;


    public FeedTimeLineAdHolder(View itemView) {
        super(itemView);
        // The bound view fields are used right after super(itemView), so they must already be set
        // by the time this line runs.
        this.mStoryPicImageView.setOnDoubleClickListener(this);
        this.mStoryContentRichTextView.setOnRichTextClickListener(this);
        // Read before any onBind, while the text is still the layout's original.
        this.mDefaultLookDetailText = mTimelineLookDetail.getText();
    }

    public static FeedTimeLineAdHolder create(ViewGroup parent) {
        return new FeedTimeLineAdHolder(createView(parent, R.layout.item_feed_time_line_ad));
    }

    @Override
    public void onBind(FeedTimeLineItemModelWrapper data) {
        super.onBind(data);
        mUserDescTextView.setVisibility(View.GONE);
        this.mMetaModel = data.getMeta();
        this.mTimelineShowLocationView.setLocationName(data.getAddress());

        //处理storycontent
        String storyContent = this.mMetaModel.getText();
        // Each branch changes visibility only when it differs. This matters for recycled holders
        // that may still hold the previous item's state.
        if (!TextUtils.isEmpty(storyContent)) {
            mStoryContentRichTextView.setTextForHtmlContent(storyContent);
            if (mStoryContentLinearLayout.getVisibility() != View.VISIBLE) {
                mStoryContentLinearLayout.setVisibility(View.VISIBLE);
            }
        } else if (mStoryContentLinearLayout.getVisibility() != View.GONE) {
            mStoryContentLinearLayout.setVisibility(View.GONE);
        }

        //处理图片
        this.mStoryPicImageView.loadImage(data);

        //没有点赞评论
        hideCommentView();

        // Non-empty link text replaces the label's text; otherwise the default label is shown.
        if (!TextUtils.isEmpty(data.getMeta().getLinkText())) {
            mTimelineLookDetail.setText(data.getMeta().getLinkText());
        } else {
            mTimelineLookDetail.setText(mDefaultLookDetailText);
        }

    }

    @OnClick(R.id.rootViewLinearLayout)
    void jumpFeedDetail() {
        // The adapter position goes along with the feed and open-from source to the detail screen.
        FeedDetailActivity.start(itemView.getContext(), mFeedTimeLineItemModel, getFeedDetailOpenFrom(), getAdapterPosition());
    }

    @OnClick(R.id.timeline_look_detail)
    void onClickLookDetail() {
        JumpUtils.jump(itemView.getContext(), mFeedTimeLineItemModel.getMeta().getLinkUrl());
        // Tracking happens after the jump, using the same feed, position and source as the detail
        // screen.
        FeedZhuGeIO.createByFeed("Feed - 查看详情 - 点击", mFeedTimeLineItemModel, getAdapterPosition(), getFromWhere()).track();
    }

    /**
     * Otto delivers these events only while the holder is registered on the bus. When it is not
     * registered, counts and states are not updated.
     */
    @Subscribe
    public void onEvent(FeedTimeLineEvent feedTimeLineEvent) {
        changeCommentCountAndLikeCount(feedTimeLineEvent);
    }

    @Subscribe
    public void onEvent(FeedShareEvent event) {
        updateShareCount(event);
    }

    @Subscribe
    public void onEvent(FeedRecommEvent event) {
        updateRecommendState(event);
    }

    @Override
    public void onSingleClick() {//看feed
        jumpFeedDetail();
    }

    @Override
    public boolean onInterceptDoubleClick() {
        // 点赞按钮不可用、数据为空或已点赞时不处理双击
        return !mLikeLinearLayout.isEnabled() || mFeedTimeLineItemModel == null || mFeedTimeLineItemModel.isLike();
    }

    @Override
    public void onDoubleClick() {
        // The flag is set before the simulated click so the like handling can tell the like came
        // from a double tap.
        this.mIsDoubleClickLike = true;
        // The tag is set only for the duration of performClick and cleared right after. This way a
        // later real tap on the like button is not taken for a double tap.
        this.mLikeLinearLayout.setTag(R.id.tag_attach_data, true);//标记来自双击
        mLikeLinearLayout.performClick();
        this.mLikeLinearLayout.setTag(R.id.tag_attach_data, null);
        FeedZhuGeIoInfo feedZhuGeIoInfo = getFeedZhuGeIoInfo();
        ZhuGeIO.Event.id("feed流 - 对 feed 点赞")
                .put("feed 来源", feedZhuGeIoInfo.getFeedDetailFrom())
                .put("精选", feedZhuGeIoInfo.getIsSelected())
                .put("文字", feedZhuGeIoInfo.getHasText())
                .put("图片", feedZhuGeIoInfo.getHasImage())
                .put("贴纸主题", feedZhuGeIoInfo.getStickerName())
                .put("打卡信息", feedZhuGeIoInfo.getHasPunch())
                .put("训练名称", feedZhuGeIoInfo.getCategoryName())
                .put("点赞方式", "双击点赞")
                .track();
    }
}
