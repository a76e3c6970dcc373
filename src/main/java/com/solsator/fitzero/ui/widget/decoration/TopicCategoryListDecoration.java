package com.solsator.fitzero.ui.widget.decoration;

import android.content.Context;
import android.support.annotation.DimenRes;

/**
 * The space between the topics of one category in the topic picker.
 */
public class TopicCategoryListDecoration extends LinearSpaceDecoration {

    public TopicCategoryListDecoration(Context context, @DimenRes int gapRes) {
        super(false, 0, context.getResources().getDimensionPixelSize(gapRes), 0);
    }
}
