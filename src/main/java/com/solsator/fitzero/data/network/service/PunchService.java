/*
 * Retrofit declaration of one bodiless POST that finishes a punch and yields a Resp-wrapped
 * NewPunchResult.
 */
package com.solsator.fitzero.data.network.service;

import com.solsator.fitzero.data.bean.model.NewPunchResult;
import com.solsator.fitzero.data.bean.model.Resp;

import retrofit2.http.POST;

import rx.Observable;

public interface PunchService {

    @POST("api/home/punch/finish_punch")
    Observable<Resp<NewPunchResult>> punch();
}
