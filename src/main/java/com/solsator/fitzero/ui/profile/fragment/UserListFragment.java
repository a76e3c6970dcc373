/*
 * Shows a pull-to-refresh, paged list of users of one of three kinds: the fans or the followed
 * users of a given user id, or the likers of a feed item. The static launch methods put the kind
 * and its id into a Bundle and open this fragment in SimpleFragmentActivity, and onCreate reads
 * them back. Each load picks a repository request by kind and hands the page to onUsersLoaded,
 * which fills the shared users list that the adapter reads and switches between list and empty
 * view. A pull down reloads from offset 0 and a pull up appends from the current size. While the
 * view exists, bus events either reload the list or drop a user who is no longer followed.
 */
package com.solsator.fitzero.ui.profile.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.account.LoginManager;
import com.solsator.fitzero.common.util.BusUtils;
import com.solsator.fitzero.data.RepositoryFactory;
import com.solsator.fitzero.data.bean.event.NetworkEvent;
import com.solsator.fitzero.data.bean.model.SimpleUserResult;
import com.solsator.fitzero.data.retrofit.base.ApiObservable;
import com.solsator.fitzero.data.retrofit.base.ApiSubscriber;
import com.solsator.fitzero.ui.activity.SimpleFragmentActivity;
import com.solsator.fitzero.ui.fragment.BaseFragment;
import com.solsator.fitzero.ui.profile.adapter.UserListAdapter;
import com.solsator.fitzero.ui.widget.EmptyView;
import com.solsator.fitzero.ui.widget.pulltorefresh.PullToRefreshBase;
import com.solsator.fitzero.ui.widget.pulltorefresh.PullToRefreshListView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

public class UserListFragment extends BaseFragment implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2 {

    /**
     * Stores TYPE_LIKERS and the feed uid under the keys onCreate reads for that kind, then starts
     * the host activity with a fixed title.
     */
    public static void launchLikers(Context context, String feedUid) {
        final Bundle bundle = new Bundle();
        bundle.putInt(TYPE_KEY, TYPE_LIKERS);
        bundle.putString("extra_feed_uid", feedUid);
        final Intent intent = SimpleFragmentActivity.createIntent(context, "点赞的人", UserListFragment.class.getName(), bundle);
        context.startActivity(intent);
    }

    /**
     * Like launchLikers, but for fans, which are keyed by the user id instead of a feed uid.
     */
    public static void launchFans(Context context, String userId) {
        final Bundle bundle = new Bundle();
        bundle.putInt(TYPE_KEY, TYPE_FANS);
        bundle.putString("extra_userinfo_id", userId);
        context.startActivity(SimpleFragmentActivity.createIntent(context, "粉丝列表", UserListFragment.class.getName(), bundle));
    }

    public static void launchIdols(Context context, String userId) {
        final Bundle bundle = new Bundle();
        bundle.putInt(TYPE_KEY, TYPE_IDOLS);
        bundle.putString("extra_userinfo_id", userId);
        context.startActivity(SimpleFragmentActivity.createIntent(context, "关注列表", UserListFragment.class.getName(), bundle));
    }

    private UserListAdapter adapter;
    private PullToRefreshListView listView;
    /**
     * Null until the first page arrives, then the list returned by that request; later pages clear
     * or extend it in place so the adapter built on it sees every change.
     */
    private ArrayList<SimpleUserResult> users;
    /**
     * One of TYPE_FANS, TYPE_IDOLS or TYPE_LIKERS; it picks the request in loadUsers and the empty
     * text in initEmptyView.
     */
    private int listType;

    private EmptyView emptyView;

    /**
     * Set only for fans and followed lists; feedUid is set only for likers.
     */
    private String userInfoId;
    private String feedUid;

    @Subscribe
    public void onNetworkEvent(NetworkEvent event) {
        // Reloads the first page, without forcing a refresh, when the network state changes.
        if (event.isNetworkChanged) {
            loadUsers(false, 0);
        }
    }

