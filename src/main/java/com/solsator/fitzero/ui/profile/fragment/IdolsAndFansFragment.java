/*
 * Shows one user's followed list or follower list on top of the shared simple user list screen,
 * chosen by the tab id in its arguments. onCreate reads the user id and tab id from the arguments.
 * The data source created by createPresenter routes every page request to requestUsers, which asks
 * the user repository for idols on tab 0 and for fans otherwise. The empty view differs between
 * the list's owner and a visitor. Follow events from the bus update the follow state of the loaded
 * users in place.
 */
package com.solsator.fitzero.ui.profile.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.account.AccountManager;
import com.solsator.fitzero.common.util.BusUtils;
import com.solsator.fitzero.data.RepositoryFactory;
import com.solsator.fitzero.data.bean.event.FollowEvent;
import com.solsator.fitzero.data.bean.event.LinkInApplicationEvent;
import com.solsator.fitzero.data.bean.event.SwitchExploreTabEvent;
import com.solsator.fitzero.data.bean.model.UserResult;
import com.solsator.fitzero.data.retrofit.base.ApiObservable;
import com.solsator.fitzero.ui.explore.fragment.SimpleUserListFragment;
import com.solsator.fitzero.ui.explore.presenter.UserListDataSource;
import com.solsator.fitzero.ui.profile.activity.SearchFriendsActivity;
import com.solsator.fitzero.ui.profile.util.FollowActions;
import com.solsator.fitzero.ui.widget.EmptyView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.squareup.otto.Subscribe;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;

/**
 * des:朋友列表(关注/粉丝共用)
 */
public class IdolsAndFansFragment extends SimpleUserListFragment {

    /**
     * Both fields are set in onCreate from the arguments and read by every later method, so the
     * fragment must be created with arguments holding these keys.
     */
    private String userId;
    private int tabId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        userId = getArguments().getString("extra_userinfo_id");
        tabId = getArguments().getInt("extra_tab_id");
    }

    /**
     * Tab 0 is the followed list; any other value is treated as the follower list.
     */
    private boolean isIdolsTab() {
        return tabId == 0;
    }

    @Override
    protected void onEmptyViewReady(EmptyView emptyView) {
        super.onEmptyViewReady(emptyView);
        emptyView.setEmptyImage(R.drawable.contacts_list_empty_image);
        // Only the list's owner gets a button; visitors see text alone.
        if (AccountManager.isCurrentUser(userId)) {
            // 主人模式
            emptyView.setEmptyText(isIdolsTab() ? "现在就去关注更多人，一起监督加油吧" : "想涨粉？常逛社区，点赞发帖多互动");
            emptyView.setEmptyButtonText(isIdolsTab() ? "添加好友" : "查看精选");
            emptyView.setEmptyButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    if (isIdolsTab()) {
                        trackEvent("关注页面 - 添加好友 - 点击");
                        SearchFriendsActivity.start(getActivity());
                    } else {
                        trackEvent("粉丝页面 - 查看精选 - 点击");
                        // Finishes this screen, then posts two events: one jumps to discovery and
                        // one switches its tab to the plaza.
                        getActivity().finish();
                        BusUtils.mainThreadPost(LinkInApplicationEvent.createJumpToDiscovery());
                        BusUtils.mainThreadPost(SwitchExploreTabEvent.plaza());
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        } else {
            // 客人模式
            emptyView.setEmptyText(isIdolsTab() ? "还没有关注任何人" : "还没有粉丝");
        }
    }

    @Override
    protected UserListDataSource createPresenter() {
        return new UserListDataSource() {

            @Override
            protected Observable<List<UserResult>> requestUsers(boolean forceRefresh, int count, int page) {
                // The data source's count is dropped; its page number is passed on as the
                // repository's page token, together with the fragment's user id and tab.
                return IdolsAndFansFragment.this.requestUsers(forceRefresh, userId, tabId, page);
            }
        };
    }

    private Observable<List<UserResult>> requestUsers(boolean forceRefresh, String userId, int tabId, int pageToken) {
        ApiObservable<List<UserResult>> responseObservable = isIdolsTab() ? RepositoryFactory.getUserRepo().getUserIdols(pageToken, userId) : RepositoryFactory.getUserRepo()
                .getUserFans(pageToken, userId);
        // The force-refresh flag is set on the request object before its observable is taken.
        responseObservable.setForceRefresh(forceRefresh);
        return responseObservable.getObservable(true);
    }

    @Subscribe
    public void onFollowEvent(FollowEvent event) {
        // Events that arrive before the adapter exists are ignored.
        if (getUserAdapter() == null) {
            return;
        }

        // With nothing loaded there is no item to patch, so the whole list reloads instead.
        if (getUserAdapter().getUsers() == null || getUserAdapter().getUsers().isEmpty()) {
            onRefresh();
            return;
        }

        // FollowActions applies the event's uid and follow flag to the loaded users; the action
        // given to g redraws the whole list for each user object it receives.
        FollowActions.updateFollowState(event.uid, event.isFollowing, getUserAdapter().getUsers())
                .g(new Action1() {
                    @Override
                    public void call(Object o) {
                        onFollowUpdated((UserResult) o);
                    }

                    public void onFollowUpdated(UserResult result) {
                        getUserAdapter().notifyDataSetChanged();
                    }
                });
    }

    @Override
    public String getPageTitle() {

        // The tracking title combines the owner or visitor marker with the page name for the
        // current tab.
        String token;
        if (AccountManager.isCurrentUser(userId)) {
            token = "主人态";
        } else {
            token = "客人态";
        }

        if (isIdolsTab()) {
            return "个人主页 - " + token + " - 关注页面";
        } else {
            return "个人主页 - " + token + " - 粉丝页面";
        }
    }
}
