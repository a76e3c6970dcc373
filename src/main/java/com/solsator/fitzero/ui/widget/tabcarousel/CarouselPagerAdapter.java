/*
 * Links a ViewPager and a CarouselHeader in both directions. Pager scroll events move and select
 * the header's tabs. The header, acting as CarouselListener, drives the pager through fake drags
 * and direct page changes. The pager is held only by a weak reference.
 */
package com.solsator.fitzero.ui.widget.tabcarousel;

import android.support.v4.view.ViewPager;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.lang.ref.WeakReference;

public class CarouselPagerAdapter implements ViewPager.OnPageChangeListener, CarouselListener {

    private final WeakReference<ViewPager> pagerRef;
    private final CarouselHeader header;

    /**
     * Rejects a null pager or header, then becomes the pager's page-change listener (replacing any
     * set before) and the header's listener.
     */
    public CarouselPagerAdapter(ViewPager pager, CarouselHeader header) {
        if (pager != null && header != null) {
            this.pagerRef = new WeakReference<>(pager);
            pager.setOnPageChangeListener(this);
            this.header = header;
            this.header.setListener(this);
        } else {
            throw new IllegalStateException("The ViewPager and CarouselHeader must not be null");
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // State 0 is the pager's idle state; once scrolling settles, the header scrolls to the
        // current tab, with 75 passed as the first argument.
        if (state == 0) {
            this.header.scrollToTab(75, ((ViewPager) this.pagerRef.get()).getCurrentItem());
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // During a fake drag the header is already the source of motion, so it is not scrolled
        // again here.
        if (!((ViewPager) this.pagerRef.get()).isFakeDragging()) {
            // Offset grows linearly with the page: allowed length 200 at position 1 with offset
            // 0.5 gives 300.
            int scrollX = (int) ((float) this.header.getAllowedHorizontalScrollLength() * ((float) position + positionOffset));
            this.header.scrollTo(scrollX, 0);
        }

    }

    @Override
    public void onPageSelected(int position) {
        NBSEventTraceEngine.onPageSelectedEnter(position, this);
        this.header.setCurrentTab(position);
        NBSEventTraceEngine.onPageSelectedExit();
    }

    @Override
    public void startFakeDrag() {
        // The checks keep begin, end and drag calls to the pager's matching fake-drag state.
        if (!((ViewPager) this.pagerRef.get()).isFakeDragging()) {
            ((ViewPager) this.pagerRef.get()).beginFakeDrag();
        }

    }

    @Override
    public void endFakeDrag2() {
        if (((ViewPager) this.pagerRef.get()).isFakeDragging()) {
            ((ViewPager) this.pagerRef.get()).endFakeDrag();
        }

    }

    @Override
    public void setPage(int page) {
        ((ViewPager) this.pagerRef.get()).setCurrentItem(page);
    }

    @Override
    public void onFakeDrag(int oldX, int oldY, int newX, int newY) {
        if (((ViewPager) this.pagerRef.get()).isFakeDragging()) {
            ((ViewPager) this.pagerRef.get()).fakeDragBy(newX - oldX);
        }

    }
}
