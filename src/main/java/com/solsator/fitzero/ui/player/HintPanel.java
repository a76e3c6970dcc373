package com.solsator.fitzero.ui.player;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solsator.fitzero.R;
import com.solsator.fitzero.bean.ActionDetailResult;
import com.solsator.fitzero.bean.LessonActionResult;
import com.solsator.fitzero.ui.activity.PlayVideoActivity;

/**
 * The hints over the playing video: the action about to come during its preview (with the
 * preview's countdown), then what to do now (so many repetitions or seconds) and what comes next,
 * with the repetitions or seconds done so far.
 */
public class HintPanel {

    private final PlayVideoActivity mActivity;
    private final ViewGroup mRoot;
    private final View mView;
    private final TextView mTitle;
    private final TextView mDetail;
    private final TextView mNext;
    private final TextView mTick;
    private boolean mVisible;

    public HintPanel(PlayVideoActivity activity) {
        mActivity = activity;
        mRoot = (ViewGroup) activity.findViewById(R.id.play_video_root_view);
        mView = LayoutInflater.from(activity).inflate(R.layout.layout_player_hint_panel, mRoot, false);
        mTitle = (TextView) mView.findViewById(R.id.tv_hint_title);
        mDetail = (TextView) mView.findViewById(R.id.tv_hint_detail);
        mNext = (TextView) mView.findViewById(R.id.tv_hint_next);
        mTick = (TextView) mView.findViewById(R.id.tv_hint_tick);
    }

    private void show() {
        if (!mVisible) {
            mRoot.addView(mView);
            mVisible = true;
        }
    }

    /**
     * The preview of action: its name, with the countdown below.
     */
    public void showHint(LessonActionResult action) {
        mTitle.setText(mActivity.getString(R.string.player_hint_coming, action.name));
        mDetail.setText(action.description);
        mNext.setText("");
        mTick.setText("");
        show();
    }

    public void showPreviewCountdown(int seconds) {
        mTick.setText(String.valueOf(Math.max(seconds, 0)));
    }

    /**
     * detail null: just the action's name and the next action.
     */
    public void showDetailHint(LessonActionResult action, LessonActionResult next, ActionDetailResult detail) {
        mTitle.setText(action.name);
        if (detail == null) {
            mDetail.setText("");
        } else if (detail.isCountAction()) {
            mDetail.setText(mActivity.getString(R.string.player_hint_times, detail.value));
        } else {
            mDetail.setText(mActivity.getString(R.string.player_hint_seconds, detail.value / 1000));
        }
        mNext.setText(next == null ? "" : mActivity.getString(R.string.player_hint_next, next.name));
        mTick.setText("");
        show();
    }

    public void updateDetailTick(ActionDetailResult detail, int current) {
        mTick.setText(String.valueOf(current));
    }

    public boolean isHintVisible() {
        return mVisible;
    }

    public void hide() {
        if (mVisible) {
            mRoot.removeView(mView);
            mVisible = false;
        }
    }

    /**
     * Drops the hint now on screen, as hide does.
     */
    public void cancel() {
        hide();
    }
}
