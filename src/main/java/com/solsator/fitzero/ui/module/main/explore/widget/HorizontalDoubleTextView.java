/*
 * A horizontal row of left icon, expanding main text, secondary text and right icon, built in code
 * and configured from styleable attributes. It can also draw a one-pixel line along its bottom.
 * init creates and adds the four children in that order, then reads text appearances, texts,
 * drawables and the line color from the attributes. The setters later change the texts and the
 * right icon. onDraw draws the line only when a non-zero color was read.
 */
package com.solsator.fitzero.ui.module.main.explore.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.DisplayUtils;

public class HorizontalDoubleTextView extends LinearLayout {

    public static final int INDEX_TEXT_ONE = 1;
    private Paint mPaint;
    /**
     * Line thickness in pixels, fixed at 1; it is also the paint's stroke width.
     */
    private int mBottomLineHeight;
    private int mBottomLineColor;
    /**
     * Left margin of the main text, applied only when a left drawable is set.
     */
    private int mLeftDrawableSpacing;
    private TextView mTvOne;
    private TextView mTvTwo;
    private ImageView mIv;
    private ImageView mIvLeft;

    public HorizontalDoubleTextView(Context context) {
        this(context, null);
    }

    public HorizontalDoubleTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalDoubleTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // A layout skips onDraw by default; the bottom line is drawn there.
        setWillNotDraw(false);
        // Used only as the minimum width of the secondary text, 20dp converted to pixels.
        final int itemContainerHeight = DisplayUtils.dp2px(getContext(), 20);
        final int leftDrawableSpacing = DisplayUtils.dp2px(getContext(), 15);
        final int itemContainerChildSpace = DisplayUtils.dp2px(getContext(), 10);

        mLeftDrawableSpacing = leftDrawableSpacing;
        mBottomLineHeight = 1;

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStrokeWidth(mBottomLineHeight);
        mIvLeft = new ImageView(getContext());
        mTvOne = new TextView(getContext());
        mTvTwo = new TextView(getContext());
        mTvTwo.setGravity(Gravity.CENTER);
        mTvTwo.setMinWidth(itemContainerHeight);
        mIv = new ImageView(getContext());
        final LinearLayout.LayoutParams ivLeftLayoutParams = generateLayoutParams();
        addView(mIvLeft, ivLeftLayoutParams);

        final LinearLayout.LayoutParams tvOneLayoutParams = generateLayoutParams();
        // Weight 1 lets the main text take the width left over by the other three children,
        // pushing the secondary text and right icon to the end.
        tvOneLayoutParams.weight = 1;
        addView(mTvOne, tvOneLayoutParams);

        final LinearLayout.LayoutParams tvTwoLayoutParams = generateLayoutParams();
        tvTwoLayoutParams.setMargins(0, 0, itemContainerChildSpace, 0);
        addView(mTvTwo, tvTwoLayoutParams);

        final LinearLayout.LayoutParams ivLayoutParams = generateLayoutParams();
        addView(mIv, ivLayoutParams);


        // Attributes are read by position in the styleable array rather than by named index
        // constants.
        final TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.HorizontalDoubleTextView);
        int layoutIdOne = typedArray.getResourceId(3, 0);
        if (layoutIdOne != 0) {
            mTvOne.setTextAppearance(getContext(), layoutIdOne);
        }
        int layoutIdTow = typedArray.getResourceId(4, 0);
        if (layoutIdTow != 0) {
            mTvTwo.setTextAppearance(getContext(), layoutIdTow);
        }
        String textLeft = typedArray.getString(5);
        // Texts go through the setters, so an empty secondary text hides that TextView from the
        // start.
        setTextOne(textLeft);

        String textRight = typedArray.getString(6);
        setTextTwo(textRight);
        final Drawable rightDrawable = typedArray.getDrawable(2);
        if (rightDrawable != null) {
            mIv.setImageDrawable(rightDrawable);
        }
        final Drawable leftDrawable = typedArray.getDrawable(1);
        if (leftDrawable != null) {
            mIvLeft.setImageDrawable(leftDrawable);
            // These params were already passed to addView, so changing their margins here still
            // affects the main text at the next layout.
            tvOneLayoutParams.setMargins(mLeftDrawableSpacing, 0, 0, 0);
        }
        mBottomLineColor = typedArray.getColor(0, 0);
        mPaint.setColor(mBottomLineColor);

        // Recycled after the last read; the array must not be used afterwards.
        typedArray.recycle();
    }

    public void setTextOne(CharSequence textOne) {
        setText(mTvOne, textOne);
    }

    public void setTextOne(@StringRes int resIdText) {
        setText(mTvOne, resIdText);
    }

    /**
     * Shows the secondary text only when it is non-empty. The int overload below only sets the
     * text and leaves visibility unchanged.
     */
    public void setTextTwo(CharSequence textTwo) {
        if (!TextUtils.isEmpty(textTwo)) {
            mTvTwo.setVisibility(VISIBLE);
            setText(mTvTwo, textTwo);
        } else {
            mTvTwo.setVisibility(GONE);
        }
    }

    public void setTextTwo(int resIdText) {
        setText(mTvTwo, resIdText);
    }

    public void setDrawableRight(int resId) {
        mIv.setImageResource(resId);
    }

    public void setDrawableLeft(int resId) {

    }

    /**
     * Empty or null text is ignored, so the previous text stays on screen.
     */
    private void setText(TextView tv, CharSequence text) {
        if (!TextUtils.isEmpty(text)) {
            tv.setText(text);
        }
    }

    private void setText(TextView tv, @StringRes int resIdText) {
        setText(tv, getContext().getString(resIdText));
    }

    @NonNull
    private LinearLayout.LayoutParams generateLayoutParams() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //画底线
        if (mBottomLineColor != 0) {
            // The line starts at the main text's left edge, so it skips the left icon and its
            // margin, and runs to the full width. With a height of 48 it lies at y 47.
            int startX = mTvOne.getLeft();
            int startY = getHeight() - mBottomLineHeight;
            int stopX = getWidth();
            int stopY = startY;
            canvas.drawLine(startX, startY, stopX, stopY, mPaint);
        }

    }

}
