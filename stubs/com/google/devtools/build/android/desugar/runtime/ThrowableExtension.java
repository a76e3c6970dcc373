// Stand-in for com.google.devtools.build.android.desugar.runtime.ThrowableExtension (the desugar
// tool's runtime helper, not a published library): prints a throwable's stack trace.
package com.google.devtools.build.android.desugar.runtime;

public final class ThrowableExtension {

    private ThrowableExtension() {
    }

    public static void printStackTrace(Throwable throwable) {
        throwable.printStackTrace();
    }
}
