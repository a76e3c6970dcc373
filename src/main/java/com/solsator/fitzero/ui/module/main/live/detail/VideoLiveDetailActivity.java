/*
 * Plays a live cycling class next to the rider's sensor data and a rank board. A presenter built
 * from the video in the intent drives every update through the view callbacks: the time left,
 * whether the stream should show, the connection state, each data value and rank changes. At the
 * end it sends the result, which starts the result screen and closes this one. mPlaying records
 * whether the player has been started, and the lifecycle methods check it so that pause, resume
 * and stop only touch a player that is running.
 */
package com.solsator.fitzero.ui.module.main.live.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pili.pldroid.player.widget.PLVideoView;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.config.LoggedInUser;
import com.solsator.fitzero.component.bluetooth.BluetoothSensor;
import com.solsator.fitzero.component.bluetooth.ConnectionState;
import com.solsator.fitzero.data.bean.model.CyclingTrainingRank;
import com.solsator.fitzero.data.bean.model.CyclingTrainingResult;
import com.solsator.fitzero.data.bean.model.TrainingVideo;
import com.solsator.fitzero.data.bean.vo.VideoTrainingDataCategory;
import com.solsator.fitzero.ui.base.BaseActivity;
import com.solsator.fitzero.ui.module.main.live.CyclingTrainingCompleteActivity;
import com.solsator.fitzero.ui.module.main.live.detail.widget.TrainingDataView;
import com.solsator.fitzero.ui.widget.AvatarView;

import java.util.List;
import java.util.Locale;

/**
 * The live cycling ride: the live stream (once the live has started), the time left, the rider's
 * data from the bike's sensors and the live rank board with the rider's own place. When the live
 * ends the ride's result opens.
 */
public class VideoLiveDetailActivity extends BaseActivity implements CyclingTrainingContract.LiveCyclingTrainingView {

    private static final String EXTRA_VIDEO = "extra_training_video";

    TextView mTvCountdown;
    PLVideoView mPlvvView;
    TextView mTvNoLiveStream;
    TextView mTvStatInfo;
    ProgressBar mPbProgress;
    LinearLayout mLlTrainingDataContainer;
    RecyclerView mRankRv;
    TextView mTvRankTitle;
    AvatarView mAvatar;
    TextView mTvUserName;
    TextView mTvCalories;
    TextView mTvRank;
    ImageView mIvRank;
    View mMyRankLayout;
    /**
     * Arrows for the board's title: up while the board is open, down while it is folded.
     */
    Drawable mArrowUp;
    Drawable mArrowDown;

    private Unbinder mUnbinder;
    private LiveCyclingTrainingPresenter mPresenter;
    /**
     * True only from the moment showLiveStreamView starts the stream until showNoLiveStreamView or
     * onDestroy stops it.
     */
    private boolean mPlaying;
    private TrainingVideo mVideo;
    private CyclingRankListAdapter mRankAdapter;

    public static void launch(Context context, TrainingVideo video) {
        Intent intent = new Intent(context, VideoLiveDetailActivity.class);
        intent.putExtra(EXTRA_VIDEO, video);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_live_detail);
        mUnbinder = ButterKnife.bind(this);
        mVideo = (TrainingVideo) getIntent().getSerializableExtra(EXTRA_VIDEO);
        if (mVideo == null) {
            finish();
            return;
        }

        // One data view is made for each category whose needShowData is true, starting at 0.
        // onDataChanged later finds these views by category, so a category left out here never has
        // its updates shown.
        for (VideoTrainingDataCategory category : VideoTrainingDataCategory.values()) {
            if (category.needShowData()) {
                TrainingDataView view = new TrainingDataView(this);
                view.setDataCategory(category);
                view.setDataValue(0);
                mLlTrainingDataContainer.addView(view);
            }
        }

        mRankAdapter = new CyclingRankListAdapter();
        mRankRv.setLayoutManager(new LinearLayoutManager(this));
        mRankRv.setAdapter(mRankAdapter);
        // The board starts open. The rider's own row shows the logged-in user with placeholders
        // until the first rank arrives.
        showRankList(true);
        showMyRank(null);

