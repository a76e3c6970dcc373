/*
 * Draws a centred row of dots, one per adapter page of the attached ViewPager, and repaints when
 * the pager reports a newly selected page. setViewPager registers this view as a page listener and
 * reads the current item. The setters change colours or geometry, then request a new layout or
 * draw. Measure and draw both take the page count from the pager's adapter, which is zero without
 * a pager or an adapter.
 */
package com.solsator.fitzero.ui.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * One dot per page of a ViewPager, centred in a row: the current page's dot filled, the others
 * outlined. It follows the pager as pages change.
 */
public class DotPageIndicator extends View implements ViewPager.OnPageChangeListener {

    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager mViewPager;
    private float mRadius;
    private int mDotMargin;
    private int mCurrentPage;

    public DotPageIndicator(Context context) {
        this(context, null);
    }

    public DotPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The radius is 3 dp, and the gap between dots equals the radius truncated to whole
        // pixels.
        mRadius = 3 * getResources().getDisplayMetrics().density;
        mDotMargin = (int) mRadius;
        mFillPaint.setStyle(Paint.Style.FILL);
        mFillPaint.setColor(Color.WHITE);
        mStrokePaint.setStyle(Paint.Style.STROKE);
        mStrokePaint.setColor(Color.GRAY);
    }

    public void setViewPager(ViewPager viewPager) {
        // Detaching from the previous pager leaves only one pager driving mCurrentPage. The new
        // pager must not be null, since it is used at once.
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
        }
        mViewPager = viewPager;
        mViewPager.addOnPageChangeListener(this);
        mCurrentPage = viewPager.getCurrentItem();
        requestLayout();
        invalidate();
    }

    public void setFillColor(int color) {
        mFillPaint.setColor(color);
        invalidate();
    }

    public void setStrokeColor(int color) {
        mStrokePaint.setColor(color);
        invalidate();
    }

    public void setRadius(float radius) {
        mRadius = radius;
        requestLayout();
        invalidate();
    }

    public void setDotmargin(int dotMargin) {
        mDotMargin = dotMargin;
        requestLayout();
        invalidate();
    }

    public int getCurrentPage() {
        return mCurrentPage;
    }

    private int getPageCount() {
        return mViewPager == null || mViewPager.getAdapter() == null ? 0 : mViewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getPageCount();
        // The width covers count dots plus count minus one gaps. At density 2 (radius 6, gap 6),
        // three pages need 36 + 12 = 48 px plus padding; zero pages need only the padding.
        int width = (int) (count * 2 * mRadius + Math.max(0, count - 1) * mDotMargin) + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * mRadius) + getPaddingTop() + getPaddingBottom() + 2;
        // resolveSize lets an exact or smaller size from the parent win over these wanted sizes.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getPageCount();
        if (count == 0) {
            return;
        }
        float rowWidth = count * 2 * mRadius + (count - 1) * mDotMargin;
        // The row is centred in the view's width. x is the first dot's centre, so it starts half a
        // dot in; each step then moves one diameter plus one gap.
        float x = (getWidth() - rowWidth) / 2 + mRadius;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(x, y, mRadius, i == mCurrentPage ? mFillPaint : mStrokePaint);
            x += 2 * mRadius + mDotMargin;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Only the selected page is tracked; onPageScrolled is ignored, so the fill jumps between
        // dots instead of sliding.
        mCurrentPage = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
