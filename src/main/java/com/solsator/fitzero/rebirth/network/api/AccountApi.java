package com.solsator.fitzero.rebirth.network.api;

import com.solsator.fitzero.data.bean.model.QiniuToken;
import com.solsator.fitzero.data.net.source.OtherDataSource;
import com.solsator.fitzero.rebirth.network.api.call.ApiCall;
import com.solsator.fitzero.rebirth.network.api.callback.ApiCallback;

import rx.Subscription;

/**
 * The account calls of the rebirth screens, handed on to the app's data sources.
 */
public final class AccountApi {

    private AccountApi() {
    }

    public static final class ApiClient {

        private static final ApiClient INSTANCE = new ApiClient();

        private ApiClient() {
        }

        public static ApiClient getInstance() {
            return INSTANCE;
        }

        /**
         * The upload token for Qiniu, handed to the callback on the main thread.
         */
        public Subscription getQiniuToken(ApiCallback<QiniuToken> callback) {
            return new ApiCall<>(OtherDataSource.getInstance().getQiniuToken().getObservable()).execute(callback);
        }
    }
}
