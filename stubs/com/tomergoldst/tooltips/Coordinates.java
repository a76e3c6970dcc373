// Stand-in for com.tomergoldst.tooltips.Coordinates (the tooltips fork, not served): where a
// view's edges are on the screen.
package com.tomergoldst.tooltips;

import android.view.View;

public class Coordinates {
    public int top;
    public int right;

    public Coordinates(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        top = location[1];
        right = location[0] + view.getWidth();
    }
}
