package com.solsator.fitzero.ui.widget.decoration;

/**
 * Item spacing of the plan choice list: plan cards inset by the given padding on the sides, above the first card and below every card (pixels).
 */
public class ChoicePlanListDecoration extends LinearSpaceDecoration {

    public ChoicePlanListDecoration(int padding) {
        super(false, padding, padding, padding);
    }
}
