/*
 * Renders one hot-topic row and makes the whole row open that topic's target. The constructor
 * binds the view fields, registers the row as its own click listener and rounds the banner
 * corners, while create inflates the row layout and wraps it. onBind copies a Topic into the views
 * and keeps it in mTopic, which onClick reads to jump.
 */
package com.solsator.fitzero.ui.module.main.explore.plaza.hot_topic.holder;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.imageload.ImageType;
import com.solsator.fitzero.common.util.DisplayUtils;
import com.solsator.fitzero.common.util.api.RoundedTransformation;
import com.solsator.fitzero.common.util.biz.JumpUtils;
import com.solsator.fitzero.data.bean.model.Topic;
import com.solsator.fitzero.data.bean.model.UserResult;
import com.solsator.fitzero.ui.module.base.BaseHolder;
import com.solsator.fitzero.ui.widget.AvatarView;
import com.solsator.fitzero.ui.widget.ExImageView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

public class TopicHolder extends BaseHolder<Topic> implements View.OnClickListener {

    @BindView(R.id.bottom_line)
    public View mBottomLine;

    @BindView(R.id.iv_topic_image)
    ExImageView mIvTopicImage;

    @BindView(R.id.tv_topic_name)
    TextView mTvTopicName;

    @BindView(R.id.tv_topic_tag)
    TextView mTvTopicTag;

    @BindView(R.id.iv_topic_tag_award)
    ImageView mIvTopicTagAward;

    @BindView(R.id.tv_topic_tag_new)
    TextView mTvTopicTagNew;

    @BindView(R.id.tv_topic_desc)
    TextView mTvTopicDesc;

    @BindView(R.id.tv_topic_enrolling_count)
    TextView mTvTopicEnrollingCount;

    /**
     * The four avatar slots are held in this fixed order, which the index-based loops in onBind
     * rely on.
     */
    @BindViews({R.id.iv_avatar_one, R.id.iv_avatar_two, R.id.iv_avatar_three, R.id.iv_avatar_four})
    List<AvatarView> mAvatars;

    /**
     * Last topic passed to onBind, so a click jumps to whatever topic this holder currently shows.
     */
    Topic mTopic;

    public TopicHolder(@NonNull View itemView) {
        super(itemView);
        // Binding must come first: the next line uses mIvTopicImage, which is null until bind
        // fills the annotated fields.
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(this);
        // The corner radius is 5dp converted to pixels for this device, so the rounding looks the
        // same across screen densities.
        mIvTopicImage.setTransformation(new RoundedTransformation(itemView.getContext(), DisplayUtils.dp2px(itemView.getContext(),5.0F)));
    }

    public static TopicHolder create(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_topic_data, parent, false);
        return new TopicHolder(itemView);
    }

    @Override
    public void onBind(Topic data) {
        mTopic = data;
        itemView.setVisibility(View.VISIBLE);
        mIvTopicImage.load(ImageType.TOPIC_LIST_BANNER.formatUrl(data.getImage()));
        // The title is wrapped in hash marks, e.g. "Run" becomes "#Run#".
        mTvTopicName.setText(String.format("#%s#", data.getTitle()));
        // Each optional view is set visible or gone on every bind, so state left from an earlier
        // topic bound into this holder does not carry over.
        if(!TextUtils.isEmpty(data.getTypeTag())){
            mTvTopicTag.setVisibility(View.VISIBLE);
            mTvTopicTag.setText(data.getTypeTag());
        }else{
            mTvTopicTag.setVisibility(View.GONE);
        }
        mIvTopicTagAward.setVisibility(data.isPrized() ? View.VISIBLE : View.GONE);
        mTvTopicTagNew.setVisibility(data.isNew() ? View.VISIBLE : View.GONE);
        mTvTopicDesc.setText(data.getDescription());
        mTvTopicEnrollingCount.setText(String.format("%s 人正在参与", data.getCount()));
        List<UserResult> userResults = data.getUsers();
        // At most as many avatars are shown as there are slots: with 2 users, slots 0 and 1 are
        // filled and 2 and 3 hidden; with 6 users only the first 4 are used; a null list hides all
        // four.
        int length = Math.min(userResults == null ? 0 : userResults.size(), mAvatars.size());
        for(int i = 0; i < length; i++){
            AvatarView imageView = mAvatars.get(i);
            imageView.setVisibility(View.VISIBLE);
            imageView.setClickable(false);
            imageView.setUser(userResults.get(i).avatar);
        }
        for(int i = length; i < mAvatars.size(); i++){
            mAvatars.get(i).setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // The trace engine calls bracket the base holder callback and the jump, so the whole click
        // is recorded between enter and exit.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        onHolderViewClick(v);
        JumpUtils.jump(v.getContext(), mTopic.getCustom());
        NBSEventTraceEngine.onClickEventExit();
    }
}
