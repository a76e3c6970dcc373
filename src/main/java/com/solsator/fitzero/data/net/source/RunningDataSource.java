/*
 * Implements RunningApi by uploading a finished run and fetching a stored trace through a
 * Retrofit-generated RunningService held by one lazily created instance. Upload flattens the
 * result object into separate request values, while trace lookup only forwards its id.
 */
package com.solsator.fitzero.data.net.source;

import com.solsator.fitzero.data.api.server.RunningApi;
import com.solsator.fitzero.data.bean.model.RunningResponseData;
import com.solsator.fitzero.data.bean.model.RunningResultData;
import com.solsator.fitzero.data.bean.model.RunningTrace;
import com.solsator.fitzero.data.net.SolsatorRetrofitBuilder;
import com.solsator.fitzero.data.net.service.RunningService;
import com.solsator.fitzero.data.retrofit.base.ApiObservable;

public final class RunningDataSource implements RunningApi {

    private static RunningDataSource sInstance;

    private RunningService mRunningService;

    private RunningDataSource() {
        mRunningService = SolsatorRetrofitBuilder.build().create(RunningService.class);
    }

    public static RunningDataSource getInstance() {
        if (sInstance == null) {
            sInstance = new RunningDataSource();
        }
        return sInstance;
    }

    @Override
    public ApiObservable<RunningResponseData> uploadRunningData(RunningResultData data) {
        // Unpacks ten fields of data into separate service arguments by position, so their order
        // must match RunningService's parameters. A null data throws NullPointerException before
        // any request is built. A new RunningResultData field needs a matching argument here and
        // in the service.
        return mRunningService.uploadRunningData(data.getExperience(), data.getKilocalorie(), data.getDistanceKilometre(),
                data.getDurationSecond(), data.getPaceSecond(), data.getStepCount(), data.getCreatedAt(),
                data.getHideMap(), data.getTraceUrl(), data.getTraceImage());
    }

    @Override
    public ApiObservable<RunningTrace> getRunningTrace(String traceId) {
        // traceId is forwarded unchanged.
        return mRunningService.getRunningTrace(traceId);
    }

}
