/*
 * Row holder for one nearby user. bindUser keeps the user, shows name, distance, avatar and follow
 * state, and shows the image strip only when the user has images. The follow button writes follow
 * changes back into the held user. onFollowEvent, when the Otto bus delivers it, syncs the same
 * user with follow changes made elsewhere. Tapping the info area opens that user's profile.
 */
package com.solsator.fitzero.ui.explore.holder;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.DistanceUtils;
import com.solsator.fitzero.data.bean.event.FollowEvent;
import com.solsator.fitzero.data.bean.model.AroundUser;
import com.solsator.fitzero.ui.holder.BaseHolder;
import com.solsator.fitzero.ui.profile.activity.ProfileActivity;
import com.solsator.fitzero.ui.widget.AvatarView;
import com.solsator.fitzero.ui.widget.FeedImagesLayout;
import com.solsator.fitzero.ui.widget.button.FollowButton;
import com.squareup.otto.Subscribe;

public class AroundUserHolder extends BaseHolder {

    /**
     * Shared by the click handler, the follow callbacks and onFollowEvent, all of which expect
     * bindUser to have run first.
     */
    private AroundUser user;

    @Override
    public void bindData(Object object) {
        bindUser((AroundUser) object);
    }

    @Bind(R.id.uai_around_user)
    AvatarView mAvUserAvatar;
    @Bind(R.id.tv_around_user_name)
    TextView mTvAroundUserName;
    @Bind(R.id.tv_around_user_distance)
    TextView mTvAroundUserDistance;
    @Bind(R.id.auil_around_user_holder_image_layout)
    FeedImagesLayout mAuilAroundUserHolderImageLayout;
    @Bind(R.id.view_around_user_holder_follow)
    FollowButton mViewAroundUserHolderFollow;
    @Bind(R.id.user_info_layout)
    RelativeLayout mUserInfoLayout;

    public AroundUserHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public static AroundUserHolder create(ViewGroup parent) {
        return new AroundUserHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_around_user, parent, false));
    }

    public void bindUser(AroundUser user) {
        this.user = user;
        mTvAroundUserName.setText(user.username);
        mTvAroundUserDistance.setText(DistanceUtils.getAroundUserDistance(user.getDistance()));
        // A null list and an empty list both hide the strip, so a recycled row does not show the
        // previous user's images.
        if (user.getImage() != null && user.getImage().size() > 0) {
            mAuilAroundUserHolderImageLayout.setVisibility(View.VISIBLE);
            mAuilAroundUserHolderImageLayout.setImageData(user.getImage());
        } else {
            mAuilAroundUserHolderImageLayout.setVisibility(View.GONE);
        }
        mAvUserAvatar.setAvatar(user.uid, user.avatar, user.verify);
        mViewAroundUserHolderFollow.bindUser(user.uid, user.isFollowing(), user.isFollower());
        mViewAroundUserHolderFollow.setFromForLog("同城 - 附近页面");
        // A new listener is set on every bind. It writes through AroundUserHolder.this.user, so it
        // updates whichever user is bound when the callback fires.
        mViewAroundUserHolderFollow.setOnFollowViewListener(new FollowButton.FollowViewListener() {
            @Override
            public void onFollowRequested() {
                AroundUserHolder.this.user.setIsFollowing(true);
            }

            @Override
            public void onUnfollowRequested() {
                AroundUserHolder.this.user.setIsFollowing(false);
            }
        });
    }

    @OnClick(R.id.user_info_layout)
    public void jumpProfileFragment(View view) {
        ProfileActivity.start(view.getContext(), user.uid);
    }

    public void refreshFollowState() {
        // The null check covers calls made after unbind, once the binder has cleared this field.
        if (mViewAroundUserHolderFollow != null) {
            mViewAroundUserHolderFollow.detach();
        }
    }

    @Subscribe
    public void onFollowEvent(FollowEvent event) {
        // Events for other uids are ignored. The matching row updates both the held user and the
        // button, including the follower flag.
        if (user.uid.equals(event.uid)) {
            user.setIsFollowing(event.isFollowing);
            mViewAroundUserHolderFollow.bindUser(event.uid, event.isFollowing, event.isFollower);
        }
    }
}
