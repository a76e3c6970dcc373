/*
 * Shows one nearby user as a list row: name, formatted distance, an optional image strip, an
 * avatar and a follow button. A tap on the user info area opens that user's profile. A tap on the
 * follow button sends a follow or unfollow request from the cached relation and records an
 * analytics event. On success a FollowEvent is posted. onFollowEvent, on every registered holder
 * bound to that uid, stores the new relation on the AroundUser and redraws the button. The click
 * never changes the button directly.
 */
package com.solsator.fitzero.rebirth.ui.holder;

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
import com.solsator.fitzero.bean.event.FollowEvent;
import com.solsator.fitzero.global.EventBuilder;
import com.solsator.fitzero.holders.BaseViewHolder;
import com.solsator.fitzero.rebirth.net.api.AccountApi;
import com.solsator.fitzero.rebirth.net.api.base.ApiCallback;
import com.solsator.fitzero.rebirth.model.response.AroundUser;
import com.solsator.fitzero.rebirth.tool.util.DistanceFormatter;
import com.solsator.fitzero.rebirth.ui.fragment.ProfileFragment;
import com.solsator.fitzero.rebirth.ui.view.AroundUserImageLayout;
import com.solsator.fitzero.rebirth.ui.widget.FollowView;
import com.solsator.fitzero.ui.view.UserAvatarImageView;
import com.solsator.fitzero.util.BusUtils;
import com.squareup.otto.Subscribe;

public class AroundUserHolder  extends BaseViewHolder {

    @Bind(R.id.uai_around_user)
    UserAvatarImageView mUaiAroundUser;

    @Bind(R.id.tv_around_user_name)
    TextView mTvAroundUserName;

    @Bind(R.id.tv_around_user_distance)
    TextView mTvAroundUserDistance;

    @Bind(R.id.auil_around_user_holder_image_layout)
    AroundUserImageLayout mAuilAroundUserHolderImageLayout;

    @Bind(R.id.view_around_user_holder_follow)
    FollowView mViewAroundUserHolderFollow;

    @Bind(R.id.user_info_layout)
    RelativeLayout mUserInfoLayout;

    /**
     * Set on each bind and read by the click and bus handlers; it is null until the first bind.
     */
    private AroundUser user;

    @Override
    public void bindItem(Object item) {
        // The adapter item must be an AroundUser, or this cast throws ClassCastException.
        bind((AroundUser) item);
    }

    public AroundUserHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public static AroundUserHolder create(ViewGroup parent) {
        return new AroundUserHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_around_user, parent, false));
    }

    public void bind(AroundUser user) {

        // The user must be non-null, since its getters are called directly below.
        this.user = user;

        mTvAroundUserName.setText(user.getUsername());
        mTvAroundUserDistance.setText(DistanceFormatter.format(user.getDistance()));

        // A null or empty image list hides the strip entirely, so the layout collapses rather than
        // leaving blank space.
        if (user.getImage() != null && user.getImage().size() > 0) {
            mAuilAroundUserHolderImageLayout.setVisibility(View.VISIBLE);
            mAuilAroundUserHolderImageLayout.setImageData(user.getImage());
        } else {
            mAuilAroundUserHolderImageLayout.setVisibility(View.GONE);
        }

        mUaiAroundUser.setAvatar(user.getAvatar(), user.getVerify(), user.getUid());

        refreshFollowState();
    }

    /**
     * Both branches enable the button; only the state value differs, 1 for followed and 0 for not
     * followed.
     */
    private void refreshFollowState() {
        if (user.isFollowed()) {
            mViewAroundUserHolderFollow.setFollowState(1);
            mViewAroundUserHolderFollow.setEnabled(true);
        } else {
            mViewAroundUserHolderFollow.setFollowState(0);
            mViewAroundUserHolderFollow.setEnabled(true);
        }
    }

    @OnClick({R.id.user_info_layout})
    public void jumpProfileFragment(View v) {
        ProfileFragment.start(v.getContext(), user.getUid());
    }

    @OnClick(R.id.view_around_user_holder_follow)
    public void followUser() {
        // The uid is captured when the button is tapped, so each callback posts the uid of the
        // user tapped even if the holder is rebound before the response arrives.
        final String uid = user.getUid();

        if (user.isFollowed()) {
            AccountApi.ApiClient.unfollow(user.getUid())
                    .setShowProgress(true)
                    .subscribe(new ApiCallback<Void>() {
                        @Override
                        public void onSuccess(Void ignore) {
                            BusUtils.mainThreadPost(new FollowEvent(uid, false));
                        }
                    });
        } else {
            AccountApi.ApiClient.follow(user.getUid())
                    .setShowProgress(true)
                    .subscribe(new ApiCallback<Void>() {
                        @Override
                        public void onSuccess(Void ignore) {
                            BusUtils.mainThreadPost(new FollowEvent(uid, true));
                        }
                    });
        }

        // Sent on every tap as soon as the request is issued, whether or not it later succeeds.
        EventBuilder.newEvent("附近的人 - 关注按钮点击").send();
    }

    @Subscribe
    public void onFollowEvent (FollowEvent followEvent) {
        // Only the row bound to the event's uid updates; other rows ignore it.
        if (user.getUid().equals(followEvent.uid)) {
            // Writes the relation into the AroundUser object, so binding the same object again
            // shows the updated state.
            user.setRelation(followEvent.isAddFollow);
            refreshFollowState();
        }
    }
}
