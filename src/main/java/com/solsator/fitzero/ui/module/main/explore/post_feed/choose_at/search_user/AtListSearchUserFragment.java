/*
 * Runs a live user search for the @-mention picker and hands the chosen user to the hosting
 * AtListActivity. The fragment creates and attaches an AtListSearchUserPresenter before its view
 * exists. It then sets up the list and calls canSearch, which watches the search box returned by
 * getSearchEditText. The presenter reports back through showLoading, showContent, showEmpty and
 * dismissLoading. Hiding the fragment clears the keyword and the results, and showing it again
 * reopens the keyboard. The back button and row taps call methods on AtListActivity, so this
 * fragment only works inside that activity.
 */
package com.solsator.fitzero.ui.module.main.explore.post_feed.choose_at.search_user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.SoftInputUtils;
import com.solsator.fitzero.data.bean.model.AtList;
import com.solsator.fitzero.ui.module.base.fragment.BaseFragment;
import com.solsator.fitzero.ui.module.main.explore.post_feed.choose_at.AtListActivity;
import com.solsator.fitzero.ui.module.main.explore.post_feed.choose_at.AtListAdapter;
import com.solsator.fitzero.ui.module.main.explore.post_feed.choose_at.AtListSearchUserView;
import com.solsator.fitzero.ui.widget.EmptyView;

import java.util.List;

public class AtListSearchUserFragment extends BaseFragment implements AtListSearchUserView, BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.et_search_key_word)
    EditText mEtSearchKeyWord;
    @BindView(R.id.iv_search)
    ImageView mIvSearch;
    @BindView(R.id.top_bar)
    LinearLayout mTopBar;
    @BindView(R.id.fl_fragment_swipe_root_view)
    FrameLayout mFlFragmentSwipeRootView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.empty_view)
    EmptyView mEmptyView;

    @BindView(R.id.swipe_root)
    SwipeRefreshLayout mSwipeRoot;

    AtListAdapter mAtListAdapter;
    /**
     * Created in onCreateView and detached in onDestroyView, so it is live only while the fragment
     * has a view.
     */
    AtListSearchUserPresenter mAtListSearchUserPresenter;

    public static AtListSearchUserFragment newInstance() {
        return new AtListSearchUserFragment();
    }

    @Nullable
    @Override
    public View onCreateView (LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Attached before super.onCreateView so the presenter already exists when onViewCreated
        // calls canSearch.
        mAtListSearchUserPresenter = new AtListSearchUserPresenter();
        mAtListSearchUserPresenter.attachView(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayoutResId () {
        return R.layout.fragment_at_list_search_user;
    }

    @Override
    public void onViewCreated (View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The pull gesture is turned off, so the spinner appears only when the presenter calls
        // showLoading, never because the user pulled.
        mSwipeRoot.setEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAtListAdapter = new AtListAdapter(2);
        mAtListAdapter.setOnItemChildClickListener(this);
        mAtListAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mAtListAdapter);
        // Called last, once the list and adapter are ready, because results from the text watcher
        // go straight into mAtListAdapter.
        mAtListSearchUserPresenter.canSearch();
    }

    @Override
    protected void onImmersionBarInit (ImmersionBar immersionBar) {
        immersionBar.statusBarDarkFont(true, 0.2f)
                .titleBar(mTopBar)
                .init();
    }

    @Override
    public void onHiddenChanged (boolean hidden) {
        super.onHiddenChanged(hidden);
        // Keeps the visibility hint in step with show and hide, since hiding a fragment does not
        // change the hint by itself.
        setUserVisibleHint(!hidden);
        if (hidden) {
            if (mEtSearchKeyWord != null && mAtListAdapter != null) {
                // Clearing the text sends an empty string to the presenter's watcher, which
                // filters it out, so no search is fired. Emptying the list means the next show
                // starts blank.
                mEtSearchKeyWord.getEditableText().clear();
                mAtListAdapter.setNewData(null);
            }
        } else {
            // Brings the keyboard back up on the search box each time the fragment is shown again.
            SoftInputUtils.showSoftInput(mEtSearchKeyWord, 300L, true);
        }
    }

    @Override
    public void onDestroyView () {
        super.onDestroyView();
        if (mAtListSearchUserPresenter != null) {
            mAtListSearchUserPresenter.detachView();
        }
    }

    @Override
    public void showLoading (boolean pullToRefresh) {
        // Posted rather than set directly because the presenter calls this after its debounce
        // step, which runs off the main thread. The post moves the spinner change onto the UI
        // thread.
        mSwipeRoot.post(new Runnable() {
            @Override
            public void run () {
                mSwipeRoot.setRefreshing(true);
            }
        });
    }

    @Override
    public void dismissLoading (boolean pullToRefresh) {
        mSwipeRoot.post(new Runnable() {
            @Override
            public void run () {
                mSwipeRoot.setRefreshing(false);
            }
        });
    }

    @Override
    public void showContent (List<AtList.UserBean> data) {
        // Undoes showEmpty by swapping which of the two views is visible before the new rows are
        // set.
        mRecyclerView.setVisibility(View.VISIBLE);
        mEmptyView.setVisibility(View.GONE);
        mAtListAdapter.setNewData(data);
    }

    @Override
    public void showError (Throwable e) {

    }

    @Override
    public void showEmpty () {
        mRecyclerView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
    }

    /**
     * Goes back to the follow list through the activity, so getActivity must be an AtListActivity.
     */
    @OnClick(R.id.iv_back)
    public void onBack () {
        ((AtListActivity) getActivity()).onBackToFollowUsers();
    }

    @Override
    public EditText getSearchEditText () {
        return mEtSearchKeyWord;
    }

    @Override
    public void onItemClick (BaseQuickAdapter adapter, View view, int position) {
        // Hides the keyboard first, then passes the UserBean at the tapped position in the
        // adapter's current data to the activity.
        SoftInputUtils.hideSoftInput(mEtSearchKeyWord);
        ((AtListActivity) getActivity()).onSelectedUser(mAtListAdapter.getData().get(position));
    }

    @Override
    public void onItemChildClick (BaseQuickAdapter adapter, View view, int position) {
        // A tap on a child view inside a row selects the user in the same way as a tap on the
        // whole row.
        SoftInputUtils.hideSoftInput(mEtSearchKeyWord);
        ((AtListActivity) getActivity()).onSelectedUser(mAtListAdapter.getData().get(position));
    }

    @OnClick(R.id.iv_search)
    public void onSearch () {
        // Only hides the keyboard, because searching already happens as the text changes.
        SoftInputUtils.hideSoftInput(mEtSearchKeyWord);
    }
}
