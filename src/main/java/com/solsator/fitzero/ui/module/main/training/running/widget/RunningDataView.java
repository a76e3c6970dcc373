/*
 * Inflates a running-summary layout into this frame, with text fields, pace, cadence and altitude
 * chart sections and a top arc header, and binds its subviews. The setters fill the text fields,
 * and each chart setter makes its section visible only when it is given usable data. onSlide takes
 * a bottom-sheet slide offset and fades the arc and the slide hint. The height getters and the
 * setMinimumHeight override let a host size the content below the arc. getShareViewBitmap stacks
 * the visible sections into one image.
 */
package com.solsator.fitzero.ui.module.main.training.running.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.ScreenShotUtils;
import com.solsator.fitzero.data.bean.model.RunningDetailData;
import com.solsator.fitzero.rebirth.ui.view.FontTextView;

import java.util.ArrayList;
import java.util.List;

public class RunningDataView extends FrameLayout {

    /**
     * Slide offset where the arc fade begins. With 0.9, the arc fades and the white background
     * fills in only over the last tenth of the drag.
     */
    private static final float THRESHOLD_VALUE = 0.9f;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_distance)
    FontTextView mTvDistance;
    @BindView(R.id.tv_duration)
    FontTextView mTvDuration;
    @BindView(R.id.tv_average_pace)
    FontTextView mTvAveragePace;
    @BindView(R.id.tv_kilocalorie)
    FontTextView mTvKilocalorie;
    @BindView(R.id.running_pace_chart)
    RunningPaceChart mRunningPaceChart;
    @BindView(R.id.cadence_chart)
    RunningDataLineChart mCadenceChart;
    @BindView(R.id.tv_cumulative_altitude)
    TextView mTvCumulativeAltitude;
    @BindView(R.id.altitude_chart)
    RunningDataLineChart mAltitudeChart;
    @BindView(R.id.ll_common_root_view)
    ViewGroup mLlCommonRootView;
    @BindView(R.id.tv_max_cadence)
    TextView mTvMaxCadence;
    @BindView(R.id.tv_average_cadence)
    TextView mTvAverageCadence;
    @BindView(R.id.ll_pace_layout)
    LinearLayout mLlPaceLayout;
    @BindView(R.id.ll_cadence_layout)
    LinearLayout mLlCadenceLayout;
    @BindView(R.id.ll_altitude_layout)
    LinearLayout mLlAltitudeLayout;
    @BindView(R.id.iv_top_arc)
    ImageView mTopArcIv;
    @BindView(R.id.top_space)
    View mTopSpace;
    @BindView(R.id.running_data_header)
    View mRunningDataHeader;
    @BindView(R.id.iv_slide)
    ImageView mSlideIv;
    @BindView(R.id.slide_layout)
    View mSlideLayout;

    /**
     * Taken from mutate() so that setAlpha in onSlide changes only this image's drawable and not a
     * drawable state shared with other views.
     */
    private Drawable mTopArcDrawable;

    public RunningDataView(Context context) {
        this(context, null);
    }

    public RunningDataView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public RunningDataView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as root attaches the layout's children directly to this frame;
        // binding must run before any bound field is read.
        View view = LayoutInflater.from(context).inflate(R.layout.view_running_data, this);
        ButterKnife.bind(this, view);

        // Requires the iv_top_arc image to have a drawable, because getDrawable() is dereferenced
        // at once.
        mTopArcDrawable = mTopArcIv.getDrawable().mutate();

        // 上滑动画
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.anim_slide_up);
        // The slide-up animation on the hint starts as soon as the view is constructed.
        mSlideIv.startAnimation(animation);
    }

    public void setRunningEndTime(String time) {
        mTvTime.setText(time);
    }

    public void setDistance(String distance) {
        mTvDistance.setText(distance);
    }

    public void setDuration(String duration) {
        mTvDuration.setText(duration);
    }

    public void setAveragepace(String averagepace) {
        mTvAveragePace.setText(averagepace);
    }

    public void setKilocalorie(String kilocalorie) {
        mTvKilocalorie.setText(kilocalorie);
    }

    public void setPaceChartData(RunningDetailData.KilometerEntity kilometerEntity) {
        // A null entity leaves the pace section's visibility as it was.
        if (kilometerEntity != null) {
            mLlPaceLayout.setVisibility(VISIBLE);
            mRunningPaceChart.setPaceData(kilometerEntity);
        }
    }

    public void setCadenceData(RunningDetailData.CadenceEntity cadenceEntity) {
        // The section is shown only for a non-null entity with a non-empty list; otherwise the
        // view is not changed at all.
        if (cadenceEntity != null && cadenceEntity.getCadenceList() != null && !cadenceEntity.getCadenceList().isEmpty()) {
            mLlCadenceLayout.setVisibility(VISIBLE);
            mCadenceChart.setChartData(cadenceEntity.getCadenceList(), 0);

            // Max and average are formatted into string resources, so their display format is set
            // there.
            String maxCadence = getResources().getString(R.string.pace_chart_max, cadenceEntity.getMax());
            mTvMaxCadence.setText(maxCadence);
            String averageCadence = getResources().getString(R.string.pace_chart_average, cadenceEntity.getAverage());
            mTvAverageCadence.setText(averageCadence);
        }
    }

    public void setAltitudeData(RunningDetailData.AltitudeEntity altitudeData) {
        if (altitudeData != null && altitudeData.getAltitudeList() != null && !altitudeData.getAltitudeList().isEmpty()) {
            mLlAltitudeLayout.setVisibility(VISIBLE);
            mAltitudeChart.setChartData(altitudeData.getAltitudeList(), 1);

            String cumulativeAltitude = getResources().getString(R.string.altitude_chart_cumulative, altitudeData.getCumulativeAltitude());
            mTvCumulativeAltitude.setText(cumulativeAltitude);
        }
    }


    /**
     * Sum of the arc image and the spacer below it. Before layout, both heights are 0, so this
     * returns 0.
     */
    private int getTopArcHeight() {
        return mTopArcIv.getHeight() + mTopSpace.getHeight();
    }

    /**
     * Height of the part above the content, for example arc 40 + spacer 10 + header 120 = 170 px;
     * it is meaningful only after layout.
     */
    public int getHolderHeight() {
        return getTopArcHeight() + getHeaderHeight();
    }

    public int getHeaderHeight() {
        return mRunningDataHeader.getHeight();
    }

    /**
     * 将最小高度（减去顶部弧形区域高度）应用到内容根布局
     */
    @Override
    public void setMinimumHeight(int minHeight) {
        // super is not called, so this frame's own minimum stays unset. For a parent height of
        // 1000 and an arc height of 50, the content root gets a minimum of 950.
        mLlCommonRootView.setMinimumHeight(minHeight - getTopArcHeight());
    }

    public View getSlideLayout() {
        return mSlideLayout;
    }

    public void onSlide(float slideOffset) {
        int alpha;
        int color;

        // BottomSheetBehavior 跟随手势滑动程度
        if (slideOffset >= THRESHOLD_VALUE) {
            // Maps offsets 0.9–1.0 onto 0–1. For example, 0.95 gives 0.5, so the arc alpha is 127
            // and the background is white at alpha 127.
            float percentage = (slideOffset - THRESHOLD_VALUE) / (1 - THRESHOLD_VALUE);
            alpha = (int) (255 * (1 - percentage));

            color = Color.argb((int) (255 * percentage), 255, 255, 255);
        } else {
            alpha = 255;
            // Below the threshold, the arc is fully opaque and its background is fully
            // transparent.
            color = 0x00000000;
        }

        if (mTopArcDrawable != null) {
            mTopArcDrawable.setAlpha(alpha);
            mTopArcIv.setImageDrawable(mTopArcDrawable);
        }

        // The slide hint fades over the whole drag: offset 0 keeps it opaque and offset 1 hides
        // it.
        mSlideIv.setAlpha(1 - slideOffset);
        mTopArcIv.setBackgroundColor(color);
        mTopSpace.setBackgroundColor(color);

    }

    public Bitmap getShareViewBitmap() {
        // Only visible children are captured, so chart sections that were never shown are left out
        // of the shared image; top-to-bottom order is kept.
        int count = mLlCommonRootView.getChildCount();
        List<Bitmap> bitmaps = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {

            View child = mLlCommonRootView.getChildAt(i);
            if (child.getVisibility() == VISIBLE) {
                bitmaps.add(ScreenShotUtils.getViewBitmap(child));
            }
        }
        return ScreenShotUtils.combineBitmapVertical(true, true, 0, 0,
                bitmaps.toArray(new Bitmap[bitmaps.size()]));
    }

}
