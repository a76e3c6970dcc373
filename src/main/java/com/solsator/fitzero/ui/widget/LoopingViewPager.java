/*
 * Makes a ViewPager appear to page endlessly by wrapping the caller's adapter in LoopPagerAdapter.
 * The wrapper reports OFFSET extra positions before and after the real pages and maps each
 * position back onto a real index by modulo. Callers work in real indexes only: getAdapter returns
 * the inner adapter, getCurrentItem converts back to a real index, and setCurrentItem adds OFFSET.
 * A private page-change listener records the last selected raw position. When scrolling goes idle
 * outside the real range, it jumps without animation to the matching real page. setAdapter must be
 * called before setCurrentItem, and outside page-change listeners are refused.
 */
package com.solsator.fitzero.ui.widget;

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
 * ViewPager that pads its adapter with extra pages on both sides and jumps back
 * into the real range once scrolling stops, so paging appears to loop.
 */
public class LoopingViewPager extends ViewPager {

    /**
     * Null until setAdapter runs; getAdapter and getCurrentItem treat null as no adapter and
     * return null and 0.
     */
    private LoopPagerAdapter loopAdapter;

    private OnPageChangeListener pageChangeListener = new OnPageChangeListener() {

        // Raw pager position, padding included, of the most recently selected page.
        private int selectedPosition;

        @Override
        public void onPageScrolled(int i, float v, int i2) {
        }

        @Override
        public void onPageSelected(int i) {
            NBSEventTraceEngine.onPageSelectedEnter(i, this);
            selectedPosition = i;
            NBSEventTraceEngine.onPageSelectedExit();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Example with 5 real pages: swiping left from raw 100 selects 99, which is outside
            // 100..104. At idle, toRealPosition(99) gives 4 and the pager jumps to raw 104, which
            // shows the same content, so the next swipe left has padding again.
            if (loopAdapter != null && state == ViewPager.SCROLL_STATE_IDLE && !loopAdapter.isRealPosition(selectedPosition)) {
                setCurrentItem(loopAdapter.toRealPosition(selectedPosition), false);
            }
        }
    };

    public LoopingViewPager(Context context) {
        this(context, null);
    }

    public LoopingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        initListeners(context, attrs);
    }

    private void initListeners(Context context, AttributeSet attrs) {
        // Goes through super because this class's own addOnPageChangeListener override rejects
        // every listener.
        super.addOnPageChangeListener(pageChangeListener);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        loopAdapter = new LoopPagerAdapter(adapter);
        // 设置缓存数量
        setOffscreenPageLimit(20);
        // The limit of 20 keeps pages within 20 positions of the current one attached, so for
        // inner adapters of up to 20 pages the page reached by the idle jump back is normally
        // already built.
        super.setAdapter(loopAdapter);
        // With the pager at raw 0 after a new adapter, real index 0 is wrapped to raw 100, the
        // first real page.
        setCurrentItem(0, false);
    }

    @Override
    public PagerAdapter getAdapter() {
        // Callers see the unwrapped adapter and its real count, never the padded one.
        return loopAdapter != null ? loopAdapter.getInnerAdapter() : null;
    }

    @Override
    public int getCurrentItem() {
        return loopAdapter != null ? loopAdapter.toRealPosition(super.getCurrentItem()) : 0;
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        // Takes a real index and adds OFFSET; the pager's own paging (arrow keys, accessibility)
        // passes the wrapped position next to the current one, which is kept as it is. It needs
        // loopAdapter, so setAdapter must have been called first.
        super.setCurrentItem(Math.abs(item - super.getCurrentItem()) == 1 ? item : loopAdapter.toWrappedPosition(item), smoothScroll);
    }

    @Override
    public void setCurrentItem(int item) {
        // Compares real indexes, so asking for the page already shown does nothing.
        if (getCurrentItem() != item) {
            setCurrentItem(item, false);
        }
    }

    @Override
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        // Every listener registration from outside fails with a RuntimeException; the looping
        // depends on the private listener alone.
        throw new RuntimeException("Unsupported method. Ask example_user.");
    }

    @Override
    public void addOnPageChangeListener(OnPageChangeListener listener) {
        // Routes to setOnPageChangeListener, so this call throws as well.
        setOnPageChangeListener(listener);
    }

    /**
     * Raw positions 0..OFFSET-1 are padding, OFFSET..OFFSET+n-1 are the real pages, and OFFSET
     * more padding follows. Each padded position shows the real page whose index is equal modulo
     * n.
     */
    private static class LoopPagerAdapter extends PagerAdapter {

        private static final int OFFSET = 100;

        private PagerAdapter innerAdapter;

        LoopPagerAdapter(PagerAdapter adapter) {
            innerAdapter = adapter;
            // Calls the base PagerAdapter notifyDataSetChanged so the ViewPager hears of inner
            // changes. Calling this class's own override instead would forward back to the inner
            // adapter, which would fire this observer again without end.
            innerAdapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    LoopPagerAdapter.super.notifyDataSetChanged();
                }
            });
        }

        public boolean isRealPosition(int position) {
            // True for raw 100 through 100+n-1; false for every position when the inner adapter is
            // empty.
            return position >= OFFSET && position < OFFSET + getRealCount();
        }

        private int toRealPosition(int position) {
            int realCount = getRealCount();
            if (realCount == 0) {
                return 0;
            }
            // Java's % keeps the sign of the dividend, so raw 98 with 5 pages gives -2, which the
            // next step corrects to 3.
            int realPosition = (position - OFFSET) % realCount;
            if (realPosition < 0) {
                realPosition += realCount;
            }
            return realPosition;
        }

        private int toWrappedPosition(int position) {
            return OFFSET + position;
        }

        @Override
        public int getCount() {
            // Inner count plus 200, e.g. 205 for 5 pages; an empty inner adapter still reports 200
            // padding pages.
            return 2 * OFFSET + innerAdapter.getCount();
        }

        public int getRealCount() {
            return innerAdapter.getCount();
        }

        public PagerAdapter getInnerAdapter() {
            return innerAdapter;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The inner adapter is asked for a real index once for each raw position that maps to
            // it, so one real index can be instantiated more than once at a time.
            return innerAdapter.instantiateItem(container, toRealPosition(position));
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return innerAdapter.getPageTitle(toRealPosition(position));
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the object as a View instead of delegating. Objects returned by the inner
            // adapter's instantiateItem must therefore be the page views themselves, and the inner
            // adapter's destroyItem is never called.
            container.removeView(((View) object));
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            innerAdapter.finishUpdate(container);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return innerAdapter.isViewFromObject(view, object);
        }

        @Override
        public void restoreState(Parcelable bundle, ClassLoader classLoader) {
            innerAdapter.restoreState(bundle, classLoader);
        }

        @Override
        public Parcelable saveState() {
            return innerAdapter.saveState();
        }

        @Override
        public void startUpdate(ViewGroup container) {
            innerAdapter.startUpdate(container);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // Converts to a real index so the inner adapter sees the same positions it was given
            // in instantiateItem.
            innerAdapter.setPrimaryItem(container, toRealPosition(position), object);
        }

        @Override
        public void notifyDataSetChanged() {
            // Forwarding makes the inner adapter notify its observers, including the one
            // registered in the constructor, which then refreshes the pager.
            innerAdapter.notifyDataSetChanged();
        }
    }
}
