// Stand-in for xUtils 2's HttpHandler.State under its obfuscated name com.b.a.e.d: where a
// download is.
package com.b.a.e;

public enum d {
    LOADING, SUCCESS, FAILURE, CANCELLED
}
