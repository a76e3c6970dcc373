/*
 * Fetches remote configuration as a raw Gson JsonObject through a lazily created single instance
 * wrapping OnlineConfigService.
 */
package com.solsator.fitzero.data.network.source;

import com.google.gson.JsonObject;
import com.solsator.fitzero.data.network.api.OnlineConfigApi;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.fitzero.data.network.retrofit.SolsaTorRetrofit;
import com.solsator.fitzero.data.network.service.OnlineConfigService;

import rx.Observable;

public class OnlineConfigDataSource implements OnlineConfigApi {

    private static volatile OnlineConfigDataSource sInstance;

    private OnlineConfigService mOnlineConfigService = SolsaTorRetrofit.getInstance().get().create(OnlineConfigService.class);

    /**
     * Double-checked locking with a volatile field, so concurrent first calls create only one
     * instance.
     */
    public static OnlineConfigDataSource getInstance() {
        if (sInstance == null) {
            synchronized (OnlineConfigDataSource.class) {
                if (sInstance == null) {
                    sInstance = new OnlineConfigDataSource();
                }
            }
        }
        return sInstance;
    }

    // 版本号固定为 5.9.0
    @Override
    public Observable<Resp<JsonObject>> getOnlineConfig() {
        // Both arguments are literals, so every call sends the same request, with "android" as the
        // second value.
        return mOnlineConfigService.getOnlineConfig("5.9.0", "android");
    }
}
