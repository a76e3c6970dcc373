package com.solsator.fitzero.ui.widget.decoration;

/**
 * Item spacing of the feed time line: the given margin above the first feed and below every feed (pixels).
 */
public class FeedTimeLineBaseDecoration extends LinearSpaceDecoration {

    public FeedTimeLineBaseDecoration(int margin) {
        super(false, margin, margin, 0);
    }
}
