/*
 * Runs the user tab of search. Its presenter calls searchUser with the keyword, limit and offset,
 * runs it on the IO scheduler with results on the main thread, and unwraps the user list from the
 * response. A tap logs the click and opens the profile by uid. Through Otto @Subscribe it also
 * receives FollowEvent, such as those SearchFriendsHolder posts when a follow button succeeds. It
 * then updates the follow state of the matching rows and redraws the list.
 */
package com.solsator.fitzero.ui.module.search.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.solsator.fitzero.common.rx.ActionOnSubscriber;
import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.data.bean.event.FollowEvent;
import com.solsator.fitzero.data.bean.model.SearchResult;
import com.solsator.fitzero.data.bean.model.UserResult;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.fitzero.ui.module.base.adapter.RecyclerViewBaseAdapter;
import com.solsator.fitzero.ui.module.main.profile.follow.FollowPresenter;
import com.solsator.fitzero.ui.module.main.profile.homepage.ProfileActivity;
import com.solsator.fitzero.ui.module.search.adapter.SearchFriendsAdapter;
import com.solsator.fitzero.ui.module.search.presenter.SearchPresenter;
import com.squareup.otto.Subscribe;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class SearchUserFragment extends SearchFragment<UserResult> {

    public static SearchUserFragment getInstance(boolean isSubTab) {
        SearchUserFragment fragment = new SearchUserFragment();

        setBaseArgument(fragment, isSubTab);

        return fragment;
    }

    @Override
    protected RecyclerViewBaseAdapter<UserResult, BaseViewHolder> createAdapter() {
        return new SearchFriendsAdapter();
    }

    @Override
    protected SearchPresenter<UserResult> createPresenter() {
        // An anonymous presenter only has to supply the observable for one page; limit and offset
        // are passed straight to the repository.
        return new SearchPresenter<UserResult>() {
            @Override
            protected Observable<List<UserResult>> getObservable(String keywords, int limit, int offset) {
                return RepositoryFactory.getOtherRepo().searchUser(keywords, limit, offset)
                        .compose(RxSchedulers.<Resp<SearchResult>>applyIOToMainThreadSchedulers())
                        .map(new Func1<Resp<SearchResult>, List<UserResult>>() {
                            @Override
                            public List<UserResult> call(Resp<SearchResult> searchResultResp) {
                                SearchResult result = searchResultResp.getData();

                                // A response without data maps to a null list instead of throwing.
                                return result != null ? result.getUser() : null;
                            }
                        });
            }
        };
    }

    @Override
    public void onItemClick(View view, int position, UserResult t) {
        // The click is logged with the id field, while the profile is opened by uid; these are
        // separate fields.
        searchItemClickEventLog("用户", String.valueOf(t.id), t.username,false);
        ProfileActivity.start(getActivity(), t.uid);
    }

    @Subscribe
    public void onEvent(FollowEvent followEvent) {
        // Events can arrive before the adapter exists or has data; there is nothing to update
        // then.
        if (getAdapter() == null || getAdapter().getData() == null) {
            return;
        }

        // updateFollowState works on the adapter's current list; success redraws the whole list
        // rather than a single row.
        FollowPresenter
                .updateFollowState(followEvent.uid, followEvent.isFollowing, getAdapter().getData())
                .subscribe(new ActionOnSubscriber<UserResult>() {

                    @Override
                    protected void success(UserResult t) {
                        getAdapter().notifyDataSetChanged();
                    }
                });
    }
}
