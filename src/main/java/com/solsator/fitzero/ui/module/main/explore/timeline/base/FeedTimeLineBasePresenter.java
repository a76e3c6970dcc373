/*
 * Supplies timeline data for the fragment. Subclasses provide the raw observables for init,
 * refresh and load-more. Each one is wrapped so that every author UserResult in an emitted list is
 * stored in a shared list before the list reaches the view. Load-more passes the id of the last
 * loaded feed, so a subclass can ask for what follows it. The fragment reads the stored users when
 * a follow state changes.
 */
package com.solsator.fitzero.ui.module.main.explore.timeline.base;

import android.text.TextUtils;

import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModelWrapper;
import com.solsator.fitzero.data.bean.model.FeedUserWrapper;
import com.solsator.fitzero.data.bean.model.UserResult;
import com.solsator.fitzero.ui.module.main.explore.timeline.FeedTimeLineView;
import com.solsator.mvp.LoadRefreshPresenter;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public abstract class FeedTimeLineBasePresenter<V extends FeedTimeLineView>
        extends LoadRefreshPresenter<V, List<FeedTimeLineItemModelWrapper>> {

    /**
     * Only grows: refreshes add to it and nothing here removes entries. contains, which uses
     * UserResult.equals, keeps each user in it once.
     */
    private List<UserResult> mUserResults = new ArrayList<>(20);

    @Override
    public Observable<List<FeedTimeLineItemModelWrapper>> doInitialize() {
        return getObservable(doInitializeEx());
    }

    @Override
    public Observable<List<FeedTimeLineItemModelWrapper>> doRefresh() {
        return getObservable(doRefreshEx());
    }

    @Override
    protected Observable<List<FeedTimeLineItemModelWrapper>> doLoadMore(int offset) {
        return getObservable(doMoreEx(offset, getLastFeedUid()));
    }

    /**
     * Never returns null: with no data, or when the last feed has an empty or null id, it returns
     * "".
     */
    public String getLastFeedUid() {
        String feedTimeLineUid = "";
        FeedTimeLineItemModelWrapper lastFeed = getLastFeed();
        if (lastFeed != null) {
            feedTimeLineUid = lastFeed.getFeedId();
            if (TextUtils.isEmpty(feedTimeLineUid)) {
                feedTimeLineUid = "";
            }
        }

        return feedTimeLineUid;
    }

    public FeedTimeLineItemModelWrapper getLastFeed(){
        // getData holds one list per loaded page, so the inner call picks the last page and the
        // outer call picks that page's last item. Either list being empty gives null.
        return getLast(getLast(getData()));
    }

    private <T>T getLast(List<T> list){
        if (list == null || list.isEmpty()){
            return null;
        }
        return list.get(list.size() - 1);
    }

    //由子类提供各自的数据来源
    public abstract Observable<List<FeedTimeLineItemModelWrapper>> doInitializeEx();

    public abstract Observable<List<FeedTimeLineItemModelWrapper>> doRefreshEx();

    public abstract Observable<List<FeedTimeLineItemModelWrapper>> doMoreEx(int offset, String lastFeedUid);


    private Observable<List<FeedTimeLineItemModelWrapper>> getObservable(Observable<List<FeedTimeLineItemModelWrapper>> feedTimeLineQueryObservable) {
        // A null source observable is passed on as null rather than wrapped. Otherwise the map
        // runs on each emitted list and returns the same list.
        return feedTimeLineQueryObservable == null ? null : feedTimeLineQueryObservable.map(new Func1<List<FeedTimeLineItemModelWrapper>, List<FeedTimeLineItemModelWrapper>>() {
            @Override
            public List<FeedTimeLineItemModelWrapper> call(List<FeedTimeLineItemModelWrapper> feedTimeLineItemModelWrappers) {
                saveUserResults(feedTimeLineItemModelWrappers);
                return feedTimeLineItemModelWrappers;
            }
        });
    }

    private void saveUserResults(List<FeedTimeLineItemModelWrapper> feedTimeLineItemModelWrappers) {
        // Items with no feed user are skipped.
        for (FeedTimeLineItemModelWrapper feedTimeLineItemModelWrapper : feedTimeLineItemModelWrappers) {
            FeedUserWrapper feedUser = feedTimeLineItemModelWrapper.getFeedUser();
            if (feedUser != null) {
                UserResult userResult = feedUser.getUserResult();
                if (!mUserResults.contains(userResult)) {
                    mUserResults.add(userResult);
                }
            }
        }
    }

    public List<UserResult> getUserResults() {
        // Returns the list itself, not a copy, so follow updates made through it change the same
        // objects the items share.
        return mUserResults;
    }
}
