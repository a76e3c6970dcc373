/*
 * Shows a punch entry that has a picture and optional text, on top of FeedTimeLineBaseHolder's
 * shared views. onBind keeps the item's meta model, fills the location, and shows or hides the
 * text block and a spacer depending on whether the text is empty. It then loads the picture from
 * the wrapper. A single tap on the picture opens a full-size viewer once the image has loaded. A
 * double tap likes the feed by clicking the shared like button, unless onInterceptDoubleClick
 * blocks it. Otto events about comments, likes, shares and recommend state go to base helpers.
 */
package com.solsator.fitzero.ui.module.main.explore.timeline.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import butterknife.BindView;
import butterknife.OnClick;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.data.bean.event.FeedRecommEvent;
import com.solsator.fitzero.data.bean.event.FeedShareEvent;
import com.solsator.fitzero.data.bean.event.FeedTimeLineEvent;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModelWrapper;
import com.solsator.fitzero.data.bean.model.MetaModelWrapper;
import com.solsator.fitzero.data.bean.vo.FeedZhuGeIoInfo;
import com.solsator.fitzero.ui.module.main.explore.feed_detail.feed.FeedDetailActivity;
import com.solsator.fitzero.ui.module.main.explore.timeline.image_viewer.ViewAndSavePictureActivity;
import com.solsator.fitzero.ui.module.main.explore.timeline.widget.FeedTimeLinePunchTextView;
import com.solsator.fitzero.ui.module.main.explore.timeline.widget.TimelineShowLocationView;
import com.solsator.fitzero.ui.module.main.explore.widget.DoubleClickLikeImageView;
import com.solsator.fitzero.ui.widget.DoubleClickImageView;
import com.solsator.fitzero.ui.widget.RichTextView;
import com.squareup.otto.Subscribe;

public class FeedTimeLinePunchStoryHolder extends FeedTimeLineBaseHolder implements DoubleClickImageView.OnDoubleClickListener {

    @BindView(R.id.punchStoryPicImageView)
    DoubleClickLikeImageView mPunchStoryPicImageView;
    @BindView(R.id.punchStoryContentRichTextView)
    RichTextView mPunchStoryContentRichTextView;
    @BindView(R.id.feedTimeLinePunchTextView)
    FeedTimeLinePunchTextView mFeedTimeLinePunchTextView;
    @BindView(R.id.space)
    Space mSpace;
    @BindView(R.id.punchStoryContentLinearLayout)
    LinearLayout mPunchStoryContentLinearLayout;
    @BindView(R.id.tslv_location)
    TimelineShowLocationView mTimelineShowLocationView;

    /**
     * Meta of the most recently bound item, replaced on each onBind.
     */
    private MetaModelWrapper mMetaModel;

    public FeedTimeLinePunchStoryHolder(View itemView) {
        super(itemView);
        // Listeners are set once in the constructor because the holder is reused across binds. The
        // holder passes itself as the rich text listener, a role it takes from its base class,
        // since this class declares only the double-click interface.
        mPunchStoryPicImageView.setOnDoubleClickListener(this);
        mPunchStoryContentRichTextView.setOnRichTextClickListener(this);
    }

    public static FeedTimeLinePunchStoryHolder create(ViewGroup parent) {
        return new FeedTimeLinePunchStoryHolder(createView(parent, R.layout.item_feed_time_line_punch_image));
    }

    @Override
    public void onBind(FeedTimeLineItemModelWrapper data) {
        super.onBind(data);
        // The meta must not be null, because getText is called on it right away.
        mMetaModel = data.getMeta();
        mTimelineShowLocationView.setLocationName(data.getAddress());

        //文字
        String punchStoryContent = mMetaModel.getText();
        // TextUtils.isEmpty treats both null and "" as empty, and visibility is changed only when
        // it differs from the current state.
        if(!TextUtils.isEmpty(punchStoryContent)){
            mPunchStoryContentRichTextView.setTextForHtmlContent(punchStoryContent);
            if(mPunchStoryContentLinearLayout.getVisibility() != View.VISIBLE){
                mPunchStoryContentLinearLayout.setVisibility(View.VISIBLE);
            }
        }else {
            if(mPunchStoryContentLinearLayout.getVisibility() != View.GONE) {
                mPunchStoryContentLinearLayout.setVisibility(View.GONE);
            }
        }

        //用来处理没有文字配图之间的间隔空隙
        if(TextUtils.isEmpty(punchStoryContent)){
            // The spacer is the inverse of the text block: for empty text the block is GONE and
            // the spacer VISIBLE, and for any text the spacer is GONE.
            mSpace.setVisibility(View.VISIBLE);
        }else{
            mSpace.setVisibility(View.GONE);
        }

        mFeedTimeLinePunchTextView.setFeedTimeLineItemModel(data);

        //图片
        mPunchStoryPicImageView.loadImage(data);
    }

    /**
     * A tap on the text or on the row opens detail, while taps on the picture go through
     * onSingleClick instead.
     */
    @OnClick({R.id.punchStoryContentRichTextView, R.id.rootViewLinearLayout})
    public void jumpFeedDetail() {
        FeedDetailActivity.start(itemView.getContext(), mFeedTimeLineItemModel, getFeedDetailOpenFrom(), getAdapterPosition());
    }

    @Subscribe
    public void onEvent(FeedTimeLineEvent feedTimeLineEvent) {
        changeCommentCountAndLikeCount(feedTimeLineEvent);
    }

    @Subscribe
    public void onEvent(FeedShareEvent event) {
        updateShareCount(event);
    }

    @Subscribe
    public void onEvent(FeedRecommEvent event){
        updateRecommendState(event);
    }

    @Override
    public void onSingleClick() {
        // Nothing opens while the image is still loading or has failed; the view itself is passed
        // to startSmooth along with the URL.
        if (mPunchStoryPicImageView.isLoadSuccess()) {
            ViewAndSavePictureActivity.startSmooth(itemView.getContext(), mPunchStoryPicImageView.getImageUrlWithParams(), mPunchStoryPicImageView);
        }
    }

    @Override
    public boolean onInterceptDoubleClick() {
        // Returning true blocks the double-tap like. This happens when the like button is
        // disabled, no item is bound, or the item is already liked, so a double tap on an
        // already-liked feed does nothing here.
        return !mLikeLinearLayout.isEnabled() || mFeedTimeLineItemModel == null || mFeedTimeLineItemModel.isLike();
    }

    @Override
    public void onDoubleClick() {
        // The flag and the tag are set before performClick and the tag is cleared right after.
        // Because performClick runs the listener synchronously, the tag is visible only to that
        // one click.
        mIsDoubleClickLike = true;
        mLikeLinearLayout.setTag(R.id.tag_attach_data, true);
        mLikeLinearLayout.performClick();
        mLikeLinearLayout.setTag(R.id.tag_attach_data, null);
        // Logs the like to ZhuGeIO with the feed's source, selection, text, image, sticker, punch
        // and category details, plus a fixed value for the like method.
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
