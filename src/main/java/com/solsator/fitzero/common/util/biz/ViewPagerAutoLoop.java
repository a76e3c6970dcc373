/*
 * Pages a ViewPager forward every two seconds using delayed Handler messages. startLoop posts a
 * start message that schedules the first advance. Each advance message moves to the next page,
 * wrapping after the last, and schedules the next advance. stopLoop posts a stop message that
 * removes the pending advance. The pager is held weakly, and onDestroy drops every queued message.
 */
package com.solsator.fitzero.common.util.biz;

import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;

import java.lang.ref.WeakReference;

/**
 * ViewPager 自动播放
 */
public class ViewPagerAutoLoop extends Handler {

    /**
     * Guards start and stop, so repeated startLoop calls do not queue parallel advance chains.
     */
    private boolean mIsStartAutoLoop = false;
    private static final int LOOP_PAGER_HANDLE_TYPE = 1;
    private static final int START_LOOP_PAGER_HANDLE_TYPE = 2;
    private static final int STOP_LOOP_PAGER_HANDLE_TYPE = 3;
    private static final long LOOP_DELAY = 2000;

    private WeakReference<ViewPager> mViewPagerWeakReference;

    /**
     * The default Handler constructor binds to the constructing thread's Looper, so this object
     * must be created on the pager's UI thread.
     */
    public ViewPagerAutoLoop(ViewPager viewPager) {
        mViewPagerWeakReference = new WeakReference<ViewPager>(viewPager);
    }

    @Override
    public void handleMessage(Message msg) {
        // If the pager has been garbage-collected, a pending loop message ends the loop. Call stopLoop or
        // onDestroy before the pager goes away.
        if (msg.what == LOOP_PAGER_HANDLE_TYPE) {
            ViewPager viewPager = mViewPagerWeakReference.get();
            if (null == viewPager) {
                return;
            }

            if (viewPager.getAdapter() != null) {
                int size = viewPager.getAdapter().getCount();
                int index = viewPager.getCurrentItem();
                // Wrap-around example with 3 pages: index 2 goes to 0, and index 0 goes to 1. An
                // empty adapter gives size 0, so the index becomes 0.
                if (index < size - 1) {
                    index += 1;
                } else {
                    index = 0;
                }
                viewPager.setCurrentItem(index, true);
            }
            // The advance is rescheduled even when there is no adapter, so paging begins once one
            // is set.
            sendEmptyMessageDelayed(LOOP_PAGER_HANDLE_TYPE, LOOP_DELAY);
        } else if (msg.what == START_LOOP_PAGER_HANDLE_TYPE) {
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
     * mIsStartAutoLoop is left unchanged here. After onDestroy, startLoop does nothing until
     * stopLoop resets the flag.
     */
    public void onDestroy() {
        this.removeCallbacksAndMessages(null);
    }
}
