/*
 * Binds one UserResult row in the add-friend list. Registered users get a desc line chosen by
 * infoSource and a follow button, which is hidden on the signed-in user's own row. Unregistered
 * users get only the invite button, with the user handed to it. Follow results are written back
 * into the bound object and posted as a FollowEvent. The follow view is released when the row
 * detaches from the window.
 */
package com.solsator.fitzero.ui.module.main.profile.add_friend.holder;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.config.LoggedInUser;
import com.solsator.fitzero.common.util.api.BusUtils;
import com.solsator.fitzero.data.bean.event.FollowEvent;
import com.solsator.fitzero.data.bean.model.UserResult;
import com.solsator.fitzero.ui.module.base.BaseHolder;
import com.solsator.fitzero.ui.module.main.profile.add_friend.widget.InviteButton;
import com.solsator.fitzero.ui.module.main.profile.follow.FollowButton;
import com.solsator.fitzero.ui.widget.AvatarView;

/**
 * 添加好友列表 Holder
 */
public final class AddFriendHolder extends BaseHolder<UserResult> {

    @BindView(R.id.uviv_user_avatar)
    AvatarView mUvivUserAvatar;
    @BindView(R.id.tv_username)
    TextView mTvUsername;
    @BindView(R.id.tv_user_desc)
    TextView mTvUserDesc;
    @BindView(R.id.fv_follow)
    FollowButton mFvFollow;
    @BindView(R.id.invite_view)
    InviteButton mInviteButton;

    public static AddFriendHolder create(ViewGroup parent) {
        // The row is inflated against the parent but not attached, leaving attachment to the
        // RecyclerView.
        return new AddFriendHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_add_friend, parent, false));
    }

    private AddFriendHolder(@NonNull View itemView) {
        super(itemView);
        // Fills the @BindView fields from the inflated row; they stay null until this runs.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void onBind(final UserResult data) {
        // A null item changes nothing, so a recycled row keeps whatever it last showed.
        if (data != null) {
            mUvivUserAvatar.setUser(data.uid, data.avatar, data.verify);
            mTvUsername.setText(data.username);

            // Every branch sets both the visibility and the content of the desc, follow and invite
            // views, so a reused row never keeps the previous user's state.
            if (data.isJoinedSolsator()) {
                // 2: 微博, 1: 通讯录
                if (data.getInfoSource() == 2) {
                    mTvUserDesc.setVisibility(View.VISIBLE);
                    mTvUserDesc.setText(itemView.getContext().getString(R.string.weibo_name_formatter, data.desc));
                } else if (data.getInfoSource() == 1) {
                    mTvUserDesc.setVisibility(View.VISIBLE);
                    // The contacts presenter sets infoSource 1 on its rows and fills desc with the
                    // local contact name, which this formatter shows.
                    mTvUserDesc.setText(itemView.getContext().getString(R.string.contact_name_formatter, data.desc));
                } else {
                    mTvUserDesc.setVisibility(View.GONE);
                    mTvUserDesc.setText(null);
                }
                mInviteButton.setVisibility(View.GONE);
                UserResult loggedInUser = LoggedInUser.getUserInfo();
                // The follow button is shown only when someone is signed in and the row is not
                // that user; TextUtils.equals compares the uids and tolerates nulls.
                if (loggedInUser != null && !TextUtils.equals(data.uid, loggedInUser.uid)) {
                    mFvFollow.setVisibility(View.VISIBLE);
                    mFvFollow.initFollowView(data.uid, data.isFollowing(), data.isFollower());
                    mFvFollow.setOnFollowViewListener(new FollowButton.OnFollowViewListener() {
                        @Override
                        public void followSuccess() {
                            // Writing the new state into the bound object keeps it correct if the
                            // row is rebound. The event carries the uid, the new following flag
                            // and the unchanged follower flag.
                            data.setIsFollowing(true);
                            BusUtils.mainThreadPost(new FollowEvent(data.uid, true, data.isFollower()));
                        }

                        @Override
                        public void unfollowSuccess() {
                            data.setIsFollowing(false);
                            BusUtils.mainThreadPost(new FollowEvent(data.uid, false, data.isFollower()));
                        }
                    });
                } else {
                    mFvFollow.setVisibility(View.GONE);
                }
            } else {
                mTvUserDesc.setVisibility(View.GONE);
                mTvUserDesc.setText(null);
                mFvFollow.setVisibility(View.GONE);
                mInviteButton.setVisibility(View.VISIBLE);
                mInviteButton.setUserResult(data);
            }
        }
    }

    @Override
    public void detachedFromWindow() {
        super.detachedFromWindow();
        // Releases the follow view when the row leaves the window; mFvFollow is bound in the
        // constructor, so it is set here.
        mFvFollow.detachFollowView();
    }

}
