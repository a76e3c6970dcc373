// Stand-in for xUtils 2's ResponseInfo (com.lidroid.xutils.http.ResponseInfo): the result of a
// finished request, in field result (for a download, the downloaded file).
package com.lidroid.xutils.http;

public class ResponseInfo<T> {
    public final T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}