    /**
     * Handles a user being removed from the followed list; it acts only when someone is logged in
     * and a page has already loaded.
     */
    @Subscribe
    public void onUserRemoved(UserIdEvent event) {
        if (LoginManager.getCurrentUser() == null || users == null) {
            return;
        }
        if (listType == TYPE_IDOLS) {
            // Only the logged-in user's own followed list drops the entry, and only the first
            // matching row goes; any followed list still gets notified.
            if (LoginManager.isCurrentUser(userInfoId)) {
                for (int i = 0; i < users.size(); i++) {
                    if (event.userId == users.get(i).id) {
                        users.remove(i);
                        break;
                    }
                }
            }

            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // A missing type gives 0, which matches no case, so loadUsers would throw for it.
        listType = bundle.getInt(TYPE_KEY, 0);
        switch (listType) {
            case TYPE_FANS:
            case TYPE_IDOLS:
                userInfoId = bundle.getString("extra_userinfo_id");
                break;
            case TYPE_LIKERS:
                feedUid = bundle.getString("extra_feed_uid", null);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_user_list, null);
        listView = (PullToRefreshListView) view.findViewById(R.id.user_list_lv_listview);
        // Starts with pull-down only; onUsersLoaded turns on pull-up once a full page arrives.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setOnRefreshListener(this);
        listView.setOnItemClickListener(this);

        initEmptyView(view);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registering here and unregistering in onDestroyView means bus events reach this fragment
        // only while listView and adapter can exist.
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
        emptyView = (EmptyView) view.findViewById(R.id.user_list_empty_view);
        // Stays hidden until refreshAdapter finds the list empty; the likers kind sets no text of
        // its own.
        emptyView.setVisibility(View.GONE);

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
     * The offset is the number of users already loaded, 0 for the first page. A pull passes
     * fromPull true to force a refresh. The refresh indicator is closed in onFinish as well as
     * after a successful load.
     */
    private void loadUsers(boolean fromPull, final int offset) {
        ApiObservable<ArrayList<SimpleUserResult>> observable = null;
        switch (listType) {
            case TYPE_FANS:
                observable = RepositoryFactory.getUserRepo().getUserFans(offset, userInfoId);
                break;
            case TYPE_IDOLS:
                observable = RepositoryFactory.getUserRepo().getUserIdols(offset, userInfoId);
                break;
            case TYPE_LIKERS:
                observable = RepositoryFactory.getFeedRepo().getFeedLikers(feedUid, offset);
                break;
            default:
                // A type other than the three known ones stops the load here.
                throw new RuntimeException("type error.");
        }
        observable.setForceRefresh(fromPull).subscribe(new ApiSubscriber() {
            @Override
            public void onSuccess(Object t) {
                ArrayList<SimpleUserResult> object = (ArrayList<SimpleUserResult>) t;
                onUsersLoaded(offset, object);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                completeRefresh();
            }
        });
    }

    /**
     * The first result becomes the list itself. Later results at offset 0 replace its contents,
     * and any other offset appends, e.g. 20 users plus a page of 5 at offset 20 gives 25.
     */
    private void onUsersLoaded(int offset, ArrayList<SimpleUserResult> newUsers) {
        if (users == null) {
            users = newUsers;
        } else {
            if (offset == 0) {
                users.clear();
            }
            users.addAll(newUsers);
        }

        refreshAdapter();
        completeRefresh();

        // A page of 20 or more means more may follow, so pull-up is enabled; a short page, e.g. 7
        // users, means the end was reached and only pull-down stays.
        if (!newUsers.isEmpty() && newUsers.size() >= 20) {
            listView.setMode(PullToRefreshBase.Mode.BOTH);
        } else {
            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
    }

    private void refreshAdapter() {
        // The adapter is built once on the users list; later loads change that same list, so a
        // notify is enough.
        if (adapter == null) {
            adapter = new UserListAdapter(users);
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

        // An empty result hides the list and shows the empty view.
        if (users.size() <= 0) {
            showEmptyView();
        } else {
            showListView();
        }
    }

    private void completeRefresh() {
        listView.onRefreshComplete();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        loadUsers(true, 0);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // With nothing loaded there is no offset to page from, so the indicator is just closed
        // after 300 ms without a request.
        if (users == null) {
            refreshView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    listView.onRefreshComplete();
                }
            }, 300);
        } else {
            // Requests the next page after what is loaded, e.g. offset 40 when 40 users are shown.
            loadUsers(true, users.size());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Every way out of this method, including the throw, calls onItemClickExit to match this
        // enter.
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // the list's first row is the pull-to-refresh header
        int realPosition = position - 1;
        // Positions past the loaded users are ignored.
        if (realPosition >= users.size()) {
            NBSEventTraceEngine.onItemClickExit();
            return;
        }

        switch (listType) {
            case TYPE_FANS:
            case TYPE_IDOLS:
            case TYPE_LIKERS:
                // All three kinds open the profile of the tapped user by uid.
                String uid = users.get(realPosition).uid;
                UserProfileFragment.launch(getActivity(), uid);
                break;

            default:
                RuntimeException error = new RuntimeException("type error.");
                NBSEventTraceEngine.onItemClickExit();
                throw error;
        }
        NBSEventTraceEngine.onItemClickExit();
    }

    /**
     * Bundle key and type values shared by the launch methods, onCreate and loadUsers.
     */
    private static final String TYPE_KEY = "user_list_type";
    private static final int TYPE_FANS = 3;
    private static final int TYPE_IDOLS = 4;
    private static final int TYPE_LIKERS = 5;

    /**
     * Bus event carrying the id of a user to drop from the followed list; onUserRemoved compares
     * it with each row's id.
     */
    public static class UserIdEvent {
        public long userId;

        public UserIdEvent(long userId) {
            this.userId = userId;
        }
    }
}
