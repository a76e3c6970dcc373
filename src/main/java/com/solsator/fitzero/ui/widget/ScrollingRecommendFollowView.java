/*
 * Shows recommended users as a horizontal row of cards, each with an avatar, a name, up to three
 * counters, three story thumbnails, a follow button and a delete icon. setRecommendedUsers creates
 * the UserAdapter once, afterwards only swaps its list, and then jumps back to the first card.
 * Each UserHolder keeps the RecommendedUser it last bound and uses it in its handlers: a card tap
 * opens the profile, a thumbnail opens a feed, delete removes the card and calls doNotBotherMe,
 * and following posts a FollowEvent and scrolls on to the next card. When a delete empties the
 * list, the registered OnEmptyListener is called instead of animating the removal.
 */
package com.solsator.fitzero.ui.widget;

import android.content.Context;
import android.graphics.Rect;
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

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.image.ImageSize;
import com.solsator.fitzero.common.helper.Analytics;
import com.solsator.fitzero.common.helper.GravitySnapHelper;
import com.solsator.fitzero.common.util.BusUtils;
import com.solsator.fitzero.common.util.DisplayUtils;
import com.solsator.fitzero.common.util.StringUtils;
import com.solsator.fitzero.data.bean.event.FollowEvent;
import com.solsator.fitzero.data.bean.model.RecommendedUser;
import com.solsator.fitzero.data.net.source.FeedDataSource;
import com.solsator.fitzero.data.retrofit.base.ApiSubscriber;
import com.solsator.fitzero.ui.base.HorizontalBaseRecyclerView;
import com.solsator.fitzero.ui.feed.FeedDetailActivity;
import com.solsator.fitzero.ui.profile.activity.ProfileActivity;
import com.solsator.fitzero.ui.widget.button.FollowButton;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

/**
 * 水平滚动的推荐关注用户列表
 */
public class ScrollingRecommendFollowView extends HorizontalBaseRecyclerView {

    /**
     * Called from removeItem when the last card is deleted; only one listener is kept, replaced by
     * each setRecommendFollowViewListener call.
     */
    public interface OnEmptyListener {
        void onEmpty();
    }

    /**
     * Shared instance fetched in the constructor; delete uses it to send doNotBotherMe for the
     * removed user.
     */
    private FeedDataSource feedDataSource;
    private UserAdapter adapter;
    private OnEmptyListener listener;

    public ScrollingRecommendFollowView(Context context) {
        this(context, null);
    }

    public ScrollingRecommendFollowView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so the item decoration and the snap helper are added
     * once per view.
     */
    public ScrollingRecommendFollowView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();

