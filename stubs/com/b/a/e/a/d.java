// Stand-in for xUtils 2's RequestCallBack under its obfuscated name com.b.a.e.a.d: told on the
// main thread of a request's progress (onLoading), result (onSuccess) and failure (onFailure).
package com.b.a.e.a;

import com.b.a.d.c;
import com.b.a.e.g;

public abstract class d<T> {

    /** onLoading: total bytes (-1 when unknown) and bytes received so far. */
    public abstract void a(long total, long current, boolean isUploading);

    /** onSuccess */
    public abstract void a(g<T> responseInfo);

    /** onFailure */
    public abstract void a(c error, String msg);
}
