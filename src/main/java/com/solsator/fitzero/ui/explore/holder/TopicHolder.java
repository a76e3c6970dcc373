/*
 * Displays one topic as a list row and opens that topic's target when the row is tapped. create
 * inflates the layout into parent without attaching it, and the constructor binds the views.
 * bindData casts the generic item to Topic and hands it to bindTopic. bindTopic fills in the
 * title, enrolment count and banner image, and sets a click listener that jumps to the topic's
 * custom target and records an analytics event.
 */
package com.solsator.fitzero.ui.explore.holder;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.analytics.Analytics;
import com.solsator.fitzero.common.image.ImageSize;
import com.solsator.fitzero.common.resource.ResourceUtils;
import com.solsator.fitzero.common.util.JumpUtils;
import com.solsator.fitzero.data.bean.model.Topic;
import com.solsator.fitzero.ui.holder.BaseHolder;
import com.solsator.fitzero.ui.widget.ExImageView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class TopicHolder extends BaseHolder {

    @Bind(R.id.tv_topic_name)
    TextView mTvTopicName;
    @Bind(R.id.iv_line)
    ImageView mIvLine;
    @Bind(R.id.tv_topic_enrolling_count)
    TextView mTvTopicEnrollingCount;
    @Bind(R.id.iv_topic_image)
    ExImageView mIvTopicImage;
    @Bind(R.id.rl_topic_root_view)
    RelativeLayout mRlTopicRootView;

    @Override
    public void bindData(Object item) {
        bindTopic((Topic) item);
    }

    public static TopicHolder create(ViewGroup parent) {
        // Passing parent with false lets the layout's own layout parameters be used while leaving
        // attachment to the list.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_topic_data, parent, false);
        return new TopicHolder(itemView);
    }

    public TopicHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindTopic(final Topic topic) {
        // A null topic leaves the row with its previous text, image and listener, because nothing
        // is reset here.
        if (topic != null) {
            mTvTopicName.setText(topic.getTitle());
            mTvTopicEnrollingCount.setText(ResourceUtils.getString(R.string.enrolling_count, topic.getCount()));
            mIvTopicImage.setImageUrl(ImageSize.TOPIC_LIST_BANNER.getUrl(topic.getImage()));

            // A new listener replaces the previous one on each bind, so a reused row always opens
            // the topic it currently shows.
            mRlTopicRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    // topic is final so the listener can capture it; the jump runs first and the
                    // analytics event, keyed by the topic title, is sent afterwards.
                    JumpUtils.jump(v.getContext(), topic.getCustom());
                    Analytics.EventBuilder.create("话题 - 列表页 - 话题 banner 点击").put("话题名称", topic.getTitle()).send();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
    }
}
