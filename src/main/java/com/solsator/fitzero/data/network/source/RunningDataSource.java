/*
 * Sends running uploads and fetches running history, traces, pacer data and step goals through a
 * Retrofit RunningService built once from the shared SolsaTorRetrofit client. getInstance creates
 * the single instance with double-checked locking, and every method returns the service Observable
 * without adding operators.
 */
package com.solsator.fitzero.data.network.source;

import com.solsator.fitzero.data.bean.model.PacerData;
import com.solsator.fitzero.data.bean.model.RunningDetailData;
import com.solsator.fitzero.data.bean.model.RunningHistoryData;
import com.solsator.fitzero.data.bean.model.RunningResponseData;
import com.solsator.fitzero.data.bean.model.RunningResultData;
import com.solsator.fitzero.data.network.api.RunningApi;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.fitzero.data.network.retrofit.SolsaTorRetrofit;
import com.solsator.fitzero.data.network.service.RunningService;

import rx.Observable;

public final class RunningDataSource implements RunningApi {

    /**
     * volatile lets the unlocked first check in getInstance see an instance created by another
     * thread fully built.
     */
    private static volatile RunningDataSource sInstance;

    private RunningService mRunningService;

    private RunningDataSource() {
        mRunningService = SolsaTorRetrofit.getInstance().get().create(RunningService.class);
    }

    public static RunningDataSource getInstance() {
        if (sInstance == null) {
            synchronized (RunningDataSource.class) {
                if (sInstance == null) {
                    sInstance = new RunningDataSource();
                }
            }
        }
        return sInstance;
    }

    @Override
    public Observable<Resp<RunningResponseData>> uploadRunningData(RunningResultData data) {
        // Unpacks the result object into eleven positional service arguments, whose order must
        // match the service declaration. A null data throws NullPointerException on the first
        // getter, before any request is built.
        return mRunningService.uploadRunningData(
                data.getExperience(),
                data.getKilocalorie(),
                data.getDistanceKilometre(),
                data.getDurationSecond(),
                data.getPaceSecond(),
                data.getStepCount(),
                data.getCreatedAt(),
                data.getHideMap(),
                data.getTraceUrl(),
                data.getTraceImage(),
                data.getMapType()
        );
    }

    @Override
    public Observable<RunningDetailData> getRunningTrace(String traceUrl) {
        // Unlike the other reads here, this returns RunningDetailData directly rather than wrapped
        // in Resp.
        return mRunningService.getRunningTrace(traceUrl);
    }

    @Override
    public Observable<Resp<RunningHistoryData>> getRunningHistoryData(int offset, int posts) {
        return mRunningService.getRunningHistoryData(offset, posts);
    }

    @Override
    public Observable<Resp<RunningResultData>> getRunningSingleRecord(String id) {
        return mRunningService.getRunningSingleRecord(id);
    }

    @Override
    public Observable<Resp<PacerData>> getPacerData(long time) {
        return mRunningService.getPacerData(time);
    }

    @Override
    public Observable<Void> setStepsGoal(int stepsGoal) {
        // Emits Void, so subscribers learn only whether the call succeeded or failed, not a
        // response body.
        return mRunningService.setStepsGoal(stepsGoal);
    }
}
