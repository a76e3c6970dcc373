/*
 * Turns a ScrollView into a snapping picker. Rows built by a WheelAdapter are stacked in one
 * vertical LinearLayout, with mOffset empty rows added at each end. The view is sized to show
 * 2*mOffset+1 rows, so the middle row is the selected one. Each scroll change marks the child
 * nearest the middle as selected. When a touch ends, a polling task waits for scrolling to stop,
 * snaps to the nearest row boundary and reports the index to the OnWheelViewListener. A band with
 * divider lines is painted behind the middle row, and a bitmap of fading gradients is painted over
 * the rows above and below it. All row positions assume one shared row height, that of the tallest
 * measured adapter view.
 */
package com.solsator.fitzero.ui.module.main.training.step.widget.wheelView;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.solsator.fitzero.R;

/**
 * 具有可以选择效果的ScrollView
 */
public class WheelView extends ScrollView {

    public static final String TAG = WheelView.class.getSimpleName();

    private final static int DEFAULT_SHADOW_START_COLOR = Color.parseColor("#ffffff");
    private final static int DEFAULT_CENTER_RECT_COLOR = 0;
    private final static int DEFAULT_OFFSET = 1;

    private int mShadowStartColor = DEFAULT_SHADOW_START_COLOR;
    private int mShadowEndColor;

    private WheelAdapter mWheelAdapter;

    private Drawable mForegroundDrawable;

    private int mOffset = DEFAULT_OFFSET;
    private int mSelectedIndex = 0;

    private Context mContext;
    /**
     * Holds the placeholders and adapter rows; adapter item i is child i + mOffset.
     */
    private LinearLayout mViews;

    private int[] mSelectedAreaBorder;
    private int mInitialY;

    /**
     * Interval in ms between checks of the stop-polling task.
     */
    private int mNewCheck = 50;
    /**
     * Shared row height in px, taken from the tallest adapter view. A value of 0 means there are
     * no rows, which disables selection refresh and snapping.
     */
    private int mItemHeight = 0;

    private int mDisplayItemCount;

    private Runnable mScrollerTask;

    private OnWheelViewListener mOnWheelViewListener;

    private Rect mCenterRect;
    private Paint mCenterRectPaint;
    private Paint mDividerLinePaint;

