/*
 * Hosts one RunningDataView inside a vertical container in a nested scroll view and fills it from
 * a RunningResultData. When the result carries a trace URL, a presenter fetches detailed chart
 * data, which comes back through fetchSuccess or fetchFailed and is passed on to an optional
 * listener. The view also links to a BottomSheetBehavior: each slide event drives the data view's
 * fade and is relayed to an optional outside callback, and a click on the slide layout expands the
 * sheet. setExpand and isExpand have no effect until setBottomSheetBehavior has been called, and
 * detachView releases the presenter.
 */
package com.solsator.fitzero.ui.module.main.training.running.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.solsator.fitzero.common.util.api.TimeUtils;
import com.solsator.fitzero.common.util.StringUtils;
import com.solsator.fitzero.data.bean.model.RunningDetailData;
import com.solsator.fitzero.data.bean.model.RunningResultData;
import com.solsator.fitzero.ui.module.main.training.running.contract.RunningDetailDataContract;
import com.solsator.fitzero.ui.module.main.training.running.presenter.RunningDetailDataPresenter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.Locale;

/**
 * Implementing the contract's View lets the presenter deliver fetch results back through
 * fetchSuccess and fetchFailed.
 */
public class RunningDetailView extends NestedScrollView implements RunningDetailDataContract.View {

    private RunningDetailDataPresenter mRunningDetailDataPresenter;
    private OnFetchRunningDetailDataListener mOnFetchRunningTraceListener;
    //父容器
    private LinearLayout mContainer;
    private RunningDataView mRunningDataView;
    private BottomSheetBehavior mBehavior;
    /**
     * Read at every sheet event, so it can be set before or after setBottomSheetBehavior.
     */
    private BottomSheetBehavior.BottomSheetCallback mBottomSheetCallback;

    public RunningDetailView(Context context) {
        this(context, null);
    }

