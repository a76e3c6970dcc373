/*
 * Shows recommended users as a horizontally scrolling row of cards that snap to their start edge.
 * setRecommendedUsers creates the adapter on first use, later swaps its list, and then scrolls
 * back to the first card. Each card shows the user's avatar, name, counts and up to three story
 * thumbnails, opens the profile or a story on tap, and follows through its follow button. The
 * delete icon removes the card locally and asks the server not to recommend that user again; when
 * the last card goes, the registered listener is asked to hide the whole view. Card events are
 * recorded through addLog.
 */
package com.solsator.fitzero.ui.module.main.explore.timeline.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.imageload.ImageType;
import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.common.util.api.BusUtils;
import com.solsator.fitzero.common.util.DisplayUtils;
import com.solsator.fitzero.common.util.StringUtils;
import com.solsator.fitzero.data.bean.event.FollowEvent;
import com.solsator.fitzero.data.bean.model.RecommendedUser;
import com.solsator.fitzero.data.network.source.FeedDataSource;
import com.solsator.fitzero.data.network.subscriber.ApiSubscriber;
import com.solsator.fitzero.ui.module.main.explore.feed_detail.feed.FeedDetailActivity;
import com.solsator.fitzero.ui.module.main.profile.follow.FollowButton;
import com.solsator.fitzero.ui.module.main.profile.homepage.ProfileActivity;
import com.solsator.fitzero.ui.widget.AvatarView;
import com.solsator.fitzero.ui.widget.ExImageView;
import com.solsator.fitzero.rebirth.ui.view.FontTextView;
import com.solsator.fitzero.ui.widget.GravitySnapHelper;
import com.solsator.fitzero.ui.widget.HorizontalBaseRecyclerView;

import java.util.List;

public class ScrollingRecommendFollowView extends HorizontalBaseRecyclerView{

    /**
     * Set only when setRecommendedUsers first creates an adapter; later updates go through
     * getAdapter().
     */
    private UserAdapter mUserAdapter;
    /**
     * Optional; when it is null, removing the last card leaves the empty row in place and notifies
     * the adapter instead.
     */
    private RecommendFollowViewListener mRecommendFollowViewListener;
    /**
     * Used by the delete icon to report the dismissal.
     */
    private FeedDataSource feedDataSource;


    public ScrollingRecommendFollowView(Context context) {
        this(context, null);
    }

