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

import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.widget.PLVideoView;
import com.solsator.fitzero.R;
import com.solsator.fitzero.data.bean.model.TrainingVideo;
import com.solsator.fitzero.ui.module.main.live.detail.CyclingTrainingContract;
import com.solsator.fitzero.ui.module.main.live.detail.CyclingVideoActivity;
import com.solsator.fitzero.ui.module.main.live.detail.StreamPlayer;

/**
 * A ride along a taped cycling class: the replay plays with the rider's data from the bike's
 * sensors below it; when the replay ends the ride's result opens.
 */
public class PlaybackVideoDetailActivity extends CyclingVideoActivity implements CyclingTrainingContract.TapedCyclingTrainingView {

    private static final String EXTRA_VIDEO = "extra_training_video";

    PLVideoView mPlvvView;
    TextView mTvNoLiveStream;
    TextView mTvStatInfo;
    ProgressBar mPbProgress;
    LinearLayout mLlTrainingDataContainer;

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

        setRideViews(mTvStatInfo, mLlTrainingDataContainer);

        final TapedCyclingTrainingPresenter presenter = new TapedCyclingTrainingPresenter(video);
        mPresenter = presenter;
        presenter.attachView(this);

        mPlayer = new StreamPlayer(mPlvvView);
        if (TextUtils.isEmpty(video.getStream())) {
            mPlvvView.setVisibility(View.GONE);
            mTvNoLiveStream.setVisibility(View.VISIBLE);
        } else {
            mTvNoLiveStream.setVisibility(View.GONE);
            mPlayer.play(video.getStream(), new PLOnCompletionListener() {
                @Override
                public void onCompletion() {
                    presenter.playEnd();
                }
            });
        }
        mPbProgress.setVisibility(View.GONE);
    }

    @Override
    public String getPageName() {
        return "录播骑行";
    }
}