        // Attached only after the data views and the board are set up, so any callback from it
        // finds them in place.
        mPresenter = new LiveCyclingTrainingPresenter(mVideo);
        mPresenter.attachView(this);
    }

    @Override
    public void onConnectionStateChanged(BluetoothSensor bluetoothSensor, ConnectionState state) {
        // Any state other than CONNECTED is shown as disconnected.
        mTvStatInfo.setText(state == ConnectionState.CONNECTED ? R.string.live_device_connected : R.string.live_device_disconnected);
    }

    @Override
    public void onDataChanged(VideoTrainingDataCategory category, double value) {
        // Every child view with a matching category gets the value. A category that has no view is
        // ignored.
        for (int i = 0; i < mLlTrainingDataContainer.getChildCount(); i++) {
            TrainingDataView view = (TrainingDataView) mLlTrainingDataContainer.getChildAt(i);
            if (view.getDataCategory() == category) {
                view.setDataValue(value);
            }
        }
    }

    @Override
    public void showTrainingResult(CyclingTrainingResult result) {
        // The result screen is started before this one finishes, so the ride moves straight on to
        // its result.
        CyclingTrainingCompleteActivity.start(this, result);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only a player that was started is paused, and onResume restarts it under the same check.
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
        return "直播骑行";
    }

    @Override
    public void showCountDownTime(int left) {
        // The seconds left are split into minutes and seconds for the format string, so 125 gives
        // 2 and 5.
        mTvCountdown.setText(String.format(Locale.getDefault(), getString(R.string.live_time_left),
                left / 60, left % 60));
    }

    @Override
    public void showLiveStreamView() {
        mTvNoLiveStream.setVisibility(View.GONE);
        mPlvvView.setVisibility(View.VISIBLE);
        // The stream starts only once, so repeated calls while it plays just keep the player
        // visible. An empty stream address leaves the player visible but idle, with mPlaying still
        // false.
        if (!mPlaying && !TextUtils.isEmpty(mVideo.getStream())) {
            mPlvvView.setVideoPath(mVideo.getStream());
            mPlvvView.start();
            mPlaying = true;
        }
        mPbProgress.setVisibility(View.GONE);
    }

    @Override
    public void showNoLiveStreamView() {
        // Stopping here clears mPlaying, so a later showLiveStreamView can start the stream again.
        if (mPlaying) {
            mPlvvView.stopPlayback();
            mPlaying = false;
        }
        mPlvvView.setVisibility(View.GONE);
        mPbProgress.setVisibility(View.GONE);
        mTvNoLiveStream.setVisibility(View.VISIBLE);
        // The same hidden view reads as "ended" once the live has started, and as "not started"
        // before that.
        mTvNoLiveStream.setText(mVideo.isStarted() ? R.string.live_ended : R.string.live_not_started);
    }

    @Override
    public void onRankChanged(List<CyclingTrainingRank> rankList, CyclingTrainingRank myRank) {
        // The board's list is replaced as a whole. A null myRank puts the rider's row back to
        // placeholders.
        mRankAdapter.setNewData(rankList);
        showMyRank(myRank);
    }

    /**
     * The rider's own row: the place (a medal for the first three), name and calories; "--" until
     * the rider is on the board.
     */
    private void showMyRank(CyclingTrainingRank myRank) {
        if (myRank == null) {
            // Before the rider is ranked, the row uses the logged-in user's own id, name and
            // avatar. The avatar is null when there is no user info.
            mAvatar.setUser(LoggedInUser.getUserId(), LoggedInUser.getUserInfo() == null ? null : LoggedInUser.getUserInfo().getAvatar());
            mTvUserName.setText(LoggedInUser.getUserName());
            mTvCalories.setText("--");
            mTvRank.setText("--");
            mIvRank.setImageResource(0);
            return;
        }
        mAvatar.setUser(myRank.getUserId(), myRank.getUserAvatar());
        mTvUserName.setText(myRank.getUserName());
        // Calories are truncated, not rounded, so 99.9 shows 99.
        mTvCalories.setText(String.valueOf((int) myRank.getCalories()));
        int index = myRank.getIndex();
        // Places 1 to 3 show the drawable ic_rank_1 to ic_rank_3, looked up by name, in place of a
        // number. Any other index, including 0 or a negative one, is shown as text.
        if (index >= 1 && index <= 3) {
            mTvRank.setText("");
            mIvRank.setImageResource(getResources().getIdentifier("ic_rank_" + index, "drawable", getPackageName()));
        } else {
            mTvRank.setText(String.valueOf(index));
            mIvRank.setImageResource(0);
        }
    }

    /**
     * The title folds the board away or opens it again; its arrow points the way it will go.
     */
    void onClickRank(View view) {
        // The next state is read from the board's current visibility, so no extra field is needed.
        showRankList(mRankRv.getVisibility() != View.VISIBLE);
    }

    private void showRankList(boolean show) {
        mRankRv.setVisibility(show ? View.VISIBLE : View.GONE);
        // The rider's own row folds away together with the board.
        mMyRankLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        mTvRankTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, show ? mArrowUp : mArrowDown, null);
    }

    void onBack() {
        finish();
    }
}
