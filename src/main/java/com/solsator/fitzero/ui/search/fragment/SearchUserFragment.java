/*
 * User search tab. The presenter's requestSearch calls the user search endpoint with query, page
 * and page size and pulls the user list out of the response. Tapping a user records the click and
 * opens that user's profile. The Otto-annotated onFollowEvent keeps follow buttons in the loaded
 * list in step with follow changes.
 */
package com.solsator.fitzero.ui.search.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.solsator.fitzero.data.RepositoryFactory;
import com.solsator.fitzero.data.bean.event.FollowEvent;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.fitzero.data.bean.model.SearchResult;
import com.solsator.fitzero.data.bean.model.UserResult;
import com.solsator.fitzero.ui.adapter.BaseFeedAdapter;
import com.solsator.fitzero.ui.profile.activity.ProfileActivity;
import com.solsator.fitzero.ui.profile.adapter.UserListAdapter;
import com.solsator.fitzero.ui.profile.helper.FollowActions;
import com.solsator.fitzero.ui.search.adapter.SearchUserAdapter;
import com.solsator.fitzero.ui.search.presenter.SearchPresenter;
import com.squareup.otto.Subscribe;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class SearchUserFragment extends SearchFragment<UserResult> {

    @Override
    protected BaseFeedAdapter createItemAdapter() {
        return createSearchAdapter();
    }

    public static SearchUserFragment newInstance(boolean subtab) {
        SearchUserFragment fragment = new SearchUserFragment();
        setSubTabArgument(fragment, subtab);
        return fragment;
    }

    @Override
    protected SearchPresenter<UserResult> createPresenter() {
        return new SearchPresenter<UserResult>() {
            @Override
            protected Observable<List<UserResult>> requestSearch(String query, int page, int pageSize) {
                // The Func1 below extracts the user list, and a response with no data gives null.
                return RepositoryFactory.getOtherRepo().searchUser(query, page, pageSize).getObservable(true)
                        .r(new Func1<Resp<SearchResult>, List<UserResult>>() {
                            @Override
                            public List<UserResult> call(Resp<SearchResult> searchResultResp) {
                                SearchResult searchResult = searchResultResp.getData();
                                return searchResult != null ? searchResult.getUser() : null;
                            }
                        });

            }
        };
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        return createSearchAdapter();
    }

    protected UserListAdapter<UserResult> createSearchAdapter() {
        return new SearchUserAdapter();
    }

    @Override
    public void onItemClick(View view, int position, UserResult item) {
        // The event logs the numeric id, while the profile is opened by uid.
        trackResultClick("用户", String.valueOf(item.id), item.username, false);
        ProfileActivity.start(getActivity(), item.uid);
    }

    @Subscribe
    public void onFollowEvent(FollowEvent event) {
        // Nothing to update until an adapter with loaded data exists.
        if (getItemAdapter() != null && getItemAdapter().getData() != null) {
            // Passes the event's uid, its new follow state and the current list to
            // updateFollowState.
            FollowActions.updateFollowState(event.uid, event.isFollowing, getItemAdapter().getData())
                    .g(new Action1<UserResult>() {
                        @Override
                        public void call(UserResult user) {
                            // When called with a user, the action redraws the whole list.
                            getItemAdapter().notifyDataSetChanged();
                        }
                    });
        }
    }
}
