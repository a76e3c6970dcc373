package com.solsator.fitzero.ui.constant;

/**
 * The main screen's bottom tabs, in the order of its pager: a tab's ordinal is its page.
 */
public enum MainTab {
    TRAINING,
    DISCOVERY,
    NOTIFICATION,
    PROFILE
}
