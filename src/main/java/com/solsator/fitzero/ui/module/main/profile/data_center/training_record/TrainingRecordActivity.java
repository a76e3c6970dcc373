/*
 * Shows training or running records, chosen by an int extra, as a bar chart with a detail list for
 * the selected day. onCreate sets the title, wires the chart, list and swipe refresh, and loads
 * the records. The chart gets them with a value picker, distance for running and duration for
 * training. Each selection stores the record in mCurrent, fills the heading and calls onRefresh.
 * onRefresh fetches that day's detail and drops any answer that arrives after another day was
 * picked, and a swipe runs the same fetch again for the current day.
 */
package com.solsator.fitzero.ui.module.main.profile.data_center.training_record;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.fitzero.data.bean.model.TrainingRecord;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.data.network.exception.RequestException;
import com.solsator.fitzero.data.network.subscriber.ApiSubscriber;
import com.solsator.fitzero.ui.base.BaseActivity;
import com.solsator.fitzero.ui.module.main.profile.data_center.training_record.widget.TrainingRecordChatView;

import java.util.List;

import rx.Observable;

/**
 * The signed-in user's training (minutes) or running (km) records: a bar a day, and under it what
 * was done on the day picked.
 */
public class TrainingRecordActivity extends BaseActivity implements TrainingRecordChatView.OnRecordSelectedListener,
        SwipeRefreshLayout.OnRefreshListener {

    /**
     * Any stored type other than TYPE_RUNNING counts as training in isRunning.
     */
    public static final int TYPE_TRAINING = 0;
    public static final int TYPE_RUNNING = 1;
    private static final String EXTRA_TYPE = "extra_type";

    LinearLayout mTitleView;
    ImageView mTitleIvBack;
    TextView mTitleTvText;
    TrainingRecordChatView mRvRecordChat;
    TextView mTvCurrentTitle;
    TextView mTvCurrentDesc;
    SwipeRefreshLayout mSrlCurrentDetailSwipe;
    RecyclerView mRvCurrentDetail;

    private Unbinder mUnbinder;
    private int mType;
    /**
     * The day whose detail is shown; it stays null until the chart first selects one, and until
     * then onRefresh only stops the spinner.
     */
    private TrainingRecord mCurrent;
    /**
     * Starts with no data; each row shows the record's name and the same minutes-or-km text as the
     * heading.
     */
    private final BaseQuickAdapter<TrainingRecord, BaseViewHolder> mDetailAdapter =
            new BaseQuickAdapter<TrainingRecord, BaseViewHolder>(R.layout.item_training_record_detail, null) {
                @Override
                protected void convert(BaseViewHolder holder, TrainingRecord record) {
                    holder.setText(R.id.tv_record_name, record.getName());
                    holder.setText(R.id.tv_record_value, describe(record));
                }
            };

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, TrainingRecordActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_training_record);
        mUnbinder = ButterKnife.bind(this);
        // A missing extra defaults to training.
        mType = getIntent().getIntExtra(EXTRA_TYPE, TYPE_TRAINING);
        mTitleTvText.setText(isRunning() ? R.string.text_running_record : R.string.text_training_record);
        mRvRecordChat.setOnRecordSelectedListener(this);
        mRvCurrentDetail.setLayoutManager(new LinearLayoutManager(this));
        mRvCurrentDetail.setAdapter(mDetailAdapter);
        mSrlCurrentDetailSwipe.setOnRefreshListener(this);
        loadRecords();
    }

    @Override
    protected void onDestroy() {
        mUnbinder.unbind();
        super.onDestroy();
    }

    private boolean isRunning() {
        return mType == TYPE_RUNNING;
    }

    private String describe(TrainingRecord record) {
        return isRunning() ? getString(R.string.text_running_km, record.getDistance())
                : getString(R.string.text_training_minutes, record.getDuration());
    }

    private void loadRecords() {
        // the records up to now (the service's date, in seconds as the records carry it)
        long now = System.currentTimeMillis() / 1000;
        // The type picks both the repository call here and the value picker used when the result
        // arrives.
        Observable<Resp<List<TrainingRecord>>> records = isRunning()
                ? RepositoryFactory.getUserRepo().getRunningRecord(now)
                : RepositoryFactory.getUserRepo().getTrainingRecord(now);
        // The request runs on the IO scheduler and delivers on the main thread, where the chart is
        // updated.
        addSubscription(records.compose(RxSchedulers.<Resp<List<TrainingRecord>>>applyIOToMainThreadSchedulers())
                .subscribe(new ApiSubscriber<Resp<List<TrainingRecord>>>() {
                    @Override
                    public void onSuccess(Resp<List<TrainingRecord>> resp) {
                        // The chart calls this picker for each bar, so running bars are valued by
                        // distance and training bars by duration.
                        mRvRecordChat.setRecords(resp.getData(), isRunning() ? TrainingRecord::getDistance : TrainingRecord::getDuration);
                    }
                }));
    }

    @Override
    public void onRecordSelected(TrainingRecord record) {
        mCurrent = record;
        mTvCurrentTitle.setText(record.getDateStr());
        mTvCurrentDesc.setText(describe(record));
        // Each selection starts a detail fetch for the new day right away.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // A swipe before any day is selected only stops the spinner that the swipe started.
        if (mCurrent == null) {
            mSrlCurrentDetailSwipe.setRefreshing(false);
            return;
        }
        mSrlCurrentDetailSwipe.setRefreshing(true);
        // Holds the day this request is for. If the user picks another day before the answer
        // arrives, mCurrent changes and both callbacks return early. For example, a slow answer
        // for day A cannot replace the list already showing day B, and the spinner is left to B's
        // request.
        final TrainingRecord requested = mCurrent;
        Observable<Resp<List<TrainingRecord>>> detail = isRunning()
                ? RepositoryFactory.getUserRepo().getRunningRecordDetail(mCurrent.getDate())
                : RepositoryFactory.getUserRepo().getTrainingRecordDetail(mCurrent.getDate());
        addSubscription(detail.compose(RxSchedulers.<Resp<List<TrainingRecord>>>applyIOToMainThreadSchedulers())
                .subscribe(new ApiSubscriber<Resp<List<TrainingRecord>>>() {
                    @Override
                    public void onSuccess(Resp<List<TrainingRecord>> resp) {
                        if (requested != mCurrent) {
                            return;
                        }
                        mSrlCurrentDetailSwipe.setRefreshing(false);
                        // Replaces the whole list with that day's detail.
                        mDetailAdapter.setNewData(resp.getData());
                    }

                    @Override
                    public void onFailure(RequestException exception) {
                        if (requested != mCurrent) {
                            return;
                        }
                        // On failure the spinner stops and the previous list stays.
                        mSrlCurrentDetailSwipe.setRefreshing(false);
                    }
                }));
    }

    void onClickBack() {
        finish();
    }
}
