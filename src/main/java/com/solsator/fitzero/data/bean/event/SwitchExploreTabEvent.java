/*
 * Names which explore tab to switch to; plaza() and timeline() wrap the two constants.
 */
package com.solsator.fitzero.data.bean.event;

public class SwitchExploreTabEvent {

    public static final int TAB_PLAZA = 0;
    public static final int TAB_TIMELINE = 1;

    public @interface Tab {

    }

    private final int tab;

    public static SwitchExploreTabEvent plaza() {
        return new SwitchExploreTabEvent(TAB_PLAZA);
    }

    public static SwitchExploreTabEvent timeline() {
        return new SwitchExploreTabEvent(TAB_TIMELINE);
    }

    /**
     * Accepts any int without checking it against TAB_PLAZA or TAB_TIMELINE; the value is final
     * afterwards.
     */
    public SwitchExploreTabEvent(int tab) {
        this.tab = tab;
    }

    public int getTab() {
        return tab;
    }
}
