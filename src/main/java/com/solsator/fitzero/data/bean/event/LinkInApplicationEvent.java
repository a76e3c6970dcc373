/*
 * Asks the app to switch its main screen to a tab. The four factories name the explore, read,
 * training and profile tabs. The public constructor also accepts null, and then isJumpToTab()
 * returns false and getTab() returns null.
 */
package com.solsator.fitzero.data.bean.event;

import com.solsator.fitzero.data.bean.vo.MainTab;

public class LinkInApplicationEvent {

    private final MainTab mTab;

    public LinkInApplicationEvent(MainTab tab) {
        mTab = tab;
    }

    public static LinkInApplicationEvent createJumpToDiscovery() {
        return new LinkInApplicationEvent(MainTab.EXPLORE);
    }

    public static LinkInApplicationEvent createJumpToRead() {
        return new LinkInApplicationEvent(MainTab.READ);
    }

    public static LinkInApplicationEvent createJumpToTraining() {
        return new LinkInApplicationEvent(MainTab.TRAINING);
    }

    public static LinkInApplicationEvent createJumpToSelfProfile() {
        return new LinkInApplicationEvent(MainTab.PROFILE);
    }

    /**
     * Receivers should check this before using getTab(), since the tab may be null.
     */
    public boolean isJumpToTab(){
        return mTab != null;
    }

    public MainTab getTab() {
        return mTab;
    }
}
