/*
 * Moves a ViewPager to the next page every five seconds on this Handler's thread, wrapping from
 * the last page back to the first. startLoop and stopLoop post start and stop messages rather than
 * acting directly. The mIsStartAutoLoop flag turns repeated calls into no-ops. Each tick posts the
 * next one, so the loop runs until a stop message removes the pending tick, the pager is
 * collected, or onDestroy empties the queue.
 */
package com.solsator.fitzero.common.util;

import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;

import java.lang.ref.WeakReference;

public class ViewPagerAutoLoop extends Handler {

    private static final int LOOP_PAGER_HANDLE_TYPE = 1;
    private static final int START_LOOP_PAGER_HANDLE_TYPE = 2;
    private static final int STOP_LOOP_PAGER_HANDLE_TYPE = 3;

    private static final long LOOP_DELAY = 5000;

    private WeakReference<ViewPager> mViewPagerWeakReference;

    /**
     * Set only by startLoop and stopLoop, on the thread that calls them. onDestroy does not reset
     * it.
     */
    private boolean mIsStartAutoLoop = false;

    public ViewPagerAutoLoop(ViewPager viewPager) {
        mViewPagerWeakReference = new WeakReference<>(viewPager);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == LOOP_PAGER_HANDLE_TYPE) {
            ViewPager viewPager = mViewPagerWeakReference.get();
            if (viewPager == null) {
                // If the pager is collected while looping, the next tick ends the loop. Call
                // stopLoop or onDestroy before releasing it.
                return;
            }
            if (viewPager.getAdapter() != null) {
                int pageCount = viewPager.getAdapter().getCount();
                int currentItem = viewPager.getCurrentItem();
                // With 3 pages the order is 0, 1, 2, 0. An adapter with 0 pages sets item 0.
                viewPager.setCurrentItem(currentItem < pageCount - 1 ? currentItem + 1 : 0, true);
            }
            sendEmptyMessageDelayed(LOOP_PAGER_HANDLE_TYPE, LOOP_DELAY);
        } else if (msg.what == START_LOOP_PAGER_HANDLE_TYPE) {
            // The first page change comes one full delay after the start, not at once.
            sendEmptyMessageDelayed(LOOP_PAGER_HANDLE_TYPE, LOOP_DELAY);
        } else if (msg.what == STOP_LOOP_PAGER_HANDLE_TYPE) {
            removeMessages(LOOP_PAGER_HANDLE_TYPE);
        }
    }

    public void startLoop() {
        if (!mIsStartAutoLoop) {
            mIsStartAutoLoop = true;
            sendEmptyMessage(START_LOOP_PAGER_HANDLE_TYPE);
        }
    }

    public void stopLoop() {
        if (mIsStartAutoLoop) {
            mIsStartAutoLoop = false;
            sendEmptyMessage(STOP_LOOP_PAGER_HANDLE_TYPE);
        }
    }

    /**
     * Drops all pending messages but leaves the flag set. A later startLoop then does nothing
     * until stopLoop has been called.
     */
    public void onDestroy() {
        removeCallbacksAndMessages(null);
    }
}
