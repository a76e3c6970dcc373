/*
 * Supplies the data streams for the friend-liked feed list. Initial load and refresh both request
 * from offset 0, while load-more uses the offset it is given. Every request goes through the feed
 * repository with the logged-in user's uid and getLimitSize() as the page size. The response
 * wrapper is unwrapped to its data list before it reaches the view.
 */
package com.solsator.fitzero.ui.module.main.explore.timeline.friend_like_feed;

import com.solsator.fitzero.common.config.LoggedInUser;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModelWrapper;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.mvp.LoadRefreshPresenter;
import com.solsator.mvp.LoadRefreshView;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class FriendLikeFeedTimeLinePresenter extends LoadRefreshPresenter<LoadRefreshView<List<FeedTimeLineItemModelWrapper>>, List<FeedTimeLineItemModelWrapper>> {

    @Override
    public Observable<List<FeedTimeLineItemModelWrapper>> doInitialize() {
        return getListObservable(0);
    }

    @Override
    public Observable<List<FeedTimeLineItemModelWrapper>> doRefresh() {
        return getListObservable(0);
    }

    @Override
    protected Observable<List<FeedTimeLineItemModelWrapper>> doLoadMore(int offset) {
        return getListObservable(offset);
    }

    private Observable<List<FeedTimeLineItemModelWrapper>> getListObservable(int offset) {
        // Requires a logged-in user. getUserInfo() is dereferenced for uid with no null check.
        return RepositoryFactory.getFeedRepo().getFriendLikeFeedModelList(LoggedInUser.getUserInfo().uid, getLimitSize(), offset)
                .map(new Func1<Resp<List<FeedTimeLineItemModelWrapper>>, List<FeedTimeLineItemModelWrapper>>() {
                    @Override
                    public List<FeedTimeLineItemModelWrapper> call(Resp<List<FeedTimeLineItemModelWrapper>> listResp) {
                        // Only the payload list is passed on. Any other fields of Resp are dropped
                        // at this point.
                        return listResp.getData();
                    }
                });
    }
}
