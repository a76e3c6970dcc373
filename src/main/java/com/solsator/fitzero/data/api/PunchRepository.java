/*
 * Single network call returning the punch ranking list for a units value, wrapped in Resp inside
 * an ApiCall.
 */
package com.solsator.fitzero.data.api;

import com.solsator.fitzero.data.bean.model.PunchRank;
import com.solsator.fitzero.rebirth.network.api.call.ApiCall;
import com.solsator.fitzero.data.bean.model.Resp;

import java.util.List;

public interface PunchRepository {

    ApiCall<Resp<List<PunchRank>>> getPunchRank(int units);

}
