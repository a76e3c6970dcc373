package com.solsator.fitzero.rebirth.network.api;

import com.solsator.fitzero.data.bean.model.UserRecommendedResult;
import com.solsator.fitzero.data.net.source.UserDataSource;
import com.solsator.fitzero.rebirth.network.api.call.ApiCall;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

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
            return new ApiCall<>(UserDataSource.getInstance().findUsersByWeiboId(offset, weiboIds).getObservable()
                    .map(new Func1<List<UserRecommendedResult>, ArrayList<UserRecommendedResult>>() {
                        @Override
                        public ArrayList<UserRecommendedResult> call(List<UserRecommendedResult> users) {
                            return new ArrayList<>(users);
                        }
                    }));
        }
    }
}