        feedDataSource = FeedDataSource.getInstance();
    }

    private void initView() {
        // 8dp is converted to pixels once and captured by the decoration below.
        final int offset = DisplayUtils.dp2px(8f);

        addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
                // Only the right edge gets spacing, so neighbouring cards are 8dp apart and the
                // last card also has 8dp of trailing space.
                outRect.set(0, 0, offset, 0);
            }
        });

        new GravitySnapHelper(Gravity.START).attachToRecyclerView(this);
    }

    /**
     * The adapter keeps the given list object itself, so cards deleted later through removeItem
     * are removed from this same list.
     */
    public void setRecommendedUsers(List<RecommendedUser> users) {
        if (getAdapter() == null) {
            adapter = new ScrollingRecommendFollowView.UserAdapter(users);
            setAdapter(adapter);
        } else {
            ((UserAdapter) getAdapter()).setUsers(users);
        }
        // 回到开头
        layoutManager.scrollToPositionWithOffset(0, 0);
    }

    public void setRecommendFollowViewListener(OnEmptyListener listener) {
        this.listener = listener;
    }

    /**
     * Sends an analytics event that has only an id and no extra properties; the holders use it for
     * show, click, close and follow events.
     */
    private void trackEvent(String eventId) {
        Analytics.EventBuilder.create(eventId).send();
    }

    /**
     * Non-static, so the adapter and its holders can reach the outer listener, feedDataSource,
     * trackEvent and smoothScrollBy.
     */
    public class UserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<RecommendedUser> users;

        public UserAdapter(List<RecommendedUser> users) {
            this.users = users;
        }

        public void setUsers(List<RecommendedUser> users) {
            this.users = users;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_feed_time_line_recommend_follow_user, parent, false);
            return new UserHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((UserHolder) holder).bindUser(users.get(position));
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero items, so the adapter can exist before any users are
            // given.
            return users != null ? users.size() : 0;
        }

        /**
         * Removes the card at position from the backing list; positions out of range, including
         * the -1 that getAdapterPosition returns for a holder with no position, are ignored.
         */
        public void removeItem(int position) {
            if (position >= 0 && users != null && position < users.size()) {
                users.remove(position);
                // With a listener set, emptying the list hands off to onEmpty without notifying
                // the adapter; otherwise the removal is animated and the following items are
                // notified.
                if (users.size() == 0 && listener != null) {
                    listener.onEmpty();
                } else {
                    notifyItemRemoved(position);
                    // Example: deleting index 1 of four users leaves three, and items from
                    // position 1 onward are notified as changed so their shifted positions are
                    // rebound.
                    notifyItemRangeChanged(position, users.size()); // 更新删除 item 后面的 item
                }
            }
        }


        /**
         * Implements FollowViewListener so the follow button reports follow and unfollow requests
         * back to the holder it is bound to.
         */
        public class UserHolder extends RecyclerView.ViewHolder implements FollowButton.FollowViewListener {

            @Bind(R.id.avatar_view)
            AvatarView mAvatarView;

            @Bind(R.id.tv_user_name)
            TextView mTvUserName;

            @Bind(R.id.tv_training_minutes)
            FontTextView mTvTrainingMinutes;

            @Bind(R.id.tv_follower_count)
            FontTextView mTvFollowerCount;

            @Bind(R.id.tv_selected_count)
            FontTextView mTvSelectedCount;

            @Bind(R.id.iv_recommend_user_image1)
            ExImageView mIvRecommendUserImage1;

            @Bind(R.id.iv_recommend_user_image2)
            ExImageView mIvRecommendUserImage2;

            @Bind(R.id.iv_recommend_user_image3)
            ExImageView mIvRecommendUserImage3;

            @Bind(R.id.iv_del)
            ImageView mIvDel;

            @Bind(R.id.follow_view)
            FollowButton mFollowButton;

            @Bind(R.id.ll_training_minutes)
            LinearLayout mLlTrainingMinutes;

            @Bind(R.id.ll_follower_count)
            LinearLayout mLlFollowerCount;

            @Bind(R.id.ll_selected_count)
            LinearLayout mLlSelectedCount;

            /**
             * The user from the last bindUser call; every handler reads it at click time, so a
             * recycled holder acts on the user it currently shows.
             */
            private RecommendedUser user;
            /**
             * Scroll distance of one card step, used by onFollowRequested to move to the next
             * card.
             */
            private final int scrollOffset;

            public UserHolder(View itemView) {
                super(itemView);
                // Binding here fills every @Bind field before the card listener and bindUser use
                // them.
                ButterKnife.bind(this, itemView);

                // A tap on the whole card opens the bound user's profile and records a card click
                // event.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        ProfileActivity.start(v.getContext(), user.getUid());
                        trackEvent("推荐关注 - 卡片 - 点击");
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });

                scrollOffset = DisplayUtils.dp2px(258f);   // 列表步进距离
            }

            /**
             * Builds a new holder from the same layout that onCreateViewHolder inflates; it does
             * not change this holder.
             */
            public UserHolder createHolder(Context context, ViewGroup parent) {
                return new UserHolder(LayoutInflater.from(context).inflate(R.layout.holder_feed_time_line_recommend_follow_user, parent, false));
            }

            /**
             * Each branch below sets visibility both ways because a recycled holder still carries
             * the previous user's views.
             */
            public void bindUser(RecommendedUser user) {
                this.user = user;
                mAvatarView.setAvatar(user.getUid(), user.getAvatar(), user.getVerify());
                mTvUserName.setText(user.getUsername());

                // A counter row is shown only for a positive value; zero or a negative value hides
                // the whole row, label included.
                if (user.getDurationCount() > 0) {
                    mLlTrainingMinutes.setVisibility(View.VISIBLE);
                    mTvTrainingMinutes.setText(StringUtils.formatNum(user.getDurationCount()));
                } else {
                    mLlTrainingMinutes.setVisibility(View.GONE);
                }

                if (user.getFollowerCount() > 0) {
                    mLlFollowerCount.setVisibility(View.VISIBLE);
                    mTvFollowerCount.setText(StringUtils.formatNum(user.getFollowerCount()));
                } else {
                    mLlFollowerCount.setVisibility(View.GONE);
                }

                if (user.getSelectedCount() > 0) {
                    mLlSelectedCount.setVisibility(View.VISIBLE);
                    // The selected count is shown as a plain number, while the other two counters
                    // go through StringUtils.formatNum.
                    mTvSelectedCount.setText(String.valueOf(user.getSelectedCount()));
                } else {
                    mLlSelectedCount.setVisibility(View.GONE);
                }

                List<RecommendedUser.SelectedStoriesEntity> images = user.getSelectedStories();
                // Images load only when there are at least three stories. With fewer, the three
                // image views are hidden so a recycled card shows no earlier thumbnails.
                if (images.size() >= 3) {
                    mIvRecommendUserImage1.setVisibility(View.VISIBLE);
                    mIvRecommendUserImage2.setVisibility(View.VISIBLE);
                    mIvRecommendUserImage3.setVisibility(View.VISIBLE);
                    mIvRecommendUserImage1.loadImage(ImageSize.FEED_SMALL.getUrl(images.get(0).getImage()));
                    mIvRecommendUserImage2.loadImage(ImageSize.FEED_SMALL.getUrl(images.get(1).getImage()));
                    mIvRecommendUserImage3.loadImage(ImageSize.FEED_SMALL.getUrl(images.get(2).getImage()));
                } else {
                    mIvRecommendUserImage1.setVisibility(View.INVISIBLE);
                    mIvRecommendUserImage2.setVisibility(View.INVISIBLE);
                    mIvRecommendUserImage3.setVisibility(View.INVISIBLE);
                }

                // The follow state is reset from the model on every bind, and the button's
                // listener is pointed at this holder.
                mFollowButton.setFollowState(user.getUid(), user.isFollowing(), user.isFollower());
                mFollowButton.setOnFollowViewListener(this);

                // A show event is sent on every bind, so a card that scrolls back into view is
                // counted again.
                trackEvent("推荐关注 - 卡片 - 展示");
            }


            /**
             * Maps the tapped thumbnail's id to story index 0, 1 or 2 and opens that feed's
             * detail; with fewer than three stories nothing opens, matching bindUser hiding the
             * images.
             */
            @OnClick({R.id.iv_recommend_user_image1, R.id.iv_recommend_user_image2, R.id.iv_recommend_user_image3})
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                List<RecommendedUser.SelectedStoriesEntity> images = user.getSelectedStories();
                if (images != null && images.size() >= 3) {
                    String feedUid = "";
                    switch (v.getId()) {
                        case R.id.iv_recommend_user_image1:
                            feedUid = images.get(0).getFeedUid();
                            break;
                        case R.id.iv_recommend_user_image2:
                            feedUid = images.get(1).getFeedUid();
                            break;
                        case R.id.iv_recommend_user_image3:
                            feedUid = images.get(2).getFeedUid();
                            break;
                    }

                    FeedDetailActivity.start(v.getContext(), feedUid, "");
                    trackEvent("推荐关注 - 照片 - 点击");
                }
                NBSEventTraceEngine.onClickEventExit();
            }

            @OnClick(R.id.iv_del)
            public void onClickDel() {
                // The card is removed at once, before the request below is made, and the empty
                // onSuccess never puts it back.
                removeItem(getAdapterPosition());

                feedDataSource.doNotBotherMe(user.getUid()).subscribe(new ApiSubscriber<Void>() {
                    @Override
                    public void onSuccess(Void data) {
                        // 结果无需处理
                    }
                });

                trackEvent("推荐关注 - 卡片 - 关闭 - 点击");
            }

            @Override
            public void onFollowRequested() {
                // The shared model is updated first so a later rebind shows the followed state;
                // the FollowEvent is posted on the main thread and carries the user's follower
                // flag unchanged.
                user.setIsFollowing(true);
                // 通知关注状态发生改变
                BusUtils.mainThreadPost(new FollowEvent(user.getUid(), true, user.isFollower()));

                // 延迟后滚动到下一张卡片
                mFollowButton.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 如果不是最后一个 item 就前移
                        if (getAdapterPosition() + 1 < getAdapter().getItemCount()) {
                            // getAdapter() here resolves to the outer RecyclerView's adapter; the
                            // position check stops the row from scrolling on past the last card.
                            ScrollingRecommendFollowView.this.smoothScrollBy(scrollOffset, 0);
                        }
                    }
                }, 300);

                trackEvent("推荐关注 - 卡片 - 关注 - 点击");
            }

            @Override
            public void onUnfollowRequested() {
                // Unfollowing mirrors following but neither scrolls nor sends an analytics event.
                user.setIsFollowing(false);
                BusUtils.mainThreadPost(new FollowEvent(user.getUid(), false, user.isFollower()));
            }
        }
    }
}
