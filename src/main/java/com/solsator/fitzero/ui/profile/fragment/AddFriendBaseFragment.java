/*
 * Provides the base for the add-friend screens: a swipe-refresh RecyclerView whose
 * FriendListAdapter, supplied by a subclass, loads its own data and reports progress back through
 * the LoadListener callbacks. The fragment also acts as the adapter's label and item provider. A
 * pull to refresh calls adapter.refresh, and failures stop the spinner and toggle the empty view.
 * Separately, a bus subscriber registered in onCreate and unregistered in onDestroy receives
 * recommended users into recommendList. Those users are shown as an item block: an invite label at
 * position 0 and one user row for each entry.
 */
package com.solsator.fitzero.ui.profile.fragment;

import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.solsator.ease.adapter.recycler.SectionAdapter;
import com.solsator.ease.loader.DataLoader;
import com.solsator.fitzero.common.util.BusUtils;
import com.solsator.fitzero.common.util.ToastUtils;
import com.solsator.fitzero.data.bean.event.FriendDataEvent;
import com.solsator.fitzero.data.bean.model.UserRecommendedResult;
import com.solsator.fitzero.ui.base.SwipeRefreshRecyclerViewFragment;
import com.solsator.fitzero.ui.profile.adapter.FriendListAdapter;
import com.solsator.fitzero.ui.profile.holder.AddFriendHolder;
import com.solsator.fitzero.ui.profile.holder.AddFriendLabelHolder;
import com.solsator.fitzero.ui.widget.EmptyView;
import com.squareup.otto.Subscribe;

import java.lang.ref.WeakReference;
import java.util.List;

public abstract class AddFriendBaseFragment extends SwipeRefreshRecyclerViewFragment implements SectionAdapter.LabelProvider, SectionAdapter.ItemProvider, DataLoader.LoadListener<UserRecommendedResult> {
    /**
     * Item view type for the invite label row. Section labels use type 2 and recommended-user rows
     * use type 3.
     */
    private static final int VIEW_TYPE_LABEL = 1;

    /**
     * Kept so that onDestroy unregisters the same instance that onCreate registered.
     */
    FriendDataSubscriber subscriber;
    /**
     * Null until a FriendDataEvent brings a non-empty list. getItemCount, getItemType and
     * bindItemHolder all check it through hasRecommendList.
     */
    List<UserRecommendedResult> recommendList;

    @Override
    protected RecyclerView.Adapter createAdapter() {
        return createFriendAdapter();
    }

    /**
     * Returns the same object the parent holds, typed as FriendListAdapter.
     */
    @Override
    public RecyclerView.Adapter getAdapter() {
        return getFriendAdapter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The subscriber holds this fragment only through a WeakReference, so the bus registration
        // alone does not keep the fragment reachable.
        subscriber = new FriendDataSubscriber(this);
        BusUtils.register(subscriber);
    }

    @Override
    protected void bindAdapter(RecyclerView.Adapter adapter) {
        // The listener and both providers are set before super.bindAdapter, so the adapter has
        // them by the time it is attached. If no adapter exists yet, they are skipped and super
        // still runs.
        if (getFriendAdapter() != null) {
            getFriendAdapter().setLoadListener((DataLoader.LoadListener) this);
            getFriendAdapter().setItemProvider((SectionAdapter.ItemProvider) this);
            getFriendAdapter().setLabelProvider((SectionAdapter.LabelProvider) this);
        }
        super.bindAdapter(adapter);
    }

    /**
     * Calls super.getAdapter rather than getAdapter, because getAdapter itself calls this method
     * and would otherwise recurse without end.
     */
    public FriendListAdapter getFriendAdapter() {
        return (FriendListAdapter) super.getAdapter();
    }

    @Override
    protected void onEmptyViewReady(EmptyView emptyView) {
        super.onEmptyViewReady(emptyView);
        emptyView.setEmptyText(getEmptyMessage());
        emptyView.setEmptyImage(getEmptyImageRes());
    }

    /**
     * Left empty because loading is driven by the adapter's refresh, from onRefresh or from a
     * subclass.
     */
    @Override
    protected void loadData() {

    }

    @Override
    public void onDestroyView() {
        // The RecyclerView is released before super.onDestroyView tears down the view hierarchy.
        releaseRecyclerView(getRecyclerView());
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        BusUtils.unregister(subscriber);
        super.onDestroy();
    }

    /**
     * Stores the caller's list reference and redraws the whole adapter, because the item count and
     * view types both depend on this list.
     */
    private void updateRecommendList(List<UserRecommendedResult> recommendList) {
        this.recommendList = recommendList;
        getFriendAdapter().notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        getFriendAdapter().refresh();
    }

    @Override
    public void onRefreshStart() {
        setRefreshing(true);
    }

