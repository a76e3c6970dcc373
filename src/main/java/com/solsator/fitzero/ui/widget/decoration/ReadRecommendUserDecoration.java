package com.solsator.fitzero.ui.widget.decoration;

/**
 * Item spacing of the horizontal row of recommended users on the read screen: the given spacing before the first card and after every card (pixels).
 */
public class ReadRecommendUserDecoration extends LinearSpaceDecoration {

    public ReadRecommendUserDecoration(int spacing) {
        super(true, spacing, spacing, 0);
    }
}
