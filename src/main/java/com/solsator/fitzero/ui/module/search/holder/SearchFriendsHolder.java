/*
 * Binds one row of user search results: avatar, highlighted username, an optional signature and a
 * follow button. When the follow button reports success, it updates the bound UserResult in place.
 * It then posts a FollowEvent on the main-thread bus so subscribers such as SearchUserFragment can
 * resync their rows. Views are bound by ButterKnife in the constructor, and the follow button is
 * detached when the row leaves the window.
 */
package com.solsator.fitzero.ui.module.search.holder;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.api.BusUtils;
import com.solsator.fitzero.data.bean.event.FollowEvent;
import com.solsator.fitzero.data.bean.model.UserResult;
import com.solsator.fitzero.ui.module.main.profile.follow.FollowButton;
import com.solsator.fitzero.ui.module.search.widget.SpecialColorTextView;
import com.solsator.fitzero.ui.widget.AvatarView;

public class SearchFriendsHolder extends UserViewHolder<UserResult> {

    @BindView(R.id.user_avatar_view)
    AvatarView mUserAvatarView;
    @BindView(R.id.username)
    SpecialColorTextView mUsername;
    @BindView(R.id.signature)
    TextView mSignature;
    @BindView(R.id.ll_user_info)
    LinearLayout mLlUserInfo;
    @BindView(R.id.view_recommend_item_follow)
    FollowButton mViewRecommendItemFollow;
    /**
     * The default signature text is loaded once per holder; a row whose signature equals it hides
     * the signature line.
     */
    private String mDefaultSignatrue;

    public static SearchFriendsHolder create(ViewGroup viewGroup) {
        return new SearchFriendsHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.holder_search_friends, viewGroup, false));
    }

    public SearchFriendsHolder(@NonNull View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);
        mDefaultSignatrue = itemView.getResources().getString(R.string.default_signature);
    }

    @Override
    public void onBind(final UserResult data) {
        mUserAvatarView.setUser(data.uid, data.avatar, data.verify);

        mUsername.setSpecialColorText(data.username);

        String signature = data.getSignature(itemView.getContext());
        // A null signature and the default text both hide the line; VISIBLE is set again in the
        // other branch because holders are recycled between users.
        if (signature == null || TextUtils.equals(mDefaultSignatrue, signature)) {
            mSignature.setVisibility(View.GONE);
        } else {
            mSignature.setVisibility(View.VISIBLE);
            mSignature.setText(signature);
        }

        mViewRecommendItemFollow.initFollowView(data.uid, data.isFollowing(), data.isFollower());
        // Each bind installs a new listener that captures this row's data, so callbacks after
        // recycling update the user now shown.
        mViewRecommendItemFollow.setOnFollowViewListener(new FollowButton.OnFollowViewListener() {

            @Override
            public void followSuccess() {
                // The model is updated before posting so the event carries the new following
                // state.
                data.setIsFollowing(true);

                sendFollowEvent(data);
            }

            @Override
            public void unfollowSuccess() {
                data.setIsFollowing(false);
                sendFollowEvent(data);
            }
        });
    }

    private void sendFollowEvent(UserResult data) {
        // The event carries uid plus both follow flags so subscribers can match the user and copy
        // its state.
        BusUtils.mainThreadPost(new FollowEvent(data.uid, data.isFollowing(), data.isFollower()));
    }

    @Override
    public void detachedFromWindow() {
        super.detachedFromWindow();
        // Releases the follow button's binding when the row is detached, after the base handling
        // runs.
        mViewRecommendItemFollow.detachFollowView();
    }
}
