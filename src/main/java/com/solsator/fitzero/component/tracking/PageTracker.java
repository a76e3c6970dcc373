package com.solsator.fitzero.component.tracking;

import com.solsator.fitzero.common.thirdparty.ZhuGeIO;

/**
 * Page statistics: a page is named by itself when it is a PageNameProvider, else by its class.
 */
public final class PageTracker {

    private PageTracker() {
    }

    public static String getPageName(Object page) {
        if (page instanceof PageNameProvider) {
            return ((PageNameProvider) page).getPageName();
        }
        return page == null ? "" : page.getClass().getSimpleName();
    }

    /** The page's class, which stays the same whatever the page shows. */
    public static String getPageId(Object page) {
        return page == null ? "" : page.getClass().getName();
    }

    public static String getPageTag(Object page) {
        return page == null ? "" : page.getClass().getSimpleName();
    }

    /** Records that the page was shown. */
    public static void trackPage(Object page) {
        ZhuGeIO.Event.id("页面 - 展示").put("页面", getPageName(page)).put("ID", getPageId(page)).track();
    }
}
