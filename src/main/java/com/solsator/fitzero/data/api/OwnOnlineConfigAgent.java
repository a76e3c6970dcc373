/*
 * Fetches key-value settings from the server, caches them in a preferences store stamped with the
 * fetch day, and serves reads from that cache. getConfigParams checks the stamp first and, when it
 * isn't today's date, starts an asynchronous refresh but still returns what is cached at that
 * moment. A successful response wipes the cache and writes the data version, the stamp and each
 * non-null entry, then notifies the single listener.
 */
package com.solsator.fitzero.data.api;

import android.annotation.SuppressLint;
import android.support.annotation.StringRes;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.solsator.fitzero.global.ResourceUtils;
import com.solsator.fitzero.common.util.biz.BaseUrlUtil;
import com.solsator.fitzero.common.util.api.gson.GsonUtils;
import com.solsator.fitzero.common.util.LogUtils;
import com.solsator.fitzero.common.util.biz.preferences.PreferencesUtils;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.fitzero.data.retrofit.base.ApiCallAdapterFactory;
import com.solsator.fitzero.data.retrofit.base.ApiObservable;
import com.solsator.fitzero.data.retrofit.base.OkHttpFactory;
import com.solsator.fitzero.data.network.core.ApiServer;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.functions.Action1;

public class OwnOnlineConfigAgent {
    /**
     * Static initializers run in textual order, so this must stay above RETROFIT; createRetrofit
     * reads it, and moving it below would leave BASE_URL null there.
     */
    private static final String BASE_URL = BaseUrlUtil.getOnlineConfigAgentBaseUrl();
    private static final Retrofit RETROFIT = createRetrofit();
    /**
     * volatile so the double-checked locking in getInstance never publishes a half-constructed
     * instance to another thread.
     */
    private static volatile OwnOnlineConfigAgent sInstance;
    /**
     * Static but assigned in the private constructor, so it stays null until getInstance has run
     * once.
     */
    private static OnlineConfigService mOnlineConfigService;
    private OwnOnlineConfigureListener mListener;

    /**
     * Used both as the request field name and as the preference key of the stored version.
     */
    private static final String KEY_DATA_VERSION = "hb_data_version";
    private static final String KEY_UPDATE_TIME = "update_time";

    private interface OnlineConfigService {
        @FormUrlEncoded
        @POST("configs")
        ApiObservable<Resp<JsonObject>> getOnlineConfig(@Field(KEY_DATA_VERSION) int dataVersion, @Field("version") String versionName, @Field("terminal") String terminal);
    }

    private OwnOnlineConfigAgent() {
        mOnlineConfigService = createService(OnlineConfigService.class);
    }

    public static OwnOnlineConfigAgent getInstance() {
        if (sInstance == null) {
            synchronized (OwnOnlineConfigAgent.class) {
                if (sInstance == null) {
                    sInstance = new OwnOnlineConfigAgent();
                }
            }
        }
        return sInstance;
    }

    private static Retrofit createRetrofit() {
        return new Retrofit.Builder().baseUrl(ApiServer.redirect(BASE_URL))
                .client(OkHttpFactory.create())
                .addConverterFactory(GsonConverterFactory.create(GsonUtils.getGson()))
                .addCallAdapterFactory(ApiCallAdapterFactory.create())
                .build();
    }

    private static <T> T createService(Class<T> clz) {
        return RETROFIT.create(clz);
    }

    /**
     * 更新在线参数
     */
    public void updateOnlineConfig() {
        // Sends a literal data version of 0 together with the app version name and the terminal
        // "android".
        mOnlineConfigService.getOnlineConfig(0, ResourceUtils.getVersionName(), "android")
                .getObservable()
                .subscribe(new Action1<Resp<JsonObject>>() {
                    @Override
                    @SuppressLint("CommitPrefEdits")
                    public void call(Resp<JsonObject> onlineConfigResp) {
                        // A null response or null data leaves the old cache and stamp untouched,
                        // so a later stale read retries.
                        if (onlineConfigResp != null && onlineConfigResp.getData() != null) {
                            int dataVersion = onlineConfigResp.getDataVersion();
                            //每次更新时，先把本地缓存清除
                            PreferencesUtils.getOwnOnlineConfig().clearAll();
                            //更新数据版本号
                            PreferencesUtils.getOwnOnlineConfig().putInt(KEY_DATA_VERSION, dataVersion);
                            //更新时间
                            PreferencesUtils.getOwnOnlineConfig().putString(KEY_UPDATE_TIME, getCurrentTimeStr());
                            //缓存在线参数
                            JsonObject data = onlineConfigResp.getData();
                            // Because the cache was cleared above, a key the server stops sending
                            // disappears locally and later reads fall back to the caller's
                            // default.
                            for (Map.Entry<String, JsonElement> entry : data.entrySet()) {
                                // Primitives are stored as their string value, objects and arrays
                                // as their JSON text; JSON null is not stored.
                                JsonElement value = entry.getValue();
                                if (value == null || value.isJsonNull()) {
                                    continue;
                                }
                                PreferencesUtils.getOwnOnlineConfig().putString(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
                            }

                            //通知数据已改变
                            if (mListener != null) {
                                // The listener gets the whole JsonObject, including JSON null
                                // entries that were not stored.
                                mListener.onDataReceived(data);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failures are only logged; the stamp stays as it was, so while it isn't
                        // today each read starts another request.
                        LogUtils.e("在线参数获取失败.");
                        if(throwable != null && !TextUtils.isEmpty(throwable.getMessage())){
                            LogUtils.e(throwable.getMessage());
                        }
                    }
                });
    }


    private String getCurrentTimeStr() {
        // Day-only pattern, so the stamp changes once per day in the device's time zone; the fixed
        // locale keeps the text independent of the device language.
        SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        return ft.format(System.currentTimeMillis());
    }

    /**
     * Only one listener is held; setting a new one replaces the previous one.
     */
    public void setOnlineConfigListener(OwnOnlineConfigureListener onginalListener) {
        mListener = onginalListener;
    }

    public void removeOnlineConfigListener() {
        mListener = null;
    }


    public interface OwnOnlineConfigureListener {
        /**
         * 数据已收到
         *
         * @param jsonObject 新参数
         */
        void onDataReceived(JsonObject jsonObject);
    }

    //---------------------------------------------------------

    public String getConfigParams(String key) {
        return getConfigParams(key, "");
    }

    public String getConfigParams(String key, @StringRes int defaultId) {
        return getConfigParams(key, ResourceUtils.getString(defaultId));
    }

    public String getConfigParams(String key, String defaultValue) {
        // The refresh is asynchronous, so this call still returns the old cached or default value;
        // every call made while the stamp is stale starts another request until one succeeds.
        if (!isTodayUpdated()) {
            updateOnlineConfig();
        }
        return PreferencesUtils.getOwnOnlineConfig().getString(key, defaultValue);
    }

    /**
     * 本地缓存的参数是否是今日更新的
     */
    private boolean isTodayUpdated() {
        // A missing stamp never equals a date string, so a fresh install or a cleared cache counts
        // as stale.
        return TextUtils.equals(getCurrentTimeStr(), PreferencesUtils.getOwnOnlineConfig().getString(KEY_UPDATE_TIME));
    }
}
