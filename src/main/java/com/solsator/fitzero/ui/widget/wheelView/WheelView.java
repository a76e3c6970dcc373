/*
 * Turns a ScrollView into a vertical picker. The adapter's views are stacked in one LinearLayout
 * with `offset` blank rows above and below, and the view's own height is set to exactly offset*2+1
 * rows, so the row at scrollY 0 sits in the middle. While the list scrolls, the row nearest the
 * center is marked selected. After the finger lifts, a polling Runnable waits until scrollY stops
 * changing, then smooth-scrolls to the nearest row boundary and reports the adapter position to
 * the listener. Drawing puts a center band and two divider lines under the rows and a cached
 * gradient bitmap over them, so rows fade away from the center.
 */
package com.solsator.fitzero.ui.widget.wheelView;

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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.solsator.fitzero.R;

public class WheelView extends ScrollView {
    public static final String TAG = WheelView.class.getSimpleName();
    private static final int DEFAULT_COLOR = 0;
    private static final int DEFAULT_OFFSET = 1;
    private static final int DEFAULT_CENTER_COLOR = Color.parseColor("#ffffff");

    /**
     * Count of blank rows padded at each end; rebuild reads it, so setOffset changes the layout
     * only at the next rebuild.
     */
    private int offset = DEFAULT_OFFSET; // 偏移量（需要在最前面和最后面补全）

    private WheelAdapter adapter;
    private int selectedIndex = 0;
    /**
     * Milliseconds between two scrollChecker polls.
     */
    private int scrollDelay = 50;

    private Context context; // 上下文
    private OnWheelViewListener listener;
    private LinearLayout container; // 容器
    /**
     * Set by rebuild to the tallest measured item; zero means no rows, and every division by it is
     * guarded on that.
     */
    private int itemHeight = 0; // 每一行的高度
    /**
     * Always offset*2+1 after rebuild: the center row plus offset rows on each side.
     */
    private int visibleItems; // 当前视窗显示的item的个数

    /**
     * Reposts itself every scrollDelay ms until two reads of scrollY match, then snaps to the
     * nearest row.
     */
    private Runnable scrollChecker; // 滚动监听检查
    /**
     * scrollY seen at the previous poll; the checker compares against it to detect that scrolling
     * has stopped.
     */
    private int lastScrollY;
    private Rect drawingRect = new Rect(); //绘制的矩形区域
    private Drawable shadowDrawable; //阴影

    private Rect centerRect;
    private Paint centerPaint;
    private int centerRectColor = DEFAULT_COLOR;//中间矩形区的颜色
    private int centerColor = DEFAULT_CENTER_COLOR; //阴影的中间颜色

    private Paint linePaint;
    private int lineColor;//分割线的颜色
    private int lineWidth;//分割线的宽度
    private int viewWidth;//View的宽度
    private int transparentColor;//透明颜色

    /**
     * Pixel range of the center row in content coordinates, filled lazily by getSelectionBounds.
     */
    private int[] selectionBounds;//被选中项的上下边界范围

