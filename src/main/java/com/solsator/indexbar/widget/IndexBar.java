/*
 * Draws a vertical strip of index letters and turns finger drags into list jumps. Letters sit one
 * per equal-height slot in a block centered in the view. Dragging maps Y to a slot, shows that
 * letter in an optional TextView, and scrolls an optional LinearLayoutManager to the first source
 * item whose first char equals it. Letters are A–Z plus # by default; after
 * setNeedRealIndex(true), setSourceData builds them from the data instead. That is why
 * setNeedRealIndex must come before setSourceData.
 */
package com.solsator.indexbar.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.solsator.indexbar.model.Indexable;

import com.solsator.indexbar.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class IndexBar extends View {
    //所有索引字母的合集
    private List<String> indexLetters;
    /**
     * Default letters, with "#" last to match the sort order used for data-built letters.
     */
    private static String[] INDEX_LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P",
            "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private LinearLayoutManager layoutManager;
    private TextView pressedTextView;
    //画笔
    private Paint paint;
    //字体颜色
    private int textColor;
    //按下时的背景颜色
    private int pressBackground;
    //一个索引区域的高度
    private int itemHeight;
    //字体大小
    private int textSize;
    //上边距
    private int blockMarginTop;
    //下边距
    private int blockMarginBottom;
    //总高度
    private int totalHeight;
    //最大文字宽度
    private int maxTextWidth;
    /**
     * Private copy of the data; indexes in it are what findPosition returns and hands to the
     * layout manager, so its order must match the list's.
     */
    private List<Indexable> sourceData;
    /**
     * When true, the letters come from the data's first chars rather than the default set.
     */
    private boolean needRealIndex = false;

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        // Sets defaults (black, 16sp, zero margins, default letters); attributes then override
        // them, and the paint is built last from the final values.
        super(context, attrs, defStyleAttr);
        pressBackground = Color.BLACK;
        textColor = Color.BLACK;
        int defaultFoot = 16;
        textSize = (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_SP, defaultFoot, getResources().getDisplayMetrics());
        blockMarginTop = 0;
        blockMarginBottom = 0;
        indexLetters = new ArrayList<>(Arrays.asList(INDEX_LETTERS));
        sourceData = new ArrayList<>();
        readAttributes(attrs, defStyleAttr);
        initPaint();
    }

    private void readAttributes(AttributeSet attrs, int defStyleAttr) {
        // Going through the theme with defStyleAttr lets styles supply values; the loop visits
        // only attributes actually set.
        TypedArray ta = getContext().getTheme()
                .obtainStyledAttributes(attrs, R.styleable.IndexBar, defStyleAttr, 0);
        int n = ta.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = ta.getIndex(i);
            if (attr == R.styleable.IndexBar_indexBarTextSize) {
                textSize = ta.getDimensionPixelSize(attr, textSize);
            } else if (attr == R.styleable.IndexBar_indexBarPressBackground) {
                pressBackground = ta.getColor(attr, pressBackground);
            } else if (attr == R.styleable.IndexBar_indexBarTextColor) {
                textColor = ta.getColor(attr, textColor);
            } else if (attr == R.styleable.IndexBar_indexBlockMarginTop) {
                blockMarginTop = ta.getDimensionPixelSize(attr, blockMarginTop);
            } else if (attr == R.styleable.IndexBar_indexBlockMarginBottom) {
                blockMarginBottom = ta.getDimensionPixelSize(attr, blockMarginBottom);
            }
        }
        ta.recycle();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);//抗锯齿
        paint.setTextSize(textSize);
        paint.setColor(textColor);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Slot height is the tallest glyph bound plus both margins, and width is the widest glyph.
        // Example: 27 letters with a max slot of 20 give totalHeight 540.
        if (indexLetters != null && !indexLetters.isEmpty()) {
            int mode_w = MeasureSpec.getMode(widthMeasureSpec);
            int size_w = MeasureSpec.getSize(widthMeasureSpec);

            int mode_h = MeasureSpec.getMode(heightMeasureSpec);
            int size_h = MeasureSpec.getSize(heightMeasureSpec);

            int textWidth;
            int textHeight;
            Rect rect = new Rect();
            int maxTextWidth = 0;
            int maxTextHeight = 0;
            //计算出字母列表的最大宽度和最大高度
            for (String indexLetter : indexLetters) {
                paint.getTextBounds(indexLetter, 0, indexLetter.length(), rect);
                textWidth = Math.max(rect.width(), maxTextWidth);
                if (maxTextWidth < textWidth) {
                    maxTextWidth = textWidth;
                    this.maxTextWidth = maxTextWidth;
                }
                int mTextHeight = rect.height() + blockMarginTop + blockMarginBottom;
                textHeight = Math.max(mTextHeight, maxTextHeight);
                if (maxTextHeight < textHeight) {
                    maxTextHeight = textHeight;
                }
                rect.setEmpty();
            }
            int totalHeight = indexLetters.size() * maxTextHeight;
            this.totalHeight = totalHeight;
            // Derived from the desired height, not the final one, so slots don't stretch when the
            // parent forces a taller EXACTLY size.
            this.itemHeight = (this.totalHeight - getPaddingTop() - getPaddingBottom()) / indexLetters.size();
            int desired_w = maxTextWidth;
            int desired_h = totalHeight;
            //min( max,  len),len为父控件给完我的值  如果比我需要的大，则用我需要的值，否则用父亲给完的值
            int final_mw = desired_w;
            int final_mh = desired_h;
            switch (mode_w) {
                case MeasureSpec.AT_MOST: //wrap_content
                    final_mw = Math.min(desired_w, size_w);
                    break;
                case MeasureSpec.EXACTLY: ///准确的值
                    final_mw = size_w;
                    break;
            }
            switch (mode_h) {
                case MeasureSpec.AT_MOST: //wrap_content
                    final_mh = Math.min(desired_h, size_h);
                    break;
                case MeasureSpec.EXACTLY: ///准确的值
                    final_mh = size_h;
                    break;
            }
            setMeasuredDimension(final_mw, final_mh);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The letter block's top is measuredHeight/2 - totalHeight/2, and slot i starts
        // itemHeight*i below it.
        Rect rect = new Rect();
        Paint.FontMetrics fontMetrics;
        String letter;
        for (int i = 0, count = indexLetters.size(); i < count; i++) {
            letter = indexLetters.get(i);
            //返回包围整个字符串的最小的一个Rect区域
            paint.getTextBounds(letter, 0, letter.length(), rect);
            fontMetrics = paint.getFontMetrics();
            // Centers the glyph's font box in the slot; fontMetrics.top is negative. Example:
            // itemHeight 40, top -30, bottom 8 give (40-8+30)/2 = 31.
            float letterBaseOffset = (itemHeight - fontMetrics.bottom - fontMetrics.top) / 2;
            // For example, width 40 and a glyph 10 wide give x 20-5 = 15.
            int dx = getMeasuredWidth() / 2 - rect.width() / 2;
            int dy = ((getMeasuredHeight() / 2 - totalHeight / 2) + itemHeight * i) + (int) letterBaseOffset;
            //绘制字母
            canvas.drawText(letter, dx, dy, paint);
            rect.setEmpty();
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean isPress = false;
        // Outside the letter block it clears the highlight and returns false, so the rest of the
        // gesture is not claimed.
        if (event.getY() < (getMeasuredHeight() / 2 - totalHeight / 2)
                || event.getY() > (getMeasuredHeight() / 2 - totalHeight / 2 + totalHeight)) {
            setBackgroundResource(android.R.color.transparent);
            hidePressedText();
            isPress = false;
        } else {
            switch (event.getAction()) {
                // DOWN only highlights; jumping to a letter happens on MOVE.
                case MotionEvent.ACTION_DOWN:
                    setBackgroundColor(pressBackground);
                    isPress = true;
                    break;
                case MotionEvent.ACTION_MOVE: {
                    float y = event.getY();
                    // Distance from the block top: block top 100, y 185 and itemHeight 20 give
                    // slot 4, "E". abs keeps dy non-negative, and the upper clamp handles the
                    // bottom edge.
                    float offsetY = Math.abs(getMeasuredHeight() / 2 - totalHeight / 2 - y);
                    int dy = (int) (offsetY / itemHeight);
                    int index;
                    if (dy < 0) {
                        index = 0;
                    } else if (dy >= indexLetters.size()) {
                        index = indexLetters.size() - 1;
                    } else {
                        index = dy;
                    }
                    isPress = true;
                    if (!indexLetters.isEmpty()) {
                        scrollToLetter(indexLetters.get(index));
                    }
                    break;
                }
                default:
                    // UP, CANCEL and any other action clear the highlight and the shown letter.
                    setBackgroundResource(android.R.color.transparent);
                    hidePressedText();
                    isPress = true;
                    break;
            }
        }
        return isPress;
    }

    /**
     * 控制滚动到指定索引对应的item
     *
     * @param letter index
     */
    private void scrollToLetter(String letter) {
        if (pressedTextView != null) {
            pressedTextView.setVisibility(VISIBLE);
            pressedTextView.setText(letter);
        }
        if (layoutManager != null) {
            int position = findPosition(letter);
            if (position != -1) {
                // Offset 0 puts the matched item at the top edge of the list.
                layoutManager.scrollToPositionWithOffset(position, 0);
            }
        }
    }

    private void hidePressedText() {
        if (pressedTextView != null) {
            pressedTextView.setVisibility(View.GONE);
        }
    }

    public void setPressedShowTextView(TextView pressedShowTextView) {
        this.pressedTextView = pressedShowTextView;
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    /**
     * true empties the letters so the next setSourceData fills them from data; false keeps
     * whatever letters are currently in the list.
     */
    public void setNeedRealIndex(boolean needRealIndex) {
        this.needRealIndex = needRealIndex;
        if (this.needRealIndex) {
            if (this.indexLetters == null) {
                this.indexLetters = new ArrayList<>();
            } else if (!this.indexLetters.isEmpty()) {
                this.indexLetters.clear();
            }
        }
    }

    public void clear() {
        // An empty list leaves data-built letters empty, so onMeasure falls back to default
        // sizing.
        setSourceData(new ArrayList<Indexable>());
    }

    public void setSourceData(List<? extends Indexable> sourceData) {
        // null is ignored. Otherwise letters are rebuilt and sorted, and a relayout is requested
        // because the letter count sets the height.
        if (sourceData != null) {
            this.sourceData.clear();
            this.sourceData.addAll(sourceData);
            if (needRealIndex) {
                indexLetters.clear();
            }
            buildIndexLetters();
            sortLetters();
            requestLayout();
            invalidate();
        }
    }

    private void buildIndexLetters() {
        // Adds letters only in needRealIndex mode. A first char that is exactly one uppercase A–Z
        // letter is kept as is; anything else collapses into a single "#". The contains checks
        // keep entries unique.
        if (sourceData == null || sourceData.isEmpty()) {
            return;
        }
        String firstIndex;
        for (Indexable indexable : sourceData) {
            firstIndex = indexable.getFirstChar();
            if (needRealIndex) {
                if (firstIndex.matches("[A-Z]") && !indexLetters.contains(firstIndex)) {
                    indexLetters.add(firstIndex);
                } else if (!firstIndex.matches("[A-Z]") && !indexLetters.contains("#")) {
                    indexLetters.add("#");
                }
            }
        }
    }

    private void sortLetters() {
        // Puts "#" after every letter and orders the rest by String.compareTo.
        Collections.sort(indexLetters, new Comparator() {
            @Override
            public int compare(Object lhs, Object rhs) {
                return compareLetters((String) lhs, (String) rhs);
            }

            public int compareLetters(String lhs, String rhs) {
                int result = 0;
                if (lhs.equals("#")) {
                    result = 1;
                } else if (rhs.equals("#")) {
                    result = -1;
                } else {
                    result = lhs.compareTo(rhs);
                }
                return result;
            }
        });
    }

    private int findPosition(String selectedIndex) {
        // Linear search for the first match; the letter must equal getFirstChar exactly, and -1
        // means none, so no scroll happens.
        if (sourceData == null || sourceData.isEmpty() || TextUtils.isEmpty(selectedIndex)) {
            return -1;
        }
        for (int i = 0; i < sourceData.size(); i++) {
            if (selectedIndex.equals(sourceData.get(i).getFirstChar())) {
                return i;
            }
        }
        return -1;
    }
}
