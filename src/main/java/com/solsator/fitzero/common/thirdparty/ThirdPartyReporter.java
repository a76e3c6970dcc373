package com.solsator.fitzero.common.thirdparty;

/**
 * Reports a message about a failure to the crash platform.
 */
public final class ThirdPartyReporter {

    private ThirdPartyReporter() {
    }

    public static void report(String message) {
        CrashPlatform.postCatchedException(new RuntimeException(message));
    }
}
