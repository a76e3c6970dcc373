/*
 * Lists the signed-in user's mutual-follow Weibo friends, page by page, in a pull-to-refresh list.
 * Pulling down loads page 1 and pulling up loads the page after the adapter's current one, both
 * through the Weibo friendships API. Each non-empty page goes to showBilateralUsers, which wraps
 * every user in a UserItem, asks ApiClient which Weibo ids have app accounts, and swaps those
 * items for the returned UserResult. updateUserList then replaces or appends the adapter content.
 * The list's pull mode switches between start-only and both directions from adapter.hasMore(), and
 * a 403 from Weibo opens WeiboLoginActivity.
 */
package com.solsator.fitzero.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solsator.fitzero.R;
import com.solsator.fitzero.bean.UserRecommendedResult;
import com.solsator.fitzero.bean.UserResult;
import com.solsator.fitzero.bean.weibo.Bilateral;
import com.solsator.fitzero.bean.weibo.User;
import com.solsator.fitzero.global.AccountManager;
import com.solsator.fitzero.rebirth.network.api.ApiClient;
import com.solsator.fitzero.rebirth.network.api.callback.ApiCallback;
import com.solsator.fitzero.rebirth.tool.util.JsonUtils;
import com.solsator.fitzero.common.util.api.ToastUtils;
import com.solsator.fitzero.ui.widget.EmptyView;
import com.solsator.fitzero.ui.module.base.activity.SimpleFragmentActivity;
import com.solsator.fitzero.ui.activity.WeiboLoginActivity;
import com.solsator.fitzero.ui.adapter.UserListAdapter;
import com.solsator.fitzero.ui.widget.pulltorefresh.PullToRefreshBase;
import com.solsator.fitzero.ui.widget.pulltorefresh.PullToRefreshListView;
import com.solsator.fitzero.common.util.api.BusUtils;
import com.solsator.fitzero.util.ExceptionUtils;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.exception.WeiboHttpException;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.legacy.FriendshipsAPI;

import java.util.ArrayList;
import java.util.List;

public class WeiboBilateralFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener {

    /**
     * Request code used when launching WeiboLoginActivity after a 403.
     */
    private static final int REQUEST_LOGIN = 1000;

    private PullToRefreshListView listView;

    private UserListAdapter adapter;

    private EmptyView emptyView;

    public static void start(Context context) {
        context.startActivity(SimpleFragmentActivity.createIntent(context,
                context.getString(R.string.weibo_bilateral),
                WeiboBilateralFragment.class.getName(), null));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = View.inflate(getActivity(),R.layout.fragment_weibo_bilateral,null);

        listView = (PullToRefreshListView) root.findViewById(R.id.lv_weibo_bilateral);
        // The adapter is created here and then registered on the bus below, so it must exist
        // before BusUtils.register.
        listView.setAdapter(adapter = new UserListAdapter(this));
        // Starts with pull-down only; pull-up is enabled once a loaded page leaves
        // adapter.hasMore() true.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setOnRefreshListener(this);

        initEmptyView(root);

        BusUtils.register(adapter);

        return root;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters in onDestroyView to match the registration in onCreateView, so the bus
        // subscription follows the view's lifetime.
        BusUtils.unregister(adapter);
    }

    private void initEmptyView(View view) {
        emptyView = (EmptyView) view.findViewById(R.id.weibo_list_empty_view);
        emptyView.setVisibility(View.GONE);
    }

    private void showEmptyState() {
        // INVISIBLE rather than GONE keeps the list's layout space while the empty view shows.
        listView.setVisibility(View.INVISIBLE);
        emptyView.setVisibility(View.VISIBLE);
    }

    private void hideEmptyState() {
        listView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Puts the list into the refreshing state 500 ms after each start of the fragment.
        listView.postDelayed(new Runnable() {
            @Override
            public void run() {
                listView.setRefreshing();
            }
        },500);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        loadPage(1);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Requests the page after the adapter's current one; for example, current page 2 loads
        // page 3.
        loadPage(adapter.getCurrentPage() + 1);
    }

