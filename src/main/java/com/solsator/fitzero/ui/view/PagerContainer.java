/*
 * Wraps a ViewPager so that touches anywhere in the container drive it. A tap on the left or right
 * half moves one page back or forward. While scrolling, the pages beside the current one are
 * shrunk to show a scaled carousel. Touch events are offset and then forwarded to the pager. The
 * page listener is removed on detach and added again on attach.
 */
package com.solsator.fitzero.ui.view;

import android.content.Context;
import android.graphics.Point;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class PagerContainer extends FrameLayout implements ViewPager.OnPageChangeListener {

	private static final float MIN_SCALE = 0.85f;
	private static final float halfRatio = 0.5f;
	
	private ViewPager viewPager;
	/**
	 * Set from onPageScrollStateChanged; while true, each scroll step also redraws the container.
	 */
	boolean isScrolling = false;
	private boolean canPage = true;
	
	private Point centerPoint = new Point();
	private Point touchDownPoint = new Point();

	public PagerContainer(Context context) {
		super(context);
		initContainer();
	}

	public PagerContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		initContainer();
	}

	public PagerContainer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initContainer();
	}

	private void initContainer() {
		// With clipping turned off, pages shifted and scaled outside the pager's bounds stay
		// visible inside this container.
		setClipChildren(false);
		setLayerType(View.LAYER_TYPE_SOFTWARE, null);
	}

	@Override
	protected void onFinishInflate() {
		try {
			// A missing child makes the next line throw a NullPointerException, and a child of the
			// wrong type throws a ClassCastException; both are turned into the
			// IllegalStateException below.
			viewPager = (ViewPager) getChildAt(0);
			viewPager.addOnPageChangeListener(this);
		} catch (Exception e) {
			throw new IllegalStateException("The root child of PagerContainer must be a ViewPager");
		}

		super.onFinishInflate();
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Removing first keeps the listener from being added twice when this runs right after
		// onFinishInflate.
		if (viewPager != null) {
			viewPager.removeOnPageChangeListener(this);
			viewPager.addOnPageChangeListener(this);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		viewPager.removeOnPageChangeListener(this);
	}

	public ViewPager getViewPager() {
		return viewPager;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// The center is used to offset touches and to split taps into left and right halves.
		centerPoint.x = w / 2;
		centerPoint.y = h / 2;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		
		switch (ev.getAction()) {
			// ACTION_DOWN falls through into default, so it is offset like the later move events.
			case MotionEvent.ACTION_DOWN:
				touchDownPoint.x = (int) ev.getX();
				touchDownPoint.y = (int) ev.getY();
			// In the right half, events are shifted so that the down point lands on the center. In
			// a 1000×600 view, a down at (800, 100) moves by (-300, +200) to (500, 300). In the
			// left half, x moves left by the same distance instead: (200, 100) becomes (-100,
			// 300). The same shift is applied to each later event, so the drag distance is kept.
			default:
				if (touchDownPoint.x < centerPoint.x) {
					ev.offsetLocation(-(centerPoint.x - touchDownPoint.x), centerPoint.y - touchDownPoint.y);
				} else {
					ev.offsetLocation(centerPoint.x - touchDownPoint.x, centerPoint.y - touchDownPoint.y);
				}
				break;
			// The up event is dispatched without an offset. A tap's page change is posted, so it runs
			// after the pager has handled this event.
			case MotionEvent.ACTION_UP:
				int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
				// A tap is an up event within touch slop of the down point on both axes; anything
				// farther is treated as a drag and left to the pager.
				canPage = Math.abs(ev.getX() - touchDownPoint.x) <= touchSlop
						&& Math.abs(ev.getY() - touchDownPoint.y) <= touchSlop;
				if (touchDownPoint.x < centerPoint.x) {
					if (canPage) {
						viewPager.post(new Runnable() {
							@Override
							public void run() {
								int currentItem = viewPager.getCurrentItem();
								if (currentItem != 0) {
									viewPager.setCurrentItem(currentItem - 1);
								}
							}

						});
						canPage = false;
					}
				} else {
					if (canPage) {
						viewPager.post(new Runnable() {
							@Override
							public void run() {
								int currentItem = viewPager.getCurrentItem();
								// The last index comes from the adapter's item count.
								if (viewPager.getAdapter() != null
										&& currentItem != viewPager.getAdapter().getCount() - 1) {
									viewPager.setCurrentItem(currentItem + 1);
								}
							}

						});
						canPage = false;
					}
				}
				// The flag is reset, so each gesture starts with paging allowed.
				canPage = true;
				break;
		}
		// The event, offset or not, goes to the pager, and its result tells the framework whether
		// the gesture was consumed.
		return viewPager.dispatchTouchEvent(ev);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		int scrollX = viewPager.getScrollX();
		int childCount = viewPager.getChildCount();

		for (int i = 0; i < childCount; i++) {
			View child = viewPager.getChildAt(i);
			ViewPager.LayoutParams lp = (ViewPager.LayoutParams) child.getLayoutParams();
			if (lp.isDecor) {
				continue;
			}

			// The page offset is measured in page widths from the current scroll position. With a
			// left of 1080, a scrollX of 540 and a width of 1080, it is 0.5.
			final float transformPos = (float) (child.getLeft() - scrollX) / child.getWidth();
			transformPage(child, transformPos);
		}

		if (isScrolling) {
			invalidate();
		}
	}

	@Override
	public void onPageSelected(int position) {
        NBSEventTraceEngine.onPageSelectedEnter(position,this);

        NBSEventTraceEngine.onPageSelectedExit();
    }

	@Override
	public void onPageScrollStateChanged(int state) {
		// Any state other than 0, the idle state, counts as scrolling.
		isScrolling = state != 0;
	}

	public void transformPage(View view, float position) {
		int pageWidth = view.getWidth();
		int pageHeight = view.getHeight();

		if (position < -1) { // [-Infinity,-1)
			// This page is way off-screen to the left.
			view.setScaleX(MIN_SCALE);
			view.setScaleY(MIN_SCALE);

		} else if (position <= 1) { // [-1,1]
			// Modify the default slide transition to shrink the page as well
			float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
			// For a 1000×1600 page at position 0.1, the scale is 0.9, vertMargin is 80 and
			// horzMargin is 50. The page then moves by -50 + 40 = -10 px.
			float vertMargin = pageHeight * (1 - scaleFactor) / 2;
			float horzMargin = pageWidth * (1 - scaleFactor) / 2;
			if (position < 0) {
				view.setTranslationX(horzMargin - vertMargin / 2 );
			} else {
				view.setTranslationX(-horzMargin + vertMargin / 2);
			}

			view.setScaleX(scaleFactor);
			view.setScaleY(scaleFactor);

			view.clearAnimation();

		} else { // (1,+Infinity]
			// This page is way off-screen to the right.
			view.setScaleX(MIN_SCALE);
			view.setScaleY(MIN_SCALE);
		}
	}
}
