/*
 * An AppCompatTextView with only the two standard constructors, so it can be named in layouts and
 * styled there.
 */
package com.solsator.fitzero.ui.widget.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * The training tab's button to the friends' ranking.
 */
public class FriendRankButton extends AppCompatTextView {

    public FriendRankButton(Context context) {
        super(context);
    }

    public FriendRankButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
