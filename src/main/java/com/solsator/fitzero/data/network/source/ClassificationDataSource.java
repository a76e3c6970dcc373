/*
 * Serves classification lists per key from one map that is loaded in a single request and kept in
 * memory. On a miss, the public getClassification first reads OkHttp's cached response, emits the
 * entry for the key, and then starts a network request to refresh the map. If the cached read
 * fails it falls back to the network, and a network failure reaches the subscriber. Every
 * successful load, whether cached or fresh, replaces the shared map until clear() resets it.
 */
package com.solsator.fitzero.data.network.source;

import com.solsator.fitzero.common.rx.ActionOnSubscriber;
import com.solsator.fitzero.common.rx.NoActionOnSubscriber;
import com.solsator.fitzero.data.bean.model.Classification;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.fitzero.data.network.retrofit.SolsaTorRetrofit;
import com.solsator.fitzero.data.network.service.OtherService;
import com.solsator.fitzero.data.network.utils.RetryFunc;

import java.util.List;
import java.util.Map;

import okhttp3.CacheControl;

import rx.Emitter;
import rx.Observable;
import rx.functions.Action1;
import rx.functions.Cancellable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ClassificationDataSource {

    /**
     * These are keys into the loaded map and are passed as the key argument of getClassification.
     */
    public static final String READ = "read";
    public static final String KNOWLEDGE = "knowledge";
    public static final String SHARE_EXP = "experience";

    private static volatile ClassificationDataSource sInstance;

    private OtherService mOtherService = SolsaTorRetrofit.getInstance().get().create(OtherService.class);

    /**
     * The map is null until a load succeeds and again after clear(). While it is non-null, the
     * public getClassification answers from it without any request.
     */
    private Map<String,List<Classification>> mClassification = null;

    private ClassificationDataSource() {
    }

    public static ClassificationDataSource getInstance() {
        if (sInstance == null) {
            synchronized (ClassificationDataSource.class) {
                if (sInstance == null) {
                    sInstance = new ClassificationDataSource();
                }
            }
        }
        return sInstance;
    }

    public void clear(){
        mClassification = null;
    }

    public Observable<List<Classification>> getClassification(final String key) {
        // A key that is absent from the map yields a null item, because Map.get returns null for
        // it.
        return mClassification != null ? Observable.just(mClassification.get(key)) :
                Observable.create(new Action1<Emitter<List<Classification>>>() {
                    @Override
                    public void call(final Emitter<List<Classification>> emitter) {
                        getClassification(key,true,emitter);

                        // The cancellation hook is a no-op, so unsubscribing downstream leaves the
                        // inner request started above running.
                        emitter.setCancellation(new Cancellable() {
                            @Override
                            public void cancel() throws Exception {
                                // do nothing
                            }
                        });
                    }
                }, Emitter.BackpressureMode.BUFFER);
    }

    private void getClassification(final String key, final boolean forceCache, final Emitter<List<Classification>> emitter) {
        getClassification(forceCache)
                .subscribe(new ActionOnSubscriber<Map<String,List<Classification>>>() {
                    @Override
                    protected void success(Map<String,List<Classification>> result) {
                        emitter.onNext(result.get(key));
                        emitter.onCompleted();
                        // Only the cached pass starts this refresh. Its result is never emitted;
                        // it only overwrites mClassification through the map step.
                        if (forceCache) {
                            getClassification(false).subscribe(NoActionOnSubscriber.newInstance());  // 更新缓存
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // If the cached pass fails, for example when nothing is cached, it retries
                        // once with forceCache false. That pass reports its own error instead of
                        // recursing.
                        if (forceCache) {
                            getClassification(key,false, emitter);  // 读源
                        } else {
                            emitter.onError(throwable);
                        }
                    }
                });
    }

    private Observable<Map<String,List<Classification>>> getClassification(boolean forceCache) {
        // forceCache picks the Cache-Control value. FORCE_CACHE reads only the local HTTP cache,
        // and FORCE_NETWORK skips it.
        return mOtherService.getClassifications(forceCache ? CacheControl.FORCE_CACHE.toString() : CacheControl.FORCE_NETWORK.toString())
                .retryWhen(new RetryFunc())
                .map(new Func1<Resp<Map<String,List<Classification>>>, Map<String,List<Classification>>>() {
                    @Override
                    public Map<String,List<Classification>> call(Resp<Map<String,List<Classification>>> mapResp) {
                        // Whatever getData returns, even null, becomes the map that later calls
                        // read from.
                        mClassification = mapResp.getData();
                        return mClassification;
                    }
                }).subscribeOn(Schedulers.io());
    }

}
