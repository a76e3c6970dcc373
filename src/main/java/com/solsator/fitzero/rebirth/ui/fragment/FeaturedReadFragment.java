/*
 * Shows the posts of one blog theme in a vertical pull-to-refresh list, with a single header row
 * describing the theme. start puts the theme into the arguments under "blog_theme", and
 * onViewCreated reads it back before building a BlogThemeAdapter from the theme's id. The fragment
 * then serves as the adapter's paged-list callbacks, supplying the header holder, one section and
 * the header rule, and as its data listener. In that role it turns load, reload, refresh-finished
 * and refresh-error events into the swipe layout's spinner state.
 */
package com.solsator.fitzero.rebirth.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.solsator.ease.data.ListDataSource;
import com.solsator.ease.recycler.adapter.BaseFeedAdapter;
import com.solsator.fitzero.R;
import com.solsator.fitzero.rebirth.model.response.Blog;
import com.solsator.fitzero.rebirth.model.response.BlogTheme;
import com.solsator.fitzero.rebirth.ui.adapter.BlogThemeAdapter;
import com.solsator.fitzero.rebirth.ui.holder.FeaturedReadHeaderHolder;
import com.solsator.fitzero.ui.activity.SimpleFragmentActivity;
import com.solsator.fitzero.ui.view.ListDividerDecoration;

import java.util.List;

public class FeaturedReadFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseFeedAdapter.PagedListCallbacksExt, ListDataSource.ListDataListener<Blog> {

    @Bind(R.id.featured_read_list)
    RecyclerView mFeaturedReadList;

    @Bind(R.id.featured_read_list_layout)
    SwipeRefreshLayout mFeaturedReadListLayout;

    /**
     * The one view type getItemViewType returns, whatever the position.
     */
    private static final int HEADER_TYPE = 0;
    private BaseFeedAdapter adapter;
    private BlogTheme blogTheme;

    /**
     * Opens the fragment inside SimpleFragmentActivity with a fixed title, storing the theme under
     * the same key that loadThemeFromArguments reads.
     */
    public static void start(Context context, BlogTheme theme) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("blog_theme", theme);
        context.startActivity(SimpleFragmentActivity.createIntent(context, "精选阅读", FeaturedReadFragment.class.getName(), bundle));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_featured_read;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // This must run before the adapter is built, because the adapter takes blogTheme's id;
        // with no arguments blogTheme stays null and the getId call below throws a
        // NullPointerException.
        loadThemeFromArguments();

        mFeaturedReadListLayout.setOnRefreshListener(this);
        mFeaturedReadList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mFeaturedReadList.addItemDecoration(new ListDividerDecoration(getActivity(), LinearLayoutManager.VERTICAL));

        adapter = new BlogThemeAdapter(getActivity(), blogTheme.getId());
        mFeaturedReadList.setAdapter(adapter);
        adapter.setPagedListCallbacks((BaseFeedAdapter.PagedListCallbacksExt) this);
        adapter.setListDataListener((ListDataSource.ListDataListener) this);
    }

    private void loadThemeFromArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            blogTheme = (BlogTheme) bundle.getSerializable("blog_theme");
        }
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent, int sectionIndex) {
        return FeaturedReadHeaderHolder.create(getContext(), parent);
    }

    @Override
    public void bindHeaderViewHolder(RecyclerView.ViewHolder vh, int sectionIndex) {
        FeaturedReadHeaderHolder holder = (FeaturedReadHeaderHolder) vh;
        holder.bindBlogTheme(blogTheme);
    }

    @Override
    public int getSectionCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return HEADER_TYPE;
    }

    @Override
    public boolean isHeaderPosition(int rowNumber) {
        // Only row 0 is a header, which matches the single section reported by getSectionCount.
        return rowNumber == 0;
    }

    @Override
    public void onLoadStart() {
        showRefreshing();
    }

    @Override
    public void onRefresh() {
        adapter.refresh();
    }

    @Override
    public void onRefreshFinished(Throwable e, List<Blog> data) {
        // The binder's unbind can already have cleared this field when a refresh completes, so the
        // null check prevents a NullPointerException.
        if (mFeaturedReadListLayout != null) {
            mFeaturedReadListLayout.setRefreshing(false);
        }
    }

    @Override
    public void onLoadMoreFinished(Throwable e, List<Blog> data) {

    }

    @Override
    public void onReloadStart() {
        showRefreshing();
    }

    @Override
    public void onRefreshError(Throwable e, List<Blog> data) {
        if (mFeaturedReadListLayout != null) {
            mFeaturedReadListLayout.setRefreshing(false);
        }
    }

    @Override
    public void onNoMoreData() {

    }

    @Override
    public void onLoadMoreStart() {

    }

    /**
     * Shared by onLoadStart and onReloadStart. The isRefreshing check skips a second post while
     * the spinner is already showing, and the field is checked again inside the runnable because
     * unbind may clear it before the post runs.
     */
    public void showRefreshing() {
        if (mFeaturedReadListLayout != null && !mFeaturedReadListLayout.isRefreshing())
            mFeaturedReadListLayout.post(new Runnable() {
                @Override
                public void run() {
                    if (mFeaturedReadListLayout != null) {
                        mFeaturedReadListLayout.setRefreshing(true);
                    }
                }
            });
    }
}
