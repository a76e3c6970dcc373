package com.solsator.fitzero.net;

import com.solsator.fitzero.api.FeedApi;

/**
 * The plan calls of the plan list, the same service as FeedApi's.
 */
public final class RestClient {

    private RestClient() {
    }

    public static final FeedApi.PlanService planService = FeedApi.planService;
}
