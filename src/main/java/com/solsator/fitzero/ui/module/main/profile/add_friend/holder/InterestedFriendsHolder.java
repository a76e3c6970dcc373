/*
 * Binds a recommended-user card with avatar, name, signature, an optional image strip and a follow
 * button. onBind stores the item for the profile click handler and the follow callbacks, which
 * update the item and post a FollowEvent. The class extends the adapter library's BaseViewHolder
 * rather than BaseHolder, so the code that owns it must call onBind and detchView directly.
 */
package com.solsator.fitzero.ui.module.main.profile.add_friend.holder;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseViewHolder;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.api.BusUtils;
import com.solsator.fitzero.data.bean.event.FollowEvent;
import com.solsator.fitzero.data.bean.model.ImageResult;
import com.solsator.fitzero.data.bean.model.UserRecommendedResult;
import com.solsator.fitzero.ui.module.main.explore.plaza.around_feed.around_user.widget.FeedImagesLayout;
import com.solsator.fitzero.ui.module.main.profile.follow.FollowButton;
import com.solsator.fitzero.ui.module.main.profile.homepage.ProfileActivity;
import com.solsator.fitzero.ui.widget.AvatarView;

import java.util.ArrayList;

/**
 * 感兴趣好友推荐
 */
public class InterestedFriendsHolder extends BaseViewHolder {
    @BindView(R.id.user_avatar_view)
    AvatarView mUserAvatarView;
    @BindView(R.id.username)
    TextView mUsername;
    @BindView(R.id.signature)
    TextView mSignature;
    @BindView(R.id.view_recommend_item_follow)
    FollowButton mViewRecommendItemFollow;
    @BindView(R.id.image_layout)
    FeedImagesLayout mImageLayout;
    /**
     * Holds the last bound item for the click handler and the follow callbacks, so onBind must run
     * before either can fire.
     */
    private UserRecommendedResult mUserRecommendedResult;

    public InterestedFriendsHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public static InterestedFriendsHolder create(ViewGroup parent) {
        return new InterestedFriendsHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_interested_friends, parent, false));
    }

    public void onBind(final UserRecommendedResult data) {
        mUserRecommendedResult = data;
        mUserAvatarView.setUser(data.uid, data.avatar, data.verify);
        mUsername.setText(data.username);
        mSignature.setText(data.signature);
        ArrayList<ImageResult> images = data.images;
        // A null or empty images list hides the strip, so a recycled card never shows the previous
        // user's images.
        if (images != null && images.size() > 0) {
            mImageLayout.setVisibility(View.VISIBLE);
            mImageLayout.setImageData(images);
        } else {
            mImageLayout.setVisibility(View.GONE);
        }
        // The follow view and its listener are reset on every bind, so the callbacks always refer
        // to the item bound most recently.
        mViewRecommendItemFollow.initFollowView(data.uid, data.isFollowing(), data.isFollower());
        mViewRecommendItemFollow.setOnFollowViewListener(new FollowButton.OnFollowViewListener() {
            @Override
            public void followSuccess() {
                data.setIsFollowing(true);
                // While this bind is current, data and mUserRecommendedResult refer to the same
                // object.
                BusUtils.mainThreadPost(new FollowEvent(mUserRecommendedResult.uid, true,mUserRecommendedResult.isFollower()));
            }

            @Override
            public void unfollowSuccess() {
                data.setIsFollowing(false);
                BusUtils.mainThreadPost(new FollowEvent(mUserRecommendedResult.uid, false,mUserRecommendedResult.isFollower()));
            }
        });
    }


    @OnClick(R.id.ll_user_info)
    public void onClickUserInfo(View v) {
        // Opens the profile of the currently bound user by uid.
        ProfileActivity.start(v.getContext(), mUserRecommendedResult.uid);
    }

    public void detchView() {
        // Detaches the follow button's view; the owner calls this when the card is released.
        mViewRecommendItemFollow.detachFollowView();
    }

}
