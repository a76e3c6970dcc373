/*
 * Hosts a ViewPager as its first child and gives it a carousel look. Pages near the centre are
 * scaled between 85% and 100% and pulled towards the centre page, and a tap on the left or right
 * half steps back or forward one page. The layout is made to let the pager draw outside its
 * bounds. Touch events that reach this container are shifted relative to the press point before
 * being handed to the pager. The container listens to the pager's scroll callbacks and, for every
 * non-decor page, computes its position relative to the visible page and passes it to
 * transformPage.
 */
package com.solsator.fitzero.ui.widget;

import android.content.Context;
import android.graphics.Point;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class PagerContainer extends FrameLayout implements ViewPager.OnPageChangeListener {

    /**
     * Scale for any page more than one page width away from the current position, and the lower
     * bound for pages in between.
     */
    private static final float MIN_SCALE = 0.85f;
    private static final float SCALE_PIVOT = 0.5f;

    /**
     * True while the pager's scroll state is non-zero, meaning not idle, so onPageScrolled redraws
     * the container while pages move.
     */
    boolean isScrolling = false;
    private ViewPager pager;
    private boolean canPage = true;
    /**
     * Half of this view's width and height, refreshed in onSizeChanged.
     */
    private Point centerPoint = new Point();
    /**
     * Press position from the latest ACTION_DOWN, used to shift later events and to detect a tap.
     */
    private Point downPoint = new Point();

    public PagerContainer(final Context context) {
        super(context);
        init();
    }

    public PagerContainer(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PagerContainer(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Turning off child clipping lets the pager's neighbouring pages be drawn beyond the
        // pager's own bounds inside this container.
        setClipChildren(false);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void onFinishInflate() {
        try {
            // If the first child is not a ViewPager, the cast fails; if there is no child, the
            // listener call fails on null. Either way an IllegalStateException with a clear
            // message is thrown instead.
            pager = (ViewPager) getChildAt(0);
            pager.addOnPageChangeListener(this);
        } catch (Exception e) {
            throw new IllegalStateException("The root child of PagerContainer must be a ViewPager");
        }

        super.onFinishInflate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        pager.removeOnPageChangeListener(this);

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (pager != null) {
            // Removing before adding keeps a single registration when the listener from
            // onFinishInflate is still attached on first attach.
            pager.removeOnPageChangeListener(this);
            pager.addOnPageChangeListener(this);
        }
    }

    public ViewPager getViewPager() {
        return pager;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        centerPoint.x = w / 2;
        centerPoint.y = h / 2;

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // ACTION_DOWN records the press and then falls through into default, so it is shifted like
        // every other non-UP event. All events of a gesture use the same press point.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downPoint.x = (int) event.getX();
                downPoint.y = (int) event.getY();
            default:
                // Both branches move the event left by the press's distance from the centre, and
                // move it vertically so the press row lands at the centre row. With centre (300,
                // 200), a press at (100, 250) and one at (500, 250) both get an offset of (−200,
                // −50).
                if (downPoint.x < centerPoint.x) {
                    event.offsetLocation(-(centerPoint.x - downPoint.x), centerPoint.y - downPoint.y);
                } else {
                    event.offsetLocation(centerPoint.x - downPoint.x, centerPoint.y - downPoint.y);
                }
                break;
            case MotionEvent.ACTION_UP:
                // ACTION_UP is not shifted. For a tap it posts a page step that runs after the event is
                // dispatched: previous page for a left-half press, next for the right. Page 0 and
                // the adapter's last page are the limits.
                final int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                // A tap means the finger ended within the system touch slop of the press on both
                // axes.
                canPage = Math.abs(event.getX() - downPoint.x) <= touchSlop
                        && Math.abs(event.getY() - downPoint.y) <= touchSlop;
                if (downPoint.x < centerPoint.x) {
                    if (canPage)

                        pager.post(new Runnable() {
                            @Override
                            public void run() {
                                final int cur = pager.getCurrentItem();
                                if (cur != 0) {
                                    pager.setCurrentItem(cur - 1);
                                }
                            }
                        });
                    canPage = false;
                } else {
                    if (canPage)

                        pager.post(new Runnable() {
                            @Override
                            public void run() {
                                final int cur = pager.getCurrentItem();
                                if (pager.getAdapter() != null && cur < pager.getAdapter().getCount() - 1) {
                                    pager.setCurrentItem(cur + 1);
                                }
                            }
                        });
                    canPage = false;
                }
                canPage = true;
                break;
        }
        // The pager gets every event and its answer becomes this view's answer, so the container
        // consumes what the pager consumes.
        return pager.dispatchTouchEvent(event);
    }

    @Override
    public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
        // Each page's position is its left edge minus the pager's scroll, divided by its width: 0
        // for the settled page, −1 one page to the left, +1 one to the right. Width 600, left 1200
        // and scrollX 900 give 0.5.
        final int scrollX = pager.getScrollX();
        final int childCount = pager.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = pager.getChildAt(i);
            final ViewPager.LayoutParams lp = (ViewPager.LayoutParams) child.getLayoutParams();

            // Decor children such as tab strips are left unscaled.
            if (lp.isDecor) continue;

            final float transformPos = (float) (child.getLeft() - scrollX) / child.getWidth();
            transformPage(child, transformPos);
        }
        if (isScrolling) {
            // The container is redrawn while scrolling because the pages it shows extend past the
            // pager.
            invalidate();
        }
    }

    @Override
    public void onPageSelected(final int position) {

    }

    @Override
    public void onPageScrollStateChanged(final int state) {
        // State 0 is ViewPager's idle state; dragging and settling both count as scrolling.
        isScrolling = state != 0;
    }

    public void transformPage(View page, float position) {
        final int pageWidth = page.getWidth();
        final int pageHeight = page.getHeight();

        // A page of zero width yields an infinite or NaN position; NaN fails both tests and lands
        // in the last branch at MIN_SCALE.
        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);

        } else if (position <= 1) { // [-1,1]
            // The scale shrinks with distance and is clamped at 0.85. At 0.1 it is 0.9; at 0.5 it
            // would be 0.5, so 0.85 is used.
            final float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
            // The offsets are half of the height and width lost to scaling. For a 600×400 page at
            // scale 0.9 they are 30 and 20, so a left page moves right by 30 − 10 = 20 px and a
            // right page moves left by 20 px.
            final float vScaleOffset = (pageHeight * (1 - scaleFactor) / 2);
            final float hScaleOffset = (pageWidth * (1 - scaleFactor) / 2);
            if (position < 0) {
                    /*
                     * Use translationX to
                     * fill the gap left by scaling, > 0 value so that it translate to right.
                     * -vScaleOffset / 2f is to vertical center pages
                     */
                page.setTranslationX(hScaleOffset - vScaleOffset / 2f);
            } else {
                page.setTranslationX(-hScaleOffset + vScaleOffset / 2f);
            }
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);
            // Any running view animation is cleared so it does not fight the scale and translation
            // just set.
            page.clearAnimation();

        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
        }
    }


}
