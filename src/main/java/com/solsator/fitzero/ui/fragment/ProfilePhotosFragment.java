/*
 * Builds a profile's photos tab as a three-column grid, with fixed special rows (add record and
 * empty message) that span the full width. The count of special rows depends on whether the
 * profile is your own, on getOpenType() and on whether the list is empty. The span lookup and the
 * item decoration both treat row 0 specially on your own profile with open type 2. Bus
 * registration spans onCreate to onDestroy, and network, feed and timeline events redraw the
 * adapter.
 */
package com.solsator.fitzero.ui.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.solsator.ease.adapter.base.BaseFeedAdapter;
import com.solsator.ease.data.ListData;
import com.solsator.ease.holder.BaseViewHolder;
import com.solsator.fitzero.R;
import com.solsator.fitzero.adapter.ProfilePhotosAdapter;
import com.solsator.fitzero.bean.event.FeedTimeLineEvent;
import com.solsator.fitzero.bean.event.NetworkEvent;
import com.solsator.fitzero.global.AccountManager;
import com.solsator.fitzero.holders.EmptyMessageHolder;
import com.solsator.fitzero.holders.UserProfileAddMyFitnessRecordHolder;
import com.solsator.fitzero.models.ProfilePhotosItemModel;
import com.solsator.fitzero.models.UserProfileEmptyMessageModel;
import com.solsator.fitzero.rebirth.model.event.FeedEvent;
import com.solsator.fitzero.util.BusUtils;
import com.solsator.fitzero.util.NetworkUtils;
import com.solsator.fitzero.util.RecyclerViewItemDecorationUtils;
import com.squareup.otto.Subscribe;

public class ProfilePhotosFragment extends ProfileBaseFragment {

    /**
     * Ids for the two special rows; createViewHolder builds only these, and isSpecialViewType
     * reports them.
     */
    private static final int emptyMessageViewType = 0;
    private static final int addRecordViewType = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BusUtils.register(this);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected BaseFeedAdapter<ProfilePhotosItemModel> createAdapter() {
        ProfilePhotosAdapter adapter = new ProfilePhotosAdapter(context, userId);
        adapter.attachFragment(this);
        return adapter;
    }

    @Subscribe
    public void onNetworkEvent(NetworkEvent event) {
        // Redraws only when the device is connected again.
        if (NetworkUtils.isNetworkConnected()) {
            notifyAdapterChanged();
        }
    }

    @Subscribe
    public void onFeedEvent(FeedEvent event) {
        notifyAdapterChanged();
    }

