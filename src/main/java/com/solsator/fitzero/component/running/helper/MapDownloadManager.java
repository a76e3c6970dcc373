/*
 * Keeps one process-wide owner of AMap's OfflineMapManager, which it builds lazily and hands out
 * through an Observable once AMap has checked the downloaded maps. Downloads go through
 * startDownload, which checks the network first and reports no network or mobile-only network to a
 * NetworkCallback. AMap's download, update-check and remove callbacks come back to this instance
 * and are forwarded to every registered listener. A bus subscription stops all downloads when the
 * network changes to mobile.
 */
package com.solsator.fitzero.component.running.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapException;
import com.amap.api.maps.offlinemap.OfflineMapCity;
import com.amap.api.maps.offlinemap.OfflineMapManager;
import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.common.thirdparty.CrashPlatform;
import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.common.util.api.BusUtils;
import com.solsator.fitzero.common.util.NetworkUtils;
import com.solsator.fitzero.data.bean.event.NetworkStateChangeEvent;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

public final class MapDownloadManager implements OfflineMapManager.OfflineMapDownloadListener {

    /**
     * Fallback delay before the manager is emitted anyway, used when AMap's verification listener
     * is never called.
     */
    private static final long VERIFY_WAIT_MILLIS = 3000;
    /**
     * Volatile so the double-checked locking in getInstance never hands out a half-built instance.
     */
    private static volatile MapDownloadManager sInstance = null;
    private OfflineMapManager mOfflineMapManager;
    private Context mContext;
    /**
     * Set by the first onVerifyComplete, whether real or delayed. Once it is true,
     * getOfflineMapManager returns the cached manager without adding another listener.
     */
    private boolean mOfflineLoaded;
    /**
     * Fan-out targets for AMap's callbacks, called in the order they were added.
     */
    private List<OfflineMapManager.OfflineMapDownloadListener> mDownloadListeners;
    private NetworkUtils mNetworkUtils;

    private MapDownloadManager(Context context) {
        // Holds the application context, so the singleton keeps no Activity alive.
        mContext = context.getApplicationContext();
        mDownloadListeners = new ArrayList<>(2);
        mNetworkUtils = NetworkUtils.getInstance(mContext);
        // This registration is what delivers NetworkStateChangeEvent to onEvent.
        BusUtils.register(this);
    }

