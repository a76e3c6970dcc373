/*
 * Declares the running calls: uploading a result, one record, pacer data, paged history, a trace
 * and the step goal.
 */
package com.solsator.fitzero.data.network.api;

import com.solsator.fitzero.data.bean.model.PacerData;
import com.solsator.fitzero.data.bean.model.RunningDetailData;
import com.solsator.fitzero.data.bean.model.RunningHistoryData;
import com.solsator.fitzero.data.bean.model.RunningResponseData;
import com.solsator.fitzero.data.bean.model.RunningResultData;
import com.solsator.fitzero.data.bean.model.Resp;

import rx.Observable;

public interface RunningApi {

    /**
     * Takes the same RunningResultData type that getRunningSingleRecord emits.
     */
    Observable<Resp<RunningResponseData>> uploadRunningData(RunningResultData runningResultData);

    Observable<Resp<RunningResultData>> getRunningSingleRecord(String sessionId);

    Observable<Resp<PacerData>> getPacerData(long trackTimeOrDefaultSpeed);

    Observable<Resp<RunningHistoryData>> getRunningHistoryData(int page, int pageSize);

    /**
     * Unlike the others, this emits RunningDetailData with no Resp wrapper.
     */
    Observable<RunningDetailData> getRunningTrace(String traceId);

    Observable<Void> setStepsGoal(int steps);

}
