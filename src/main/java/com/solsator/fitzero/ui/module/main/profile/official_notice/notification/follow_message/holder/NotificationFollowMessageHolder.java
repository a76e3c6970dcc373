/*
 * Renders one "someone followed you" notification row and keeps its follow button in step with
 * follow changes made anywhere in the list. onBind stores the model in mItem, builds a single
 * three-colored line of username, the fixed text "just followed you" and a relative time, then
 * hands the uid and both follow flags to the FollowButton. While the row is attached it is
 * registered on the event bus. A successful follow or unfollow from its own button posts a
 * FollowEvent, and every registered holder whose uid matches, this one included, updates its model
 * and redraws its button.
 */
package com.solsator.fitzero.ui.module.main.profile.official_notice.notification.follow_message.holder;

import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.api.BusUtils;
import com.solsator.fitzero.common.util.api.TimeUtils;
import com.solsator.fitzero.data.bean.event.FollowEvent;
import com.solsator.fitzero.data.bean.model.NotificationFollowMessageModel;
import com.solsator.fitzero.ui.module.base.BaseHolder;
import com.solsator.fitzero.ui.module.main.profile.follow.FollowButton;
import com.solsator.fitzero.ui.module.main.profile.homepage.ProfileActivity;
import com.solsator.fitzero.ui.widget.AvatarView;
import com.squareup.otto.Subscribe;

public class NotificationFollowMessageHolder extends BaseHolder<NotificationFollowMessageModel> implements FollowButton.OnFollowViewListener {

    @BindView(R.id.av_avatar)
    AvatarView mAvAvatar;

    @BindView(R.id.tv_desc)
    TextView mTvDesc;

    @BindView(R.id.fb_action)
    FollowButton mFbAction;

    /**
     * Model from the last onBind; the listener, click and bus callbacks all read its uid, so they
     * rely on onBind having run before them.
     */
    private NotificationFollowMessageModel mItem;

    public NotificationFollowMessageHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public static NotificationFollowMessageHolder create(ViewGroup parent) {
        return new NotificationFollowMessageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification_follow_message, parent, false));
    }

    @Override
    public void onBind(NotificationFollowMessageModel item) {
        mItem = item;

        mAvAvatar.setUser(null, item.getAvatarUrl(), item.getVerify());

        SpannableString userName = new SpannableString(item.getUsername());
        // Each segment gets its own span over its full length, so the three colors stay separate
        // once joined; the single spaces appended between them carry no span.
        userName.setSpan(new ForegroundColorSpan(itemView.getResources().getColor(R.color.text_link_color)), 0, userName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        SpannableString followAction = new SpannableString("刚刚关注了你");
        followAction.setSpan(new ForegroundColorSpan(itemView.getResources().getColor(R.color.general1_666666)), 0, followAction.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        SpannableString time = new SpannableString(TimeUtils.getFeedTime(item.getCreatedAt()));
        time.setSpan(new ForegroundColorSpan(itemView.getResources().getColor(R.color.general2_999999)), 0, time.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // Result reads as "username just followed you time", with the time text coming from
        // TimeUtils.getFeedTime on the creation time.
        mTvDesc.setText(new SpannableStringBuilder().append(userName).append(" ").append(followAction).append(" ").append(time));

        // Set again on every bind because the holder is recycled and the button must show this
        // row's user and flags, not those of the previous row.
        mFbAction.initFollowView(item.getUid(), item.isFollowing(), item.isFollower());
        mFbAction.setOnFollowViewListener(this);
    }

    @Override
    public void attachedToWindow() {
        // Registered only while on screen, so detached recycled rows receive no FollowEvents;
        // detachedFromWindow undoes this and also detaches the button.
        BusUtils.register(this);
    }

    @Override
    public void detachedFromWindow() {
        BusUtils.unregister(this);
        mFbAction.detachFollowView();
    }

    @Override
    public void followSuccess() {
        // The follower flag is copied from the model unchanged, since only the following side of
        // the relation changed.
        BusUtils.mainThreadPost(new FollowEvent(mItem.getUid(), true, mItem.isFollower()));
    }

    @Override
    public void unfollowSuccess() {
        BusUtils.mainThreadPost(new FollowEvent(mItem.getUid(), false, mItem.isFollower()));
    }

    @Subscribe
    public void onEvent(FollowEvent followEvent) {
        // Events for other users are ignored; on a match the model is updated too, so a later
        // rebind of the same model shows the new state.
        if (mItem.getUid().equals(followEvent.uid)) {
            mItem.setIsFollowing(followEvent.isFollowing);
            mFbAction.initFollowView(followEvent.uid, followEvent.isFollowing, followEvent.isFollower);
        }
    }

    @OnClick(R.id.av_avatar)
    public void onAvatarClick(View view) {
        ProfileActivity.start(view.getContext(), mItem.getUid());
    }
}
