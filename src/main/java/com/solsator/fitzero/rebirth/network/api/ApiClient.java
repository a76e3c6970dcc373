package com.solsator.fitzero.rebirth.network.api;

import com.google.gson.reflect.TypeToken;
import com.solsator.fitzero.bean.UserRecommendedResult;
import com.solsator.fitzero.data.net.source.UserDataSource;
import com.solsator.fitzero.rebirth.network.api.call.ApiCall;

import java.util.ArrayList;

/**
 * The calls of the rebirth screens, each as an ApiCall, handed on to the app's data sources.
 */
public final class ApiClient {

    private ApiClient() {
    }

    public static final Service service = new Service();

    public static final class Service {

        private Service() {
        }

        /**
         * The accounts of the given Weibo ids ("11,22,33"), in the same order.
         */
        public ApiCall<ArrayList<UserRecommendedResult>> getUsersByWeiboIds(int offset, String weiboIds) {
            return ApiCall.readAs(UserDataSource.getInstance().findUsersByWeiboId(offset, weiboIds),
                    new TypeToken<ArrayList<UserRecommendedResult>>() { }.getType());
        }
    }
}