    /**
     * Only the first caller's context is used. Contexts passed in later calls are ignored.
     */
    public static MapDownloadManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (MapDownloadManager.class) {
                if (sInstance == null) {
                    sInstance = new MapDownloadManager(context);
                }
            }
        }
        return sInstance;
    }

    public Observable<OfflineMapManager> getOfflineMapManager() {
        // Once verification has completed, the cached manager is emitted at once. Before that, the
        // manager is created lazily on subscribe, and the value is emitted when onVerifyComplete
        // fires, or after VERIFY_WAIT_MILLIS when AMap's check ended before its listener was set.
        return mOfflineLoaded ? Observable.just(mOfflineMapManager) : Observable.create(new Observable.OnSubscribe<OfflineMapManager>() {
            @Override
            public void call(final Subscriber<? super OfflineMapManager> subscriber) {
                // The lock stops two early subscribers from each building a manager. Passing this
                // as the download listener routes AMap's callbacks into onDownload, onCheckUpdate
                // and onRemove.
                synchronized (MapDownloadManager.this) {
                    if (mOfflineMapManager == null) {
                        mOfflineMapManager = new OfflineMapManager(mContext, MapDownloadManager.this);
                    }
                }
                final OfflineMapManager.OfflineLoadedListener loaded = new OfflineMapManager.OfflineLoadedListener() {
                    @Override
                    public void onVerifyComplete() {
                        mOfflineLoaded = true;
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onNext(mOfflineMapManager);
                            subscriber.onCompleted();
                        }
                    }
                };
                mOfflineMapManager.setOnOfflineLoadedListener(loaded);
                // AMap's constructor starts the check of the downloaded maps on a thread of its own, which
                // tells only a listener set by its end: after a quick check (few maps) nothing is told
                new Handler(Looper.getMainLooper()).postDelayed(loaded::onVerifyComplete, VERIFY_WAIT_MILLIS);
            }
        });
    }

    /**
     * Shortcut that composes the manager Observable with the computation-to-main transformer and
     * then runs the action.
     */
    private void getOfflineMapManager(Action1<OfflineMapManager> action1) {
        getOfflineMapManager().compose(RxSchedulers.<OfflineMapManager>applyComputationToMainThreadSchedulers()).subscribe(action1);
    }

    /**
     * Chooses an action from the city's AMap state code: 0 pauses every download, 2 and 4 do
     * nothing, and any other code starts a download that refuses mobile data.
     */
    public void responseWithState(final OfflineMapCity city, final NetworkCallback callback) {
        getOfflineMapManager(new Action1<OfflineMapManager>() {
            @Override
            public void call(OfflineMapManager offlineMapManager) {
                switch (city.getState()) {
                    case 0:
                        offlineMapManager.pause();
                        break;
                    case 2:
                    case 4:
                        break;
                    default:
                        startDownload(city, false, callback);
                        break;
                }
            }
        });
    }

    /**
     * Without a connection, only onNoNetwork is reported. On mobile data with
     * canDownloadWithMobile false, onMobileNetwork(city) is reported so the caller can ask the
     * user and call again with true. Otherwise the city code is queued with AMap once the manager
     * is ready.
     */
    public void startDownload(final OfflineMapCity city, boolean canDownloadWithMobile, NetworkCallback callback) {
        if (mNetworkUtils.isNetworkConnected()) {
            if (canDownloadWithMobile || !mNetworkUtils.isMobileConnected()) {
                getOfflineMapManager(new Action1<OfflineMapManager>() {
                    @Override
                    public void call(OfflineMapManager offlineMapManager) {
                        try {
                            offlineMapManager.downloadByCityCode(city.getCode());
                        } catch (AMapException e) {
                            // The failure is only reported to the crash platform. The caller gets
                            // no signal that the download did not start.
                            CrashPlatform.postCatchedException(e);
                        }
                    }
                });
            } else {
                if (null != callback) {
                    callback.onMobileNetwork(city);
                }
            }
        } else {
            if (null != callback) {
                callback.onNoNetwork();
            }
        }
        // Recorded on every call, including calls that the network checks stopped.
        ZhuGeIO.Event.id("地图下载 - 点击").track();
    }

    @Subscribe
    public void onEvent(NetworkStateChangeEvent event) {
        // 网络状态变更为移动网络时停止下载Map
        if ((event.isMobile() && mOfflineMapManager != null)) {
            mOfflineMapManager.stop();
        }
    }


    @Override
    public void onDownload(int status, int completeCode, String name) {
        // Each forwarding method reads the size once and then calls the listeners by index.
        int size = mDownloadListeners.size();
        for (int j = 0; j < size; j++) {
            mDownloadListeners.get(j).onDownload(status, completeCode, name);
        }
    }

    @Override
    public void onCheckUpdate(boolean hasNew, String name) {
        int size = mDownloadListeners.size();
        for (int j = 0; j < size; j++) {
            mDownloadListeners.get(j).onCheckUpdate(hasNew, name);
        }
    }

    @Override
    public void onRemove(boolean success, String name, String describe) {
        int size = mDownloadListeners.size();
        for (int j = 0; j < size; j++) {
            mDownloadListeners.get(j).onRemove(success, name, describe);
        }
    }

    public boolean isOfflineLoaded() {
        return mOfflineLoaded;
    }

    /**
     * Null and duplicate listeners are ignored, so each listener gets each callback once.
     */
    public void addMapDownloadListener(OfflineMapManager.OfflineMapDownloadListener listener) {
        if (listener != null && !mDownloadListeners.contains(listener)) {
            mDownloadListeners.add(listener);
        }
    }

    public void removeMapDownloadListener(OfflineMapManager.OfflineMapDownloadListener listener) {
        mDownloadListeners.remove(listener);
    }

    /**
     * Reports why startDownload did not queue a download.
     */
    public interface NetworkCallback {

        void onNoNetwork();

        void onMobileNetwork(OfflineMapCity city);
    }

}
