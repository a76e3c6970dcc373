/*
 * Turns edits in the view's search box into debounced server searches for users who can be
 * @-mentioned. The results go back to the view as content or as the empty state. canSearch builds
 * one long-lived stream per call and needs an attached view whose search box already exists. The
 * stream keeps running until mCompositeSubscription is cleared.
 */
package com.solsator.fitzero.ui.module.main.explore.post_feed.choose_at.search_user;

import android.text.TextUtils;

import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.data.bean.model.AtList;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.fitzero.data.network.source.FeedDataSource;
import com.solsator.fitzero.ui.module.main.explore.post_feed.choose_at.AtListSearchUserView;
import com.solsator.mvp.RxMvpPresenter;
import com.jakewharton.rxbinding.widget.RxTextView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class AtListSearchUserPresenter extends RxMvpPresenter<AtListSearchUserView> {
    public void canSearch () {
        // Subscribed on the main thread because observing text changes attaches a listener to the
        // EditText.
        Subscription subscription = RxTextView.textChanges(getMvpView().getSearchEditText())
                .subscribeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<CharSequence, Boolean>() {
                    @Override
                    public Boolean call (CharSequence str) {
                        // Empty text never triggers a search, for example when the fragment clears
                        // the box on hide.
                        return !TextUtils.isEmpty(str);
                    }
                })
                .debounce(300, TimeUnit.MILLISECONDS)
                .doOnNext(new Action1<CharSequence>() {
                    @Override
                    public void call (CharSequence charSequence) {
                        // Reached only by text that was stable for 300 ms. Typing a, ab and abc
                        // within 300 ms arrives here once, as abc. This runs off the main thread,
                        // which is why showLoading posts to the view.
                        getMvpView().showLoading(true);
                    }
                })
                .switchMap(new Func1<CharSequence, Observable<List<AtList.UserBean>>>() {
                    @Override
                    public Observable<List<AtList.UserBean>> call (CharSequence searchKeyWord) {
                        // Inside switchMap, so a newer keyword unsubscribes the request for the
                        // older one. A late reply for stale text never reaches the list.
                        return FeedDataSource.getInstance().getSearchCanAtUserResult(searchKeyWord.toString())
                                .map(new Func1<Resp<List<AtList.UserBean>>, List<AtList.UserBean>>() {
                                    @Override
                                    public List<AtList.UserBean> call (Resp<List<AtList.UserBean>> listResp) {
                                        return listResp.getData();
                                    }
                                })
                                .onErrorReturn(new Func1<Throwable, List<AtList.UserBean>>() {
                                    @Override
                                    public List<AtList.UserBean> call (Throwable throwable) {
                                        // A failed request becomes null instead of an error. The
                                        // outer stream then stays alive, later typing still
                                        // searches, and the subscriber shows the empty state.
                                        return null;
                                    }
                                });
                    }
                })
                .compose(RxSchedulers.<List<AtList.UserBean>>applyIOToMainThreadSchedulers())
                .subscribe(new Action1<List<AtList.UserBean>>() {
                    @Override
                    public void call (List<AtList.UserBean> data) {
                        // A null list from a failure and an empty result both lead to the empty
                        // view. Either way the spinner is dismissed afterwards.
                        if (data != null && !data.isEmpty()) {
                            getMvpView().showContent(data);
                        } else {
                            getMvpView().showEmpty();
                        }
                        getMvpView().dismissLoading(true);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call (Throwable throwable) {
                        // Only reached if the stream itself errors. That ends the subscription, so
                        // no further typing will search until canSearch is called again.
                        getMvpView().showEmpty();
                        getMvpView().dismissLoading(true);
                    }
                });

        // Held in mCompositeSubscription so the stream can be unsubscribed along with the
        // presenter.
        mCompositeSubscription.add(subscription);
    }
}
