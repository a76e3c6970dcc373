package com.solsator.fitzero.ui.module.main.live.detail;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.solsator.fitzero.R;
import com.solsator.fitzero.component.bluetooth.BluetoothSensor;
import com.solsator.fitzero.component.bluetooth.ConnectionState;
import com.solsator.fitzero.data.bean.model.CyclingTrainingResult;
import com.solsator.fitzero.data.bean.vo.VideoTrainingDataCategory;
import com.solsator.fitzero.ui.base.BaseActivity;
import com.solsator.fitzero.ui.module.main.live.CyclingTrainingCompleteActivity;
import com.solsator.fitzero.ui.module.main.live.detail.widget.TrainingDataView;

/**
 * A ride along a cycling class (live or taped): its stream's player follows the screen's life,
 * the presenter is let go with it, and the ride's result opens in its place.
 */
public abstract class CyclingVideoActivity extends BaseActivity {

    protected Unbinder mUnbinder;
    protected StreamPlayer mPlayer;
    protected CyclingTrainingContract.Presenter<?> mPresenter;

    private TextView mStatView;
    private LinearLayout mDataContainer;

    /**
     * Where the bike's connection shows, and the row that gets one data view for each shown
     * category.
     */
    protected void setRideViews(TextView statView, LinearLayout dataContainer) {
        mStatView = statView;
        mDataContainer = dataContainer;
        TrainingDataView.addDataViews(dataContainer);
    }

    public void onConnectionStateChanged(BluetoothSensor bluetoothSensor, ConnectionState state) {
        mStatView.setText(state == ConnectionState.CONNECTED ? R.string.live_device_connected : R.string.live_device_disconnected);
    }

    public void onDataChanged(VideoTrainingDataCategory category, double value) {
        TrainingDataView.showData(mDataContainer, category, value);
    }

    public void showTrainingResult(CyclingTrainingResult result) {
        CyclingTrainingCompleteActivity.start(this, result);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mPlayer != null) {
            mPlayer.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mPlayer != null) {
            mPlayer.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (mPlayer != null) {
            mPlayer.stop();
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroy();
    }
}
