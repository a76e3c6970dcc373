/*
 * Plays a taped cycling class from the video in the intent while showing the rider's sensor data.
 * A presenter built from the same video feeds connection state and data values into the view. When
 * the player reports completion, the activity tells the presenter that the replay ended; the
 * presenter answers with the result, which opens the result screen and closes this one. mPlaying
 * guards the lifecycle calls, so only a started player is paused, resumed or stopped.
 */
package com.solsator.fitzero.ui.module.main.live.detail.playback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.widget.PLVideoView;
import com.solsator.fitzero.R;
import com.solsator.fitzero.component.bluetooth.BluetoothSensor;
import com.solsator.fitzero.component.bluetooth.ConnectionState;
import com.solsator.fitzero.data.bean.model.CyclingTrainingResult;
import com.solsator.fitzero.data.bean.model.TrainingVideo;
import com.solsator.fitzero.data.bean.vo.VideoTrainingDataCategory;
import com.solsator.fitzero.ui.base.BaseActivity;
import com.solsator.fitzero.ui.module.main.live.CyclingTrainingCompleteActivity;
import com.solsator.fitzero.ui.module.main.live.detail.CyclingTrainingContract;
import com.solsator.fitzero.ui.module.main.live.detail.widget.TrainingDataView;

/**
 * A ride along a taped cycling class: the replay plays with the rider's data from the bike's
 * sensors below it; when the replay ends the ride's result opens.
 */
public class PlaybackVideoDetailActivity extends BaseActivity implements CyclingTrainingContract.TapedCyclingTrainingView {

    private static final String EXTRA_VIDEO = "extra_training_video";

    PLVideoView mPlvvView;
    TextView mTvNoLiveStream;
    TextView mTvStatInfo;
    ProgressBar mPbProgress;
    LinearLayout mLlTrainingDataContainer;

    private Unbinder mUnbinder;
    private TapedCyclingTrainingPresenter mPresenter;
    /**
     * Set when onCreate starts playback and cleared on completion. It stays false when the video
     * has no stream.
     */
    private boolean mPlaying;

    public static void launch(Context context, TrainingVideo video) {
        Intent intent = new Intent(context, PlaybackVideoDetailActivity.class);
        intent.putExtra(EXTRA_VIDEO, video);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playback_video_detail);
        mUnbinder = ButterKnife.bind(this);
        TrainingVideo video = (TrainingVideo) getIntent().getSerializableExtra(EXTRA_VIDEO);
        if (video == null) {
            finish();
            return;
        }

        // One view is made for each category whose needShowData is true. onDataChanged matches
        // these views by category.
        for (VideoTrainingDataCategory category : VideoTrainingDataCategory.values()) {
            if (category.needShowData()) {
                TrainingDataView view = new TrainingDataView(this);
                view.setDataCategory(category);
                view.setDataValue(0);
                mLlTrainingDataContainer.addView(view);
            }
        }

        // The presenter is attached before playback starts, so it is in place when the completion
        // listener calls playEnd.
        mPresenter = new TapedCyclingTrainingPresenter(video);
        mPresenter.attachView(this);

        // With an empty stream the player is hidden and the no-stream text is shown instead. No
        // completion listener is set, so this screen never calls playEnd.
        if (TextUtils.isEmpty(video.getStream())) {
            mPlvvView.setVisibility(View.GONE);
            mTvNoLiveStream.setVisibility(View.VISIBLE);
        } else {
            mTvNoLiveStream.setVisibility(View.GONE);
            mPlvvView.setOnCompletionListener(new PLOnCompletionListener() {
                @Override
                public void onCompletion() {
                    // Cleared first, so that onResume does not restart a finished player and
                    // onDestroy does not stop it.
                    mPlaying = false;
                    mPresenter.playEnd();
                }
            });
            mPlvvView.setVideoPath(video.getStream());
            mPlvvView.start();
            mPlaying = true;
        }
        // The progress bar is hidden whichever way the stream went.
        mPbProgress.setVisibility(View.GONE);
    }

    @Override
    public void onConnectionStateChanged(BluetoothSensor bluetoothSensor, ConnectionState state) {
        // Any state other than CONNECTED is shown as disconnected.
        mTvStatInfo.setText(state == ConnectionState.CONNECTED ? R.string.live_device_connected : R.string.live_device_disconnected);
    }

    @Override
    public void onDataChanged(VideoTrainingDataCategory category, double value) {
        for (int i = 0; i < mLlTrainingDataContainer.getChildCount(); i++) {
            TrainingDataView view = (TrainingDataView) mLlTrainingDataContainer.getChildAt(i);
            if (view.getDataCategory() == category) {
                view.setDataValue(value);
            }
        }
    }

    @Override
    public void showTrainingResult(CyclingTrainingResult result) {
        // The result screen starts before this one finishes.
        CyclingTrainingCompleteActivity.start(this, result);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mPlaying) {
            mPlvvView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mPlaying) {
            mPlvvView.start();
        }
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (mPlaying) {
            mPlvvView.stopPlayback();
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroy();
    }

    @Override
    public String getPageName() {
        return "录播骑行";
    }
}
