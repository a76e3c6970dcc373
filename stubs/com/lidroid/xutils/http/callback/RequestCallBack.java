// Stand-in for xUtils 2's RequestCallBack (com.lidroid.xutils.http.callback.RequestCallBack): told on the
// main thread of a request's progress (onLoading), result (onSuccess) and failure (onFailure).
package com.lidroid.xutils.http.callback;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

public abstract class RequestCallBack<T> {

    /** Total bytes (-1 when unknown) and bytes received so far. */
    public abstract void onLoading(long total, long current, boolean isUploading);

    public abstract void onSuccess(ResponseInfo<T> responseInfo);

    public abstract void onFailure(HttpException error, String msg);
}
