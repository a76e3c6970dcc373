/*
 * Draws a segmented bar for a lesson. setActions turns each action into a segment whose length is
 * its preview plus play seconds, and setProgress sets how many seconds are filled in. onDraw
 * splits the width left after the gaps in proportion to those seconds, then fills each segment up
 * to the progress.
 */
package com.solsator.fitzero.ui.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.solsator.fitzero.bean.LessonActionResult;

import java.util.ArrayList;
import java.util.List;

/**
 * The training player's progress bar: one segment per action, each as long as the action's
 * preview and play time, a gap between segments, and the played seconds filled in.
 */
public class PlayProgressBar extends View {

    private static final int TRACK_COLOR = Color.parseColor("#66FFFFFF");
    private static final int PROGRESS_COLOR = Color.parseColor("#FF24C789");

    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Integer> mSegmentSeconds = new ArrayList<>();
    private final float mGap;
    private int mTotalSeconds;
    private int mProgress;

    public PlayProgressBar(Context context) {
        this(context, null);
    }

    public PlayProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTrackPaint.setColor(TRACK_COLOR);
        mProgressPaint.setColor(PROGRESS_COLOR);
        // This is a 2 dp gap between neighbouring segments.
        mGap = getResources().getDisplayMetrics().density * 2;
    }

    /**
     * Lays out one segment per action and returns the lesson's length in seconds.
     */
    public int setActions(List<LessonActionResult> actions) {
        mSegmentSeconds.clear();
        mTotalSeconds = 0;
        if (actions != null) {
            for (LessonActionResult action : actions) {
                int seconds = action.preview_duration_in_second + action.duration_in_second;
                mSegmentSeconds.add(seconds);
                mTotalSeconds += seconds;
            }
        }
        // Progress restarts at zero for each new list of actions.
        mProgress = 0;
        invalidate();
        return mTotalSeconds;
    }

    /**
     * @param seconds the seconds played so far, kept within 0 and the lesson's length
     */
    public void setProgress(int seconds) {
        // The value is clamped to the total, so 50 on a 30 s lesson becomes 30. Before any actions
        // the total is 0, so every value becomes 0.
        mProgress = Math.max(0, Math.min(seconds, mTotalSeconds));
        invalidate();
    }

    public int getProgress() {
        return mProgress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // No actions, or actions totalling zero seconds, draw nothing; this also keeps perSecond
        // from dividing by zero.
        if (mTotalSeconds <= 0) {
            return;
        }
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float top = getPaddingTop();
        float bottom = getHeight() - getPaddingBottom();
        float gaps = mGap * (mSegmentSeconds.size() - 1);
        // For a 300 px width, a 4 px gap, and segments of 10 s and 20 s: (300 - 4) / 30 ≈ 9.87 px
        // per second, so the first segment is about 98.7 px.
        float perSecond = (width - gaps) / mTotalSeconds;
        float left = getPaddingLeft();
        int secondsBefore = 0;
        for (int seconds : mSegmentSeconds) {
            float right = left + seconds * perSecond;
            canvas.drawRect(left, top, right, bottom, mTrackPaint);
            // These are the seconds of this segment already played. With progress 15, the 10 s
            // segment is full and the 20 s one gets 5.
            int played = Math.max(0, Math.min(seconds, mProgress - secondsBefore));
            if (played > 0) {
                canvas.drawRect(left, top, left + played * perSecond, bottom, mProgressPaint);
            }
            secondsBefore += seconds;
            left = right + mGap;
        }
    }
}
