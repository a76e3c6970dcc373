/*
 * Renders a feed card that recommends users to follow, with one inflated row per user and links to
 * a fuller recommendation list and to settings. bind stores the model's user list, and renderUsers
 * rebuilds the row container from it. Each row is built by the nested factory, which fills in the
 * name, description, avatar and follow-button state and sends follow or unfollow requests.
 * onFollowEvent takes FollowEvents from the Otto bus, updates is_following on matching users and
 * redraws the rows. ButterKnife.inject runs in each constructor before any field or click handler
 * is used.
 */
package com.solsator.fitzero.holders;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.solsator.ease.holder.BaseViewHolder;
import com.solsator.fitzero.R;
import com.solsator.fitzero.app.AppContextHolder;
import com.solsator.fitzero.bean.UserRecommendedResult;
import com.solsator.fitzero.bean.event.FollowEvent;
import com.solsator.fitzero.global.EventTracker;
import com.solsator.fitzero.io.net.RelationFollow;
import com.solsator.fitzero.io.net.RelationUnfollow;
import com.solsator.fitzero.io.net.base.ApiManager;
import com.solsator.fitzero.io.net.base.ApiRequest;
import com.solsator.fitzero.models.FeedTimeLineRecommendFriendModel;
import com.solsator.fitzero.ui.fragment.ProfileFragment2;
import com.solsator.fitzero.ui.fragment.RecommendedFragment;
import com.solsator.fitzero.ui.fragment.SettingsFragment;
import com.solsator.fitzero.ui.fragment.UserListFragment;
import com.solsator.fitzero.ui.widget.view.imageview.AvatarView;
import com.solsator.fitzero.util.BusUtils;
import com.solsator.fitzero.util.ContactsUtils;
import com.squareup.otto.Subscribe;

import java.util.List;

public class FeedTimeLineRecommendFriendHolder extends BaseViewHolder<FeedTimeLineRecommendFriendModel> {

    /**
     * Set while onFollowEvent scans the users if any id matches, and cleared after the redraw so
     * the next event starts from false.
     */
    private boolean needsRefresh = false;

    @InjectView(R.id.lookMoreTextView)
    TextView mLookMoreTextView;

    @InjectView(R.id.mayBeInterestedPeopleLinearLayout)
    LinearLayout mMayBeInterestedPeopleLinearLayout;

    @InjectView(R.id.descTextView)
    TextView mDescTextView;

    @InjectView(R.id.bindAccountLinearLayout)
    LinearLayout mBindAccountLinearLayout;

    @InjectView(R.id.recommendUserLinearLayout)
    LinearLayout mRecommendUserLinearLayout;

    /**
     * Kept from the last bind so onFollowEvent can change is_following on these entries and redraw
     * them.
     */
    private List<UserRecommendedResult> users;

    public FeedTimeLineRecommendFriendHolder(View itemView) {
        super(itemView);
        ButterKnife.inject(this, itemView);
    }

    public static FeedTimeLineRecommendFriendHolder create(Context context) {
        // With a null parent, the root's layout params from the XML are not applied when the view
        // is inflated.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_feed_time_line_recommend_friend, null);
        return new FeedTimeLineRecommendFriendHolder(itemView);
    }

    @Override
    public void bind(FeedTimeLineRecommendFriendModel model) {
        users = model.getUsers();
        renderUsers(users);
    }

    public static FeedTimeLineRecommendFriendModel sharedModel = null;

    @Subscribe
    public void onFollowEvent(FollowEvent event) {
        // Every entry whose id matches is updated, so duplicate ids all change. An event for a
        // user who is not on the card leaves needsRefresh false, and nothing is redrawn. bind must
        // have set users before an event arrives.
        for (UserRecommendedResult user : users) {
            if (user.id == event.userId) {
                needsRefresh = true;
                // Example: an event for user 42 with isAddFollow true sets that entry's
                // is_following to 1, and the redraw shows the followed drawable.
                if (event.isAddFollow) {
                    user.is_following = 1;
                } else {
                    user.is_following = 0;
                }
            }
        }
        if (needsRefresh) {
            renderUsers(users);
            needsRefresh = false;
        }
    }

    public void renderUsers(List<UserRecommendedResult> users) {
        // Clearing first stops rows from piling up when the card is rendered again. Rows are
        // rebuilt rather than reused, and an empty list leaves the container blank.
        mRecommendUserLinearLayout.removeAllViews();
        for (UserRecommendedResult user : users) {
            mRecommendUserLinearLayout.addView(RecommendUserLineViewFactory.create(mRecommendUserLinearLayout.getContext(), user));
        }
    }

    @OnClick(R.id.lookMoreTextView)
    public void jumpLookMore() {
        EventTracker.getInstance().onEvent(rootView.getContext(), "square_feed_userget_follow_more");
        RecommendedFragment.start(rootView.getContext());
    }

    @OnClick(R.id.bindAccountLinearLayout)
    public void jumpBindAccount() {
        EventTracker.getInstance().onEvent(rootView.getContext(), "square_feed_userget_follow_tie");
        SettingsFragment.start(rootView.getContext());
    }