    public ScrollingRecommendFollowView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here, so the snap helper is attached however the view is
     * created.
     */
    public ScrollingRecommendFollowView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
        feedDataSource = FeedDataSource.getInstance();
    }

    private void init() {
        // Snapping to Gravity.START makes a fling settle with a card aligned to the leading edge.
        GravitySnapHelper gravitySnapHelper = new GravitySnapHelper(Gravity.START);
        gravitySnapHelper.attachToRecyclerView(this);
    }

    /**
     * The list is stored by reference, so removeHolder later removes from the caller's own list,
     * and that list must therefore support remove.
     */
    public void setRecommendedUsers(List<RecommendedUser> recommendedUsers) {
        if (getAdapter() == null) {
            mUserAdapter = new UserAdapter(recommendedUsers);
            setAdapter(mUserAdapter);
        } else {
            ((UserAdapter) getAdapter()).setRecommendedUsers(recommendedUsers);
        }
        // mLinearLayoutManager is inherited from HorizontalBaseRecyclerView; scrolling to position
        // 0 with offset 0 shows the first card after new data arrives.
        mLinearLayoutManager.scrollToPositionWithOffset(0,0);
    }

    public void setRecommendFollowViewListener(RecommendFollowViewListener recommendFollowViewListener) {
        mRecommendFollowViewListener = recommendFollowViewListener;
    }

    /**
     * A non-static inner class, so its holders can reach the outer view's listener, data source,
     * smooth scrolling and addLog.
     */
    public class UserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<RecommendedUser> mRecommendedUsers;

        public UserAdapter(List<RecommendedUser> recommendedUsers) {
            mRecommendedUsers = recommendedUsers;
        }

        public void setRecommendedUsers(List<RecommendedUser> recommendedUsers) {
            mRecommendedUsers = recommendedUsers;
            // A full refresh, because the new list can differ in length and order from the old
            // one.
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_feed_time_line_recommend_follow_user, parent, false);
            return new UserHolder(itemView);
        }

        /**
         * The cast always holds, because onCreateViewHolder creates only UserHolder instances.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((UserHolder) holder).bind(mRecommendedUsers.get(position));
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty, so the row can be attached before any data is set.
            return mRecommendedUsers != null ? mRecommendedUsers.size() : 0;
        }

        /**
         * Out-of-range positions are ignored, including RecyclerView.NO_POSITION (-1) from a
         * holder that is no longer attached.
         */
        public void removeHolder(int position) {
            if (position >= 0 && mRecommendedUsers != null && position < mRecommendedUsers.size()) {
                mRecommendedUsers.remove(position);
                // Example: removing the only card leaves size 0, so the listener hides the view
                // and no removal animation is posted.
                if( mRecommendedUsers.size()==0 && mRecommendFollowViewListener!=null){
                    mRecommendFollowViewListener.hideRecommendFollowView();
                } else {
                    notifyItemRemoved(position);
                    // Every card after the removed one moved down one position, so the cards from
                    // that position onward are marked changed and rebind with correct positions.
                    notifyItemRangeChanged(position, mRecommendedUsers.size());
                }
            }
        }

        /**
         * Card holder. In bind it registers itself as the follow button's listener, so follow
         * results come back to followSuccess and unfollowSuccess.
         */
        public class UserHolder extends RecyclerView.ViewHolder implements FollowButton.OnFollowViewListener {

            @BindView(R.id.avatar_view) AvatarView mAvatarView;
            @BindView(R.id.tv_user_name) TextView mTvUserName;
            @BindView(R.id.tv_training_minutes) FontTextView mTvTrainingMinutes;
            @BindView(R.id.tv_follower_count) FontTextView mTvFollowerCount;
            @BindView(R.id.tv_selected_count) FontTextView mTvSelectedCount;
            @BindView(R.id.iv_recommend_user_image1) ExImageView mIvRecommendUserImage1;
            @BindView(R.id.iv_recommend_user_image2) ExImageView mIvRecommendUserImage2;
            @BindView(R.id.iv_recommend_user_image3) ExImageView mIvRecommendUserImage3;
            @BindView(R.id.iv_del) ImageView mIvDel;
            @BindView(R.id.follow_view) FollowButton mFollowButton;
            @BindView(R.id.ll_training_minutes)
            LinearLayout mLlTrainingMinutes;
            @BindView(R.id.ll_follower_count)
            LinearLayout mLlFollowerCount;
            @BindView(R.id.ll_selected_count)
            LinearLayout mLlSelectedCount;

            /**
             * User from the latest bind. Every click handler reads it, so bind must run before any
             * click arrives.
             */
            private RecommendedUser mRecommendedUser;
            /**
             * Distance scrolled after a successful follow: 270 dp converted to pixels.
             */
            private final int holderWidth;

            public UserHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                // Tapping anywhere else on the card opens the profile of the user last bound.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ProfileActivity.start(v.getContext(), mRecommendedUser.getUid());
                        addLog("推荐关注 - 卡片 - 点击");
                    }
                });
                // getContext() here is the outer view's context.
                holderWidth= DisplayUtils.dp2px(getContext(), 270);
            }

            public UserHolder create(Context context, ViewGroup parent) {
                return new UserHolder(LayoutInflater.from(context).inflate(R.layout.holder_feed_time_line_recommend_follow_user, parent, false));
            }

            public void bind(RecommendedUser recommendedUser) {
                mRecommendedUser = recommendedUser;
                mAvatarView.setUser(recommendedUser.getUid(), recommendedUser.getAvatar(), recommendedUser.getVerify());
                mTvUserName.setText(recommendedUser.getUsername());
                // Each stat row is hidden when its count is zero or less. Visibility is set in
                // both branches because a recycled card still carries the previous user's state.
                if(recommendedUser.getDurationCount() > 0){
                    mLlTrainingMinutes.setVisibility(VISIBLE);
                    // Duration and follower counts go through StringUtils.formatNum, while the
                    // selected count below is shown as a plain number.
                    mTvTrainingMinutes.setText(StringUtils.formatNum(recommendedUser.getDurationCount()));
                }else{
                    mLlTrainingMinutes.setVisibility(GONE);
                }
                if(recommendedUser.getFollowerCount() > 0){
                    mLlFollowerCount.setVisibility(VISIBLE);
                    mTvFollowerCount.setText(StringUtils.formatNum(recommendedUser.getFollowerCount()));
                }else{
                    mLlFollowerCount.setVisibility(GONE);
                }
                if(recommendedUser.getSelectedCount() > 0){
                    mLlSelectedCount.setVisibility(VISIBLE);
                    mTvSelectedCount.setText(String.valueOf(recommendedUser.getSelectedCount()));
                }else{
                    mLlSelectedCount.setVisibility(GONE);
                }

                List<RecommendedUser.SelectedStoriesEntity> selectedStories = recommendedUser.getSelectedStories();
                // Thumbnails load only when there are at least three stories. With fewer, the
                // three image views are hidden so a recycled card shows no earlier thumbnails.
                if(selectedStories!=null && selectedStories.size()>=3){
                    mIvRecommendUserImage1.setVisibility(VISIBLE);
                    mIvRecommendUserImage2.setVisibility(VISIBLE);
                    mIvRecommendUserImage3.setVisibility(VISIBLE);
                    // Only the first three stories are shown; any after them are ignored.
                    mIvRecommendUserImage1.load(ImageType.FEED_SMALL.formatUrl(selectedStories.get(0).getImage()));
                    mIvRecommendUserImage2.load(ImageType.FEED_SMALL.formatUrl(selectedStories.get(1).getImage()));
                    mIvRecommendUserImage3.load(ImageType.FEED_SMALL.formatUrl(selectedStories.get(2).getImage()));
                } else {
                    mIvRecommendUserImage1.setVisibility(INVISIBLE);
                    mIvRecommendUserImage2.setVisibility(INVISIBLE);
                    mIvRecommendUserImage3.setVisibility(INVISIBLE);
                }

                // Resets the button to this user's follow state and reattaches this holder, since
                // the button may have shown another user before.
                mFollowButton.initFollowView(recommendedUser.getUid(), recommendedUser.isFollowing(),recommendedUser.isFollower());
                mFollowButton.setOnFollowViewListener(this);

                // Logged on every bind, so a card that scrolls back into view is recorded again.
                addLog("推荐关注 - 卡片 - 展示");
            }

            /**
             * Opens the story behind the tapped thumbnail. The size check matches bind, where
             * thumbnails are shown only for three or more stories, and it also keeps get(2) in
             * range.
             */
            @OnClick({R.id.iv_recommend_user_image1, R.id.iv_recommend_user_image2, R.id.iv_recommend_user_image3})
            public void onClick(View view) {
                List<RecommendedUser.SelectedStoriesEntity> selectedStories = mRecommendedUser.getSelectedStories();
                if(selectedStories==null || selectedStories.size()<3) {
                    return;
                }
                String uid = "";
                switch (view.getId()) {
                    case R.id.iv_recommend_user_image1:
                        uid = selectedStories.get(0).getFeedUid();
                        break;
                    case R.id.iv_recommend_user_image2:
                        uid = selectedStories.get(1).getFeedUid();
                        break;
                    case R.id.iv_recommend_user_image3:
                        uid = selectedStories.get(2).getFeedUid();
                        break;
                }
                FeedDetailActivity.start(view.getContext(), uid, "");
                addLog("推荐关注 - 照片 - 点击");
            }

            /**
             * The card is removed before the request is sent, and this code does not restore it if
             * the request fails. mRecommendedUser still holds the dismissed user when the request
             * is built, because removal does not rebind this holder.
             */
            @OnClick(R.id.iv_del)
            public void onClickDel(){
                removeHolder(getAdapterPosition());
                feedDataSource.doNotBotherMe(mRecommendedUser.getUid())
                        .compose(RxSchedulers.<Void>applyIOToMainThreadSchedulers())
                        .subscribe(new ApiSubscriber<Void>() {
                            @Override
                            public void onSuccess(Void aVoid) {
                            }
                        });
                addLog("推荐关注 - 卡片 - 关闭 - 点击");
            }

            @Override
            public void followSuccess() {
                // Updates the shared model object so a later rebind shows the followed state. It
                // then posts a FollowEvent with the user id, the new following flag and the
                // unchanged follower flag.
                mRecommendedUser.setIsFollowing(true);
                BusUtils.mainThreadPost(new FollowEvent(mRecommendedUser.getUid(), true, mRecommendedUser.isFollower()));
                // After 300 ms the row scrolls one step ahead unless this card is the last;
                // getAdapter() here is the outer view's. Example: with 5 cards, position 2 scrolls
                // because 3 < 5, and position 4 does not.
                mFollowButton.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(getAdapterPosition()+1<getAdapter().getItemCount()){
                            smoothScrollBy(holderWidth,0);
                        }
                    }
                },300);
                addLog("推荐关注 - 卡片 - 关注 - 点击");
            }

            @Override
            public void unfollowSuccess() {
                // Unfollowing does not scroll; it only updates the model and posts the matching
                // event.
                mRecommendedUser.setIsFollowing(false);
                BusUtils.mainThreadPost(new FollowEvent(mRecommendedUser.getUid(), false,mRecommendedUser.isFollower()));
            }
        }
    }

    /**
     * Sends the given string as an analytics event id.
     */
    private void addLog(String idStr) {
        ZhuGeIO.Event.id(idStr).track();
    }

    /**
     * Implemented by the owner so the row can be hidden once its last card is dismissed.
     */
    public interface RecommendFollowViewListener {
        void hideRecommendFollowView();
    }
}
