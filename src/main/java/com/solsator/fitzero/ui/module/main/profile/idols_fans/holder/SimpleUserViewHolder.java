/*
 * Binds one UserResult into a follow/fan list row that shows an avatar, a name, an optional
 * signature and a follow button. ButterKnife fills the four view fields in the constructor, and
 * create inflates the row layout for a parent. On each bind the follow button is set from the
 * user's uid and relation flags. Its success callbacks write the new following state back into the
 * bound UserResult and post a FollowEvent on the main thread. detachedFromWindow hands cleanup to
 * the follow button when the row leaves the window.
 */
package com.solsator.fitzero.ui.module.main.profile.idols_fans.holder;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.api.BusUtils;
import com.solsator.fitzero.data.bean.event.FollowEvent;
import com.solsator.fitzero.data.bean.model.UserResult;
import com.solsator.fitzero.ui.module.base.BaseHolder;
import com.solsator.fitzero.ui.module.main.profile.follow.FollowButton;
import com.solsator.fitzero.ui.widget.AvatarView;

/**
 * 关注/粉丝列表-用户
 */

public class SimpleUserViewHolder extends BaseHolder<UserResult> {

    @BindView(R.id.uviv_user_avatar)
    AvatarView mUvivUserAvatar;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_signature)
    TextView mTvSignature;
    @BindView(R.id.fv_follow)
    FollowButton mFvFollow;

    public SimpleUserViewHolder(@NonNull View itemView) {
        super(itemView);
        // Runs after super so the @BindView fields are filled before any onBind; a missing or
        // mistyped view id throws here.
        ButterKnife.bind(this, itemView);
    }

    public static SimpleUserViewHolder create(ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches the row itself; passing the
        // parent still applies the item layout's params.
        return new SimpleUserViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_simple_user_list_item, parent, false));
    }

    @Override
    public void onBind(UserResult data) {
        // Rows are reused, so the button and a fresh listener are set on every bind; the listener
        // captures this bind's data, so callbacks update the item now shown.
        mFvFollow.initFollowView(data.uid, data.isFollowing(), data.isFollower());
        mFvFollow.setOnFollowViewListener(new FollowButton.OnFollowViewListener() {
            @Override
            public void followSuccess() {
                // The flag is written into the list item so a later rebind shows the new state;
                // the event carries the unchanged follower flag.
                data.setIsFollowing(true);
                BusUtils.mainThreadPost(new FollowEvent(data.uid, true, data.isFollower()));
            }

            @Override
            public void unfollowSuccess() {
                data.setIsFollowing(false);
                BusUtils.mainThreadPost(new FollowEvent(data.uid, false, data.isFollower()));
            }
        });

        mUvivUserAvatar.setUser(
                data.uid,
                data.avatar,
                data.getVerify()
        );

        mTvUserName.setText(data.username);

        // Null or empty signatures hide the line with GONE so it takes no space; VISIBLE is
        // restored explicitly because a reused row may have been hidden by an earlier item.
        if (TextUtils.isEmpty(data.signature)) {
            mTvSignature.setVisibility(View.GONE);
        } else {
            mTvSignature.setVisibility(View.VISIBLE);
            mTvSignature.setText(data.signature);
        }
    }

    @Override
    public void detachedFromWindow() {
        mFvFollow.detachFollowView();
    }
}
