package com.solsator.fitzero.ui.widget.decoration;

import android.content.res.Resources;

/**
 * Item spacing of a lesson's horizontal action row: 12dp before the first action and 8dp after
 * every action.
 */
public class LessonActionListDecoration extends LinearSpaceDecoration {

    public LessonActionListDecoration() {
        this(Resources.getSystem().getDisplayMetrics().density);
    }

    private LessonActionListDecoration(float density) {
        super(true, Math.round(12 * density), Math.round(8 * density), 0);
    }
}
