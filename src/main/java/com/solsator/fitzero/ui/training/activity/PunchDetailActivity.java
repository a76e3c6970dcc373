/*
 * Shows one punch result passed in the intent: two counts formatted into text, a list of finished
 * lessons drawn by an inline adapter, and a share button. Opening the screen through start records
 * a tracking event first. Share clicks are throttled through RxView and end in a share dialog
 * built around a screenshot of the header view. The close control finishes the screen.
 */
package com.solsator.fitzero.ui.training.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.common.util.ScreenShotUtils;
import com.solsator.fitzero.component.thirdparty.share.model.TrainingFinishShareModel;
import com.solsator.fitzero.data.bean.model.NewPunchResult;
import com.solsator.fitzero.ui.base.BaseActivity;
import com.solsator.fitzero.ui.module.basic.dialog.ShareDialogFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * Today's punch (check-in): the days punched in a row and this month, and the courses trained,
 * with a share of the card; the close image finishes it.
 */
public class PunchDetailActivity extends BaseActivity {

    /**
     * Intent key for the NewPunchResult, passed as a Serializable.
     */
    private static final String EXTRA_RESULT = "extra_punch_result";

    RecyclerView mRecyclerView;
    TextView mTvPunchedTimes;
    TextView mPunchDayTv;
    View mHeaderView;
    View mShareBtn;
    View mMaskIv;

    /**
     * ref names the entry the punch came from, for the tracking.
     */
    public static void start(Context context, NewPunchResult result, String ref) {
        // The event is tracked with ref as its source before the activity launches, so it is
        // logged on every call to start.
        ZhuGeIO.Event.id("打卡详情页 - 展示").put("来源", ref).track();
        Intent intent = new Intent(context, PunchDetailActivity.class);
        intent.putExtra(EXTRA_RESULT, result);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_punch_detail);
        ButterKnife.bind(this);
        NewPunchResult result = (NewPunchResult) getIntent().getSerializableExtra(EXTRA_RESULT);
        // Both counts go into format strings with the default locale, so the numbers are written
        // the way the device's locale writes them.
        mPunchDayTv.setText(String.format(Locale.getDefault(), getString(R.string.format_punch_days), result.getKeepCount()));
        mTvPunchedTimes.setText(String.format(Locale.getDefault(), getString(R.string.format_month_punch_days),
                result.getMonthPunch()));
        // A null lesson list becomes an empty one, which gives the adapter a count of 0 and an
        // empty list.
        final List<NewPunchResult.TrainInfo> lessons = result.getFinishLessons() == null
                ? new ArrayList<NewPunchResult.TrainInfo>() : result.getFinishLessons();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // The row layout's root is used as the TextView in onBindViewHolder, so it must be
                // a TextView or binding throws ClassCastException.
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_lesson_detail_recommend_row, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(lessons.get(position).getCategoryName());
            }

            @Override
            public int getItemCount() {
                return lessons.size();
            }
        });
        mMaskIv.setVisibility(View.GONE);
        // A double tap shares once.
        RxView.clicks(mShareBtn).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(new ShareClickAction(this));
    }

    /**
     * Shares a picture of the punch card.
     */
    void onViewClicked() {
        // The header is captured when share is clicked, so the picture shows the counts as they
        // are on screen at that moment.
        new ShareDialogFragment.Builder(this)
                .setShareModel(new TrainingFinishShareModel(this, ScreenShotUtils.getViewBitmap(mHeaderView),
                        getString(R.string.punch)))
                .setIsShowRecommendView(false)
                .show();
    }

    void onClick(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Releases the views ButterKnife bound in onCreate before the base class tears down.
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    /**
     * Ignores the Void value and calls onViewClicked on each emission. Keeps a strong reference to the
     * activity.
     */
    static class ShareClickAction implements Action1<Void> {
        final  PunchDetailActivity activity;

        ShareClickAction( PunchDetailActivity activity)
        {
            this.activity = activity;
        }

        @Override
        public  void call( Void ignored)
        {
            // With throttleFirst at 500 ms, taps at 0, 300 and 600 ms reach this call only at 0
            // and 600, and each of those opens its own dialog.
            activity.onViewClicked();
        }
    }
}