    public RunningDetailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RunningDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The presenter is attached before the data view exists, so it is ready before
        // setRunningResult can be called.
        initPresenter();
        addRunningDataView();
    }

    private void initPresenter() {
        mRunningDetailDataPresenter = new RunningDetailDataPresenter();
        mRunningDetailDataPresenter.attachView(this);
    }


    private void addRunningDataView() {
        mContainer = new LinearLayout(getContext());
        mContainer.setOrientation(LinearLayout.VERTICAL);
        // The scroll view gets this single container, full width and wrap-content height, so its
        // content can scroll vertically.
        addView(mContainer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));

        mRunningDataView = new RunningDataView(getContext());

        View slideLayout = mRunningDataView.getSlideLayout();
        slideLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Expands the sheet; does nothing if no behavior has been set yet. It is bracketed
                // by the trace engine's enter and exit calls.
                setExpand(true);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        mContainer.addView(mRunningDataView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        // XXX 直接使用父容器的高度作为 mRunningDataView 的最小高度
        mContainer.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removed first, so this runs on the first pre-draw only and the minimum height is
                // not reset on later frames.
                mContainer.getViewTreeObserver().removeOnPreDrawListener(this);
                // Requires the parent to be a ViewGroup. For a parent 1200 px tall, the content
                // root gets a minimum of 1200 minus the arc height.
                mRunningDataView.setMinimumHeight(((ViewGroup) getParent()).getHeight());
                // Returning true lets the pending draw go ahead.
                return true;
            }
        });

    }

    public void setRunningResult(RunningResultData runningResult) {
        if (runningResult != null) {
            mRunningDataView.setRunningEndTime(runningResult.getFormatCreateAt());
            // Two decimals in the default locale, for example 5.126 becomes "5.13km", or "5,13km"
            // where a comma is the decimal mark.
            mRunningDataView.setDistance(String.format(Locale.getDefault(), "%.2fkm", runningResult.getDistanceKilometre()));
            mRunningDataView.setDuration(TimeUtils.formatTiming(runningResult.getDurationSecond()));
            mRunningDataView.setAveragepace(StringUtils.getPaceStr(runningResult.getPaceSecond()));
            mRunningDataView.setKilocalorie(String.valueOf(runningResult.getKilocalorie()));
            // Without a trace URL, the charts come from the result itself; with one, they are
            // filled later by fetchSuccess.
            if (TextUtils.isEmpty(runningResult.getTraceUrl())) {
                mRunningDataView.setPaceChartData(runningResult.getKilometerEntity());
                mRunningDataView.setCadenceData(runningResult.getCadenceEntity());
                mRunningDataView.setAltitudeData(runningResult.getAltitudeEntity());
            } else {
                String traceUrl = runningResult.getTraceUrl();
                if (!TextUtils.isEmpty(traceUrl)) {
                    mRunningDetailDataPresenter.fetchRunningTrace(traceUrl);
                }
            }
        }
    }

    @Override
    public void fetchSuccess(RunningDetailData runningDetailData) {
        // A null result is ignored, and the listener is not notified either.
        if (runningDetailData != null) {
            mRunningDataView.setPaceChartData(runningDetailData.getKilometer());
            mRunningDataView.setCadenceData(runningDetailData.getCadence());
            mRunningDataView.setAltitudeData(runningDetailData.getAltitude());
            if (mOnFetchRunningTraceListener != null) {
                mOnFetchRunningTraceListener.fetchRunningDetailDataSuccess(runningDetailData);
            }
        }
    }

    @Override
    public void fetchFailed() {
        // Failure is only forwarded; no section visibility changes.
        if (mOnFetchRunningTraceListener != null) {
            mOnFetchRunningTraceListener.fetchRunningDetailDataFailed();
        }
    }

    /**
     * Detaches the presenter attached in the constructor.
     */
    public void detachView() {
        if (mRunningDetailDataPresenter != null) {
            mRunningDetailDataPresenter.detachView();
        }
    }

    public void setOnFetchRunningDetailDataListener(OnFetchRunningDetailDataListener onFetchRunningTraceListener) {
        this.mOnFetchRunningTraceListener = onFetchRunningTraceListener;
    }


    public int getDataHeaderHeight() {
        return mRunningDataView.getHeaderHeight();
    }

    public int getHolderHeight() {
        return mRunningDataView.getHolderHeight();
    }


    public void setBottomSheetBehavior(BottomSheetBehavior behavior) {
        this.mBehavior = behavior;
        if (mBehavior != null) {

            // Setting the callback here replaces any callback already installed on this behavior.
            mBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {

                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    // 直接传递回调
                    if (mBottomSheetCallback != null) {
                        mBottomSheetCallback.onStateChanged(bottomSheet, newState);
                    }
                }


                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                    // 设置跟随动画
                    mRunningDataView.onSlide(slideOffset);

                    // 直接传递回调
                    if (mBottomSheetCallback != null) {
                        mBottomSheetCallback.onSlide(bottomSheet, slideOffset);
                    }
                }
            });

        }
    }

    public void setBottomSheetCallback(BottomSheetBehavior.BottomSheetCallback callback) {
        this.mBottomSheetCallback = callback;
    }

    public boolean isExpand() {
        // Reports false when no behavior has been set.
        return mBehavior != null && mBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED;

    }

    public void setExpand(boolean expand) {
        if (mBehavior != null) {
            if (expand) {
                mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            } else {
                mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                // Collapsing also scrolls the content back to the top.
                smoothScrollTo(0, 0);
            }
        }
    }

    public Bitmap getShareViewBitmap() {
        return mRunningDataView.getShareViewBitmap();
    }

    /**
     * On success, the listener receives the same data after the chart sections have already been
     * filled.
     */
    public interface OnFetchRunningDetailDataListener {
        void fetchRunningDetailDataSuccess(RunningDetailData runningDetailData);

        void fetchRunningDetailDataFailed();
    }
}
