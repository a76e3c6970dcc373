/*
 * Wraps a subclass-made scrolling view between two hidden text rows and turns vertical drags at
 * its edges into refreshes. onInterceptTouchEvent and onTouchEvent both feed checkForPull, which
 * starts a drag once the finger passes the touch slop toward an edge the Mode permits and the
 * subclass reports ready. Releasing beyond mRefreshDistance calls startRefresh. mRefreshing then
 * blocks further pulls until onRefreshComplete clears it. OverScrollHelper and setRefreshing reach
 * startRefresh without a drag.
 */
package com.solsator.fitzero.ui.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solsator.fitzero.R;

/**
 * A view that holds a scrolling view and refreshes it when it is pulled past its start (down at
 * the top) or past its end (up at the bottom), as its Mode allows. A pull far enough shows the
 * refreshing row and calls the listener; the caller ends it with onRefreshComplete.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        public boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        public boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    protected T refreshableView;
    /**
     * This is the default when no mode is given; the Mode constructors overwrite it after the
     * AttributeSet constructor has run.
     */
    private Mode mMode = Mode.PULL_FROM_START;
    /**
     * Inside this class the simple name resolves to the nested OnRefreshListener, which the
     * package-level OnRefreshListener extends, so either kind can be stored here.
     */
    private OnRefreshListener<T> mOnRefreshListener;
    private OnPullEventListener<T> mOnPullEventListener;
    private final TextView mHeaderView;
    private final TextView mFooterView;
    private final int mTouchSlop;
    /**
     * 64 dp in pixels: at density 3 a release must land 192 px from the touch-down point to
     * refresh.
     */
    private final int mRefreshDistance;
    private boolean mRefreshing;
    private boolean mBeingDragged;
    /**
     * Picks the row the current drag shows: the header for a pull from the start, the footer for
     * one from the end.
     */
    private boolean mPullFromStart;
    /**
     * Holds the Y of the last ACTION_DOWN. Drag distance is measured from it, so that distance
     * includes the slop crossed before the drag began.
     */
    private float mDownY;

    public PullToRefreshBase(Context context) {
        this(context, (AttributeSet) null);
    }

    public PullToRefreshBase(Context context, Mode mode) {
        this(context, (AttributeSet) null);
        mMode = mode;
    }

    public PullToRefreshBase(Context context, Mode mode, OnPullEventListener<T> onPullEventListener) {
        this(context, mode);
        mOnPullEventListener = onPullEventListener;
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mRefreshDistance = (int) (64 * getResources().getDisplayMetrics().density);
        mHeaderView = createIndicator(context);
        mFooterView = createIndicator(context);
        // createRefreshableView runs inside this constructor, before any subclass field
        // initialisers, so overrides may rely only on their arguments.
        refreshableView = createRefreshableView(context, attrs);
        addView(mHeaderView);
        // Height 0 with weight 1 lets the scrolling view take all the space the visible header and
        // footer leave.
        addView(refreshableView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        addView(mFooterView);
    }

    private TextView createIndicator(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setVisibility(GONE);
        view.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    public abstract ScrollDirection getPullToRefreshScrollDirection();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final Mode getMode() {
        return mMode;
    }

    public final void setMode(Mode mode) {
        mMode = mode;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        mOnRefreshListener = listener;
    }

    public final boolean isRefreshing() {
        return mRefreshing;
    }

    /**
     * Starts a refresh from the start (or, when only the end may pull, from the end) and calls the
     * listener, as a pull would.
     */
    public final void setRefreshing() {
        if (mMode != Mode.DISABLED) {
            // With PULL_FROM_END the start is not permitted, so the refresh runs from the end and
            // calls onPullUpToRefresh.
            startRefresh(mMode.permitsPullFromStart());
        }
    }

    /**
     * Ends the refresh: the refreshing row goes away and a new pull may start.
     */
    public final void onRefreshComplete() {
        mRefreshing = false;
        mHeaderView.setVisibility(GONE);
        mFooterView.setVisibility(GONE);
    }

    /**
     * This is package-private so OverScrollHelper can start an end refresh on a fling. A call
     * while already refreshing returns at once, so the listener hears each refresh once.
     */
    final void startRefresh(boolean fromStart) {
        if (mRefreshing) {
            return;
        }
        mRefreshing = true;
        TextView indicator = fromStart ? mHeaderView : mFooterView;
        indicator.setText(R.string.pull_to_refresh_refreshing);
        indicator.setVisibility(VISIBLE);
        if (mOnRefreshListener != null) {
            if (fromStart) {
                mOnRefreshListener.onPullDownToRefresh(this);
            } else {
                mOnRefreshListener.onPullUpToRefresh(this);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Neither a running refresh nor DISABLED lets a pull start, so the child keeps every
        // touch.
        if (mRefreshing || mMode == Mode.DISABLED) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = event.getY();
            mBeingDragged = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            checkForPull(event.getY() - mDownY);
        }
        // Returning true once a drag starts takes the rest of the gesture from the child and sends
        // it to onTouchEvent.
        return mBeingDragged;
    }

    private void checkForPull(float dy) {
        // dy is positive when the finger moved down. Both the slop and the subclass's edge check
        // must pass: with a slop of 24 px, a 20 px move starts nothing.
        if (dy > mTouchSlop && mMode.permitsPullFromStart() && isReadyForPullStart()) {
            startDrag(true);
        } else if (dy < -mTouchSlop && mMode.permitsPullFromEnd() && isReadyForPullEnd()) {
            startDrag(false);
        }
    }

    private void startDrag(boolean fromStart) {
        mBeingDragged = true;
        mPullFromStart = fromStart;
        if (mOnPullEventListener != null) {
            mOnPullEventListener.onPullEvent(this, fromStart ? Mode.PULL_FROM_START : Mode.PULL_FROM_END);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mBeingDragged) {
            // No child took the touch (an empty list, say): the pull is watched from here.
            if (mRefreshing || mMode == Mode.DISABLED) {
                return false;
            }
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                mDownY = event.getY();
                // Claiming the down is needed to receive the moves that follow.
                return true;
            }
            if (event.getActionMasked() != MotionEvent.ACTION_MOVE) {
                return false;
            }
            checkForPull(event.getY() - mDownY);
            if (!mBeingDragged) {
                // The finger is still within the slop or the list is not at an edge, so keep the
                // gesture and wait for further moves.
                return true;
            }
        }
        // From here each event belongs to the drag. A move that has just started it falls through
        // and is handled as a drag move.
        float distance = Math.abs(event.getY() - mDownY);
        TextView indicator = mPullFromStart ? mHeaderView : mFooterView;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // The text switches to the release hint once the distance reaches
                // mRefreshDistance, and back if the finger returns.
                indicator.setText(distance >= mRefreshDistance ? R.string.pull_to_refresh_release : R.string.pull_to_refresh_pull);
                indicator.setVisibility(VISIBLE);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mBeingDragged = false;
                // The row is hidden on every release. startRefresh shows it again with the
                // refreshing text when the pull was long enough; a cancel never refreshes.
                indicator.setVisibility(GONE);
                if (event.getActionMasked() == MotionEvent.ACTION_UP && distance >= mRefreshDistance) {
                    startRefresh(mPullFromStart);
                }
                return true;
            default:
                return true;
        }
    }

    /**
     * Told of each refresh; a pull from the start comes to onPullDownToRefresh, one from the end to
     * onPullUpToRefresh, which asks onLoadMore for the next page. A listener that only overrides
     * onRefresh hears both.
     */
    public interface OnRefreshListener<V extends View> {

        /**
         * The defaults chain so one override suffices. Overriding onLoadMore alone separates end
         * pulls, while start pulls still reach onRefresh.
         */
        default void onRefresh(PullToRefreshBase<V> refreshView) {
        }

        default void onLoadMore(PullToRefreshBase<V> refreshView) {
            onRefresh(refreshView);
        }

        default void onPullDownToRefresh(PullToRefreshBase<V> refreshView) {
            onRefresh(refreshView);
        }

        default void onPullUpToRefresh(PullToRefreshBase<V> refreshView) {
            onLoadMore(refreshView);
        }
    }

    /**
     * Adds nothing to OnRefreshListener; it gives the same callbacks a second name.
     */
    public interface OnRefreshListener2<V extends View> extends OnRefreshListener<V> {
    }
}
