package com.solsator.fitzero.data.api.server;

import com.solsator.fitzero.data.bean.model.RunningResponseData;
import com.solsator.fitzero.data.bean.model.RunningResultData;
import com.solsator.fitzero.data.bean.model.RunningTrace;
import com.solsator.fitzero.data.retrofit.base.ApiObservable;

/**
 * Upload sends the whole RunningResultData object; traces are read back by a String id.
 */
public interface RunningApi {

    /**
     * Upload running record.
     *
     * @param data Running result data.
     * @return Running response data
     */
    ApiObservable<RunningResponseData> uploadRunningData(RunningResultData data);

    /**
     * Get running trace.
     *
     * @param traceId trace id
     * @return trace
     */
    ApiObservable<RunningTrace> getRunningTrace(String traceId);
}
