/*
 * Shows a compact feed-detail header for one feed item: the author's avatar, name and post time, a
 * delete button, and a follow button. The constructor inflates the layout into this view and binds
 * the fields, so bindData can be called any time after construction. bindData fills the header
 * from a FeedTimeLineItemModelWrapper and hands the follow button to setFollowView. A successful
 * follow or unfollow writes the new state back into the wrapper and posts a FollowEvent, so other
 * listeners on the bus can update the same user.
 */
package com.solsator.fitzero.ui.module.main.explore.feed_detail.widget;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.config.LoggedInUser;
import com.solsator.fitzero.common.util.api.BusUtils;
import com.solsator.fitzero.common.util.api.TimeUtils;
import com.solsator.fitzero.data.bean.event.FollowEvent;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModelWrapper;
import com.solsator.fitzero.data.bean.model.FeedUserWrapper;
import com.solsator.fitzero.ui.module.main.profile.follow.FollowButton;
import com.solsator.fitzero.ui.widget.AvatarView;

public class FeedAvatarItemView extends FrameLayout{

    @BindView(R.id.feed_detail_from_where_icon)
    ImageView mFeedDetailFromWhereIcon;
    @BindView(R.id.feed_detail_from_where_text)
    TextView mFeedDetailFromWhereText;
    @BindView(R.id.feed_detail_from_where_title)
    LinearLayout mFeedDetailFromWhereTitle;
    @BindView(R.id.feed_detail_avatar)
    AvatarView mFeedDetailAvatar;
    @BindView(R.id.feed_detail_username)
    TextView mFeedDetailUsername;
    @BindView(R.id.feed_detail_time)
    TextView mFeedDetailTime;
    @BindView(R.id.del_btn)
    TextView mDelBtn;
    @BindView(R.id.feed_detail_user_desc)
    LinearLayout mFeedDetailUserDesc;
    @BindView(R.id.feed_detail_follow)
    FollowButton mFeedDetailFollow;

    /**
     * Chains to the three-argument constructor with null attrs and a defStyleAttr of 0, so
     * inflation happens in one place.
     */
    public FeedAvatarItemView(@NonNull Context context) {
        this(context, null);
    }

    public FeedAvatarItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeedAvatarItemView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing this as root attaches the layout as a child, which is why ButterKnife can then
        // find every id under view.
        View view = LayoutInflater.from(context).inflate(R.layout.item_feed_detail_avatar, this);
        ButterKnife.bind(this, view);
    }

    public void bindData(final FeedTimeLineItemModelWrapper data) {
        // A null item leaves whatever was shown before.
        if (data == null) {
            return;
        }
        // 删除按钮只对自己的 Feed 显示
        if (LoggedInUser.isLoggedInUser(data.getFeedUser().getUid())) {
            mDelBtn.setVisibility(View.VISIBLE);
        } else {
            mDelBtn.setVisibility(View.GONE);
        }

        mFeedDetailAvatar.setUser(data.getFeedUser().getUid(), data.getFeedUser().getAvatar(), data.getFeedUser().getVerify());
        mFeedDetailUsername.setText(data.getFeedUser().getUserName());
        mFeedDetailTime.setText(TimeUtils.getFeedTime(data.getCreatedAt()));

        setFollowView(data);

        // The source title is always hidden here, whatever flags the feed carries.
        mFeedDetailFromWhereTitle.setVisibility(View.GONE);
    }

    private void setFollowView(final FeedTimeLineItemModelWrapper data) {
        // When no user info exists or its uid is empty, the follow button's visibility is left
        // unchanged.
        if (LoggedInUser.getUserInfo() != null && !TextUtils.isEmpty(LoggedInUser.getUserInfo().uid)) {
            // The button is shown only for another user's feed that is not an ad.
            if (!LoggedInUser.getUserInfo().uid.equals(data.getFeedUser().getUid()) && !data.isAd()) {
                mFeedDetailFollow.setVisibility(View.VISIBLE);
                FeedUserWrapper feedUser = data.getFeedUser();
                // Starts the button from the author's current following and follower flags.
                mFeedDetailFollow.initFollowView(feedUser.getUid(), feedUser.isFollowing(), feedUser.isFollower());
                mFeedDetailFollow.setOnFollowViewListener(new FollowButton.OnFollowViewListener() {
                    @Override
                    public void followSuccess() {
                        // Writing back into data means that rebinding the same wrapper shows the
                        // new state. The event carries the uid, the new following flag and the
                        // unchanged follower flag.
                        data.getFeedUser().setIsFollowing(true);
                        BusUtils.mainThreadPost(new FollowEvent(data.getFeedUser().getUid(), true, data.getFeedUser().isFollower()));
                    }

                    @Override
                    public void unfollowSuccess() {
                        data.getFeedUser().setIsFollowing(false);
                        BusUtils.mainThreadPost(new FollowEvent(data.getFeedUser().getUid(), false, data.getFeedUser().isFollower()));
                    }
                });
                // Source tag passed to the button for logging.
                mFeedDetailFollow.setFromForLog("Feed  详情页");
            } else {
                mFeedDetailFollow.setVisibility(View.GONE);
            }
        }
    }

}
