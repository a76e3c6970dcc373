/*
 * Shows a pageable list of users of one of three kinds: a user's fans, the users a user follows,
 * or the likers of a feed. The kind is an int in the fragment arguments, written by one of the
 * static start methods together with the matching id. onViewCreated registers on the event bus and
 * loads the first page. loadUsers picks the repository call by list type and hands results to
 * onUsersLoaded, which resets or appends users and then lets refreshAdapter switch between list
 * and empty view. Pull down reloads from offset zero, and pull up is only enabled after a page of
 * at least 20 users.
 */
package com.solsator.fitzero.ui.explore.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.app.UserSession;
import com.solsator.fitzero.common.util.BusUtils;
import com.solsator.fitzero.data.RepositoryFactory;
import com.solsator.fitzero.data.bean.event.NetworkEvent;
import com.solsator.fitzero.data.bean.model.SimpleUserResult;
import com.solsator.fitzero.data.retrofit.base.ApiObservable;
import com.solsator.fitzero.data.retrofit.base.ApiSubscriber;
import com.solsator.fitzero.ui.activity.SimpleFragmentActivity;
import com.solsator.fitzero.ui.fragment.BaseFragment;
import com.solsator.fitzero.ui.profile.adapter.UserListAdapter;
import com.solsator.fitzero.ui.profile.fragment.UserProfileFragment;
import com.solsator.fitzero.ui.widget.EmptyView;
import com.solsator.fitzero.ui.widget.pulltorefresh.PullToRefreshBase;
import com.solsator.fitzero.ui.widget.pulltorefresh.PullToRefreshListView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

public class UserListFragment extends BaseFragment implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2 {

	private static final String listTypeKey = "user_list_type";
	/**
	 * List type codes stored under listTypeKey; loadUsers accepts only these three values and
	 * throws on any other.
	 */
	private static final int TYPE_FANS = 3;
	private static final int TYPE_IDOLS = 4;
	private static final int TYPE_FEED_LIKERS = 5;

	/**
	 * Event carrying the numeric id of a user to drop from a followed-users list, handled by
	 * onUserRemoved.
	 */
	public static class UserIdEvent {
		public long id;

		public UserIdEvent(long id) {
			this.id = id;
		}
	}

	/**
	 * Each start method builds arguments with the list type and one id and opens a
	 * SimpleFragmentActivity hosting this fragment under a fixed title; the likers list stores a
	 * feed id, the other two a user id.
	 */
	public static void startLikersList(Context context, String feedId) {
		Bundle args = new Bundle();
		args.putInt(listTypeKey, TYPE_FEED_LIKERS);
		args.putString("extra_feed_uid", feedId);
		context.startActivity(SimpleFragmentActivity.createIntent(context, "点赞的人", UserListFragment.class.getName(), args));
	}

	public static void startFansList(Context context, String uid) {
		Bundle args = new Bundle();
		args.putInt(listTypeKey, TYPE_FANS);
		args.putString("extra_userinfo_id", uid);
		context.startActivity(SimpleFragmentActivity.createIntent(context, "粉丝列表", UserListFragment.class.getName(), args));
	}

	public static void startIdolsList(Context context, String uid) {
		Bundle args = new Bundle();
		args.putInt(listTypeKey, TYPE_IDOLS);
		args.putString("extra_userinfo_id", uid);
		context.startActivity(SimpleFragmentActivity.createIntent(context, "关注列表", UserListFragment.class.getName(), args));
	}

	/**
	 * On a network change, reloads the first page without forcing a refresh; start 0 makes
	 * onUsersLoaded replace the current rows.
	 */
	@Subscribe
	public void onNetworkEvent(NetworkEvent event) {
		if (event.isNetworkChanged) {
			loadUsers(false, 0);
		}
	}

	/**
	 * Removes the first row whose id matches, and only from the followed-users list of the
	 * signed-in user; before the first load, or with no signed-in user, it returns without
	 * touching the list.
	 */
	@Subscribe
	public  void onUserRemoved(UserIdEvent event){
		if(UserSession.getCurrentUser() == null || users == null ){
			return;
		}

		if(listType != TYPE_IDOLS){
			return;
		}

		if(UserSession.isCurrentUser(userInfoId)){
			for (int i = 0; i < users.size(); i++) {
				if (event.id == users.get(i).id) {
					//找到要移除的用户 移除
					users.remove(i);
					break;
				}
			}
		}
		adapter.notifyDataSetChanged();//更新数据源
	}

	/**
	 * Set once in onCreate from the arguments; userInfoId is read only for the fans and followed
	 * lists, feedUid only for likers.
	 */
	private int listType;
	private String userInfoId;

	private PullToRefreshListView listView;
	private UserListAdapter adapter;
	/**
	 * Null until the first result arrives; after that it is cleared and appended in place, not
	 * reassigned, and its size is the offset for the next page.
	 */
	private ArrayList<SimpleUserResult> users;

	private EmptyView emptyView;

