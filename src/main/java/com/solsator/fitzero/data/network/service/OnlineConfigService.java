/*
 * Fetches remote configuration for a version and terminal, returning it as a raw Gson JsonObject
 * so callers read the keys themselves.
 */
package com.solsator.fitzero.data.network.service;

import com.google.gson.JsonObject;
import com.solsator.fitzero.data.bean.model.Resp;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface OnlineConfigService {

    @GET("configs/configs")
    Observable<Resp<JsonObject>> getOnlineConfig(@Query("version") String version,
                                                 @Query("terminal") String terminal);
}
