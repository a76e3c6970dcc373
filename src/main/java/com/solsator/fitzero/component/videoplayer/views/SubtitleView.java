/*
 * Adds a red slanted block at the left end of a TitleView, beneath the title text. The constructor
 * reads the block width, builds its fill paint and registers the view as its own
 * HeadBackgroundDelegate. TitleView.draw then calls drawHeadBackground after the background and
 * before the text.
 */
package com.solsator.fitzero.component.videoplayer.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.DisplayUtils;

/**
 * 字幕view，在TitleView的背景之上绘制一块红色的头部背景
 */
public class SubtitleView extends TitleView implements TitleView.HeadBackgroundDelegate {

    private Paint mHeadPaint;
    private float mHeadBackgroundWidth;

    public SubtitleView(Context context) {
        this(context, null);
    }

    public SubtitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubtitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // 37 dp converted to pixels.
        float defaultHeadBackgroundWidth = DisplayUtils.dp2px(getContext(), 37);

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.TitleView, defStyleAttr, 0);
        // Index 0 is the title colour that TitleView reads, so only a dimension there is taken as the
        // head width. Defaults to 37 dp otherwise.
        TypedValue headWidthValue = typedArray.peekValue(0);
        mHeadBackgroundWidth = headWidthValue != null && headWidthValue.type == TypedValue.TYPE_DIMENSION ? typedArray.getDimension(0,defaultHeadBackgroundWidth) : defaultHeadBackgroundWidth;
        typedArray.recycle();

        initPaint(context);

        setHeadBackgroundDelegate(this);
    }

    private void initPaint(Context context) {
        mHeadPaint = new Paint();
        mHeadPaint.setAntiAlias(true);
        // The colour is resolved once here and never changes afterwards.
        mHeadPaint.setColor(context.getResources().getColor(R.color.main_red));
        mHeadPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void drawHeadBackground(Canvas canvas) {
        // Uses the same slant as TitleWidget.drawBackground, so the block's left side lies on the
        // background's left side; e.g. height 40 gives an inset of 29 px.
        int reduceWidth = (int) (mWidgetHeight / Math.tan(Math.PI * mDefaultAngle / 180));

        Path headPath = new Path();
        // Parallelogram: the top edge runs from the inset to mHeadBackgroundWidth, and the bottom
        // edge from mHeadBackgroundWidth minus the inset back to 0.
        headPath.moveTo(reduceWidth, 0);
        headPath.lineTo(mHeadBackgroundWidth, 0);
        headPath.lineTo(mHeadBackgroundWidth - reduceWidth, mWidgetHeight);
        headPath.lineTo(0, mWidgetHeight);
        headPath.close();

        canvas.drawPath(headPath, mHeadPaint);
    }
}
