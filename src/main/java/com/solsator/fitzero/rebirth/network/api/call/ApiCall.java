package com.solsator.fitzero.rebirth.network.api.call;

import com.solsator.fitzero.rebirth.network.api.callback.ApiCallback;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * One request, sent when executed: on an IO thread, with the callback on the main thread.
 */
public class ApiCall<T> {

    private final Observable<T> mObservable;

    public ApiCall(Observable<T> observable) {
        mObservable = observable;
    }

    public Subscription execute(ApiCallback<? super T> callback) {
        return mObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }
}
