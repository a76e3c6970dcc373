/*
 * Shows one user in a list with avatar, name, optional signature and a follow button. bindUser
 * points the follow button at the user and gives it a listener. That listener updates the
 * UserResult's following flag and posts a FollowEvent on the main thread. recycle detaches the
 * button when the row is reused.
 */
package com.solsator.fitzero.ui.explore.holder;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.BusUtils;
import com.solsator.fitzero.data.bean.event.FollowEvent;
import com.solsator.fitzero.data.bean.model.UserResult;
import com.solsator.fitzero.ui.holder.BaseHolder;
import com.solsator.fitzero.ui.widget.AvatarView;
import com.solsator.fitzero.ui.widget.button.FollowButton;

public class SimpleUserViewHolder extends BaseHolder {

    @Bind(R.id.uviv_user_avatar)
    AvatarView mUvivUserAvatar;
    @Bind(R.id.tv_user_name)
    TextView mTvUserName;
    @Bind(R.id.tv_signature)
    TextView mTvSignature;
    @Bind(R.id.fv_follow)
    FollowButton mFvFollow;

    @Override
    public void bind(Object data) {
        // Any object that is not a UserResult throws ClassCastException; null gets through to
        // bindUser and fails there on user.uid.
        bindUser((UserResult) data);
    }

    public SimpleUserViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public static SimpleUserViewHolder create(ViewGroup parent) {
        return new SimpleUserViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_simple_user_list_item, parent, false));
    }

    public void bindUser(final UserResult user) {
        mFvFollow.bindUser(user.uid, user.isFollowing(), user.isFollower());
        // A fresh listener is set on every bind, capturing this user, so a reused row reports
        // follow changes for the user it now shows.
        mFvFollow.setOnFollowViewListener(new FollowButton.FollowViewListener() {
            @Override
            public void onFollowRequested() {
                user.setIsFollowing(true);
                // The event carries the new following state together with the unchanged follower
                // state.
                BusUtils.mainThreadPost(new FollowEvent(user.uid, true, user.isFollower()));
            }

            @Override
            public void onUnfollowRequested() {
                user.setIsFollowing(false);
                BusUtils.mainThreadPost(new FollowEvent(user.uid, false, user.isFollower()));
            }
        });

        mUvivUserAvatar.setAvatar(user.uid, user.avatar, user.getVerify());
        mTvUserName.setText(user.username);

        // A null or empty signature hides the line instead of leaving a blank gap.
        if (TextUtils.isEmpty(user.signature)) {
            mTvSignature.setVisibility(View.GONE);
        } else {
            mTvSignature.setVisibility(View.VISIBLE);
            mTvSignature.setText(user.signature);
        }
    }

    @Override
    public void recycle() {
        mFvFollow.detach();
    }
}
