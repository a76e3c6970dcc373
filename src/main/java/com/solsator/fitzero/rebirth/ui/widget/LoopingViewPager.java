/*
 * Wraps a PagerAdapter so the pager can swipe past either end and land back on real pages.
 * LoopPagerAdapter pads the real pages with 100 positions on each side and maps every padded
 * position to a real one by modulo. The pager keeps loop positions internally, while
 * getCurrentItem, setCurrentItem and getAdapter work in real positions. When scrolling settles on
 * a padding position, the built-in listener jumps without animation to the same page inside the
 * real range.
 */
package com.solsator.fitzero.rebirth.ui.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * 轮询 viewpager.
 */
public class LoopingViewPager extends ViewPager {

    private LoopPagerAdapter loopAdapter;

    /**
     * Registered through super in initListener, because this class's own add and set methods throw
     * for outside listeners.
     */
    private OnPageChangeListener pageChangeListener = new OnPageChangeListener() {

        private int selectedPosition;

        @Override public void onPageScrolled(int i, float v, int i2) {
        }

        @Override public void onPageSelected(int pos) {
            NBSEventTraceEngine.onPageSelectedEnter(pos, this);
            selectedPosition = pos;
            NBSEventTraceEngine.onPageSelectedExit();
        }

        @Override public void onPageScrollStateChanged(int state) {
            if (loopAdapter == null) {
                return;
            }
            // Example with 3 real pages: settling on 99 gives real position 2, and setCurrentItem
            // turns that into loop position 102 in the real range.
            if (state == SCROLL_STATE_IDLE && !loopAdapter.isRealItem(selectedPosition)) {
                int realPosition = loopAdapter.toRealPosition(selectedPosition);
                setCurrentItem(realPosition, false);
            }
        }
    };

    public LoopingViewPager(Context context) {
        this(context, null);
    }

    public LoopingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initListener(context, attrs);
    }

    private void initListener(Context context, AttributeSet attrs) {
        super.addOnPageChangeListener(pageChangeListener);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        loopAdapter = new LoopPagerAdapter(adapter);
        // Keeps up to 20 pages on either side of the current one instantiated.
        setOffscreenPageLimit(20);
        super.setAdapter(loopAdapter);
        // Right after the adapter is set the pager is at 0, so real position 0 maps to loop
        // position 100.
        setCurrentItem(0, false);
    }

    @Override
    public PagerAdapter getAdapter() {
        return loopAdapter != null ? loopAdapter.getRealAdapter() : null;
    }

    @Override
    public int getCurrentItem() {
        return loopAdapter != null ? loopAdapter.toRealPosition(super.getCurrentItem()) : 0;
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        // Must not be called before setAdapter, because loopAdapter is still null then. Callers pass
        // a real position; the pager's own paging (arrow keys, accessibility) passes the loop
        // position next to the current one, which is kept as it is.
        super.setCurrentItem(Math.abs(item - super.getCurrentItem()) == 1 ? item : loopAdapter.toLoopPosition(item), smoothScroll);
    }

    @Override
    public void setCurrentItem(int item) {
        // item is a real position compared with the real current page, so selecting the page
        // already shown does nothing.
        if (getCurrentItem() != item) {
            setCurrentItem(item, false);
        }
    }

    @Override
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        throw new RuntimeException("Unsupported method. Ask pagerdev.");
    }

    @Override
    public void addOnPageChangeListener(OnPageChangeListener listener) {
        // Delegates to the throwing setter, so outside listeners cannot be added this way either.
        setOnPageChangeListener(listener);
    }

    private static class LoopPagerAdapter extends PagerAdapter {

        /** 起始 position */
        private static final int LOOP_OFFSET = 100;

        private PagerAdapter adapter;

        LoopPagerAdapter(PagerAdapter pagerAdapter) {
            adapter = pagerAdapter;
            adapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    // Calls PagerAdapter's own notifyDataSetChanged so the pager refreshes.
                    // Calling the overridden method here would pass the call back to the wrapped
                    // adapter and recurse.
                    LoopPagerAdapter.super.notifyDataSetChanged();
                }
            });
        }

        public boolean isRealItem(int position) {
            // With 3 real pages, only positions 100 to 102 are real.
            return position >= LOOP_OFFSET && position < getRealCount() + LOOP_OFFSET;
        }

        private int toRealPosition(int position) {
            int count = getRealCount();
            if (count == 0) {
                return 0;
            }
            // With 3 real pages, 104 maps to 1, and 99 gives -1, which the next step turns into 2;
            // with no real pages, every position maps to 0.
            int realPosition = (position - LOOP_OFFSET) % count;
            if (realPosition < 0) {
                realPosition += count;
            }
            return realPosition;
        }

        private int toLoopPosition(int position) {
            return position + LOOP_OFFSET;
        }

        @Override
        public int getCount() {
            // 真实页面前后各留出 LOOP_OFFSET 个位置
            return adapter.getCount() + 2 * LOOP_OFFSET;
        }

        public int getRealCount() {
            return adapter.getCount();
        }

        public PagerAdapter getRealAdapter() {
            return adapter;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return adapter.instantiateItem(container, toRealPosition(position));
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return adapter.getPageTitle(toRealPosition(position));
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page view directly instead of asking the wrapped adapter, so each object
            // passed here must be a View.
            container.removeView((View) object);
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            adapter.finishUpdate(container);
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return adapter.isViewFromObject(view, o);
        }

        @Override
        public void restoreState(Parcelable bundle, ClassLoader classLoader) {
            adapter.restoreState(bundle, classLoader);
        }

        @Override
        public Parcelable saveState() {
            return adapter.saveState();
        }

        @Override
        public void startUpdate(ViewGroup container) {
            adapter.startUpdate(container);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            adapter.setPrimaryItem(container, toRealPosition(position), object);
        }

        @Override
        public void notifyDataSetChanged() {
            // The wrapped adapter's change then reaches the observer registered in the
            // constructor, which refreshes this adapter.
            adapter.notifyDataSetChanged();
        }
    }
}
