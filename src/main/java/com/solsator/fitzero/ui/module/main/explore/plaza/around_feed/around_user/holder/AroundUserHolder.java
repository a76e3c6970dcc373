/*
 * Binds one nearby-user row: avatar, name, formatted distance, a follow button and a strip of that
 * user's feed thumbnails. It keeps the bound AroundUser so that clicks and follow callbacks can
 * refer back to it. Follow state stays in step across rows through the event bus. When the button
 * reports a follow or unfollow, the holder posts a FollowEvent, and each registered holder, this
 * one included, updates itself if the uid matches. Registration follows window attachment, so rows
 * that are not attached do not receive events.
 */
package com.solsator.fitzero.ui.module.main.explore.plaza.around_feed.around_user.holder;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.api.BusUtils;
import com.solsator.fitzero.common.util.biz.DistanceUtils;
import com.solsator.fitzero.data.bean.event.FollowEvent;
import com.solsator.fitzero.data.bean.model.AroundUser;
import com.solsator.fitzero.ui.module.base.BaseHolder;
import com.solsator.fitzero.ui.module.main.explore.plaza.around_feed.around_user.widget.FeedImagesLayout;
import com.solsator.fitzero.ui.module.main.profile.follow.FollowButton;
import com.solsator.fitzero.ui.module.main.profile.homepage.ProfileActivity;
import com.solsator.fitzero.ui.widget.AvatarView;
import com.squareup.otto.Subscribe;

public class AroundUserHolder extends BaseHolder<AroundUser> implements FollowButton.OnFollowViewListener {

    @BindView(R.id.av_user_avatar)
    AvatarView mAvUserAvatar;
    @BindView(R.id.tv_around_user_name)
    TextView mTvAroundUserName;
    @BindView(R.id.tv_around_user_distance)
    TextView mTvAroundUserDistance;
    @BindView(R.id.fb_follow_button)
    FollowButton mFbFollowButton;
    @BindView(R.id.ll_user_info_container)
    LinearLayout mLlUserInfoContainer;
    @BindView(R.id.space)
    Space mSpace;
    @BindView(R.id.fil_feed_images)
    FeedImagesLayout mFilFeedImages;

    /**
     * Holds the last bound item. The follow callbacks, the event handler and the click handler all
     * read it, so they assume onBind has already run.
     */
    private AroundUser mAroundUser;

    public AroundUserHolder(@NonNull View itemView) {
        super(itemView);
        // Fills the @BindView fields and wires the @OnClick handler through the generated binding.
        // Without this call every view field stays null.
        ButterKnife.bind(this, itemView);
    }

    public static AroundUserHolder create(ViewGroup parentView) {
        return new AroundUserHolder(LayoutInflater.from(parentView.getContext())
                .inflate(R.layout.holder_around_user, parentView, false));
    }

    @Override
    public void onBind(AroundUser data) {
        mAroundUser = data;
        mAvUserAvatar.setUser(null, data.getAvatar(), data.getVerify());
        mTvAroundUserName.setText(data.getUserName());
        mTvAroundUserDistance.setText(DistanceUtils.getAroundUserDistance(data.getDistance()));
        // The log label, the listener and the button state are all set again on each bind because
        // a recycled holder may still carry another user's state.
        mFbFollowButton.setFromForLog("同城 - 附近页面");
        mFbFollowButton.setOnFollowViewListener(this);
        mFbFollowButton.initFollowView(data.uid, data.isFollowing(), data.isFollower());
        // A null or empty image list hides both the strip and the spacer. Otherwise setImageData
        // rebuilds the thumbnails from scratch.
        if (data.getImage() == null ||
                data.getImage().isEmpty()) {
            mFilFeedImages.setVisibility(View.GONE);
            mSpace.setVisibility(View.GONE);
        } else {
            mFilFeedImages.setVisibility(View.VISIBLE);
            mSpace.setVisibility(View.VISIBLE);
            mFilFeedImages.setImageData(data.getImage());
        }
    }

    @Override
    public void attachedToWindow() {
        super.attachedToWindow();
        // Subscribes only while the row is attached. This pairs with the unregister in
        // detachedFromWindow.
        BusUtils.register(this);
    }

    @Override
    public void detachedFromWindow() {
        super.detachedFromWindow();
        BusUtils.unregister(this);
        // The null check covers the case where the view bindings have already been cleared by
        // unbind.
        if (mFbFollowButton != null) {
            mFbFollowButton.detachFollowView();
        }
    }

    @Override
    public void followSuccess() {
        // The follower flag passes through unchanged from the bound item, and only the following
        // flag changes.
        BusUtils.mainThreadPost(new FollowEvent(mAroundUser.getUserId(), true, mAroundUser.isFollower()));
    }

    @Override
    public void unfollowSuccess() {
        BusUtils.mainThreadPost(new FollowEvent(mAroundUser.getUserId(), false, mAroundUser.isFollower()));
    }

    @Subscribe
    public void onEvent(FollowEvent followEvent) {
        // Holders for other users ignore the event. On a match, both the local model and the
        // button are updated, so a later rebind shows the same state.
        if (mAroundUser.uid.equals(followEvent.uid)) {
            mAroundUser.setIsFollowing(followEvent.isFollowing);
            mFbFollowButton.initFollowView(followEvent.uid, followEvent.isFollowing, followEvent.isFollower);
        }
    }

    @OnClick({R.id.av_user_avatar, R.id.ll_user_info_container})
    public void onViewClicked(View view) {
        // Both ids open the same profile, and the switch only tells the two clickable views apart.
        switch (view.getId()) {
            case R.id.av_user_avatar:
                ProfileActivity.start(view.getContext(), mAroundUser.getUserId());
                break;
            case R.id.ll_user_info_container:
                ProfileActivity.start(view.getContext(), mAroundUser.getUserId());
                break;
        }
    }
}
