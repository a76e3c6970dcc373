/*
 * Names a MainActivity tab to switch to, with factories for the Discovery and Training tabs.
 */
package com.solsator.fitzero.bean.event;

import com.solsator.fitzero.ui.activity.MainActivity;

/**
 * description: 跨 Activity / ViewPager 跳转事件
 */
public class LinkInApplicationEvent {

    private MainActivity.Tab mTabEnum = null;

    public LinkInApplicationEvent(MainActivity.Tab tabEnum) {
        mTabEnum = tabEnum;
    }

    public static LinkInApplicationEvent createJumpToDiscovery() {
        return new LinkInApplicationEvent(MainActivity.Tab.Discovery);
    }

    public static LinkInApplicationEvent createJumpToTraining() {
        return new LinkInApplicationEvent(MainActivity.Tab.Training);
    }

    public MainActivity.Tab getTabEnum() {
        return this.mTabEnum;
    }

    /**
     * A null tab, reachable only through the public constructor, means the event asks for no tab
     * switch.
     */
    public boolean isJumpToTab() {
        return this.mTabEnum != null;
    }

}
