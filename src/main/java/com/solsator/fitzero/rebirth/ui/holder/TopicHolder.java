/*
 * Shows one topic banner: a title, an enrolment count and a background image, with a tap that
 * follows the topic's jump target and logs the click. create inflates the layout, the constructor
 * binds the views, and bindData casts the item to Topic for bindTopic.
 */
package com.solsator.fitzero.rebirth.ui.holder;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solsator.fitzero.R;
import com.solsator.fitzero.global.Analytics;
import com.solsator.fitzero.global.Analytics2;
import com.solsator.fitzero.global.ResourceUtils;
import com.solsator.fitzero.holders.BaseViewHolder;
import com.solsator.fitzero.rebirth.model.response.Topic;
import com.solsator.fitzero.rebirth.tool.util.ImageLoader;
import com.solsator.fitzero.util.JumpUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.HashMap;
import java.util.Map;

public class TopicHolder extends BaseViewHolder {

    @Bind(R.id.tv_topic_name)
    TextView mTvTopicName;
    @Bind(R.id.iv_line)
    ImageView mIvLine;
    @Bind(R.id.tv_topic_enrolling_count)
    TextView mTvTopicEnrollingCount;
    @Bind(R.id.sdv_backgound)
    SimpleDraweeView mSdvBackgound;
    @Bind(R.id.rl_topic_root_view)
    RelativeLayout mRlTopicRootView;

    @Override
    public void bindData(Object data) {
        bindTopic((Topic) data);
    }

    public static TopicHolder create(ViewGroup container) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.holder_topic_data, container, false);
        return new TopicHolder(view);
    }

    public TopicHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * A null topic leaves the views as they were from the previous bind, including the old click
     * listener.
     */
    public void bindTopic(final Topic topic) {
        if (topic != null) {
            mTvTopicName.setText(topic.getTitle());
            // The count goes into the enrolling_count format string. The image height below
            // multiplies before dividing, so a 1080 px screen gives 1080 × 300 / 750 = 432 px.
            mTvTopicEnrollingCount.setText(ResourceUtils.getFormattedString(R.string.enrolling_count, topic.getCount()));
            // The image is requested at full screen width, at the topic list banner's 750:300.
            ImageLoader.load(mSdvBackgound, topic.getImage(), ResourceUtils.getScreenWidth(), ResourceUtils.getScreenWidth() * 300 / 750);
            // Each bind replaces the previous listener with one that captures this topic, so a
            // recycled row jumps to the topic it shows now.
            mRlTopicRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    JumpUtils.jump(v.getContext(), topic.getCustom());
                    // The click is recorded twice: here as an event carrying the topic title, and
                    // below in a second analytics system with the title in a parameter map.
                    Analytics2.EventBuilder.create("话题 - 列表页 - 话题 banner 点击")
                            .put("话题名称", topic.getTitle())
                            .track();
                    Map<String,String> map = new HashMap<>();
                    map.put("topic_title",topic.getTitle());
                    Analytics.getInstance().trackEventWithParams(v.getContext(),"square_recommend_topic_detail_click",map);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
    }
}