    /**
     * Reads the WheelView styleable by raw index: 0 offset, 1 center band color, 2 fade color, 3
     * line width, 4 line width span, 5 line color. init runs after this, so its paints pick up
     * these values.
     */
    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.WheelView);
            centerRectColor = typedArray.getColor(1, DEFAULT_COLOR);
            centerColor = typedArray.getColor(2, DEFAULT_CENTER_COLOR);
            // Same RGB as centerColor with alpha 0, so the gradient fades out without shifting
            // hue.
            transparentColor = Color.argb(0, Color.red(centerColor), Color.green(centerColor), Color.blue(centerColor));
            offset = typedArray.getInteger(0, DEFAULT_OFFSET);
            lineWidth = typedArray.getDimensionPixelOffset(3, 0);
            viewWidth = typedArray.getDimensionPixelOffset(4, 0);
            lineColor = typedArray.getColor(5, Color.TRANSPARENT);
            typedArray.recycle();
        }
        init(context);
    }

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    /**
     * A ScrollView holds a single child, so all rows go into this one vertical container.
     */
    private void init(Context context) {
        this.context = context;
        setVerticalScrollBarEnabled(false);//禁掉滚动条
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        addView(container);
        //滚动监听
        scrollChecker = new Runnable() {
            public void run() {
                int scrollY = WheelView.this.getScrollY();
                // Equal reads one delay apart mean the scroll has stopped.
                if (lastScrollY - scrollY == 0) {
                    if (itemHeight == 0) {
                        return;
                    }
                    // Example: itemHeight 40, lastScrollY 130 gives index 3 and remainder 10, so
                    // it snaps back to 120 and selects 3. At 150 the remainder 30 is above 20, so
                    // it scrolls to 160 and selects 4. Index counts real items, because the blank
                    // rows put item 0 in the center at scrollY 0.
                    final int remainder = lastScrollY % itemHeight;
                    final int index = lastScrollY / itemHeight;
                    if (remainder == 0) {
                        selectedIndex = index;
                        notifyListener();
                    } else {
                        if (remainder > itemHeight / 2) {
                            // The snap and the listener run in a later message; the listener fires
                            // as the smooth scroll starts, not when it ends.
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    smoothScrollTo(0, lastScrollY - remainder + itemHeight);
                                    selectedIndex = index + 1;
                                    notifyListener();
                                }
                            });
                        } else {
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    smoothScrollTo(0, lastScrollY - remainder);
                                    selectedIndex = index;
                                    notifyListener();
                                }
                            });
                        }
                    }
                } else {
                    // Still moving: record the new position and poll again.
                    lastScrollY = WheelView.this.getScrollY();
                    postDelayed(scrollChecker, scrollDelay);
                }
            }
        };
        ///中间矩形区域的画笔
        centerRect = new Rect();
        centerPaint = new Paint();
        centerPaint.setAntiAlias(true);
        centerPaint.setColor(centerRectColor);
        centerPaint.setStyle(Paint.Style.FILL);
        ///画分割线 的画笔
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setColor(lineColor);
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Seeds lastScrollY with the current position, so the first poll measures motion over one
     * delay.
     */
    private void startSnapCheck() {
        lastScrollY = getScrollY();
        postDelayed(scrollChecker, scrollDelay);
    }

    /**
     * Detaches the observer only from a different previous adapter, so setting the same adapter
     * again keeps its observer. Then it attaches and rebuilds all rows.
     */
    public void setWheelAdapter(WheelAdapter adapter) {
        if (this.adapter != null && this.adapter != adapter) {
            this.adapter.setDataObserver((DataSetObserver) null);
        }
        this.adapter = adapter;
        if (this.adapter != null) {
            this.adapter.setDataObserver(dataObserver);
        }
        rebuild();
    }

    public WheelAdapter getWheelAdapter() {
        return adapter;
    }

    /**
     * Any adapter data change rebuilds every row and resets the selection highlight to the top.
     */
    private DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }
    };

    /**
     * Example: offset 1, five items, tallest 48 px gives visibleItems 3, a view height of 144 and
     * seven container children (blank, five items, blank).
     */
    private void rebuild() {
        itemHeight = 0;
        container.removeAllViews();//移除容器内所有子View
        visibleItems = offset * 2 + 1;//可见项个数
        if (adapter != null) {
            final int count = adapter.getCount();
            for (int i = 0; i < count; i++) {
                // Measures one view from the adapter for this position; the view added below comes
                // from a second getItemView call.
                int h = measureItemHeight(getItemView(i));//计算每个标签的高度
                if (h > itemHeight) {
                    itemHeight = h;
                }
                container.addView(getItemView(i));
            }
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, itemHeight * visibleItems);
            container.setLayoutParams(lp);

            // The cast requires LinearLayout.LayoutParams, so the wheel must already sit in a
            // LinearLayout when rebuild runs.
            LinearLayout.LayoutParams calcLp = (LinearLayout.LayoutParams) getLayoutParams();
            calcLp.height = itemHeight * visibleItems;
            setLayoutParams(calcLp);

            // 头尾补充空白项，补全偏移量
            for (int i = 0; i < offset; i++) {
                // One blank row is inserted at the front and one appended at the end per offset,
                // so the first and last items can reach the center.
                View view = createEmptyItem(itemHeight);
                container.addView(view, 0);
                view = createEmptyItem(itemHeight);
                container.addView(view);
            }
        }
        // Highlights the row that is centered at scrollY 0.
        updateSelectedState(0);
    }

    /**
     * Returns null when there is no adapter; otherwise the view gets full width and its own wrap
     * height.
     */
    private View getItemView(int i) {
        View child = null;
        if (adapter != null) {
            child = adapter.getView(container, i);
            FrameLayout.LayoutParams widthlp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            child.setLayoutParams(widthlp);
        }
        return child;
    }

    private View createEmptyItem(int height) {
        View temp = new View(getContext());
        temp.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, height));
        return temp;
    }

    @Override
    protected void onSizeChanged(int w, int h, int ow, int oh) {
        super.onSizeChanged(w, h, ow, oh);
        if (w > 0 && h > 0) {
            int top = (h - itemHeight) / 2;
            int bottom = (itemHeight + h) / 2;
            centerRect.set(0, top, w, bottom);
            if (viewWidth <= 0) {
                viewWidth = w;
            }
            // 重置shadow
            createShadow(w, h, top, bottom);
        }
    }

    /**
     * 创建shadow
     */
    private void createShadow(int width, int height, int top, int bottom) {
        ///中间分割线区域 添加 透明分割
        Paint topPaint = new Paint();
        // Fills a full-size ARGB bitmap: the top band fades from centerColor at y 0 to transparent
        // at the band top, the bottom band mirrors it, and the center row stays clear. It is
        // rebuilt on each size change.
        topPaint.setAntiAlias(true);
        Paint bottomPaint = new Paint();
        bottomPaint.setAntiAlias(true);
        //经过分割线区域的向上的渐变
        LinearGradient topGradient = new LinearGradient(0, 0, 0, top, centerColor, transparentColor, Shader.TileMode.REPEAT);
        //经过分割线区域的向下的渐变
        LinearGradient bottomGradient = new LinearGradient(0, bottom, 0, height, transparentColor, centerColor, Shader.TileMode.REPEAT);
        topPaint.setShader(topGradient);
        bottomPaint.setShader(bottomGradient);
        Rect topRect = new Rect();
        Rect bottomRect = new Rect();
        topRect.set(0, 0, width, top);
        bottomRect.set(0, bottom, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawRect(topRect, topPaint);
        canvas.drawRect(bottomRect, bottomPaint);
        shadowDrawable = new BitmapDrawable(bitmap);
    }

    //画阴影
    @Override
    public void draw(Canvas canvas) {
        // Drawn after super.draw, so the fade lies over the rows. getDrawingRect returns the
        // scrolled visible area, so the overlay stays fixed on screen. Gravity.apply centers a box
        // the size of the view, which leaves the rect as it is.
        super.draw(canvas);
        if (shadowDrawable != null) {
            getDrawingRect(drawingRect);
            int width = getWidth();
            int height = getHeight();
            Gravity.apply(Gravity.CENTER, width, height, drawingRect, drawingRect);
            shadowDrawable.setBounds(drawingRect);
            shadowDrawable.draw(canvas);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //画 中间效果
        drawCenterRect(canvas);
        super.onDraw(canvas);
    }

    /**
     * 绘制中间矩形区域
     *
     * @param canvas 画布
     */
    private void drawCenterRect(Canvas canvas) {
        canvas.save();
        // Offsetting by scrollY keeps the band at a fixed place on screen while the content moves.
        canvas.translate(0, getScrollY()); ///根据滚动的y 位移 画布
        canvas.drawRect(centerRect, centerPaint); //中间矩形区域
        //画上下分割线
        int lineDx = (getWidth() - viewWidth) / 2;
        int lineStopX = (getWidth() + viewWidth) / 2;
        int lineYTop = centerRect.top;
        int lineYBottom = centerRect.bottom;

        canvas.drawLine(lineDx, lineYTop, lineStopX, lineYTop, linePaint); //上分割线
        canvas.drawLine(lineDx, lineYBottom, lineStopX, lineYBottom, linePaint);///下分割线
        canvas.restore();
    }

    @Override
    protected void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
        super.onScrollChanged(left, top, oldLeft, oldTop);
        updateSelectedState(top);
    }

    private void updateSelectedState(int top) {
        // realIndex counts container children, blank rows included. Example: itemHeight 40, offset
        // 1, top 70 gives index 1 and remainder 30, which is above 20, so child 3 (adapter
        // position 2) is selected.
        if (itemHeight > 0) {
            //记录选中的view
            int realIndex = (top / itemHeight) + offset;
            int remainder = top % itemHeight;
            int index = top / itemHeight;
            if (remainder == 0) {
                realIndex = index + offset;
            } else {
                if (remainder > itemHeight / 2) {
                    realIndex = index + offset + 1;
                }
            }
            int childCount = container.getChildCount();
            for (int j = 0; j < childCount; j++) {
                View view = container.getChildAt(j);
                // A null child ends the loop early.
                if (view == null) {
                    return;
                }
                if (realIndex == j) {
                    view.setSelected(true);
                } else {
                    view.setSelected(false);
                }
            }
        }
    }

    private int[] getSelectionBounds() {
        // Example: itemHeight 40 and offset 2 give [80, 120]; the pair is computed once and kept
        // for later calls.
        if (selectionBounds == null) {
            selectionBounds = new int[2];
            selectionBounds[0] = itemHeight * offset;
            selectionBounds[1] = itemHeight * (offset + 1);
        }
        return selectionBounds;
    }

    /**
     * selectedIndex is an adapter position, not a container child index.
     */
    private void notifyListener() {
        if (listener != null) {
            listener.onItemSelected(this, selectedIndex);
        }
    }

    @Override
    public void fling(int velocityY) {
        // Passes a third of the velocity, so a fling travels a shorter distance.
        super.fling(velocityY / 3);//降低滚动的速度~敏感度
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Starts polling on lift; a fling that follows keeps scrollY changing, so the snap waits
        // until it ends. The event still goes to ScrollView.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            startSnapCheck();
        }
        return super.onTouchEvent(ev);
    }

    /**
     * index is an adapter position, and index*itemHeight puts it in the center thanks to the blank
     * rows. The scroll runs in a later message, using itemHeight at that time, and the listener
     * fires when the scroll starts.
     */
    public void setSelection(final int index) {
        selectedIndex = index;
        post(new Runnable() {
            public void run() {
                smoothScrollTo(0, index * itemHeight);
                notifyListener();
            }
        });
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public int getCenterRectColor() {
        return centerRectColor;
    }

    public OnWheelViewListener getOnWheelViewListener() {
        return listener;
    }

    public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
        this.listener = onWheelViewListener;
    }

    public interface OnWheelViewListener {
        void onItemSelected(WheelView view, int position);
    }

    private int measureItemHeight(View child) {
        // Width is unconstrained and height is capped very high, so the result is the child's
        // natural height.
        child.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec((1 << 29) - 1, View.MeasureSpec.AT_MOST));
        return child.getMeasuredHeight();
    }
}
