package com.solsator.fitzero.ui.constant;

/**
 * The main screen's bottom tabs, in the order of its pager (the pages of data.bean.vo.MainTab):
 * a tab's ordinal is its page.
 */
public enum MainTab {
    TRAINING,
    DISCOVERY,
    READ,
    PROFILE
}
