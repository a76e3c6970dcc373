/*
 * Builds a profile's feed tab as a vertical list of at most two fixed special rows. Which rows
 * appear depends on whether the profile is the viewer's own, on getOpenType() and on whether the
 * adapter's list has items. The fragment stays on the Otto bus from onCreate to onDestroy.
 * Network, feed and timeline events ask the adapter to redraw, and matching user result events
 * store the counts shown in the feed summary row. getItemCount and getItemViewType must agree:
 * every position below the count maps to one of three view types, and any other position throws.
 */
package com.solsator.fitzero.ui.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.solsator.ease.adapter.base.BaseFeedAdapter;
import com.solsator.ease.data.ListData;
import com.solsator.ease.adapter.BaseViewHolder;
import com.solsator.fitzero.R;
import com.solsator.fitzero.adapter.FeedTimeLineAdapter;
import com.solsator.fitzero.bean.UserResult;
import com.solsator.fitzero.data.bean.event.FeedTimeLineEvent;
import com.solsator.fitzero.bean.event.NetworkEvent;
import com.solsator.fitzero.events.UserResultEvent;
import com.solsator.fitzero.global.AccountManager;
import com.solsator.fitzero.holders.EmptyMessageHolder;
import com.solsator.fitzero.holders.ProfileFeedDataHolder;
import com.solsator.fitzero.holders.UserProfileAddMyFitnessRecordHolder;
import com.solsator.fitzero.models.FeedTimeLineItemModel;
import com.solsator.fitzero.data.bean.model.ProfileFeedDataModel;
import com.solsator.fitzero.data.bean.model.UserProfileEmptyMessageModel;
import com.solsator.fitzero.data.bean.event.FeedEvent;
import com.solsator.fitzero.common.util.api.BusUtils;
import com.solsator.fitzero.common.util.NetworkUtils;
import com.solsator.fitzero.global.ResourceUtils;
import com.solsator.fitzero.common.util.RecyclerViewItemDecorationUtils;
import com.squareup.otto.Subscribe;

public class ProfileFeedTimeLineFragment extends ProfileBaseFragment {

    /**
     * Private view type ids for the special rows, which isSpecialViewType reports and
     * createViewHolder turns into holders.
     */
    private static final int feedDataViewType = 20;
    private static final int emptyMessageViewType = 21;
    private static final int addRecordViewType = 22;

