/*
 * Displays a video feed in the detail screen: cover, title, HTML description, duration, play count
 * and a clickable tag row. bindData stores the wrapper in mVideoData. The two Otto handlers later
 * update that object in place for favourite and recommend changes, and the cover click reads it
 * for analytics. Tags feed a TagFlowLayout adapter whose clicks open a tag detail page and log the
 * click, while addLog records one display event per tag. With no tags, the tag row is hidden
 * instead.
 */
package com.solsator.fitzero.ui.module.main.explore.feed_detail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.imageload.ImageType;
import com.solsator.fitzero.common.rx.NoActionOnSubscriber;
import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.data.bean.event.FeedEvent;
import com.solsator.fitzero.data.bean.event.FeedRecommEvent;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModelWrapper;
import com.solsator.fitzero.models.MetaModel;
import com.solsator.fitzero.data.bean.model.MetaModelWrapper;
import com.solsator.fitzero.ui.module.main.explore.feed_detail.tags.TagDetailFragment;
import com.solsator.fitzero.ui.widget.ExImageView;
import com.solsator.fitzero.ui.widget.RichTextView;
import com.squareup.otto.Subscribe;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public class VideoDetailView extends FeedDetailBaseView implements FeedDetailView<FeedTimeLineItemModelWrapper> {

    @BindView(R.id.video_cover)
    ExImageView mVideoCover;
    @BindView(R.id.video_title)
    TextView mVideoTitle;
    @BindView(R.id.video_desc)
    RichTextView mVideoDesc;
    @BindView(R.id.time)
    TextView mDuration;
    @BindString(R.string.format_video_play_count)
    String mPlayCountFormatStr;
    @BindView(R.id.ll_tag_layout)
    LinearLayout mLlTagLayout;
    @BindView(R.id.tag_flow_layout)
    TagFlowLayout mTagFlowLayout;
    @BindView(R.id.tv_view_count)
    TextView mViewCount;

    /**
     * This stays null until bindData runs, and both event handlers check for that.
     */
    private FeedTimeLineItemModelWrapper mVideoData;
    /**
     * Kept for inflating each tag chip inside the adapter.
     */
    private LayoutInflater mInflater;

    public VideoDetailView(Context context) {
        // Both shorter constructors route to the three-argument one with defaults (null attrs,
        // style 0), so mInflater is set on every path.
        this(context, null);
    }

    public VideoDetailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mInflater = LayoutInflater.from(context);
    }

    @Subscribe
    public void onEvent(FeedEvent feedEvent) {
        // Only favourite-type events change state: 1 marks the feed as favourited and 0 clears it.
        // No feed id is compared here.
        if(mVideoData!=null&&feedEvent!=null&&feedEvent.isFavouriteType()){
            if(feedEvent.isAddFav()){
                mVideoData.setIsFaved(1);
            }else{
                mVideoData.setIsFaved(0);
            }
        }
    }

    @Subscribe
    public void onEvent(FeedRecommEvent event) {
        // Recommend state is applied only when the event's feed id equals the bound feed's id.
        if (mVideoData != null && event.getFeedId().equals(mVideoData.getFeedId())) {
            mVideoData.setIsRecommend(event.isReco());
        }
    }

    @OnClick(R.id.video_indicator)
    public void onVideoCoverClick(){
        // The theme is optional, so an empty name is sent when the meta has none.
        String themeName = "";
        if (mVideoData.getMeta().theme != null) {
            themeName = mVideoData.getMeta().theme.getName();
        }
        // Records the play click with the title, the theme name and the page; this handler does
        // nothing else.
        ZhuGeIO.Event.id("悦览视频 - 具体视频 - 播放点击")
                .put("视频标题名称",mVideoData.getMeta().getTitle())
                .put("分类名", themeName)
                .put("所在页面", "视频详情页")
                .track();
    }

    @Override
    public boolean isVideo() {
        // Tells the base view that this detail is a video.
        return true;
    }

    @Override
    public View getFeedView(FrameLayout parent) {
        return LayoutInflater.from(getContext()).inflate(R.layout.item_feed_detail_video_type, parent, false);
    }

    @Override
    public void bindData(FeedTimeLineItemModelWrapper data, String fromWhere) {
        super.bindData(data);

        mVideoData = data;
        mVideoData.setFeedUser(data.getFeedUser());
        MetaModelWrapper videoFeed = mVideoData.getMeta();
        // The cover is loaded from the detail image url, formatted through the FEED_LARGE_1_1
        // image type.
        mVideoCover.load(ImageType.FEED_LARGE_1_1.formatUrl(videoFeed.getImageDetail()));
        mVideoTitle.setText(videoFeed.getTitle());
        mVideoDesc.setTextForHtmlContent(videoFeed.getDescription());
        mDuration.setText(videoFeed.getDuration());
        // The play count is inserted into the format string bound from resources.
        mViewCount.setText(String.format(mPlayCountFormatStr, data.getViewCount()));
        final List<MetaModel.TagEntity> tags = data.getTags();
        // A null list and an empty list both take the branch that hides the tag row.
        if (tags != null&&tags.size()>0) {
            TagAdapter<MetaModel.TagEntity> tagAdapter = new TagAdapter<MetaModel.TagEntity>(tags) {
                @Override
                public View getView(FlowLayout parent, int position, MetaModel.TagEntity tagEntity) {
                    // Each chip is a fresh layout_tag_textview inflated without attaching, with
                    // its tv_tag showing the tag name.
                    View view = mInflater.inflate(R.layout.layout_tag_textview, parent, false);
                    TextView tagTextView = (TextView) view.findViewById(R.id.tv_tag);
                    tagTextView.setText(tagEntity.getName());
                    return view;
                }
            };
            mTagFlowLayout.setAdapter(tagAdapter);
            mTagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // position indexes the same tags list given to the adapter, so the clicked
                    // chip and the opened tag match.
                    TagDetailFragment.start(view.getContext(), tags.get(position));
                    addClickLog(tags.get(position).getName());
                    return false;
                }
            });
            // Display logging runs once for each bindData call that has tags.
            addLog();
        }else{
            mLlTagLayout.setVisibility(View.GONE);
        }
    }

    private void addClickLog(String tag){
        ZhuGeIO.Event.id("视频 - 详情页 - 标签 - 点击")
                .put("标签", tag)
                .track();
    }

    private void addLog(){
        // Wraps the current mVideoData in a one-item Observable, and the doOnNext action sends one
        // display event per tag. The result goes through the RxSchedulers transformer to a
        // subscriber that ignores it, and nothing runs until subscribe is called.
        Observable.just(mVideoData).doOnNext(new Action1<FeedTimeLineItemModelWrapper>() {
            @Override
            public void call(FeedTimeLineItemModelWrapper feedTimeLineItemModelWrapper) {
                List<MetaModel.TagEntity> tags = feedTimeLineItemModelWrapper.getTags();
                for (MetaModel.TagEntity tagEntity:tags) {
                    ZhuGeIO.Event.id("视频 - 详情页 - 标签 - 展示")
                            .put("标签", tagEntity.getName())
                            .track();
                }
            }
        })
        .compose(RxSchedulers.<FeedTimeLineItemModelWrapper>applyIOToMainThreadSchedulers())
        .subscribe(NoActionOnSubscriber.<FeedTimeLineItemModelWrapper>newInstance());
    }

}
