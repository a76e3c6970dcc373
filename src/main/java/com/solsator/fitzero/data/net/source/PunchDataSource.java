/*
 * Implements PunchApi's rank query and punch action by forwarding each call to a
 * Retrofit-generated PunchService. The service is held by one lazily created instance, and its
 * ApiObservable is returned unchanged.
 */
package com.solsator.fitzero.data.net.source;

import com.solsator.fitzero.data.api.server.PunchApi;
import com.solsator.fitzero.data.bean.model.NewPunchResult;
import com.solsator.fitzero.data.bean.model.PunchRank;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.fitzero.data.net.SolsatorRetrofitBuilder;
import com.solsator.fitzero.data.net.service.PunchService;
import com.solsator.fitzero.data.retrofit.base.ApiObservable;

import java.util.List;

public class PunchDataSource implements PunchApi {

    /**
     * Set on the first getInstance call and returned by every later one.
     */
    private static PunchDataSource sInstance;

    private PunchService mPunchService;

    private PunchDataSource() {
        mPunchService = SolsatorRetrofitBuilder.build().create(PunchService.class);
    }

    public static PunchDataSource getInstance() {
        if (sInstance == null) {
            sInstance = new PunchDataSource();
        }

        return sInstance;
    }

    @Override
    public ApiObservable<Resp<List<PunchRank>>> getPunchRank(int data_source) {
        // data_source is forwarded exactly as given, with no range check in this class.
        return mPunchService.getPunchRank(data_source);
    }

    @Override
    public ApiObservable<Resp<NewPunchResult>> punch() {
        // Takes no arguments and returns the service's NewPunchResult wrapped in Resp.
        return mPunchService.punch();
    }
}
