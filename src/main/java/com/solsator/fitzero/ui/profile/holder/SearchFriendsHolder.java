/*
 * Displays one user row in a friend search list. create inflates the row layout, and the
 * constructor binds its views and caches the placeholder signature text. bindUser fills in the
 * avatar, the name, an optional signature line and the follow button. The follow button's
 * callbacks change the user's following flag and then post a FollowEvent on the main thread.
 * recycle detaches the button when the row is reused.
 */
package com.solsator.fitzero.ui.profile.holder;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.BusUtils;
import com.solsator.fitzero.data.bean.event.FollowEvent;
import com.solsator.fitzero.data.bean.model.UserResult;
import com.solsator.fitzero.ui.widget.AvatarView;
import com.solsator.fitzero.ui.widget.SpecialColorTextView;
import com.solsator.fitzero.ui.widget.button.FollowButton;

public class SearchFriendsHolder extends BaseViewHolder {

    private String defaultSignature;

    @Override
    public void bindData(Object object) {
        // Any object other than a UserResult throws ClassCastException here, so the adapter must
        // feed only users to this holder.
        bindUser((UserResult) object);
    }

    @Bind(R.id.user_avatar_view)
    AvatarView mUserAvatarView;
    @Bind(R.id.username)
    SpecialColorTextView mUsername;
    @Bind(R.id.signature)
    TextView mSignature;
    @Bind(R.id.ll_user_info)
    LinearLayout mLlUserInfo;
    @Bind(R.id.view_recommend_item_follow)
    FollowButton mViewRecommendItemFollow;

    public SearchFriendsHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Cached once per holder so that each bindUser can compare a signature against the
        // placeholder text without another resource lookup.
        defaultSignature = itemView.getResources().getString(R.string.default_signature);
    }

    public static SearchFriendsHolder create(ViewGroup parent) {
        return new SearchFriendsHolder(LayoutInflater.from(parent
                .getContext()).inflate(R.layout.holder_search_friends, parent, false));
    }

    public void bindUser(final UserResult user) {
        mUserAvatarView.bindAvatar(user.uid, user.avatar, user.verify);
        mUsername.setSpecialColorText(user.username);
        String signature = user.getSignature();
        // Both branches set visibility because holders are reused. A null signature, or one equal
        // to the placeholder, hides the line; any other signature shows it.
        if (signature != null && !TextUtils.equals(defaultSignature, signature)) {
            mSignature.setVisibility(View.VISIBLE);
            mSignature.setText(signature);
        } else {
            mSignature.setVisibility(View.GONE);
        }
        mViewRecommendItemFollow.bindUser(user.uid, user.isFollowing(), user.isFollower());
        mViewRecommendItemFollow.setOnFollowViewListener(new FollowButton.FollowViewListener() {
            @Override
            public void onFollowRequested() {
                // The flag changes before the post, so the event carries the new following state
                // along with the unchanged follower flag.
                user.setIsFollowing(true);
                postFollowEvent(user);
            }

            @Override
            public void onUnfollowRequested() {
                user.setIsFollowing(false);
                postFollowEvent(user);
            }
        });
    }

    @Override
    public void recycle() {
        super.recycle();
        // Runs after the base recycle step; the next bindUser binds the button again with the new
        // user's uid and flags.
        mViewRecommendItemFollow.detach();
    }

    private void postFollowEvent(UserResult user) {
        BusUtils.mainThreadPost(new FollowEvent(user.uid, user.isFollowing(), user.isFollower()));
    }

}
