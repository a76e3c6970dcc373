/*
 * Round badge that paints a background circle, a smaller dot circle inside it, and, once a count
 * is set, the count in the centre. setNum stores the count and redraws. Drawing hides the view for
 * a count of 0, shows "99+" from 100 up, and shows just the circles for a count below 0. Colors
 * come from the BlingBadgeView attributes or the setters. Two animation resources can be played to
 * show and dismiss it.
 */
package com.solsator.fitzero.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.ColorInt;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.DisplayUtils;
import com.solsator.fitzero.common.util.api.FontUtils;

/**
 * 红点View.
 */
public class BadgeView extends View {

    /**
     * -1 means no count: only the circles are drawn and visibility is left alone.
     */
    private int mNum = -1;

    private Paint mBackgroundPaint;
    private Paint mDotPaint;
    private Paint mTextPaint;

    public BadgeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // compose background paint(相当于 stroke color or background color)
        obtainStyledAttributes(attrs);
    }

    private void obtainStyledAttributes(AttributeSet attrs) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.BlingBadgeView);
        int backgroundColor = ta.getColor(0, 0);
        int dotColor = ta.getColor(1, 0);
        // Text color defaults to -1, which as a color int is opaque white; the other two default
        // to transparent 0.
        int textColor = ta.getColor(2, -1);
        ta.recycle();

        mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBackgroundPaint.setColor(backgroundColor);
        mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDotPaint.setColor(dotColor);
        mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(textColor);
    }

    @Override
    public void setBackgroundColor(@ColorInt int color) {
        mBackgroundPaint.setColor(color);
        invalidate();
    }

    public void setDotColor(@ColorInt int color) {
        mDotPaint.setColor(color);
        invalidate();
    }

    public void setTextColor(@ColorInt int color) {
        mTextPaint.setColor(color);
        invalidate();
    }

    public void setNum(int num) {
        mNum = num;
        // Only makes the view visible here; a count of 0 is hidden later, in drawText.
        if (num > 0 && getVisibility() != VISIBLE) {
            setVisibility(VISIBLE);
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both specs come from the width, so the view is as tall as it is wide and the circles
        // fit.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawCircle(canvas);
        drawText(canvas);
    }
    private void drawCircle(Canvas canvas) {
        int width = getWidth();
        int centre = width / 2;
        int radius = centre;
        canvas.drawCircle(centre, centre, radius, mBackgroundPaint);
        // The dot sits 2dp inside the outer circle, leaving a ring of background; a 60px badge at
        // density 3 gets radius 30 and dot radius 24.
        int dotRadius = radius - DisplayUtils.dp2px(getContext(), 2.0F);
        canvas.drawCircle(centre, centre, dotRadius, mDotPaint);
    }

    private void drawText(Canvas canvas) {
        if (mNum < 0) {
            return;
        }

        if (mNum == 0) {
            // Visibility is changed from within drawing; a hidden badge stays hidden until setNum
            // gets a positive count.
            setVisibility(GONE);
            return;
        } else {
            setVisibility(VISIBLE);
        }

        // Exactly 100 already shows as "99+", drawn with the smaller 40% text size.
        boolean moreThanOneHundred = mNum >= 100;
        String text = String.valueOf(moreThanOneHundred ? "99+" : mNum);
        mTextPaint.setTextSize(getSuggestTextSize(moreThanOneHundred));
        float textWidth = FontUtils.getFontWidth(mTextPaint, text);
        float textHeight = FontUtils.getFontRealHeight(mTextPaint);
        int circleWidth = getWidth();
        // Centres the text horizontally; y puts the baseline textHeight plus 2px below the centre
        // line.
        int x = (int) ((circleWidth - textWidth) / 2);
        int y = (int) (circleWidth / 2 + textHeight) + 2;
        canvas.drawText(text, x, y, mTextPaint);
    }

    /**
     * Text size is a fraction of the width; for 60px that is 24px for "99+" and 33px for one or
     * two digits.
     */
    public float getSuggestTextSize(boolean moreThanOneHundred) {
        float textSize;
        if (moreThanOneHundred) {
            textSize = getWidth() * 0.4f;
        } else {
            textSize = getWidth() * 0.55f;
        }
        return textSize;
    }

    /**
     * Loads a fresh animation on each call and returns it, so the caller can observe or adjust it.
     */
    public Animation startShowAnimation() {
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.new_category_num_show_anim);
        startAnimation(animation);
        return animation;
    }

    /**
     * The names the rebirth category hint calls; the same as startShowAnimation and
     * startDismissAnimation.
     */
    public Animation showAnimation() {
        return startShowAnimation();
    }

    public Animation dismissAnimation() {
        return startDismissAnimation();
    }

    public Animation startDismissAnimation() {
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.new_category_num_dismiss_anim);
        startAnimation(animation);
        return animation;
    }
}
