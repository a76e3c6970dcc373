// Stand-in for com.xiaopo.flying.puzzle.RatioPuzzleView (PuzzleView, not served): the view that
// the puzzle-mode screen binds; a plain view here, no puzzle member is called on it.
package com.xiaopo.flying.puzzle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class RatioPuzzleView extends View {

    public RatioPuzzleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