    private int mCenterRectColor = DEFAULT_CENTER_RECT_COLOR;
    private Rect mForegroundDrawingRect = new Rect();
    private int mDividerLineHeight;
    private int mDividerLineWidth;
    private int mDividerLineColor;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        if (attrs != null) {
            // Attributes are read by index, so each index must match that attribute's position in
            // R.styleable.WheelView.
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.WheelView);
            mCenterRectColor = array.getColor(0, DEFAULT_CENTER_RECT_COLOR);
            mShadowStartColor = array.getColor(5, DEFAULT_SHADOW_START_COLOR);
            // The end color is the start color with alpha 0, so the shadows fade from the solid
            // start color to fully clear. Without attrs it stays 0, which is transparent black.
            mShadowEndColor = Color.argb(0, Color.red(mShadowStartColor), Color.green(mShadowStartColor),
                    Color.blue(mShadowStartColor));
            // Number of rows shown on each side of the selected one; 1 gives three visible rows.
            mOffset = array.getInteger(4, DEFAULT_OFFSET);
            mDividerLineHeight = array.getDimensionPixelOffset(2, 0);
            mDividerLineWidth = array.getDimensionPixelOffset(3, 0);
            mDividerLineColor = array.getColor(1, 0);
            array.recycle();
        }
        init(context);
    }

    public int getOffset() {
        return mOffset;
    }

    public void setOffset(int offset) {
        mOffset = offset;
    }

    private void init(Context context) {
        mContext = context;

        this.setVerticalScrollBarEnabled(false);

        mViews = new LinearLayout(context);
        mViews.setOrientation(LinearLayout.VERTICAL);
        this.addView(mViews);

        mScrollerTask = new Runnable() {
            public void run() {

                // Runs every mNewCheck ms after a touch ends. The wheel counts as stopped once two
                // checks read the same scrollY. Does nothing while mItemHeight is 0, i.e. before
                // an adapter with items has been set.
                if (mItemHeight <= 0) {
                    return;
                }
                int newY = WheelView.this.getScrollY();
                if (mInitialY - newY == 0) { // stopped
                    // Rounds to the nearest row. With 100 px rows, stopping at 260 gives remainder
                    // 60 > 50, so it scrolls to 300 and selects index 3; stopping at 240 scrolls
                    // back to 200 and selects 2. No mOffset is added because the top placeholders
                    // already put item 0 in the middle at scrollY 0.
                    final int remainder = mInitialY % mItemHeight;
                    final int divided = mInitialY / mItemHeight;
                    if (remainder == 0) {
                        mSelectedIndex = divided;
                        onSelectedCallBack();
                    } else {
                        if (remainder > mItemHeight / 2) {
                            WheelView.this.post(new Runnable() {
                                @Override
                                public void run() {
                                    WheelView.this.smoothScrollTo(0, mInitialY - remainder + mItemHeight);
                                    // The index and callback are set as the snap starts, before
                                    // the smooth scroll finishes.
                                    mSelectedIndex = divided + 1;
                                    onSelectedCallBack();
                                }
                            });
                        } else {
                            WheelView.this.post(new Runnable() {
                                @Override
                                public void run() {
                                    WheelView.this.smoothScrollTo(0, mInitialY - remainder);
                                    mSelectedIndex = divided;
                                    onSelectedCallBack();
                                }
                            });

                        }

                    }
                } else {
                    // Still moving: remember this position and check again after mNewCheck ms.
                    mInitialY = WheelView.this.getScrollY();
                    WheelView.this.postDelayed(mScrollerTask, mNewCheck);
                }
            }
        };

        mCenterRect = new Rect();

        mCenterRectPaint = new Paint();
        mCenterRectPaint.setAntiAlias(true);
        mCenterRectPaint.setColor(mCenterRectColor);
        mCenterRectPaint.setStyle(Paint.Style.FILL);

        mDividerLinePaint = new Paint();
        mDividerLinePaint.setAntiAlias(true);
        mDividerLinePaint.setColor(mDividerLineColor);
        mDividerLinePaint.setStrokeWidth(mDividerLineHeight);
        mDividerLinePaint.setStyle(Paint.Style.FILL);
    }

    private void startScrollerTask() {

        // Starting point that the first check compares against.
        mInitialY = this.getScrollY();
        this.postDelayed(mScrollerTask, mNewCheck);
    }

    public WheelAdapter getWheelAdapter() {
        return mWheelAdapter;
    }

    public void setWheelAdapter(WheelAdapter wheelAdapter) {
        //unregister the old data set observer.
        if (mWheelAdapter != null && mWheelAdapter != wheelAdapter){
            mWheelAdapter.setDataSetObserver(null);
        }
        //register the new data set observer.
        mWheelAdapter = wheelAdapter;
        if (mWheelAdapter != null){
            mWheelAdapter.setDataSetObserver(mDataSetObserer);
        }

        // Rebuilds all rows, even when the same adapter is set again.
        initData();
    }

    private DataSetObserver mDataSetObserer = new DataSetObserver() {

        @Override
        public void onChanged() {
            // Any data change rebuilds every row from scratch.
            initData();
        }
    };

    private void initData() {
        // Reset so that the tallest view of the new data sets the height, even if the rows got
        // shorter.
        mItemHeight = 0;
        mViews.removeAllViews();

        // Computed here, so a setOffset call takes effect on the next rebuild.
        mDisplayItemCount = mOffset * 2 + 1;
        if (mWheelAdapter != null) {
            int count = mWheelAdapter.getCount();
            for (int i = 0; i < count; i++) {
                // This view is measured only to find the row height; the row added below is
                // created anew for the same position.
                View view = createView(i);
                int itemHeight = getViewMeasuredHeight(view);
                if (itemHeight > mItemHeight) {
                    mItemHeight = itemHeight;
                }
                mViews.addView(createView(i));
            }

            ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, mItemHeight * mDisplayItemCount);
            mViews.setLayoutParams(layoutParams);

            // Requires this view to already have layout params, for example from inflation or from
            // being added to a parent. With offset 1 and 40 px rows it becomes 120 px tall.
            ViewGroup.LayoutParams lp = getLayoutParams();
            lp.height = mItemHeight * mDisplayItemCount;
            setLayoutParams(lp);

            //add space at top.
            for (int i = 0; i < mOffset; i++) {
                // Inserted at index 0 after the real rows, so the mOffset placeholders end up
                // before them. Each is one row tall, which lets item 0 reach the middle.
                mViews.addView(createPlaceHolderView(mItemHeight), 0);
            }
            //add space at bottom.
            for (int i = 0; i < mOffset; i++) {
                mViews.addView(createPlaceHolderView(mItemHeight));
            }
        }
        // Marks the row at scroll 0 as selected; the scroll position itself is not reset here.
        refreshItemView(0);
    }

    private View createView(int positon) {
        View view = null;
        if (mWheelAdapter != null) {
            // Each adapter view gets full width and its own natural height.
            view = mWheelAdapter.createView(mViews, positon);
            ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(layoutParams);
        }
        return view;
    }

    private View createPlaceHolderView(int height) {
        View view = new View(getContext());
        ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, height);
        view.setLayoutParams(layoutParams);
        return view;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        if (w > 0 && h > 0) {
            // Middle row band; for example, h 120 with 40 px rows gives top 40 and bottom 80.
            int centerItemTop = (h - mItemHeight) / 2;
            int centerItemBottom = (mItemHeight + h) / 2;
            mCenterRect.set(0, centerItemTop, w, centerItemBottom);

            // A divider width of 0 or less means full width.
            if (mDividerLineWidth <= 0){
                mDividerLineWidth = w;
            }

            createForegroundBitmap(w, h, centerItemTop, centerItemBottom);
        }
    }

    /**
     * Built once per size. The top gradient runs from the solid start color at the top edge to
     * clear at the band, and the bottom one mirrors it. The band itself is left clear, so the
     * selected row is not faded.
     */
    private void createForegroundBitmap(int w, int h, int centerItemTop, int centerItemBottom) {
        Paint topShadowRectPaint = new Paint();
        topShadowRectPaint.setAntiAlias(true);
        Paint bottomShadowRectPaint = new Paint();
        bottomShadowRectPaint.setAntiAlias(true);

        LinearGradient topShadow = new LinearGradient(0, 0, 0, centerItemTop, mShadowStartColor, mShadowEndColor,
                Shader.TileMode.REPEAT);
        LinearGradient bottomShadow = new LinearGradient(0, centerItemBottom, 0, h, mShadowEndColor, mShadowStartColor,
                Shader.TileMode.REPEAT);

        topShadowRectPaint.setShader(topShadow);
        bottomShadowRectPaint.setShader(bottomShadow);

        Rect topShadowRect = new Rect();
        Rect bottomShadowRect = new Rect();
        topShadowRect.set(0, 0, w, centerItemTop);
        bottomShadowRect.set(0, centerItemBottom, w, h);

        Bitmap foregroundBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(foregroundBitmap);
        canvas.drawRect(topShadowRect, topShadowRectPaint);
        canvas.drawRect(bottomShadowRect, bottomShadowRectPaint);

        mForegroundDrawable = new BitmapDrawable(foregroundBitmap);
    }

    @Override
    public void draw(Canvas canvas) {
        // Drawn after super.draw, so the fade covers the rows.
        super.draw(canvas);
        if (mForegroundDrawable != null){
            // The drawing rect includes the scroll offset, so the overlay stays fixed over the
            // visible area as the content scrolls.
            getDrawingRect(mForegroundDrawingRect);
            Gravity.apply(Gravity.CENTER, getWidth(), getHeight(), mForegroundDrawingRect, mForegroundDrawingRect);
            mForegroundDrawable.setBounds(mForegroundDrawingRect);
            mForegroundDrawable.draw(canvas);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Drawn before the children, so the band sits behind the selected row.
        drawCenterRect(canvas);
        super.onDraw(canvas);
    }

    private void drawCenterRect(Canvas canvas) {
        canvas.save();
        // Shifts by the scroll amount so the band and lines stay in the middle of the visible area
        // instead of scrolling with the rows.
        canvas.translate(0, getScrollY());
        canvas.drawRect(mCenterRect, mCenterRectPaint);

        // Lines are centered horizontally; for example, width 300 and line width 100 give x from
        // 100 to 200.
        int startX = (getWidth() - mDividerLineWidth) / 2;
        int stopX = (getWidth() + mDividerLineWidth) / 2;
        canvas.drawLine(startX, mCenterRect.top, stopX, mCenterRect.top, mDividerLinePaint);
        canvas.drawLine(startX, mCenterRect.bottom, stopX, mCenterRect.bottom, mDividerLinePaint);
        canvas.restore();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Gives a live highlight during scrolling and flinging, separate from the snap that
        // happens once scrolling stops.
        refreshItemView(t);
    }

    private void refreshItemView(int y) {
        if (mItemHeight > 0) {
            // Finds the child index of the row nearest the middle, using the same rounding as the
            // snap. With 40 px rows and offset 1, y 70 gives remainder 30 > 20, so position is 1 +
            // 1 + 1 = 3, the child holding adapter item 2. Child indexes include the placeholders,
            // which is why mOffset is added.
            int position = y / mItemHeight + mOffset;
            int remainder = y % mItemHeight;
            int divided = y / mItemHeight;


            if (remainder == 0) {
                position = divided + mOffset;
            } else {
                if (remainder > mItemHeight / 2) {
                    position = mOffset + divided + 1;
                }
            }

            int childSize = mViews.getChildCount();
            for (int i = 0; i < childSize; i++) {
                View itemView = mViews.getChildAt(i);
                if (itemView == null) {
                    return;
                } else if (position == i) {
                    // Uses the view's selected state, so adapter views can style themselves
                    // through selected-state drawables or colors.
                    itemView.setSelected(true);
                } else {
                    itemView.setSelected(false);
                }
            }
        }
    }

    private int[] obtainSelectedAreaBorder() {
        if (null == mSelectedAreaBorder) {
            mSelectedAreaBorder = new int[2];
            mSelectedAreaBorder[0] = mItemHeight * mOffset;
            mSelectedAreaBorder[1] = mItemHeight * (mOffset + 1);
        }
        return mSelectedAreaBorder;
    }

    private void onSelectedCallBack() {
        if (mOnWheelViewListener != null) {
            mOnWheelViewListener.onSelected(this, mSelectedIndex);
        }

    }

    @Override
    public void fling(int velocityY) {
        // Flings travel at a third of the speed, giving shorter spins.
        super.fling(velocityY / 3);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Only the end of a touch starts the stop check. A fling that follows keeps changing
        // scrollY, so the polling keeps waiting until it settles.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            startScrollerTask();
        }
        return super.onTouchEvent(ev);
    }

    public void setSelection(final int position) {
        // Set at once so getSelectedIndex reflects it, while the scroll is posted to run after
        // pending work, when mItemHeight is known. The position is an adapter index and is not
        // range-checked; item n is centered at scrollY n * mItemHeight.
        mSelectedIndex = position;
        post(new Runnable() {
            @Override
            public void run() {
                smoothScrollTo(0, position * mItemHeight);
                onSelectedCallBack();
            }
        });
    }

    public int getSelectedIndex() {
        return mSelectedIndex;
    }

    public int getCenterRectColor() {
        return mCenterRectColor;
    }

    /**
     * 获得控件的测量高度
     */
    private int getViewMeasuredHeight(View view) {
        // An unspecified width and a very large AT_MOST height let the view report its natural
        // height. The value is shifted right by 2 to fit the 30 bits MeasureSpec keeps for the
        // size.
        int width = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        view.measure(width, expandSpec);
        return view.getMeasuredHeight();
    }

    public interface OnWheelViewListener {
        void onSelected(WheelView wheelView, int selectedIndex);
    }

    public OnWheelViewListener getOnWheelViewListener() {
        return mOnWheelViewListener;
    }

    public void setOnWheelViewListener(OnWheelViewListener mOnWheelViewListener) {
        this.mOnWheelViewListener = mOnWheelViewListener;
    }
}
