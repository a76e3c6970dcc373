/*
 * Lists users that the server recommends, below a header holder that has entries for contacts and
 * Weibo friends. The list refreshes on a pull and once when the screen opens. Two presenters split
 * the work. The recommend presenter fetches the list and reports through
 * fetchRecommendUsersSuccess or fetchRecommendUsersFailed. The search-friends presenter takes a
 * header tap, with the matching count from the last recommendation, and answers by opening the
 * contacts or Weibo screen. The last recommendation is kept so that those counts come from the
 * same data the header shows.
 */
package com.solsator.fitzero.ui.module.main.profile.add_friend;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.solsator.fitzero.R;
import com.solsator.fitzero.data.bean.model.ContactsResult;
import com.solsator.fitzero.data.bean.model.UserRecommend;
import com.solsator.fitzero.ui.base.BaseActivity;
import com.solsator.fitzero.ui.module.base.BaseHolder;
import com.solsator.fitzero.ui.module.main.explore.user_recommend.RecommendContract;
import com.solsator.fitzero.ui.module.main.explore.user_recommend.RecommendPresenter;
import com.solsator.fitzero.ui.module.main.profile.add_friend.contacts.AddContactsFriendFragment;
import com.solsator.fitzero.ui.module.main.profile.add_friend.holder.SearchFriendsHeadHolder;
import com.solsator.fitzero.ui.module.main.profile.add_friend.weibo.AddWeiBoFriendFragment;
import com.solsator.fitzero.ui.search.activity.SearchActivity;

/**
 * Finding friends: entries to the contacts and Weibo friends not followed yet, and a refreshable
 * list of people the server recommends.
 */
public class SearchFriendsActivity extends BaseActivity implements SearchFriendsContract.SearchFriendsView,
        RecommendContract.View, BaseHolder.OnHolderViewClickListener, SwipeRefreshLayout.OnRefreshListener {

    RecyclerView mRvInterestedFriends;
    SwipeRefreshLayout mSrlInterestedFriends;
    ImageView mBack;
    TextView mTitle;
    LinearLayout mTopBar;

    private Unbinder mUnbinder;
    private SearchFriendsPresenterImpl mPresenter;
    private RecommendPresenter mRecommendPresenter;
    private SearchFriendsHeadHolder mHeadHolder;
    private final InterestedFriendsAdapter mAdapter = new InterestedFriendsAdapter();
    /**
     * The last recommendation received. It is null until the first fetch succeeds, or after a
     * success with null, and the header counts fall back to 0 while it is null.
     */
    private UserRecommend mRecommend;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SearchFriendsActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_friends);
        mUnbinder = ButterKnife.bind(this);
        mTitle.setText(R.string.text_add_friends);

        mPresenter = new SearchFriendsPresenterImpl(this);
        mPresenter.attachView(this);
        mRecommendPresenter = new RecommendPresenter(this);
        mRecommendPresenter.attachView(this);

        mRvInterestedFriends.setLayoutManager(new LinearLayoutManager(this));
        // The header is created against the list and added as the adapter's header view before the
        // adapter is set, so it sits above the recommended users.
        mHeadHolder = SearchFriendsHeadHolder.create(mRvInterestedFriends);
        mHeadHolder.setOnHolderViewClickListener(this);
        mAdapter.addHeaderView(mHeadHolder.itemView);
        mRvInterestedFriends.setAdapter(mAdapter);
        mSrlInterestedFriends.setOnRefreshListener(this);

        // The first load takes the same path as a pull, so the spinner also shows when the screen
        // opens.
        onRefresh();
    }

    @Override
    protected void onDestroy() {
        mPresenter.detachView();
        mRecommendPresenter.detachView();
        mUnbinder.unbind();
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        // Setting the spinner here covers the call from onCreate, which no pull gesture started.
        mSrlInterestedFriends.setRefreshing(true);
        mRecommendPresenter.fetchRecommendUsers();
    }

    @Override
    public void fetchRecommendUsersSuccess(UserRecommend recommend) {
        mSrlInterestedFriends.setRefreshing(false);
        mRecommend = recommend;
        // A null recommendation is still passed to the header, and the list gets null in place of
        // users.
        mHeadHolder.onBind(mRecommend);
        mAdapter.setNewData(mRecommend == null ? null : mRecommend.getUsers());
    }

    @Override
    public void fetchRecommendUsersFailed() {
        // A failed fetch only stops the spinner and leaves the list that was shown.
        mSrlInterestedFriends.setRefreshing(false);
    }

    /**
     * The contacts callbacks are left empty, since this screen does not show contacts itself.
     */
    @Override
    public void onGrantedContactsPermission(boolean granted, boolean needFetchData) {
    }

    @Override
    public void onLoadContactsSuccess(ContactsResult contactsResult) {
    }

    @Override
    public void onLoadContactsFailed(Throwable e) {
    }

    @Override
    public Context getContext() {
        // The activity itself is the context the contract asks for.
        return this;
    }

    @Override
    public void onHolderViewClick(int type, BaseHolder holder, View view, int whichTag) {
        // whichTag tells which header entry was tapped; any other tag is ignored.
        if (whichTag == SearchFriendsHeadHolder.CONTACTS_LAYOUT) {
            mPresenter.clickContact(mRecommend == null ? 0 : mRecommend.getNotificationFriendsCount());
        } else if (whichTag == SearchFriendsHeadHolder.WEIBO_LAYOUT) {
            mPresenter.clickWeibo(mRecommend == null ? 0 : mRecommend.getUnFollowedWeiboFriendsCount());
        }
    }

    @Override
    public void startAddContactsFriendFragment() {
        AddContactsFriendFragment.start(this);
    }

    @Override
    public void startAddWeiboFriendFragment() {
        AddWeiBoFriendFragment.start(this);
    }

    void onBack() {
        finish();
    }

    void onSearch(View view) {
        // Opens the app-wide search with the global scope.
        SearchActivity.start(this, SearchActivity.SearchScope.Global);
    }
}
