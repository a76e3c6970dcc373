/*
 * Draws a horizontal progress bar in units of 200 ms: a dark track, thin divider marks at timeline
 * keys, blue blocks over rest periods and a red fill ending in a round knob. initProgressData
 * turns a map of time keys to models into the divider and rest lists and sets the total. It must
 * run before setProgress or drawing so the divisor is nonzero. setProgress converts a unit count
 * to a pixel width using the last measured width and requests a redraw. Both lists are
 * copy-on-write, so onDraw iterates a snapshot while entries may still be added.
 */
package com.solsator.fitzero.component.videoplayer.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.thirdparty.CrashPlatform;
import com.solsator.fitzero.component.videoplayer.model.CalorieAndDueEnum;
import com.solsator.fitzero.component.videoplayer.model.CalorieAndDueModel;
import com.solsator.fitzero.common.util.DisplayUtils;
import com.solsator.fitzero.component.videoplayer.utils.TimeUtils;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 对于进度条自定义view来说，progress的单位就是自定义的一个最小单位
 * 代表的时间为200ms
 */
public class ProgressBar extends View {

    /**
     * 总长度
     */
    private int mWidth;
    private int mHeight;
    /**
     * Pixel length of the red fill, set only by setProgress from the width measured at that
     * moment; a call made before the first measure leaves it at 0 until the next call.
     */
    private int mProgressWidth;

    /**
     * Extra 1 dp added to the right edge of every divider and rest block, so a mark whose start
     * and end coincide still shows as a thin line.
     */
    private int mWidthBreak = DisplayUtils.dp2px(getContext(), 1);

    /**
     * Total length in progress units and the divisor of every position-to-pixel conversion; set by
     * initProgressData.
     */
    private float mTotalProgress;
    /**
     * Kept in units so the getters below can turn it into time.
     */
    private long mCurrentProgress;

    //黑色底色
    private final int blackColor;
    private final int dividerColor;
    private final int breakColor;
    private final int progressColor;

    private Paint mPaint = new Paint();

    //休息区间的列表
    private List<Break> mBreakList = new CopyOnWriteArrayList<>();
    //一组动作项隔开的时间分割
    private List<Long> mActionDivide = new CopyOnWriteArrayList<>();

    public ProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        blackColor = (context.getResources().getColor(R.color.black30));
        dividerColor = (context.getResources().getColor(R.color.line));
        breakColor = (context.getResources().getColor(R.color.video_widget_blue));
        progressColor = (context.getResources().getColor(R.color.main_red));
    }

    public ProgressBar(Context context) {
        this(context, null);
    }

    public ProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Cached for onDraw and setProgress, which place everything relative to the measured
        // width.
        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setAntiAlias(true);
        //绘制黑色底色
        {
            mPaint.setColor(blackColor);
            canvas.drawRect(0, 0, mWidth, mHeight, mPaint);
        }
        //绘制分割点
        {
            mPaint.setColor(dividerColor);
            for(Long divide: mActionDivide){
                if(divide==null){
                    CrashPlatform.postCatchedException("ProgressBar onDraw divide is null");
                    continue;
                }
                // leftX is a fraction of the track while rightX is already in pixels; e.g. total
                // 1000, width 500 and divide 250 give a rect from 125 px to 125 px plus
                // mWidthBreak.
                float leftX = divide/mTotalProgress;
                float rightX = ((float) divide/mTotalProgress)*mWidth+mWidthBreak;
                canvas.drawRect(mWidth*leftX,0,rightX,mHeight,mPaint);
            }
        }

        //绘制断点列表
        {
            mPaint.setColor(breakColor);
            for(Break breaking : mBreakList){
                if(breaking==null){
                    CrashPlatform.postCatchedException("ProgressBar onDraw breaking is null");
                    continue;
                }
                // Same conversion as the dividers: begin 400 and end 500 on total 1000 and width
                // 500 cover 200 px to 250 px plus mWidthBreak.
                float leftX = breaking.getBegin()/mTotalProgress;
                float rightX = (breaking.getEnd()/mTotalProgress)*mWidth+mWidthBreak;
                canvas.drawRect(mWidth*leftX,0,rightX,mHeight,mPaint);
            }
        }

        //绘制当前进度
        {
            mPaint.setColor(progressColor);
            // At zero nothing is drawn, so no knob appears before any progress is set.
            if(mProgressWidth!=0){
                canvas.drawRect(0, 0, mProgressWidth, mHeight, mPaint);
                // The knob is centred on the end of the fill, with a radius of half the height by
                // integer division; e.g. height 9 gives radius 4.
                canvas.drawCircle(mProgressWidth,mHeight/2,mHeight/2,mPaint);
            }
        }

    }

    /**
     *
     * @param totalProgress 总进度，单位与progress相同
     * @param map 以时间点为key的动作与休息数据
     */
    public void initProgressData(long totalProgress, Map<Long,CalorieAndDueModel> map){
        // Appends to the existing lists rather than replacing them.
        Set<Map.Entry<Long, CalorieAndDueModel>> entries = map.entrySet();
        //进度条加入断点和分隔点
        for(Map.Entry<Long,CalorieAndDueModel> entry : entries){
            long key = entry.getKey();
            CalorieAndDueModel model = entry.getValue();
            // Preview entries that are not rest produce neither a block nor a divider.
            if(CalorieAndDueEnum.preview.equals(model.getType())&&!model.isRest()){
                continue;
            }else if(CalorieAndDueEnum.preview.equals(model.getType())&&model.isRest()){
                // A rest preview becomes a block that ends at its key and starts
                // TimeUtils.getTime(due) earlier, e.g. key 500 with a result of 100 spans 400 to
                // 500. It then falls through and also adds a divider at the key.
                mBreakList.add(new Break(key-TimeUtils.getTime(model.getDue()),key));
            }
            mActionDivide.add(key);
        }
        // No invalidate happens here, so the marks appear on the next draw.
        mTotalProgress=totalProgress;
    }

    /**
     * @param progress 对于进度条自定义view来说，progress的单位就是自定义的一个最小单位
     * 代表的时间为200ms
     */
    public void setProgress(long progress) {
        mCurrentProgress = progress;
        // Fraction of the total times the measured width, truncated; e.g. 250 of 1000 on a 500 px
        // bar gives 125 px.
        mProgressWidth = (int)((float)progress/mTotalProgress*mWidth);
        invalidate();
    }

    public long getCurrentProgressUnitToMillis(){
        return mCurrentProgress*200;
    }
    public int getCurrentProgressUnitToSeconds(){
        // Integer division truncates, so 37 units (7400 ms) give 7 seconds.
        return (int)(mCurrentProgress*200/1000);
    }

    /**
     * 休息时间段
     */
    private static class Break{
        //每单元为200ms
        private long mBegin;
        private long mEnd;
        public Break(long begin,long end) {
            mBegin = begin;
            mEnd = end;
        }

        public long getBegin() {
            return mBegin;
        }

        public long getEnd() {
            return mEnd;
        }
    }

}
