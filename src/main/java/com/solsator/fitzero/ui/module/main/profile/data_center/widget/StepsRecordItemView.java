/*
 * Shows one day of step history as a small progress ring above a date label, stacked vertically
 * and centered. bindData sets the ring's fraction from the entry's percentage and sets the label
 * from its date, or to a fixed highlighted label for position 6. Progress visibility and the fill
 * animation are passed straight to the inner PieChatView. The ring keeps a target progress and a
 * shown progress, and its Animation raises the shown value from 0 to the target over one second.
 */
package com.solsator.fitzero.ui.module.main.profile.data_center.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.support.annotation.FloatRange;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.DisplayUtils;
import com.solsator.fitzero.data.bean.model.PacerData;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class StepsRecordItemView extends LinearLayout {

    private PieChatView mPieChatView;
    private TextView mTextView;

    public StepsRecordItemView(Context context) {
        this(context, null);
    }

    public StepsRecordItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StepsRecordItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * The ring is added first and the label second, so the label sits below it with a 5 dp gap.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);

        mPieChatView = new PieChatView(context);
        addView(mPieChatView);

        mTextView = new TextView(context);
        mTextView.setTextColor(getResources().getColor(R.color.color_b3b3b3));
        mTextView.setTextSize(10);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.topMargin = DisplayUtils.dp2px(context, 5);
        mTextView.setLayoutParams(params);
        addView(mTextView);
    }

    public void showAnimation() {
        mPieChatView.showAnimation();
    }

    public boolean isProgressVisible() {
        return mPieChatView.isProgressVisible();
    }

    public void setProgressVisible(boolean progressVisible) {
        mPieChatView.setProgressVisible(progressVisible);
    }

    public void bindData(PacerData.HistoryEntity historyEntity, int position) {

        // Percentage is taken as 0 to 100 and scaled to the ring's 0 to 1 range, e.g. 75 gives
        // 0.75, a 270 degree arc.
        mPieChatView.setProgress(historyEntity.getPercentage() / 100.0f);
        // Position 6 gets a bold, highlighted fixed label instead of a date; both branches set
        // typeface and color because the view may be rebound at another position.
        if (position == 6) {
            mTextView.setTypeface(mTextView.getTypeface(), Typeface.BOLD);
            mTextView.setTextColor(getResources().getColor(R.color.main_red));
            mTextView.setText("今日");
        } else {
            mTextView.setTypeface(Typeface.create(mTextView.getTypeface(), Typeface.NORMAL));
            mTextView.setTextColor(getResources().getColor(R.color.color_b3b3b3));
            final Calendar calendar = Calendar.getInstance();
            // The entry date is read as seconds since the epoch; Calendar months start at 0, hence
            // the +1, so March 5 shows as 3/5.
            calendar.setTimeInMillis(TimeUnit.SECONDS.toMillis(historyEntity.getDate()));
            String text = String.format("%s/%s", calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
            mTextView.setText(text);
        }

    }


    /**
     * Fixed-size ring: a grey full circle with a green arc on top that starts at twelve o'clock
     * and covers the shown fraction, drawn only while progress is visible.
     */
    public static class PieChatView extends View {

        private static final int BACKGROUND_COLOR = Color.parseColor("#ebebeb");
        private static final int FOREGROUND_COLOR = Color.parseColor("#6ed0ac");

        private Paint mPaint;
        private RectF mRectF;

        private int mStrokeWidth;
        private int mSize;
        @FloatRange(from = 0, to = 1)
        private float mProgress;
        private float mShownProgress;
        private boolean mShowProgress;

        public PieChatView(Context context) {
            this(context, null);
        }

        public PieChatView(Context context, @Nullable AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public PieChatView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            init(context, attrs, defStyleAttr);
        }

        private void init(Context context, AttributeSet attrs, int defStyleAttr) {
            // The stroke is centered on the arc's path, so insetting the oval by half the stroke
            // keeps the whole ring inside the square; for example a 60 px size and a 12 px stroke
            // give an oval from 6 to 54.
            mSize = DisplayUtils.dp2px(context, 30);
            mStrokeWidth = DisplayUtils.dp2px(context, 6);
            int rectSize = mStrokeWidth / 2;
            mRectF = new RectF(rectSize, rectSize, mSize - rectSize, mSize - rectSize);

            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(mStrokeWidth);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Both dimensions are forced to the fixed size, ignoring what the parent offers.
            int size = MeasureSpec.makeMeasureSpec(mSize, MeasureSpec.EXACTLY);
            super.onMeasure(size, size);
        }

        @Override
        protected void onDraw(Canvas canvas) {

            mPaint.setColor(BACKGROUND_COLOR);
            canvas.drawArc(mRectF, 0, 360, false, mPaint);

            // The background ring is always drawn, but progress stays hidden until
            // setProgressVisible(true) or showAnimation.
            if (mShowProgress) {
                mPaint.setColor(FOREGROUND_COLOR);
                canvas.drawArc(mRectF, -90, 360 * mShownProgress, false, mPaint);
            }
        }

        /**
         * Sets both the target and the shown value, so without an animation the arc shows the new
         * fraction immediately.
         */
        public void setProgress(float progress) {
            mProgress = progress;
            mShownProgress = progress;
            invalidate();
        }

        public boolean isProgressVisible() {
            return mShowProgress;
        }

        public void setProgressVisible(boolean progressVisible) {
            mShowProgress = progressVisible;
            invalidate();
        }

        public void showAnimation() {
            mShowProgress = true;
            // Stops any running ring animation before starting a new one.
            clearAnimation();
            // The animation runs from 0 to the current progress. It scales the drawn arc only, so
            // calling this mid-animation keeps the progress last set as the target.
            Animation animation = new ProgressAnimation(mProgress);
            animation.setDuration(1000);
            animation.setInterpolator(new AccelerateDecelerateInterpolator());
            startAnimation(animation);
        }

        /**
         * Maps the interpolated time, 0 to 1, to a shown fraction of the target and redraws on
         * each frame; at 0.5 a target of 0.8 draws 0.4.
         */
        public class ProgressAnimation extends Animation {
            private float mOriginalProgress;

            public ProgressAnimation(float originalProgress) {
                mOriginalProgress = originalProgress;
            }

            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                mShownProgress = mOriginalProgress * interpolatedTime;
                invalidate();
            }
        }

    }
}
