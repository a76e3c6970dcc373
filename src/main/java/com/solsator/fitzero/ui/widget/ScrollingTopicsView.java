/*
 * Shows topics as a horizontal row of rounded image cards with optional titles. setTopics creates
 * a TopicAdapter on first use and afterwards replaces its list and redraws every item. Each
 * TopicHolder keeps the Topic it last bound. Tapping the card root follows the topic's custom jump
 * target and sends an analytics event carrying the topic title.
 */
package com.solsator.fitzero.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.image.ImageSize;
import com.solsator.fitzero.global.Analytics;
import com.solsator.fitzero.common.util.DisplayUtils;
import com.solsator.fitzero.common.util.biz.JumpUtils;
import com.solsator.fitzero.common.util.api.RoundedTransformation;
import com.solsator.fitzero.common.util.StringUtils;
import com.solsator.fitzero.data.bean.model.Topic;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

/**
 * 水平滚动的 Topic Recycler View.
 */
public class ScrollingTopicsView extends HorizontalBaseRecyclerView {

    public ScrollingTopicsView(Context context) {
        this(context, null);
    }

    public ScrollingTopicsView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * Both shorter constructors chain here, so the spacing decoration is added once per view.
     */
    public ScrollingTopicsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        
        initView();
    }

    private void initView() {
        final int offset = DisplayUtils.dp2px(6f);
        
        addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
                // Only the right side of each card gets 6dp, which spaces cards apart and leaves
                // 6dp after the last one.
                outRect.set(0, 0, offset, 0);
            }
        });
    }

    /**
     * Unlike ScrollingRecommendFollowView, the scroll position is not reset when the topics
     * change.
     */
    public void setTopics(List<Topic> topics) {
        if (getAdapter() == null) {
            setAdapter(new TopicAdapter(topics));
        } else {
            ((TopicAdapter) getAdapter()).updateTopics(topics);
        }
    }

    /**
     * Static, so the adapter holds no reference to the view; setTopics can still call the private
     * updateTopics because both sit in the same top-level class.
     */
    public static class TopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<Topic> topics;

        public TopicAdapter(List<Topic> topics) {
            this.topics = topics;
        }

        private void updateTopics(List<Topic> topics) {
            this.topics = topics;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return TopicHolder.create(parent);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TopicHolder) holder).bind(topics.get(position));
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero items.
            return topics != null ? topics.size() : 0;
        }

    }
    
    public static class TopicHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_holder_scrolling_topic) 
        ExImageView mIvHolderScrollingTopic;

        @Bind(R.id.tv_holder_scrolling_topics) 
        TextView mTvHolderScrollingTopics;
        
        public TopicHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Rounded corners with an 8dp radius are set once per holder rather than per bind,
            // since they do not depend on the topic.
            mIvHolderScrollingTopic.setTransformation(
                    new RoundedTransformation(itemView.getContext(), DisplayUtils.dp2px(8f)));
            
            mIvHolderScrollingTopic.setBackgroundResource(R.color.transparent);
        }

        /**
         * The topic from the last bind call, read by onClick at tap time.
         */
        private Topic topic;
        
        public static TopicHolder create(ViewGroup parent) {
            return new TopicHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.holder_scrolling_topics_view, parent, false));
        }
        
        public void bind(Topic topic) {
            this.topic = topic;

            mIvHolderScrollingTopic.loadImage(ImageSize.COMMUNITY_HOT_TOPIC.getUrl(topic.getImage()));
            // The title is hidden when it is empty after StringUtils.filterStr, but when shown it
            // is the unfiltered title that gets displayed.
            if (TextUtils.isEmpty(StringUtils.filterStr(topic.getTitle()))) {
                mTvHolderScrollingTopics.setVisibility(View.GONE);
            } else {
                mTvHolderScrollingTopics.setVisibility(View.VISIBLE);
                mTvHolderScrollingTopics.setText(topic.getTitle());
            }
        }
        
        /**
         * The click is bound on the root layout, so the whole card is the touch target.
         */
        @OnClick(R.id.rl_holder_scrolling_topics_root)
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            // The jump target comes from the topic's custom field, and the event records the title
            // even when bind hid it as empty.
            JumpUtils.jump(v.getContext(), topic.getCustom());
            Analytics.EventBuilder.create("发现 - 关注 - 话题入口 - 点击")
                    .put("话题名称", topic.getTitle())
                    .send();
            NBSEventTraceEngine.onClickEventExit();
        }
        
    }

}