    @Subscribe
    public void onFeedTimeLineEvent(FeedTimeLineEvent event) {
        // Comment, comment-failure and like events are dropped; other timeline events redraw.
        if (event.commentType != null || event.commentFailType != null || event.likeType != null) {
            return;
        }
        notifyAdapterChanged();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected RecyclerView createRecyclerView() {
        RecyclerView recyclerView = super.createRecyclerView();
        int profileCardItemMargin = (int) getResources().getDimension(R.dimen.profile_item_margin);
        // The decoration's flag is true only for your own profile opened with type 2, matching the
        // case where row 0 is the add record row.
        recyclerView.addItemDecoration(new ProfilePhotosItemDecoration(AccountManager.isSelf(userId) && getOpenType() == 2, 3,profileCardItemMargin));
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The header count is read on every call, so spans follow the adapter's current
                // state.
                final int headerCount = ((BaseFeedAdapter<ProfilePhotosItemModel>) getRecyclerView().getAdapter()).getHeaderCount();
                if (AccountManager.isSelf(userId)) {//Fragment是否是自己的场合
                    if (getOpenType() == 2) {
                        // Own profile, open type 2: position 0 (add record) always spans all 3
                        // columns, and position 1 does too when the header count is 0. In the
                        // other cases only position 0 spans 3, and only when the header count is
                        // 0. Every other position takes 1 column.
                        if (position == 0) {
                            return 3;
                        } else if (headerCount == 0 && position == 1) {
                            return 3;
                        }
                    } else {
                        if (headerCount == 0 && position == 0) {
                            return 3;
                        }
                    }
                } else {
                    if (headerCount == 0 && position == 0) {//提示"他无飞力贴"
                        return 3;
                    }
                }
                return 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        return recyclerView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusUtils.unregister(this);
    }

    private static class ProfilePhotosItemDecoration extends RecyclerView.ItemDecoration {

        private boolean isSelf;
        private int spanCount;
        private int margin;

        public ProfilePhotosItemDecoration(boolean isSelf, int spanCount, int margin) {
            this.isSelf = isSelf;
            this.spanCount = spanCount;
            this.margin = margin;
        }

        @Override
        public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
            super.getItemOffsets(outRect, itemPosition, parent);
            // On your own profile with open type 2 row 0 gets top and side margins. The remaining cells are passed
            // one position lower so grid offsets count from after row 0: position 4 is laid out as
            // grid index 3.
            if (isSelf) {
                if (itemPosition == 0) {
                    outRect.top = margin;
                    outRect.left = margin;
                    outRect.right = margin;
                    outRect.bottom = 0;
                } else {
                    RecyclerViewItemDecorationUtils.calculateItemDecoration(outRect, itemPosition - 1, spanCount, true, margin);
                }
            } else {
                // Here positions map straight to grid indices, since no row 0 is set apart.
                RecyclerViewItemDecorationUtils.calculateItemDecoration(outRect, itemPosition, spanCount, true, margin);
            }
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public int getItemCount() {
        // Returns only the special rows: 0 while loading or with no list. Own profile, open type
        // 2: 2 rows when empty (add record and empty message), otherwise 1. In all other cases: 1
        // row (empty message) when empty, otherwise 0.
        ListData listData = ((BaseFeedAdapter<ProfilePhotosItemModel>) getRecyclerView().getAdapter()).getListData();
        if (listData == null || listData.isLoading()) {
            return 0;
        }
        if (AccountManager.isSelf(userId)) {//Fragment是否是自己的场合
            if (getOpenType() == 2) {
                if (listData.getList().isEmpty()) {//是否有飞力贴内容
                    return 2;
                } else {
                    return 1;
                }
            } else {
                if (listData.getList().isEmpty()) {//是否有飞力贴内容
                    return 1;
                } else {
                    return 0;
                }
            }
        } else {
            if (listData.getList().isEmpty()) {
                return 1;
            } else {
                return 0;
            }
        }
    }

    @Override
    public boolean isSpecialViewType(int viewType) {
        return addRecordViewType == viewType || emptyMessageViewType == viewType;
    }

    @Override
    public int getItemViewType(int position) {
        // The type is chosen by position alone, without reading the list. Position 1 is requested
        // only when getItemCount returns 2, which happens only on your own profile with open type
        // 2 and an empty list.
        if (AccountManager.isSelf(userId)) {//Fragment是否是自己的场合
            if (getOpenType() == 2) {
                if (position == 0) {
                    return addRecordViewType;
                } else if (position == 1) {
                    return emptyMessageViewType;
                } else {
                    throw new IllegalArgumentException("the position is wrong");
                }
            } else {
                if (position == 0) {
                    return emptyMessageViewType;
                } else {
                    throw new IllegalArgumentException("the position is wrong");
                }
            }
        } else {
            if (position == 0) {
                return emptyMessageViewType;
            } else {
                throw new IllegalArgumentException("the position is wrong");
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder;
        // Only the two special types are built here; any other id throws IllegalArgumentException.
        switch (viewType) {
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
        // Only the empty message holder gets data, with text chosen by whether the profile is your
        // own; the add record holder is left as created.
        if (holder instanceof EmptyMessageHolder) {
            if (AccountManager.isSelf(userId)) {
                ((EmptyMessageHolder) holder).bind(new UserProfileEmptyMessageModel("小伙伴们都在期待你的火辣瞬间呢"));
            } else {
                ((EmptyMessageHolder) holder).bind(new UserProfileEmptyMessageModel("Ta，是神秘的"));
            }
        }
    }
}
