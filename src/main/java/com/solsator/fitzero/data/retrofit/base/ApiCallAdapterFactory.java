/*
 * Lets Retrofit service methods return ApiObservable: the factory claims only that return type,
 * takes its type argument as the response type, and hands each Retrofit Call to an adapter that
 * wraps it in a new ApiObservable.
 */
package com.solsator.fitzero.data.retrofit.base;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;

public final class ApiCallAdapterFactory extends CallAdapter.Factory {

    public static ApiCallAdapterFactory create() {
        return new ApiCallAdapterFactory();
    }

    private ApiCallAdapterFactory() {

    }

    @Override
    public CallAdapter<?, ?> get(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Returning null tells Retrofit this factory does not handle the type, so other registered
        // adapter factories get their turn.
        if (getRawType(type) != ApiObservable.class) {
            return null;
        }
        if (!(type instanceof ParameterizedType)) {
            throw new IllegalStateException("ApiObservable must have generic type (e.g., ApiObservable<ResponseBody>)");
        }
        // For ApiObservable<User> the response type is User, which Retrofit uses to choose the
        // body converter.
        Type responseType = getParameterUpperBound(0, (ParameterizedType) type);
        return new ApiCallAdapter<>(responseType);
    }

    private static class ApiCallAdapter<R> implements CallAdapter<R, ApiObservable<R>> {
        private final Type mResponseType;

        ApiCallAdapter(Type responseType) {
            mResponseType = responseType;
        }

        @Override
        public Type responseType() {
            return mResponseType;
        }

        @Override
        public ApiObservable<R> adapt(Call<R> call) {
            return new ApiObservable<>(responseType(), call);
        }
    }

}