    /**
     * Stops the spinner, then shows the empty view if the adapter has no items and hides it
     * otherwise.
     */
    @Override
    public void onRefreshFailed(Throwable throwable, List<UserRecommendedResult> list) {
        setRefreshing(false);
        updateEmptyState();
    }

    @Override
    public void onRefreshComplete() {

    }

    @Override
    public void onLoadMoreFailed(Throwable throwable, List<UserRecommendedResult> list) {
        setRefreshing(false);
        updateEmptyState();
    }

    @Override
    public void onLoadMoreComplete() {

    }

    @Override
    public void onLoadMoreEmpty(Throwable throwable, List<UserRecommendedResult> list) {
    }

    @Override
    public void onNoMoreData() {
        // Shows a toast saying there are no more mutual-follow friends.
        ToastUtils.showToast("无更多互粉好友");
    }

    private void updateEmptyState() {
        if (getFriendAdapter().getItemCount() == 0) {
            showEmptyView();
        } else {
            hideEmptyView();
        }
    }

    /**
     * Static, so it holds no implicit reference to the fragment, only the weak one below.
     */
    public static final class FriendDataSubscriber {

        private final WeakReference<AddFriendBaseFragment> fragmentRef;

        public FriendDataSubscriber(AddFriendBaseFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Subscribe
        public void onFriendDataEvent(FriendDataEvent event) {
            List<UserRecommendedResult> userRecommendedResults = event.getUserRecommendedResults();

            AddFriendBaseFragment fragment = fragmentRef.get();
            // Null or empty lists are ignored, so such an event never clears a list already shown.
            // Events that arrive after the fragment has been collected are dropped.
            if (userRecommendedResults != null && !userRecommendedResults.isEmpty() && fragment != null) {
                fragment.updateRecommendList(userRecommendedResults);
            }
        }
    }

    protected abstract String getEmptyMessage();

    @DrawableRes
    protected abstract int getEmptyImageRes();

    protected abstract FriendListAdapter createFriendAdapter();

    /**
     * Only type 2 is accepted, and getSectionItemType returns it for section 0. Any other type
     * throws IllegalArgumentException.
     */
    @Override
    public RecyclerView.ViewHolder createLabelHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case 2: {
                holder = AddFriendLabelHolder.create(parent);
                break;
            }
            default: {
                throw new IllegalArgumentException("view type is wrong , view type : " + viewType);
            }
        }
        return holder;
    }

    @Override
    public void bindLabelHolder(RecyclerView.ViewHolder holder, int section) {
        if (holder instanceof AddFriendLabelHolder) {
            ((AddFriendLabelHolder) holder).showJoinedLabel();
        }
    }

    /**
     * At most one section, present only while the adapter holds loaded friends. Because of this,
     * getSectionItemType's -1 for other sections is never asked for.
     */
    @Override
    public int getSectionCount() {
        return getFriendAdapter().getDataCount() > 0 ? 1 : 0;
    }

    @Override
    public int getSectionItemType(int section) {
        return section == 0 ? 2 : -1;
    }

    @Override
    public boolean isLabelType(int viewType) {
        return viewType == 2;
    }

    /**
     * Counts one extra item for the invite label. For example, 3 recommended users give 4 items:
     * the label at 0 and the users at 1 to 3.
     */
    @Override
    public int getItemCount() {
        return hasRecommendList() ? recommendList.size() + 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case VIEW_TYPE_LABEL: {
                holder = AddFriendLabelHolder.create(parent);
                break;
            }
            case 3: {
                holder = AddFriendHolder.create(parent);
                break;
            }
            default: {
                throw new IllegalArgumentException("view type is wrong , view type : " + viewType);
            }
        }
        return holder;
    }

    /**
     * The parameter named section is used as an item position. Since the label holds position 0,
     * position 2 binds recommendList.get(1).
     */
    @Override
    public void bindItemHolder(RecyclerView.ViewHolder holder, int section) {
        if (holder instanceof AddFriendLabelHolder) {
            ((AddFriendLabelHolder) holder).showInviteLabel();
        } else if (holder instanceof AddFriendHolder) {
            if (hasRecommendList()) {
                ((AddFriendHolder) holder).bindUser(recommendList.get(section - 1));
            }
        }
    }

    @Override
    public boolean isSelectableType(int viewType) {
        return viewType == VIEW_TYPE_LABEL || viewType == 3;
    }

    /**
     * Without a recommendation list this returns NO_POSITION, but in that case getItemCount is 0,
     * so no position is asked for.
     */
    @Override
    public int getItemType(int position) {
        return hasRecommendList() ? (position == 0 ? VIEW_TYPE_LABEL : 3) : RecyclerView.NO_POSITION;
    }

    private boolean hasRecommendList() {
        return recommendList != null && !recommendList.isEmpty();
    }

}
