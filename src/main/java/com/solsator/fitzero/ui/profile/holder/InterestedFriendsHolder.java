/*
 * Renders one recommended-user card: avatar, name, signature, an optional row of images and a
 * follow button, and opens that user's profile when the info area is tapped. bindUser stores the
 * user in a field that the click handler and the follow callbacks read, so it must run before the
 * card can be tapped. Follow toggles update the model and post a FollowEvent on the main-thread
 * bus, and recycle detaches the follow button.
 */
package com.solsator.fitzero.ui.profile.holder;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseViewHolder;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.BusUtils;
import com.solsator.fitzero.data.bean.event.FollowEvent;
import com.solsator.fitzero.data.bean.model.ImageResult;
import com.solsator.fitzero.data.bean.model.UserRecommendedResult;
import com.solsator.fitzero.ui.profile.activity.ProfileActivity;
import com.solsator.fitzero.ui.widget.AvatarView;
import com.solsator.fitzero.ui.widget.FeedImagesLayout;
import com.solsator.fitzero.ui.widget.button.FollowButton;

import java.util.ArrayList;

public class InterestedFriendsHolder extends BaseViewHolder {

    @Bind(R.id.username)
    TextView mUsername;
    @Bind(R.id.signature)
    TextView mSignature;
    @Bind(R.id.view_recommend_item_follow)
    FollowButton mViewRecommendItemFollow;
    @Bind(R.id.image_layout)
    FeedImagesLayout mImageLayout;
    @Bind(R.id.user_avatar_view)
    AvatarView mUserAvatarView;

    /**
     * The most recently bound user; null until the first bindUser call.
     */
    private UserRecommendedResult user;

    public InterestedFriendsHolder(@NonNull View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    public static InterestedFriendsHolder create(ViewGroup parent) {
        return new InterestedFriendsHolder(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.holder_interested_friends, parent, false));
    }

    public void bindUser(final UserRecommendedResult user) {
        this.user = user;

        // Precondition: user must be non-null, because it is dereferenced immediately.
        mUserAvatarView.setAvatar(user.uid, user.avatar, user.verify);
        mUsername.setText(user.username);
        mSignature.setText(user.signature);

        // images
        ArrayList<ImageResult> images = user.images;
        // The image layout is hidden when images is null or empty, so a reused card never shows
        // the previous user's pictures.
        if (images != null && images.size() > 0) {
            mImageLayout.setVisibility(View.VISIBLE);
            mImageLayout.setImageData(images);
        } else {
            mImageLayout.setVisibility(View.GONE);
        }

        mViewRecommendItemFollow.bindUser(user.uid, user.isFollowing(), user.isFollower());
        // The listener is replaced on each bind; the callback sets the flag on the captured
        // parameter and reads uid from the field, and both refer to the same object after
        // bindUser.
        mViewRecommendItemFollow.setOnFollowViewListener(new FollowButton.FollowViewListener() {
            @Override
            public void onFollowRequested() {
                user.setIsFollowing(true);
                BusUtils.mainThreadPost(new FollowEvent(InterestedFriendsHolder.this.user.uid, true, InterestedFriendsHolder.this.user.isFollower()));
            }

            @Override
            public void onUnfollowRequested() {
                user.setIsFollowing(false);
                BusUtils.mainThreadPost(new FollowEvent(InterestedFriendsHolder.this.user.uid, false, InterestedFriendsHolder.this.user.isFollower()));
            }
        });

    }

    @OnClick(R.id.ll_user_info)
    public void onClickUserInfo(View view) {
        // Opens the profile of the user from the last bindUser call, not of whoever was shown when
        // the view was created.
        ProfileActivity.start(view.getContext(), user.uid);
    }

    public void recycle() {
        // Called when the card is recycled, detaching the follow button before the holder shows
        // another user.
        mViewRecommendItemFollow.detach();
    }

}
