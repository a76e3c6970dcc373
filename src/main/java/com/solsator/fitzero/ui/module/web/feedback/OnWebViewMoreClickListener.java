/*
 * Groups the two callback sets the more-action popup invokes: the four share targets and the
 * browser, copy-link and refresh actions.
 */
package com.solsator.fitzero.ui.module.web.feedback;

public interface OnWebViewMoreClickListener {

    interface Share {
        void shareToWeChat();
        void shareToWeChatMoment();
        void shareToWeibo();
        void shareToQZone();
    }

    interface Other {
        void useBrowserOpenUrl();
        void copyLink();
        void refresh();
    }

}