	private String feedUid ;//点赞列表时入参

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// getArguments must be non-null, so the fragment has to be opened through one of the start
		// methods or given equivalent arguments.
		Bundle saveBundle = getArguments();
		listType = saveBundle.getInt(listTypeKey, 0);
		switch (listType) {
			case TYPE_FANS:
			case TYPE_IDOLS:
				userInfoId = saveBundle.getString("extra_userinfo_id");
				break;
			case TYPE_FEED_LIKERS:
				feedUid = saveBundle.getString("extra_feed_uid",null);
				break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = View.inflate(getActivity(), R.layout.fragment_user_list, null);
		listView = ((PullToRefreshListView) view.findViewById(R.id.user_list_lv_listview));
		// Pull from start only at first; onUsersLoaded enables pull up once a full page has
		// arrived.
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		listView.setOnRefreshListener(this);
		listView.setOnItemClickListener(this);

		initEmptyView(view);
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Registering here and unregistering in onDestroyView means the bus handlers, which touch
		// listView and adapter, run only while a view exists.
		BusUtils.register(this);
		loadUsers(false, 0);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		BusUtils.unregister(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	private void initEmptyView(View view) {
		emptyView = ((EmptyView) view.findViewById(R.id.user_list_empty_view));
		emptyView.setVisibility(View.GONE);
		// Only the fans and followed lists get a specific empty text; no text is set for the
		// likers list.
		if (listType == TYPE_FANS) {
			emptyView.setEmptyText("还没有粉丝");
		} else if (listType == TYPE_IDOLS) {
			emptyView.setEmptyText("还没有关注任何人");
		}
	}

	private void showEmptyView() {
		listView.setVisibility(View.INVISIBLE);
		emptyView.setVisibility(View.VISIBLE);
	}

	private void showListView() {
		listView.setVisibility(View.VISIBLE);
		emptyView.setVisibility(View.GONE);
	}

	/**
	 * start is the number of users already shown, 0 for the first page. A type other than the
	 * three codes throws here; for example, missing arguments give type 0 and fail on the first
	 * load in onViewCreated.
	 */
	private void loadUsers(boolean forceRefresh, final int start) {

		ApiObservable<ArrayList<SimpleUserResult>> observable;
		switch (listType) {
			case TYPE_FANS:
				observable = RepositoryFactory.getUserRepo().getUserFans(start, userInfoId);
				break;
			case TYPE_IDOLS:
				observable = RepositoryFactory.getUserRepo().getUserIdols(start, userInfoId);
				break;
			case TYPE_FEED_LIKERS:
				observable = RepositoryFactory.getFeedRepo().getFeedLikers(feedUid, start);
				break;
			default:
				throw new RuntimeException("type error.");
		}

		observable.setForceRefresh(forceRefresh)
				  .subscribe(new ApiSubscriber<ArrayList<SimpleUserResult>>() {
					  @Override
					  public void onSuccess(ArrayList<SimpleUserResult> simpleUserResults) {
						  onUsersReceived(simpleUserResults);
					  }

					  private void onUsersReceived(ArrayList<SimpleUserResult> simpleUserResults) {
						  onUsersLoaded(start, simpleUserResults);
					  }

					  @Override
					  public void onFinish() {
						  super.onFinish();
						  stopRefreshing();
					  }
				  });
	}

	/**
	 * The first result list becomes users itself. After that, start 0 clears the existing rows
	 * before the new page is added, so a reload replaces the rows while a pull-up appends to them.
	 */
	private void onUsersLoaded(int start, ArrayList<SimpleUserResult> simpleUserResults) {
		if (users == null) {
			users = simpleUserResults;
		} else {
			if (start == 0) {
				users.clear();
			}
			users.addAll(simpleUserResults);
		}
		refreshAdapter();
		stopRefreshing();

		// Fewer than 20 results marks the last page and disables pull up. For example, pages of 20
		// and then 7 leave 27 rows with only pull down, while a full page of 20 enables both
		// directions so onPullUpToRefresh can ask for offset 20.
		if(simpleUserResults.isEmpty() || simpleUserResults.size() < 20){
			listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		}else {
			listView.setMode(PullToRefreshBase.Mode.BOTH);
		}
	}

	/**
	 * The adapter is built from users on the first load and only notified after that, which relies
	 * on users being updated in place.
	 */
	private void refreshAdapter() {
		if (adapter == null) {
			adapter = new UserListAdapter(users);
			listView.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
		if (users.size() <= 0) {
			showEmptyView();
		} else {
			showListView();
		}
	}

	private void stopRefreshing() {
		listView.onRefreshComplete();
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		loadUsers(true, 0);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// Before any result has arrived there is no offset to continue from. Instead of loading,
		// it only calls listView.onRefreshComplete() after 300 ms.
		if (users == null) {
			refreshView.postDelayed(new Runnable() {
				@Override
				public void run() {
					listView.onRefreshComplete();
				}
			}, 300);
		} else {
			// Continues from the current row count; with 20 rows loaded it requests start 20.
			loadUsers(true, users.size());
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Every return path below calls onItemClickExit to pair with this enter call, including
		// the one that throws.
		NBSEventTraceEngine.onItemClickEnter(view, position, this);
		// Row positions run one ahead of indexes into users, so position 1 maps to users.get(0);
		// positions at or past the end of users are ignored.
		int realPosition = position - 1;//刷新Item 点击后可以index越界

		if (realPosition >= users.size()) {
			NBSEventTraceEngine.onItemClickExit();
			return;
		}

		String uid ;
		// All three list types open the profile of the row's user by uid.
		switch (listType) {
			case TYPE_FANS:
			case TYPE_IDOLS:
			case TYPE_FEED_LIKERS:
				uid = users.get(realPosition).uid;
				UserProfileFragment.start(getActivity(), uid);
				NBSEventTraceEngine.onItemClickExit();
				break;
			default:
				NBSEventTraceEngine.onItemClickExit();
				throw new RuntimeException("type error.");
		}
	}

}
