package com.solsator.fitzero.ui.player;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.activity.PlayVideoActivity;

import java.util.Locale;

/**
 * The paused player's controls over the video: the action's name, the time and actions left,
 * previous, resume, next and quit. The player fills it and then shows it through
 * setButtonState; resume (or a tap) takes it away again through canResume.
 */
public class ControlPanel implements View.OnClickListener {

    public interface ControlListener {
        void onPreviousAction();

        void onNextAction();
    }

    private final PlayVideoActivity mActivity;
    private final ViewGroup mRoot;
    private final View mView;
    private final TextView mTitle;
    private final TextView mDuration;
    private final TextView mActionsLeft;
    private final View mPrevious;
    private final View mNext;
    private boolean mShowing;

    public ControlPanel(PlayVideoActivity activity) {
        mActivity = activity;
        mRoot = (ViewGroup) activity.findViewById(R.id.play_video_root_view);
        mView = LayoutInflater.from(activity).inflate(R.layout.layout_player_control_panel, mRoot, false);
        mTitle = (TextView) mView.findViewById(R.id.tv_control_title);
        mDuration = (TextView) mView.findViewById(R.id.tv_control_duration);
        mActionsLeft = (TextView) mView.findViewById(R.id.tv_control_actions_left);
        mPrevious = mView.findViewById(R.id.btn_control_previous);
        mNext = mView.findViewById(R.id.btn_control_next);
        mPrevious.setOnClickListener(this);
        mNext.setOnClickListener(this);
        mView.findViewById(R.id.btn_control_resume).setOnClickListener(this);
        mView.findViewById(R.id.btn_control_quit).setOnClickListener(this);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    /**
     * seconds left in the lesson, shown as minutes and seconds.
     */
    public void setDuration(int seconds) {
        seconds = Math.max(seconds, 0);
        mDuration.setText(String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60));
    }

    public void setActionsLeft(int actionsLeft) {
        mActionsLeft.setText(String.valueOf(Math.max(actionsLeft, 0)));
    }

    /**
     * Disables previous at the lesson's start and next at its end, then shows the panel.
     */
    public void setButtonState(boolean disablePrevious, boolean disableNext) {
        mPrevious.setEnabled(!disablePrevious);
        mNext.setEnabled(!disableNext);
        if (!mShowing) {
            mRoot.addView(mView);
            mShowing = true;
        }
    }

    public boolean isShowing() {
        return mShowing;
    }

    /**
     * Takes the panel away; true when it was showing, so the player goes on.
     */
    public boolean canResume() {
        if (!mShowing) {
            return false;
        }
        mRoot.removeView(mView);
        mShowing = false;
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_control_previous:
                mActivity.onPreviousAction();
                break;
            case R.id.btn_control_next:
                mActivity.onNextAction();
                break;
            case R.id.btn_control_resume:
                mActivity.resumeFromControls();
                break;
            case R.id.btn_control_quit:
                mActivity.finish();
                break;
        }
    }
}
