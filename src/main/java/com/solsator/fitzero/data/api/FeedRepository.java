/*
 * Feed network calls, each returned as an ApiCall: punch aggregation data for the given units and
 * period fields, and adding or removing a like by id.
 */
package com.solsator.fitzero.data.api;

import com.solsator.fitzero.data.bean.model.FeedPunchAggregation;
import com.solsator.fitzero.rebirth.network.api.call.ApiCall;

public interface FeedRepository {
    ApiCall<FeedPunchAggregation> getFeePunchAggregationData(int units, int start_year, int start_month,
                                                             int start_week, int end_year);

    // 点赞取消赞

    ApiCall<Void> addFav(String id);

    ApiCall<Void> delFav(String id);
}
