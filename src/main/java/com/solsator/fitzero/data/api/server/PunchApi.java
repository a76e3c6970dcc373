/*
 * Declares the punch server calls: one records a punch and returns a NewPunchResult, and the other
 * fetches PunchRank lists for a given range, both wrapped in Resp.
 */
package com.solsator.fitzero.data.api.server;

import com.solsator.fitzero.data.bean.model.NewPunchResult;
import com.solsator.fitzero.data.bean.model.PunchRank;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.fitzero.data.retrofit.base.ApiObservable;

import java.util.List;

public interface PunchApi {

    /**
     * Punch.
     *
     * @return NewPunchResult
     */
    ApiObservable<Resp<NewPunchResult>> punch();

    /**
     * 获取周数据
     *
     * @param range Range
     * @return PunchRank list
     */
    ApiObservable<Resp<List<PunchRank>>> getPunchRank(int range);
}
