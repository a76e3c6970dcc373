// Stand-in for com.astuetz.PagerSlidingTabStrip as the app's fork of it has it (the served 1.0.1
// lacks the fork's calls, so the call sites stay and this stands in): a scrolling row of tabs,
// one per page of a ViewPager, titled by the adapter's page titles; a tap selects the page, and
// an indicator under the current tab follows the pager as it scrolls.
package com.astuetz;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * This stub's constructor leaves the style attributes in attrs unread, while the library's view
 * takes its colours and sizes from them.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /** The fork's tab-click listener: onTabClick() runs when a tab is tapped. */
    public interface OnTabClickListener {
        void onTabClick();
    }

    private final LinearLayout mTabs;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final PageListener mPageListener = new PageListener();
    private ViewPager.OnPageChangeListener mDelegate;
    private ViewPager mPager;
    private int mCurrentPosition;
    private float mCurrentOffset;

    private boolean mTabSwitch;
    private int mTextColor = 0xFF666666;
    private int mActivateTextColor = 0xFF333333;
    private int mDeactivateTextColor = 0xFF999999;
    private int mTextSize;
    private Typeface mTypeface;
    private int mTypefaceStyle = Typeface.BOLD;
    private int mTabPadding;
    /**
     * Zero leaves tabs with no background in this stub, while the library starts with its own tab
     * background drawable.
     */
    private int mTabBackground;
    private int mIndicatorColor = 0xFF666666;
    private int mIndicatorHeight;
    private int mUnderlineColor = 0x1A000000;
    private int mUnderlineHeight;
    private int mDividerColor = 0x1A000000;
    private int mDividerWidth;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        mTabs = new LinearLayout(context);
        addView(mTabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        float density = getResources().getDisplayMetrics().density;
        mTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics());
        mTabPadding = (int) (24 * density);
        mIndicatorHeight = (int) (8 * density);
        mUnderlineHeight = (int) (2 * density);
        mDividerWidth = (int) density;
    }

    public void setViewPager(ViewPager pager) {
        mPager = pager;
        // The strip's listener is added beside the pager's other listeners here, whereas the
        // library's setViewPager sets it as the pager's only page listener.
        pager.addOnPageChangeListener(mPageListener);
        mCurrentPosition = pager.getCurrentItem();
        notifyDataSetChanged();
    }

    /** Also told of the pager's page changes. */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mDelegate = listener;
    }

    private void notifyDataSetChanged() {
        mTabs.removeAllViews();
        PagerAdapter adapter = mPager.getAdapter();
        // A pager with no adapter gives an empty strip in this stub; the library throws
        // IllegalStateException for it.
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            // Titles are shown as the adapter gives them, while the library upper-cases tab titles
            // by default.
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setFocusable(true);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPager.setCurrentItem(position);
                }
            });
            mTabs.addView(tab, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        updateTabStyles();
    }

    private void updateTabStyles() {
        for (int i = 0; i < mTabs.getChildCount(); i++) {
            TextView tab = (TextView) mTabs.getChildAt(i);
            if (mTabBackground != 0) {
                tab.setBackgroundResource(mTabBackground);
            }
            tab.setPadding(mTabPadding, 0, mTabPadding, 0);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
            tab.setTypeface(mTypeface, mTypefaceStyle);
            if (mTabSwitch) {
                tab.setTextColor(i == mCurrentPosition ? mActivateTextColor : mDeactivateTextColor);
            } else {
                tab.setTextColor(mTextColor);
            }
        }
    }

    /** Whether the current tab's text takes the activate colour and the others the deactivate one. */
    public void setTabSwitch(boolean tabSwitch) {
        mTabSwitch = tabSwitch;
        updateTabStyles();
    }

    public void setActivateTextColor(int color) {
        mActivateTextColor = color;
        updateTabStyles();
    }

    public void setDeactivateTextColor(int color) {
        mDeactivateTextColor = color;
        updateTabStyles();
    }

    public void setTypeface(Typeface typeface, int style) {
        mTypeface = typeface;
        mTypefaceStyle = style;
        updateTabStyles();
    }

    /** Left and right padding of each tab, in pixels. */
    public void setTabPaddingLeftRight(int padding) {
        mTabPadding = padding;
        updateTabStyles();
    }

    /** Text size in pixels. */
    public void setTextSize(int size) {
        mTextSize = size;
        updateTabStyles();
    }

    public void setTabBackground(int resId) {
        mTabBackground = resId;
        updateTabStyles();
    }

    public void setIndicatorColor(int color) {
        mIndicatorColor = color;
        invalidate();
    }

    public void setIndicatorHeight(int height) {
        mIndicatorHeight = height;
        invalidate();
    }

    public void setUnderlineColor(int color) {
        mUnderlineColor = color;
        invalidate();
    }

    public void setUnderlineHeight(int height) {
        mUnderlineHeight = height;
        invalidate();
    }

    public void setDividerColor(int color) {
        mDividerColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = mTabs.getChildCount();
        View current = mTabs.getChildAt(mCurrentPosition);
        if (current == null) {
            return;
        }
        int height = getHeight();
        float left = current.getLeft();
        float right = current.getRight();
        if (mCurrentOffset > 0f && mCurrentPosition < count - 1) {
            View next = mTabs.getChildAt(mCurrentPosition + 1);
            left += mCurrentOffset * (next.getLeft() - left);
            right += mCurrentOffset * (next.getRight() - right);
        }
        mPaint.setColor(mIndicatorColor);
        canvas.drawRect(left, height - mIndicatorHeight, right, height, mPaint);
        mPaint.setColor(mUnderlineColor);
        canvas.drawRect(0, height - mUnderlineHeight, mTabs.getWidth(), height, mPaint);
        mPaint.setColor(mDividerColor);
        for (int i = 0; i < count - 1; i++) {
            View tab = mTabs.getChildAt(i);
            canvas.drawRect(tab.getRight(), height / 4f, tab.getRight() + mDividerWidth, height * 3 / 4f, mPaint);
        }
    }

    private void scrollToChild(int position, float offset) {
        View tab = mTabs.getChildAt(position);
        if (tab != null) {
            // This stub centres the tab in the strip, whereas the library keeps the scrolled-to
            // tab a fixed offset from the left edge.
            scrollTo(tab.getLeft() + (int) (offset * tab.getWidth()) - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }

    private class PageListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            mCurrentPosition = position;
            mCurrentOffset = positionOffset;
            scrollToChild(position, positionOffset);
            invalidate();
            if (mDelegate != null) {
                mDelegate.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            mCurrentPosition = position;
            mCurrentOffset = 0f;
            updateTabStyles();
            invalidate();
            if (mDelegate != null) {
                mDelegate.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                scrollToChild(mPager.getCurrentItem(), 0);
            }
            if (mDelegate != null) {
                mDelegate.onPageScrollStateChanged(state);
            }
        }
    }
}
