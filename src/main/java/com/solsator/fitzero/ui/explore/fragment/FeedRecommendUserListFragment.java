/*
 * Lists the users who recommended one feed, taking the feed uid from the arguments. The data
 * source asks the feed repository for the recommend list, one page at a time, starting at the
 * offset the base class gives. When an Otto FollowEvent arrives, the matching users in the loaded
 * list get new follow state and the adapter is refreshed.
 */
package com.solsator.fitzero.ui.explore.fragment;

import com.solsator.fitzero.data.RepositoryFactory;
import com.solsator.fitzero.data.bean.event.FollowEvent;
import com.solsator.fitzero.data.bean.model.UserResult;
import com.solsator.fitzero.ui.explore.presenter.UserListDataSource;
import com.solsator.fitzero.ui.profile.helper.FollowActions;
import com.solsator.fitzero.ui.widget.EmptyView;
import com.squareup.otto.Subscribe;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public class FeedRecommendUserListFragment extends SimpleUserListFragment {


    @Override
    protected void onEmptyViewReady(EmptyView emptyView) {
        super.onEmptyViewReady(emptyView);
        emptyView.setEmptyText("还没有人推荐");
    }

    @Override
    protected UserListDataSource createPresenter() {
        // Captured as a final local, so every fetch asks for the same feed.
        final String feedUid = getArguments().getString("extra_feed_uid");
        return new UserListDataSource() {
            @Override
            protected Observable<List<UserResult>> fetchUsers(boolean forceRefresh, int loadIndex, int start) {
                // Each page is requested by start offset alone, not by loadIndex, and forceRefresh
                // decides whether the repository skips cached results.
                return RepositoryFactory.getFeedRepo().getFeedRecommendUserList(feedUid, start).setForceRefresh(forceRefresh).getObservable(true);
            }
        };
    }

    @Subscribe
    public void onFollowEvent(FollowEvent event) {
        // Does nothing until the adapter holds a user list, so follow events while loading are
        // dropped.
        if (getUserAdapter() != null && getUserAdapter().getUsers() != null) {
            FollowActions.updateFollowState(event.uid, event.isFollowing, getUserAdapter().getUsers())
                    .g(new Action1<UserResult>() {
                        @Override
                        public void call(UserResult userResult) {
                            onFollowResult(userResult);
                        }

                        public void onFollowResult(UserResult result) {
                            // notifyDataSetChanged rebinds every row, since the changed row's
                            // position is not tracked.
                            getUserAdapter().notifyDataSetChanged();
                        }
                    });
        }
    }

    @Override
    public String getPageName() {
        return "推荐的人页面";
    }
}
