/*
 * Fetches remote configuration as an untyped Gson JsonObject inside Resp.
 */
package com.solsator.fitzero.data.network.api;

import com.google.gson.JsonObject;
import com.solsator.fitzero.data.bean.model.Resp;

import rx.Observable;

public interface OnlineConfigApi {

    Observable<Resp<JsonObject>> getOnlineConfig();

}
