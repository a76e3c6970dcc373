/*
 * Renders one row of the add-friend list from a UserRecommendedResult: avatar, name, an optional
 * description line, and either a follow button or an invite button. create inflates
 * holder_add_friend, and the private constructor binds the views through ButterKnife; bindItem
 * casts the adapter's item and forwards it to bindUser. Joined users get a description formatted
 * by info source, plus a follow button unless the row is the signed-in user; users who have not
 * joined get the invite button. Follow toggles update the model and post a FollowEvent on the
 * main-thread bus.
 */
package com.solsator.fitzero.ui.profile.holder;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.account.AccountManager;
import com.solsator.fitzero.common.util.BusUtils;
import com.solsator.fitzero.data.bean.event.FollowEvent;
import com.solsator.fitzero.data.bean.model.UserRecommendedResult;
import com.solsator.fitzero.data.bean.model.UserResult;
import com.solsator.fitzero.ui.holder.BaseHolder;
import com.solsator.fitzero.ui.widget.AvatarView;
import com.solsator.fitzero.ui.widget.button.FollowButton;
import com.solsator.fitzero.ui.widget.button.InviteButton;

/**
 * Description: 添加好友页面RecyclerView子项信息。
 */
public final class AddFriendHolder extends BaseHolder {

    @Bind(R.id.uviv_user_avatar)
    AvatarView mUvivUserAvatar;
    @Bind(R.id.tv_username)
    TextView mTvUsername;
    @Bind(R.id.tv_user_desc)
    TextView mTvUserDesc;
    @Bind(R.id.fv_follow)
    FollowButton mFvFollow;
    @Bind(R.id.invite_view)
    InviteButton mInviteButton;

    @Override
    public void bindItem(Object item) {
        // Any item that is not a UserRecommendedResult throws ClassCastException here; null passes
        // the cast and bindUser then returns early.
        bindUser((UserRecommendedResult) item);
    }

    private AddFriendHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public static AddFriendHolder create(ViewGroup parent) {
        return new AddFriendHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_add_friend, parent, false));
    }

    public void bindUser (final UserRecommendedResult user) {
        // On a null user every view keeps whatever the previous bind left in it.
        if (null == user) {
            return;
        }
        mUvivUserAvatar.setAvatar(user.uid, user.avatar, user.verify);
        mTvUsername.setText(user.username);

        // 显示 user desc，只有已加入的用户才有 user desc
        if (user.isJoinedSolsator()) {
            // Info source 2 formats the desc with weibo_name_formatter and 1 with
            // contact_name_formatter; any other value hides the line. Hidden lines also get null
            // text so a reused row never keeps the previous user's description.
            if (user.getInfoSource() == 2) {
                mTvUserDesc.setVisibility(View.VISIBLE);
                mTvUserDesc.setText(itemView.getContext().getString(R.string.weibo_name_formatter, user.desc));
            } else if (user.getInfoSource() == 1) {
                mTvUserDesc.setVisibility(View.VISIBLE);
                mTvUserDesc.setText(itemView.getContext().getString(R.string.contact_name_formatter, user.desc));
            } else {
                mTvUserDesc.setVisibility(View.GONE);
                mTvUserDesc.setText(null);
            }
        } else {
            mTvUserDesc.setVisibility(View.GONE);
            mTvUserDesc.setText(null);
        }

        // 未加入的用户显示邀请，已加入的用户显示 FollowButton。
        if (user != null && user.isJoinedSolsator()) {
            mInviteButton.setVisibility(View.GONE);
            UserResult currentUser = AccountManager.getCurrentUser();
            // The follow button is hidden when nobody is signed in or when the row is the
            // signed-in user; TextUtils.equals treats two null uids as equal.
            if (null != currentUser && !TextUtils.equals(user.uid, currentUser.uid)) {
                mFvFollow.setVisibility(View.VISIBLE);
                mFvFollow.bindUser(user.uid, user.isFollowing(), user.isFollower());
                mFvFollow.setOnFollowViewListener(new FollowButton.FollowViewListener() {
                    @Override
                    public void onFollowRequested() {
                        // The model flag is set before posting so that rebinding this row shows
                        // the new state; the event carries the user's follower flag unchanged.
                        user.setIsFollowing(true);
                        BusUtils.mainThreadPost(new FollowEvent(user.uid, true, user.isFollower()));
                    }

                    @Override
                    public void onUnfollowRequested() {
                        user.setIsFollowing(false);
                        BusUtils.mainThreadPost(new FollowEvent(user.uid, false, user.isFollower()));
                    }
                });
            } else {
                mFvFollow.setVisibility(View.GONE);
            }
        } else {
            mFvFollow.setVisibility(View.GONE);
            mInviteButton.setVisibility(View.VISIBLE);
            // Only non-joined users reach this branch, and the invite button receives that user.
            mInviteButton.setUserResult(user);
        }
    }

    @Override
    public void recycle() {
        super.recycle();
        // Runs when the row is recycled; the follow button is detached before the holder is bound
        // to another user.
        mFvFollow.detach();
    }
}
