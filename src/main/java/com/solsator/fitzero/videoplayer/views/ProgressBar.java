/*
 * Draws a horizontal progress strip for video playback: a translucent background, thin marks and
 * highlighted rest segments built from a calorie-and-due map, and a cursor bar with a round head
 * at the current position. setCalorieData fills the marks and segments lists and stores the total
 * duration. onMeasure caches the view size. setProgress turns a position into a pixel offset and
 * redraws. Every x coordinate is value / totalDuration * viewWidth, so setCalorieData and a
 * measure pass must both happen before positions land where expected.
 */
package com.solsator.fitzero.videoplayer.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.solsator.fitzero.videoplayer.utils.DensityUtils;
import com.solsator.fitzero.videoplayer.utils.DueUnitConverter;
import com.solsator.fitzero.videoplayer.model.CalorieAndDueEnum;
import com.solsator.fitzero.videoplayer.model.CalorieAndDueModel;

import java.util.ArrayList;
import java.util.Map;

/**
 * 视频进度条
 */
public class ProgressBar extends View {


    /**
     * hard coding some config
     */
    private int markerWidth = DensityUtils.dp2px(getContext(), 1.0f);
    private int backgroundColor = Color.parseColor("#4E000000");
    private int remainColor = Color.parseColor("#E6E6E6");
    private int playedColor = Color.parseColor("#4FB2FF");
    private int cursorColor = Color.parseColor("#D50000");

    private Paint paint = new Paint();
    private int viewWidth;
    private int viewHeight;
    /**
     * Pixel x of the cursor, computed in setProgress; a value of 0 means onDraw draws no cursor at
     * all.
     */
    private int cursorPosition;

    /**
     * data info from parent
     */
    private float totalDuration;
    /**
     * Last position passed to setProgress, counted in the 200 ms units that the two getters below
     * assume.
     */
    private long progress;
    /**
     * Spans for rest-type previews, painted after the marks so they cover them.
     */
    private ArrayList<Segment> segments = new ArrayList<>();
    /**
     * Keys of every map entry that setCalorieData keeps, each drawn as a thin bar.
     */
    private ArrayList<Long> marks = new ArrayList<>();


    public ProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public ProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public ProgressBar(Context context) {
        super(context);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Cached so onDraw and setProgress can scale values without querying again; both stay 0
        // until the first measure pass.
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setAntiAlias(true);

        //draw background
        paint.setColor(backgroundColor);
        canvas.drawRect(0, 0, viewWidth, viewHeight, paint);

        //draw marks
        paint.setColor(remainColor);
        for (long mark : marks) {
            // Example: mark 250 with totalDuration 1000 and viewWidth 500 gives a bar from x 125
            // to 125 + markerWidth; totalDuration is a float, so the ratio is not truncated.
            canvas.drawRect((mark / totalDuration) * viewWidth, 0,
                    (mark / totalDuration) * viewWidth + markerWidth, viewHeight,
                    paint);
        }

        //draw rest segments
        paint.setColor(playedColor);
        for (Segment segment : segments) {
            float startRatio = segment.getStart() / totalDuration;
            // The right edge is widened by markerWidth so the segment also covers the mark drawn
            // at its end key.
            canvas.drawRect(viewWidth * startRatio, 0,
                    segment.getEnd() / totalDuration * viewWidth + markerWidth, viewHeight,
                    paint);
        }

        //draw cursor
        paint.setColor(cursorColor);
        // The bar fills from 0 to the cursor, and a circle centred on the cursor with a radius of
        // half the height forms its head.
        if (cursorPosition != 0) {
            canvas.drawRect(0, 0, cursorPosition, viewHeight, paint);
            canvas.drawCircle(cursorPosition, viewHeight / 2, viewHeight / 2, paint);
        }
    }


    public void setCalorieData(long duration, Map<Long, CalorieAndDueModel> dataMap) {
        segments.clear();
        marks.clear();
        for (Map.Entry<Long, CalorieAndDueModel> entry : dataMap.entrySet()) {
            long secondLoc = entry.getKey();
            CalorieAndDueModel calorieAndDueModel = entry.getValue();

            // A non-rest preview is dropped with neither a mark nor a segment; entries of any
            // other type only get a mark.
            if (CalorieAndDueEnum.preview.equals(calorieAndDueModel.getType())
                    && !calorieAndDueModel.isRest()) { //跳过非休息型预览
                continue;
            }
            if (CalorieAndDueEnum.preview.equals(calorieAndDueModel.getType())
                    && calorieAndDueModel.isRest()) { //对于休息型预览提前标识
                // The segment runs from the due value, converted by DueUnitConverter, before the
                // key up to the key itself: key 50 with a converted due of 10 gives 40 to 50.
                segments.add(new Segment(secondLoc - DueUnitConverter.toProgressUnits(calorieAndDueModel.getDue()), secondLoc));
            }
            marks.add(secondLoc);

        }
        // The lists are cleared first, so each call replaces the entries from earlier calls.
        this.totalDuration = duration;
    }


    public void setProgress(long progress) {
        this.progress = progress;
        // Before setCalorieData runs, totalDuration is 0, so progress 0 gives NaN, which the int
        // cast turns into 0, and no cursor is drawn.
        this.cursorPosition = (int) ((progress / totalDuration) * viewWidth);
        invalidate();
    }


    public long getCurrentProgressUnitToMillis() {  // 依赖unit的值：200ms
        // One unit is 200 ms: progress 15 gives 3000 ms.
        return this.progress * 200;
    }


    public int getCurrentProgressUnitToSeconds() {  // 依赖unit的值：200ms
        // Integer division truncates: progress 7 gives 1400 / 1000 = 1 second.
        return (int) (this.progress * 200 / 1000);
    }

    /**
     * A span in the same units as the map keys; for rest previews the start lies before the end.
     */
    private static class Segment {
        private long start;
        private long end;

        public Segment(long start, long end) {
            this.start = start;
            this.end = end;
        }

        public long getStart() {
            return start;
        }

        public long getEnd() {
            return end;
        }
    }
}
