/*
 * Renders the header of a video feed detail: title, description, play count, an origin label, the
 * author avatar and the tag list. Tag impressions and tag clicks are sent as ZhuGeIO events. Each
 * bind first points the builder's ButterKnife fields at the holder's views. It then sets
 * mInflater, and only after that fills text, avatar and tags, because the tag adapter inflates
 * through mInflater.
 */
package com.solsator.fitzero.ui.module.main.explore.feed_detail.builder;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.common.util.StringUtils;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModelWrapper;
import com.solsator.fitzero.models.MetaModel;
import com.solsator.fitzero.data.bean.model.MetaModelWrapper;
import com.solsator.fitzero.ui.module.main.explore.feed_detail.base.MultiTypeViewHolder;
import com.solsator.fitzero.ui.module.main.explore.feed_detail.tags.TagDetailFragment;
import com.solsator.fitzero.ui.module.main.explore.feed_detail.widget.FeedAvatarItemView;
import com.solsator.fitzero.ui.widget.RichTextView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;

/**
 * 基础内容的Builder
 */
public class VideoFeedBaseContentItemBuilder extends BaseItemBuilder<FeedTimeLineItemModelWrapper> {

    //播放次数
    @BindString(R.string.format_video_play_count)
    String mPlayCountFormatStr;
    //精选推荐
    @BindString(R.string.selected_recommend)
    String mSelectedRecommendStr;
    //仅自己可见
    @BindString(R.string.only_yourself_visible)
    String mOnlyYourselfVisible;
    /**
     * Label for experience-share feeds; in initVideoTextContent it takes priority over the
     * selected and private labels.
     */
    @BindString(R.string.experience_share)
    String mExperienceShareStr;
    //视频标题
    @BindView(R.id.video_title)
    TextView mVideoTitle;
    /**
     * Receives the meta description through setText.
     */
    @BindView(R.id.video_desc)
    RichTextView mVideoDesc;
    //播放次数
    @BindView(R.id.tv_view_count)
    TextView mPlayCountTv;

    /**
     * Origin icon beside mTvFromWhere, set only in the branches that show a label.
     */
    @BindView(R.id.iv_from_where)
    ImageView mIvFromWhere;
    @BindView(R.id.tv_from_where)
    TextView mTvFromWhere;
    @BindView(R.id.feed_avatar_item_view)
    FeedAvatarItemView mFeedAvatarItemView;
    //TagLayout
    @BindView(R.id.tag_flow_layout)
    TagFlowLayout mTagFlowLayout;

    /**
     * Set on every bind from the holder's context and read later by the tag adapter's getView.
     */
    private LayoutInflater mInflater;

