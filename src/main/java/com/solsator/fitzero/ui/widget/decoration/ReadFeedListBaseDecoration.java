package com.solsator.fitzero.ui.widget.decoration;

/**
 * Item spacing of the read feed lists: the given spacing above the first item and below every item (pixels).
 */
public class ReadFeedListBaseDecoration extends LinearSpaceDecoration {

    public ReadFeedListBaseDecoration(int spacing) {
        super(false, spacing, spacing, 0);
    }
}