    private void loadPage(final int page) {
        // Loads 20 users per page; Long.parseLong throws if the stored Weibo uid is null or not
        // numeric.
        new FriendshipsAPI(getActivity(), "YOUR_WEIBO_APP_KEY", AccountManager.getWeiboAccessToken())
                .bilateral(Long.parseLong(AccountManager.getWeiboUid()), 20, page, new RequestListener() {
                    @Override
                    public void onComplete(String s) {
                        Bilateral bilateral = NBSGsonInstrumentation.fromJson(JsonUtils.getGson(), s, Bilateral.class);
                        // A null or empty response on page 1 shows the empty view, and on a later
                        // page shows a toast. Both end the refresh and drop back to pull-down
                        // only.
                        if (bilateral == null || bilateral.getUsers() == null || bilateral.getUsers().size() == 0) {
                            if (page == 1) {
                                showEmptyState();
                                listView.onRefreshComplete();
                            } else {
                                ToastUtils.show("无更多互粉好友");
                                listView.onRefreshComplete();
                            }
                            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        } else {
                            hideEmptyState();
                            // The total is set before the hasMore() checks here and in
                            // showBilateralUsers.
                            adapter.setTotalNumber(bilateral.getTotalNumber());
                            if (adapter.hasMore()) {
                                listView.setMode(PullToRefreshBase.Mode.BOTH);
                            }
                            showBilateralUsers(page, bilateral);
                        }
                    }

                    @Override
                    public void onWeiboException(WeiboException exception) {
                        // Every failure ends the refresh state so the list does not stay spinning.
                        ExceptionUtils.handleException(exception);
                        if (page == 1) {
                            listView.onRefreshComplete();
                        } else {
                            listView.onRefreshComplete();
                        }

                        // 403: the Weibo authorization is no longer valid, log in again
                        if (exception instanceof WeiboHttpException) {
                            int errorCode = ((WeiboHttpException) exception).getStatusCode();
                            if (errorCode == 403) {
                                Intent intent = new Intent(getActivity(), WeiboLoginActivity.class);
                                startActivityForResult(intent, REQUEST_LOGIN);
                            }
                        }
                    }

                });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Recreates the host activity when any result returns, rebuilding this fragment and its
        // list.
        getActivity().recreate();
    }

    private void showBilateralUsers(final int page, Bilateral bilateral) {
        List<User> users = bilateral.getUsers();
        // The list keeps the same order as users, so position i in the id string, the lookup
        // results and this list all refer to the same friend.
        final List<UserItem> list = new ArrayList<>(users.size());

        if (users.size() == 0) {
            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            listView.onRefreshComplete();
        } else {
            listView.setMode(adapter.hasMore() ? PullToRefreshBase.Mode.BOTH : PullToRefreshBase.Mode.PULL_FROM_START);
            // Joins ids with commas and no trailing separator; for example, ids 11, 22 and 33 give
            // "11,22,33".
            StringBuffer ids = new StringBuffer();
            for (int i = 0; i < users.size(); i++) {
                if (i == 0) {
                    ids.append(users.get(i).getId());
                } else {
                    ids.append("," + users.get(i).getId());
                }
                list.add(new UserItem(users.get(i)));
            }

            // replace Weibo users that already have an account with their user result
            ApiClient.service.getUsersByWeiboIds(0, ids.toString())
                    .execute(new ApiCallback<ArrayList<UserRecommendedResult>>() {
                        @Override
                        public void onSuccess(ArrayList<UserRecommendedResult> results) {
                            // Skips the swap when the fragment is detached, because getString
                            // needs an attached fragment.
                            if (isAdded()) {
                                for (int i = 0; i < results.size(); i++) {
                                    UserResult result = results.get(i);
                                    // A null result or one with id 0 or below keeps the Weibo
                                    // User. Otherwise the UserResult replaces it, and its
                                    // signature is set to the formatted Weibo screen name.
                                    if (result != null && result.id > 0) {
                                        UserItem temp = list.get(i);
                                        if (temp.item instanceof User) {
                                            result.signature = getString(R.string.weibo_name_formatter, ((User) temp.item).getScreenName());
                                            temp.item = result;
                                        }
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            updateUserList(page, list);
                        }
                    });
        }
    }

    private void updateUserList(int page, List<UserItem> list) {
        // Page 1 replaces the adapter content, so a pull-down refresh starts over; later pages
        // append.
        if (page == 1) {
            adapter.setItems(list);
        } else {
            adapter.addItems(list);
        }
        listView.onRefreshComplete();
    }

    /**
     * Wraps one list row, whose item is a UserResult, a Weibo User or a marker String; the adapter
     * reads the row type from getStatus.
     */
    public static class UserItem {
        /**
         * Marker text: an item equal to JOINED_TEXT gets status 0, and any other string gets 3.
         */
        public static final String JOINED_TEXT = "已加入示例应用";
        public static final String INVITE_TEXT = "邀请好友";
        //可能是UserResult , User , String三类对象，所以用Object
        public Object item;

        public UserItem(Object data) {
            this.item = data;
        }

        /**
         * Maps the item to a status code: a followed UserResult (is_following 1) gives 2, an
         * unfollowed one gives 1, and an unmatched Weibo User gives 4. Strings give 0 for
         * JOINED_TEXT and 3 otherwise.
         */
        public Integer getStatus() {
            Integer temp = 0;
            if (item instanceof UserResult) {
                temp = ((UserResult) item).is_following == 1 ? 2 : 1;
            } else if (item instanceof User) {
                //未匹配到站内用户的微博互粉好友
                temp = 4;
            } else {
                if (item.equals(JOINED_TEXT)) {
                    temp = 0;
                } else {
                    temp = 3;
                }
            }
            return temp;
        }
    }
}
