// Stand-in for xUtils 2's ResponseInfo under its obfuscated name com.b.a.e.g: the result of a
// finished request, in field a (for a download, the downloaded file).
package com.b.a.e;

public class g<T> {
    public final T a;

    public g(T result) {
        a = result;
    }
}
