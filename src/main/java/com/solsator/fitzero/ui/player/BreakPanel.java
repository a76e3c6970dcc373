package com.solsator.fitzero.ui.player;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solsator.fitzero.R;
import com.solsator.fitzero.bean.LessonActionResult;
import com.solsator.fitzero.ui.activity.PlayVideoActivity;

/**
 * The rest between two actions: the seconds of rest left, the next action's name, and a counter
 * (minus, plus) for the repetitions done of the action before. The player counts the rest
 * seconds (setSeconds) and hears when the panel comes and goes.
 */
public class BreakPanel implements View.OnClickListener {

    public interface BreakListener {
        void onCountChanged(int count);

        void onBreakStateChanged(boolean visible);
    }

    private final BreakListener mListener;
    private final ViewGroup mRoot;
    private final View mView;
    private final TextView mSecondsLeft;
    private final TextView mNextName;
    private final TextView mCount;
    private boolean mShowing;
    private int mSeconds;
    private int mDuration;
    private int mRepetitions;

    public BreakPanel(PlayVideoActivity activity) {
        mListener = activity;
        mRoot = (ViewGroup) activity.findViewById(R.id.play_video_root_view);
        mView = LayoutInflater.from(activity).inflate(R.layout.layout_player_break_panel, mRoot, false);
        mSecondsLeft = (TextView) mView.findViewById(R.id.tv_break_seconds);
        mNextName = (TextView) mView.findViewById(R.id.tv_break_next_action);
        mCount = (TextView) mView.findViewById(R.id.tv_break_count);
        mView.findViewById(R.id.btn_break_minus).setOnClickListener(this);
        mView.findViewById(R.id.btn_break_plus).setOnClickListener(this);
    }

    /**
     * The rest lasts the break action's duration; next may be null at the lesson's end.
     */
    public void show(LessonActionResult breakAction, LessonActionResult next) {
        mDuration = breakAction.duration_in_second;
        mRepetitions = 0;
        mNextName.setText(next == null ? "" : next.name);
        mCount.setText("0");
        setSeconds(0);
        if (!mShowing) {
            mRoot.addView(mView);
            mShowing = true;
            mListener.onBreakStateChanged(true);
        }
    }

    public void hide() {
        if (mShowing) {
            mRoot.removeView(mView);
            mShowing = false;
            mListener.onBreakStateChanged(false);
        }
    }

    public boolean isShowing() {
        return mShowing;
    }

    /**
     * The seconds of rest gone by.
     */
    public void setSeconds(int seconds) {
        mSeconds = seconds;
        mSecondsLeft.setText(String.valueOf(Math.max(mDuration - seconds, 0)));
    }

    /**
     * The seconds of rest gone by so far (what setSeconds was last given).
     */
    public int getRemainingSeconds() {
        return mSeconds;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_break_plus) {
            mRepetitions++;
        } else if (mRepetitions > 0) {
            mRepetitions--;
        }
        mCount.setText(String.valueOf(mRepetitions));
        mListener.onCountChanged(mRepetitions);
    }
}
