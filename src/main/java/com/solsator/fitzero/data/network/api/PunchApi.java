package com.solsator.fitzero.data.network.api;

import com.solsator.fitzero.data.bean.model.NewPunchResult;
import com.solsator.fitzero.data.bean.model.Resp;

import rx.Observable;

/**
 * Punch.
 */
public interface PunchApi {

    /**
     * Punch.
     */
    Observable<Resp<NewPunchResult>>  punch();
}
