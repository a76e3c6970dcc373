package com.solsator.fitzero.ui.widget.decoration;

/**
 * Item spacing of the horizontal sub-module row of the feed time line: the given margin before the first card and after every card (pixels).
 */
public class FeedTimeLineSubModuleDecoration extends LinearSpaceDecoration {

    public FeedTimeLineSubModuleDecoration(int margin) {
        super(true, margin, margin, 0);
    }
}