    @NonNull
    @Override
    protected MultiTypeViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View headerView = inflater.inflate(R.layout.view_video_feed_detail_base, parent, false);
        // Views are bound into this builder's own fields, so they refer to the views of the most
        // recently created holder. onBindViewHolder binds them again to holder.itemView before
        // writing through these fields.
        ButterKnife.bind(this, headerView);
        return new MultiTypeViewHolder(headerView);
    }

    @Override
    protected void onBindViewHolder(@NonNull MultiTypeViewHolder holder, @NonNull FeedTimeLineItemModelWrapper item) {
        ButterKnife.bind(this, holder.itemView);
        // Must be set before initTagView, whose adapter inflates each tag with this inflater.
        mInflater = LayoutInflater.from(holder.itemView.getContext());
        //1. 数据填充
        //填充视频文本
        initVideoTextContent(item);
        //填充用户信息
        initAvatarView(item);
        //填充Tag
        initTagView(item);
    }

    /**
     * 填充视频标题、描述等文本数据
     */
    private void initVideoTextContent(FeedTimeLineItemModelWrapper feedTimeLineItemModelWrapper) {

        // Title and description come from the meta wrapper. The play count shows the stored view
        // count plus one, formatted by StringUtils.getFormatNumber into mPlayCountFormatStr; e.g.
        // a stored 99 is formatted as 100.
        MetaModelWrapper meta = feedTimeLineItemModelWrapper.getMeta();
        mVideoTitle.setText(meta.getTitle());
        mVideoDesc.setText(meta.getDescription());
        //播放次数
        mPlayCountTv.setText(String.format(
                mPlayCountFormatStr, StringUtils.getFormatNumber(
                        feedTimeLineItemModelWrapper.getViewCount() + 1)));

        // Made visible first because a reused view may have been hidden by an earlier bind.
        // Priority is experience share, then selected, then private, then no label; a feed both
        // experience-share and selected gets the experience-share text.
        mTvFromWhere.setVisibility(View.VISIBLE);
        if (feedTimeLineItemModelWrapper.isExperienceShare()) {
            mTvFromWhere.setText(mExperienceShareStr);
            mIvFromWhere.setImageResource(R.drawable.ic_feed_is_selected);
        } else if (feedTimeLineItemModelWrapper.isSelected()) {
            mTvFromWhere.setText(mSelectedRecommendStr);
            mIvFromWhere.setImageResource(R.drawable.ic_feed_is_selected);
        } else if (feedTimeLineItemModelWrapper.isPrivate()) {
            // A private feed that is also blocked gets no origin label.
            if (feedTimeLineItemModelWrapper.isBlocked()) {
                mTvFromWhere.setVisibility(View.GONE);
            } else {
                mTvFromWhere.setText(mOnlyYourselfVisible);
                mIvFromWhere.setImageResource(R.drawable.ic_feed_is_privated);
            }
        } else {
            mTvFromWhere.setVisibility(View.GONE);
        }
    }

    /**
     * 填充View的用户信息
     */
    private void initAvatarView(FeedTimeLineItemModelWrapper feedTimeLineItemModelWrapper) {
        mFeedAvatarItemView.bindData(feedTimeLineItemModelWrapper);
    }

    /**
     * 填充View的标签
     */
    private void initTagView(FeedTimeLineItemModelWrapper feedTimeLineItemModelWrapper) {

        final List<MetaModel.TagEntity> tags = feedTimeLineItemModelWrapper.getTags();

        // Null or empty tags hide the whole flow layout.
        if (tags != null && tags.size() > 0) {
            mTagFlowLayout.setVisibility(View.VISIBLE);
            // A new adapter is built on each bind over this feed's tags; each tag inflates
            // layout_tag_textview and shows its name.
            TagAdapter<MetaModel.TagEntity> tagAdapter = new TagAdapter<MetaModel.TagEntity>(tags) {
                @Override
                public View getView(FlowLayout parent, int position, MetaModel.TagEntity tagEntity) {
                    View view = mInflater.inflate(R.layout.layout_tag_textview, parent, false);
                    TextView tagTextView = (TextView) view.findViewById(R.id.tv_tag);
                    tagTextView.setText(tagEntity.getName());
                    return view;
                }
            };
            mTagFlowLayout.setAdapter(tagAdapter);
            // The listener captures the final tags list, so position indexes the same list the
            // adapter shows. A click opens TagDetailFragment for that tag and logs a click event
            // with its name.
            mTagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    TagDetailFragment.start(view.getContext(), tags.get(position));
                    addClickLog(tags.get(position).getName());
                    return false;
                }
            });

            // Runs on every bind that has tags, so each rebind records impressions again.
            addLog(feedTimeLineItemModelWrapper);

        } else {
            mTagFlowLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Sends one ZhuGeIO event per tag click, carrying the tag's name.
     */
    private void addClickLog(String tag) {
        ZhuGeIO.Event.id("视频 - 详情页 - 标签 - 点击")
                .put("标签", tag)
                .track();
    }

    private void addLog(FeedTimeLineItemModelWrapper feedTimeLineItemModelWrapper) {
        // Emits the feed once; doOnNext sends one impression event per tag, and the schedulers
        // from applyIOToMainThreadSchedulers decide where that loop runs.
        Observable.just(feedTimeLineItemModelWrapper)
                .doOnNext(new Action1<FeedTimeLineItemModelWrapper>() {
                    @Override
                    public void call(FeedTimeLineItemModelWrapper feedTimeLineItemModelWrapper) {
                        List<MetaModel.TagEntity> tags = feedTimeLineItemModelWrapper.getTags();
                        // Tags are non-null and non-empty here, since addLog is only called from
                        // the branch that checked them.
                        for (MetaModel.TagEntity tagEntity : tags) {
                            ZhuGeIO.Event.id("视频 - 详情页 - 标签 - 展示")
                                    .put("标签", tagEntity.getName())
                                    .track();
                        }
                    }
                })
                .compose(RxSchedulers.<FeedTimeLineItemModelWrapper>applyIOToMainThreadSchedulers())
                .subscribe();
    }
}
