/*
 * Base for horizontal lists inside a paging parent. It installs a horizontal LinearLayoutManager,
 * turns off overscroll and child and padding clipping, and on each touch event settles with its
 * parent who handles the drag.
 */
package com.solsator.fitzero.ui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 主要是解决RecyclerView在ViewPager中水平滚动时候的事件消费问题。
 * 什么情况下才可以通知父View不拦截事件呢？主要根据x,y轴的位移的大小来判断，如果是水平滚动那么就消费事件，不通知父View拦截事件，
 * 如何是垂直滚动，那么就直接通知父View拦截事件，让ViewPager自己来消费事件。
 */
public abstract class HorizontalBaseRecyclerView extends RecyclerView {

  /**
   * Exposed so subclasses can use the horizontal layout manager set in init.
   */
  protected LinearLayoutManager mLinearLayoutManager;

  private float mLastX, mLastY;

  public HorizontalBaseRecyclerView(Context context) {
    this(context, null);
  }

  public HorizontalBaseRecyclerView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public HorizontalBaseRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init();
  }

  private void init() {
    setOverScrollMode(OVER_SCROLL_NEVER);

    mLinearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
    setLayoutManager(mLinearLayoutManager);

    setClipChildren(false);
    setClipToPadding(false);
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    switch (ev.getAction()) {
      case MotionEvent.ACTION_DOWN:
        mLastX = ev.getX();
        mLastY = ev.getY();
        // The parent is told not to intercept from the first touch, so this view sees the gesture
        // until a move decides otherwise.
        getParent().requestDisallowInterceptTouchEvent(true);
        break;
      case MotionEvent.ACTION_MOVE:
        float dlX = Math.abs(ev.getX() - mLastX);
        float dlY = Math.abs(ev.getY() - mLastY);
        // 当滑动的位移的X轴大于Y轴，说明水平方向滚动
        getParent().requestDisallowInterceptTouchEvent(dlX >= dlY);
        mLastX = ev.getX();
        mLastY = ev.getY();
        break;
      case MotionEvent.ACTION_UP:
        mLastX = 0;
        mLastY = 0;
        getParent().requestDisallowInterceptTouchEvent(true);
        break;
    }
    super.dispatchTouchEvent(ev);
    // Always reports the event as handled, so the view keeps receiving the rest of the gesture.
    return true;
  }
}
