package com.solsator.fitzero.common.constant;

import com.solsator.fitzero.common.util.biz.BaseUrlUtil;

/**
 * Fixed values the newer screens share.
 */
public final class Constants {

    private Constants() {
    }

    /** The app's own web pages: the licences on its API host, the rest on its web host. */
    public static final class WebViewUrls {

        public static final String FEEDBACK_URL = BaseUrlUtil.getBaseWebUrl() + "feedback/index.html";
        public static final String USER_AGREEMENT_URL = BaseUrlUtil.getBaseUrl() + "license.html";
        public static final String COPY_RIGHT_URL = BaseUrlUtil.getBaseUrl() + "v_license.html";
        public static final String CHALLENGE_URL = BaseUrlUtil.getBaseWebUrl() + "challenge/index.html";

        private WebViewUrls() {
        }
    }
}
