/*
 * Exposes the punch request as an Observable by forwarding to a PunchService built from the shared
 * SolsaTorRetrofit client. getInstance lazily creates one shared instance with double-checked
 * locking over a volatile field.
 */
package com.solsator.fitzero.data.network.source;

import com.solsator.fitzero.data.bean.model.NewPunchResult;
import com.solsator.fitzero.data.network.api.PunchApi;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.fitzero.data.network.retrofit.SolsaTorRetrofit;
import com.solsator.fitzero.data.network.service.PunchService;

import rx.Observable;

public class PunchDataSource implements PunchApi {

    private static volatile PunchDataSource sInstance;

    private PunchService mPunchService;


    public static PunchDataSource getInstance() {

        // The outer null check avoids locking once the instance exists. The inner one stops two
        // threads that both passed it from creating two instances.
        if (null == sInstance) {

            synchronized (PunchDataSource.class) {

                if (null == sInstance) {

                    sInstance = new PunchDataSource();

                }
            }
        }

        return sInstance;
    }

    /**
     * Builds the service from the shared SolsaTorRetrofit client.
     */
    public PunchDataSource() {
        mPunchService = SolsaTorRetrofit.getInstance().get().create(PunchService.class);
    }

    /**
     * 打卡
     */
    @Override
    public Observable<Resp<NewPunchResult>> punch() {
        return mPunchService.punch();
    }
}