    /**
     * Stays null until a UserResultEvent for this profile's userId arrives; until then the summary
     * row binds zero counts and, on your own profile with open type 2 and items, is not counted at
     * all.
     */
    private UserResult userResult;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts until onDestroy, so handlers can run while the fragment has no view;
        // the getView checks in onUserResultEvent cover that case.
        BusUtils.register(this);
    }

    @Override
    @SuppressWarnings({"unchecked", "unused"})
    protected RecyclerView createRecyclerView() {
        RecyclerView recyclerView = super.createRecyclerView();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        int profileCardItemMargin = (int) getResources().getDimension(R.dimen.profile_item_margin);
        // Whether the profile is your own is fixed here, when the list is built, not rechecked per
        // layout.
        recyclerView.addItemDecoration(new ProfileFeedItemDecoration(profileCardItemMargin, AccountManager.isSelf(userId)));
        return recyclerView;
    }

    /**
     * On your own profile, rows 0, 1 and 2 share side margins, with the top margin only on row 0
     * and the bottom margin only on row 2, so they read as one card with no gaps. On another
     * user's profile, row 0 gets side margins only. Every other position goes to the shared
     * utility with a span count of 1.
     */
    private static class ProfileFeedItemDecoration extends RecyclerView.ItemDecoration {

        private int margin;
        private boolean isSelf;

        public ProfileFeedItemDecoration(int margin, boolean isSelf) {
            this.margin = margin;
            this.isSelf = isSelf;
        }

        @Override
        public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
            super.getItemOffsets(outRect, itemPosition, parent);
            // Zero top and bottom on row 1 let it touch rows 0 and 2; for example, with a margin
            // of 8, row 1 gets left 8, right 8, top 0 and bottom 0.
            if (isSelf && itemPosition == 0) {
                outRect.top = margin;
                outRect.left = margin;
                outRect.right = margin;
                outRect.bottom = 0;
            } else if (isSelf && itemPosition == 1) {
                outRect.top = 0;
                outRect.left = margin;
                outRect.right = margin;
                outRect.bottom = 0;
            } else if (isSelf && itemPosition == 2) {
                outRect.top = 0;
                outRect.left = margin;
                outRect.right = margin;
                outRect.bottom = margin;
            } else if (!isSelf && itemPosition == 0) {
                outRect.top = 0;
                outRect.left = margin;
                outRect.right = margin;
                outRect.bottom = 0;
            } else {
                RecyclerViewItemDecorationUtils.calculateItemDecoration(outRect, itemPosition, 1, true, margin);
            }
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    protected BaseFeedAdapter<FeedTimeLineItemModel> createAdapter() {
        FeedTimeLineAdapter adapter = new FeedTimeLineAdapter(context, userId);
        adapter.attachFragment(this);
        return adapter;
    }

    @Subscribe
    public void onNetworkEvent(NetworkEvent event) {
        // Redraws only when the device is connected again; a disconnect event leaves the rows as
        // they are.
        if (NetworkUtils.getInstance(ResourceUtils.getContext()).isNetworkConnected()) {
            notifyAdapterChanged();
        }
    }

    @Subscribe
    public void onFeedEvent(FeedEvent event) {
        notifyAdapterChanged();
    }

    @Subscribe
    public void onFeedTimeLineEvent(FeedTimeLineEvent event) {
        // Comment, comment-failure and like events are dropped, so only other timeline changes
        // trigger a redraw.
        if (event.commentType != null || event.commentFailType != null || event.likeType != null) {
            return;
        }
        notifyAdapterChanged();
    }

    @SuppressWarnings("unchecked")
    @Subscribe
    public void onUserResultEvent(UserResultEvent event) {
        // Only events whose uid matches this profile are taken, and an empty userId ignores them
        // all. The first match also attaches the fragment to the adapter if it is not attached
        // yet. Later matches only replace userResult. Both paths redraw the rows while the view
        // exists; the adapter's refresh would fetch the user again and post another event.
        if (userResult == null && !TextUtils.isEmpty(userId) && userId.equals(event.user.uid)) {
            userResult = event.user;
            // With no view, the result is kept and used by the next bind.
            if (getView() == null) {
                return;
            }
            BaseFeedAdapter adapter = (BaseFeedAdapter) getRecyclerView().getAdapter();
            if (!adapter.isAttached()) {
                adapter.attachFragment(this);
            }
            adapter.notifyDataSetChanged();
        } else if (!TextUtils.isEmpty(userId) && userId.equals(event.user.uid)) {
            userResult = event.user;
            if (getView() != null) {
                getRecyclerView().getAdapter().notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusUtils.unregister(this);
    }

    @Override
    public int getItemCount() {
        @SuppressWarnings("unchecked")
        ListData listData = ((BaseFeedAdapter<FeedTimeLineItemModel>) getRecyclerView().getAdapter()).getListData();
        // While the list is absent or loading there are no rows, and getItemViewType would throw
        // for any position.
        if (listData == null || listData.isLoading()) {
            return 0;
        }
        // Own profile, open type 2: an empty list gives 2 rows (add record and empty message).
        // With 5 items it gives 1 row (add record) while userResult is null, then 2 rows once the
        // summary counts arrive. Every other case gives exactly 1 row.
        if (AccountManager.isSelf(userId)) {//Fragment是否是自己的场合
            if (getOpenType() == 2) {
                if (listData.getList().size() == 0) {//是否有飞力贴内容
                    return 2;
                } else {
                    if (userResult == null) {//是否已经有返回的数据
                        return 1;
                    } else {
                        return 2;
                    }
                }
            } else {
                if (listData.getList().size() == 0) {//是否有飞力贴内容
                    return 1;
                } else {
                    return 1;
                }
            }
        } else {
            if (listData.getList().size() == 0) {
                return 1;
            } else {
                return 1;
            }
        }
    }
    @Override
    public boolean isSpecialViewType(int viewType) {
        return addRecordViewType == viewType || feedDataViewType == viewType || emptyMessageViewType == viewType;
    }

    @SuppressWarnings("unchecked")
    @Override
    public int getItemViewType(int position) {
        // Walks the same branches as getItemCount; a position past that count, or a call during
        // loading, throws IllegalArgumentException.
        ListData listData = ((BaseFeedAdapter<FeedTimeLineItemModel>) getRecyclerView().getAdapter()).getListData();
        if (listData == null || listData.isLoading()) {
            throw new IllegalArgumentException("the position is wrong");
        }
        if (AccountManager.isSelf(userId)) {//Fragment是否是自己的场合
            if (getOpenType() == 2) {
                if (listData.getList().size() == 0) {//是否有飞力贴内容
                    if (position == 0) {
                        return addRecordViewType;
                    } else if (position == 1) {
                        return emptyMessageViewType;
                    } else {
                        throw new IllegalArgumentException("the position is wrong");
                    }
                } else {
                    // Reachable at position 1 only after userResult is set, because the count
                    // stays 1 until then.
                    if (position == 0) {
                        return addRecordViewType;
                    } else if (position == 1) {
                        return feedDataViewType;
                    } else {
                        throw new IllegalArgumentException("the position is wrong");
                    }
                }
            } else {
                if (listData.getList().size() == 0) {//是否有飞力贴内容
                    if (position == 0) {
                        return emptyMessageViewType;
                    } else {
                        throw new IllegalArgumentException("the position is wrong");
                    }
                } else {
                    if (position == 0) {
                        return feedDataViewType;
                    } else {
                        throw new IllegalArgumentException("the position is wrong");
                    }
                }
            }
        } else {
            if (listData.getList().size() == 0) {
                if (position == 0) {
                    return emptyMessageViewType;
                } else {
                    throw new IllegalArgumentException("the position is wrong");
                }
            } else {
                if (position == 0) {
                    return feedDataViewType;
                } else {
                    throw new IllegalArgumentException("the position is wrong");
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder;
        // Only the three view types declared above are built here; any other id throws.
        switch (viewType) {
            case feedDataViewType:
                viewHolder = ProfileFeedDataHolder.create(parent.getContext(), parent);
                break;
            case emptyMessageViewType:
                viewHolder = EmptyMessageHolder.create(parent.getContext(), parent);
                break;
            case addRecordViewType:
                viewHolder = UserProfileAddMyFitnessRecordHolder.create(parent.getContext(), parent);
                break;
            default:
                throw new IllegalArgumentException("the view type is wrong");
        }
        return viewHolder;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The empty message text depends only on whether the profile is your own, not on the
        // position.
        if (holder instanceof EmptyMessageHolder) {
            if (AccountManager.isSelf(userId)) {
                ((EmptyMessageHolder) holder).bind(new UserProfileEmptyMessageModel("期待你迈出健康的第一步"));
            } else {
                ((EmptyMessageHolder) holder).bind(new UserProfileEmptyMessageModel("Ta还没有迈出健身第一步"));
            }
        } else if (holder instanceof ProfileFeedDataHolder) {
            ((ProfileFeedDataHolder) holder).bind(new ProfileFeedDataModel(userResult != null ? userResult.feed_count : 0, userResult != null ? userResult.like_count : 0));
        }
    }
}
