/*
 * A single stateless operator, applied with Observable.lift, wraps each downstream subscriber.
 * Successful Retrofit responses go on as their bodies, other status codes become errors, and
 * upstream errors and completion pass through unchanged.
 */
package com.solsator.fitzero.data.retrofit.base;

import retrofit2.Response;
import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.Subscriber;

/**
 * Turns each Retrofit response into its body. A response outside 2xx becomes an HttpException
 * error, which OkHttpException and ApiSubscriber read.
 */
final class ResponseOperator<T> implements Observable.Operator<T, Response<T>> {

    /**
     * One instance serves every type parameter: the operator holds no state, and because of
     * erasure the unchecked cast in instance() changes nothing at run time.
     */
    private static final ResponseOperator<Object> INSTANCE = new ResponseOperator<>();

    @SuppressWarnings("unchecked")
    static <T> ResponseOperator<T> instance() {
        return (ResponseOperator<T>) INSTANCE;
    }

    @Override
    public Subscriber<? super Response<T>> call(final Subscriber<? super T> child) {
        // Passing child to the Subscriber constructor shares its subscription list, so when the
        // downstream unsubscribes, this wrapper is unsubscribed from the source as well.
        return new Subscriber<Response<T>>(child) {
            @Override
            public void onNext(Response<T> response) {
                if (response.isSuccessful()) {
                    // A successful response without a body, such as a 204 in Retrofit, passes null
                    // on as the item.
                    child.onNext(response.body());
                } else {
                    child.onError(new HttpException(response));
                }
            }

            @Override
            public void onError(Throwable e) {
                child.onError(e);
            }

            @Override
            public void onCompleted() {
                child.onCompleted();
            }
        };
    }
}
