/*
 * Runs ApiRequest objects through one process-wide Volley queue and its cache. runRequest may
 * deliver a cached body and stop when it is still fresh, report an offline error and park the
 * request, or wrap it in a GetRequest or PostRequest tagged with its owner's class name. The
 * NetworkEvent subscriber replays parked requests once the connection returns. Cache entries are
 * keyed by the content's URL-plus-params key and stamped with their write time, which the
 * freshness check reads back.
 */
package com.solsator.fitzero.io.net.base;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.android.volley.Cache;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.solsator.fitzero.bean.event.NetworkEvent;
import com.solsator.fitzero.global.AppConfig;
import com.solsator.fitzero.io.net.base.volley.GetRequest;
import com.solsator.fitzero.io.net.base.volley.PostRequest;
import com.solsator.fitzero.io.net.base.volley.RefreshError;
import com.solsator.fitzero.common.util.api.BusUtils;
import com.solsator.fitzero.util.ExceptionUtils;
import com.solsator.fitzero.common.util.api.gson.GsonUtils;
import com.solsator.fitzero.common.util.LogUtils;
import com.solsator.fitzero.common.util.NetworkUtils;
import com.solsator.fitzero.global.ResourceUtils;
import com.squareup.otto.Subscribe;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.concurrent.CopyOnWriteArraySet;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

public class ApiManager {

    private final RequestQueue REQUEST_QUEUE;

    private static ApiManager sApiManager;

    /**
     * Holds requests that went out while offline and allow reconnection. References are weak, so a
     * request nothing else holds can be collected and is then skipped on replay; copy-on-write
     * lets onEvent remove entries while it iterates.
     */
    private static CopyOnWriteArraySet<WeakReference<ApiRequest>> sOfflineRequests;

    /**
     * Each reference is removed whether or not its request is still alive. Only live requests that
     * pass isNeedPostOfflineRequest are rerun, through run(request), which resets both run flags
     * to false.
     */
    @Subscribe
    public void onEvent(NetworkEvent event) {
        if (NetworkUtils.getInstance(ResourceUtils.getContext()).isNetworkConnected()) {
            for (WeakReference<ApiRequest> reference : sOfflineRequests) {
                ApiRequest request = reference.get();
                sOfflineRequests.remove(reference);

                if (isNeedPostOfflineRequest(request)) {
                    getInstance().run(request);
                }
            }
        }
    }

    private ApiManager() {
        BusUtils.register(this);
        REQUEST_QUEUE = Volley.newRequestQueue(AppConfig.getContext());
        sOfflineRequests = new CopyOnWriteArraySet<>();

        setTrustManager();
    }

    // uses the platform's default certificate validation
    private void setTrustManager() {
        // Any failure while building the context goes to ExceptionUtils, and the previous default
        // socket factory stays in place.
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            TrustManager[] trustManagers = factory.getTrustManagers();

            SSLContext sc = SSLContext.getInstance("SSL");
            sc.init(null, trustManagers, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
        } catch (Exception e) {
            ExceptionUtils.handleException(e);
        }
    }

    /**
     * Builds the single instance lazily; the second null check inside the lock stops two threads
     * that both saw null from each creating a manager.
     */
    public static ApiManager getInstance() {
        if (sApiManager == null) {
            synchronized (ApiManager.class) {
                if (sApiManager == null) {
                    sApiManager = new ApiManager();
                }
            }
        }
        return sApiManager;
    }

    public void onDestroy() {
    }

    public RequestQueue getRequestQueue() {
        return REQUEST_QUEUE;
    }

    public void addRequest(Request<?> request) {
        getRequestQueue().add(request);
    }

    /**
     * Matching is by tag, so every queued request from the same owner class is cancelled, not only
     * this one; a request whose tag is not a String is left alone.
     */
    public void cancelRequest(final Request<?> request) {
        if (request != null && request.getTag() instanceof String) {
            cancelAll((String) request.getTag());
        }
    }

    public void cancelAllRequest(final Activity activity) {
        cancelAll(getTagFromObject(activity));
    }

    public void cancelAllRequest(Fragment fragment) {
        cancelAll(getTagFromObject(fragment));

    }

    private void cancelAll(final String objectTag) {
        getRequestQueue().cancelAll(new RequestQueue.RequestFilter() {
            @Override
            public boolean apply(Request<?> request) {
                //do I have to cancel this?
                return request.getTag() instanceof String && ((String) request.getTag()).equals(objectTag);
            }
        });
    }

    public void cancelAllAppRequests() {
        getRequestQueue().cancelAll(new RequestQueue.RequestFilter() {
            @Override
            public boolean apply(Request<?> request) {
                return true;
            }
        });
    }

    /**
     * Uses the class name, so all instances of one Activity or Fragment class share a tag and are
     * cancelled together.
     */
    public static String getTagFromObject(Object object) {
        return object.getClass().getName();
    }

    ///////  REQUEST      //////////
    public void run(ApiRequest<?> apiRequest) {
        this.run(apiRequest, false);
    }

    public void run(ApiRequest<?> apiRequest, boolean isForceHitServer) {
        this.run(apiRequest, isForceHitServer, false);
    }

    public void run(ApiRequest<?> apiRequest, boolean isForceHitServer, boolean isNotNeedCache) {
        apiRequest.isForceHitServer = isForceHitServer;
        apiRequest.isNotNeedCache = isNotNeedCache;
        runRequest(apiRequest);
    }