    /**
     * Each instance binds one inflated row. create inflates the row layout, the constructor
     * injects the views and fills them at once, and after that the instance stays alive only
     * through the click listeners on its views.
     */
    public static class RecommendUserLineViewFactory {

        @InjectView(R.id.userIconAvatarView)
        AvatarView mUserIconAvatarView;

        @InjectView(R.id.friendNameTextView)
        TextView mFriendNameTextView;

        @InjectView(R.id.friendDescTextView)
        TextView mFriendDescTextView;

        @InjectView(R.id.followUserImageButton)
        ImageButton mFollowUserImageButton;

        private View itemView;

        private UserRecommendedResult user;

        public RecommendUserLineViewFactory(View itemView, UserRecommendedResult user) {
            this.itemView = itemView;
            this.user = user;
            // bindData writes to the injected views, so injection has to come first.
            ButterKnife.inject(this, itemView);
            bindData();
        }

        public static View create(Context context, UserRecommendedResult user) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_feed_time_line_recommend_friend_line, null);
            RecommendUserLineViewFactory recommendUserLineViewFactory = new RecommendUserLineViewFactory(itemView, user);
            // Only the view is returned; the click listeners attached during injection still call
            // back into this instance.
            return recommendUserLineViewFactory.itemView;
        }

        private void bindData() {
            String username = user.username;
            if (TextUtils.isEmpty(username)) {
                mFriendNameTextView.setText(R.string.anonymous);
            } else {
                mFriendNameTextView.setText(username);
            }

            // A phone number that is available and found in the device contacts takes precedence
            // over the server description, and its readable contact is formatted into the
            // phone_contacts string; otherwise user.desc is used.
            String desc = null;
            String phone = user.phone;
            if (ContactsUtils.isAvailablePhone(phone) && ContactsUtils.isMyContact(AppContextHolder.context,
                    phone)) {
                desc = String.format(itemView.getResources().getString(R.string.phone_contacts),
                        ContactsUtils.getReadableContact(AppContextHolder.context, phone));
            } else {
                desc = user.desc;
            }

            // An empty description leaves the text the layout already shows in place.
            if (!TextUtils.isEmpty(desc)) {
                mFriendDescTextView.setText(desc);
            }

            mUserIconAvatarView.setAvatar(user.avatar, user.getMedalType());
            // An is_following of 0 shows the follow drawable; any other value shows the followed
            // one.
            mFollowUserImageButton.setBackgroundResource(user.is_following == 0 ? R.drawable.button_follow : R.drawable
                    .button_followed);
        }

        @OnClick(R.id.userIconAvatarView)
        public void jumpUserProfile() {
            ProfileFragment2.start(itemView.getContext(), user.uid);
        }

        @OnClick(R.id.followUserImageButton)
        public void followOrUnFollowUser() {
            // The button stays disabled until the request returns, which keeps repeated taps from
            // starting overlapping requests; both callbacks enable it again.
            mFollowUserImageButton.setEnabled(false);
            // The branch is chosen on the state before the flip at the end of this method: 1 sends
            // an unfollow, and any other value sends a follow.
            if (user.is_following == 1) {
                ApiManager.getInstance().run(new ApiRequest<Void>(mFollowUserImageButton.getContext(), new
                        RelationUnfollow(user.id, mFollowUserImageButton.getContext())) {
                    @Override
                    public void onSuccess(Void result) {
                        super.onSuccess(result);
                        mFollowUserImageButton.setEnabled(true);
                        // Only the unfollow path posts an event on success, and it carries the
                        // user's id.
                        BusUtils.mainThreadPost(new UserListFragment.UnfollowedEvent(user.id));

                    }

                    @Override
                    public void onFailure(VolleyError error) {
                        super.onFailure(error);
                        mFollowUserImageButton.setEnabled(true);
                        // The flip at the end of followOrUnFollowUser has already run, so toggling
                        // again here restores the state from before the click.
                        toggleFollowState();
                    }
                });
            } else {
                EventTracker.getInstance().onEvent(itemView.getContext(), "square_feed_userget_follow_click");
                ApiManager.getInstance().run(new ApiRequest<Void>(mFollowUserImageButton.getContext(), new
                        RelationFollow(user.id, null, mFollowUserImageButton.getContext())) {
                    @Override
                    public void onSuccess(Void result) {
                        super.onSuccess(result);
                        mFollowUserImageButton.setEnabled(true);
                    }

                    @Override
                    public void onFailure(VolleyError error) {
                        super.onFailure(error);
                        mFollowUserImageButton.setEnabled(true);
                        toggleFollowState();
                    }
                });
            }
            // Flip the state right away; a failed request flips it back.
            toggleFollowState();
        }

        /**
         * Flips is_following between 1 and 0, so any value other than 1 becomes 1, then redraws
         * the button to match. It sends nothing to the server and posts no event.
         */
        public void toggleFollowState() {
            if (user.is_following == 1) {
                user.is_following = 0;
            } else {
                user.is_following = 1;
            }
            mFollowUserImageButton.setBackgroundResource(user.is_following == 0 ? R.drawable.button_follow : R.drawable
                    .button_followed);
        }

    }

}