    private <T> void runRequest(ApiRequest<T> apiRequest) {
        final String tagName = apiRequest.tagName;

        if (tagName == null) {
            throw new IllegalArgumentException("Api request tag is null.");
        }
        LogUtils.d(tagName + " : " + apiRequest.getRelativeUrl());

        //mark 当手动刷新或者cache过期后时间无限大的情况下，从服务器获取数据
        apiRequest.isForceHitServer = apiRequest.isForceHitServer || apiRequest.getCacheExpireTime() == RequestExpireTime.FORCED_TO_REFRESH;

        //get cache
        if (apiRequest.getCacheExpireTime() != RequestExpireTime.FORCED_TO_REFRESH && !apiRequest.isNotNeedCache) {
            // Reached only when the content has a real expiry and the caller did not ask to skip
            // the cache. A hit goes to the listeners before the freshness check, and a parse
            // failure falls through to the network path.
            Cache.Entry cacheEntry = getCache(apiRequest);
            if (cacheEntry != null) {
                try {
                    //+1 获取cache
                    apiRequest.onSuccessListenerResponse(parseCacheEntry(cacheEntry, apiRequest.getType()), true);

                    //+2 判断cache是否过期
                    long currentTime = System.currentTimeMillis();
                    // Example: with a five-minute expiry (300000 ms) and an entry written 120000
                    // ms ago, 120000 < 300000 holds and the network is skipped. With the default
                    // expiry of 0, or a forced refresh, the cached body is shown and the request
                    // still goes out.
                    if (!apiRequest.isForceHitServer && currentTime < cacheEntry.lastModified + apiRequest.getCacheExpireTime()) {
                        return;
                    }
                } catch (Exception e) {
                    //如果cache无法正常转换为Rsec类型的数据，则统一handle。不抛异常。
                    ExceptionUtils.handleException(e, "parse cache entry error");
                }
            }
        }
        //+3 无cache，判断网络是否连接，没有链接end
        if (!NetworkUtils.getInstance(ResourceUtils.getContext()).isNetworkConnected()) {
            // The request is parked for replay unless its content opts out, and the error listener
            // fires either way, so the owner gets a failure callback even while a retry is
            // pending.
            if (apiRequest.apiRequestContent.isNeedReconnect()) {
                sOfflineRequests.add(new WeakReference<ApiRequest>(apiRequest));
            }
            NetworkError offlineError;
            if (apiRequest.isForceHitServer) {
                offlineError = new RefreshError();
            } else {
                offlineError = new NoConnectionError();
            }
            apiRequest.errorListener.onErrorResponse(offlineError);
        } else {
            //+4 发送网络请求
            Request<?> volleyRequest;
            if (apiRequest.getRequestMethod() == ApiRequestContent.GET) {
                volleyRequest = new GetRequest(apiRequest);
            } else {
                volleyRequest = new PostRequest(apiRequest);
            }
            volleyRequest.setTag(tagName);
            addRequest(volleyRequest);
        }
    }

    /**
     * Decodes the bytes with the platform default charset, the same one putCache encodes with,
     * then parses the JSON into the given type. Returns null for a missing entry or body; parse
     * errors reach the caller.
     */
    public <T> T parseCacheEntry(Cache.Entry entry, Type type) throws Exception {
        if (entry != null && entry.data != null) {
            //对cache进行gson的解析，并返回
            return GsonUtils.getGson().fromJson(new String(entry.data), type);
        }
        return null;
    }

    public Cache.Entry getCache(ApiRequest<?> apiRequest) {
        Cache.Entry entry = getRequestQueue().getCache().get(apiRequest.getCacheEntryKey());

        if (entry != null && entry.data != null) {
            return entry;
        } else {
            return null;
        }
    }

    /**
     * Stamps the entry with the current time; runRequest later compares that time plus the
     * content's expiry against the clock.
     */
    public void putCache(ApiRequest<?> apiRequest, String data) {
        if (judgeAllowPutCache(apiRequest)) {
            Cache.Entry cacheEntry = new Cache.Entry();
            cacheEntry.data = data.getBytes();
            cacheEntry.lastModified = System.currentTimeMillis();
            getRequestQueue().getCache().put(apiRequest.getCacheEntryKey(), cacheEntry);
        }
    }

    public void removeCache(ApiRequestContent<?> apiRequest) {
        getRequestQueue().getCache().remove(apiRequest.getCacheEntryKey());
    }

    /**
     * Refuses force-refresh content and later pages: a request with no offset param, or offset
     * "0", is stored, while offset "20" is not.
     */
    private boolean judgeAllowPutCache(ApiRequest<?> apiRequest) {
        return apiRequest.getCacheExpireTime() != RequestExpireTime.FORCED_TO_REFRESH && (!apiRequest.getParams().containsKey("offset") || "0".equals(apiRequest.getParams().get("offset")));
    }

    private boolean isNeedPostOfflineRequest(ApiRequest apiRequest) {
        // Replays only requests whose owner still resolves to a BaseActivity with getPriority
        // below 6.
        if (apiRequest != null && apiRequest.getTag() != null && apiRequest.getTag().getPriority() < 6) {
            return true;
        }
        return false;
    }

    public void clearAllCache() {
        getRequestQueue().getCache().clear();
    }

}
