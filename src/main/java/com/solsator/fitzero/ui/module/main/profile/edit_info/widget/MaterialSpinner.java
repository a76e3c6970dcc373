/*
 * A single-line text view that works as a dropdown: tapping it opens a ListPopupWindow over
 * itself, filled from a string list, and the chosen entry becomes its text. The item list must be
 * set through one of the setItemList overloads before taps do anything; the setItem methods and
 * popup clicks then update mCurPosition, the text and the listener. Size, ratio, alignment and
 * underline colour come from XML attributes read once at construction, and a thin underline is
 * painted under the text on every draw.
 */
package com.solsator.fitzero.ui.module.main.profile.edit_info.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.ArrayRes;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.ListPopupWindow;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.DisplayUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 标准定制 Spinner，使用 ListPopupWindow
 * 弹出框 Item 布局使用 item_spinner_text.xml
 */
public class MaterialSpinner extends AppCompatTextView
        implements AdapterView.OnItemClickListener, View.OnClickListener {

    // 弹出框设置
    private int mPopWidth;
    /**
     * Popup height in pixels, 216dp unless the attribute sets it; mPopRatio scales the spinner's
     * own width when no fixed popup width is given.
     */
    private int mPopHeight;
    private float mPopRatio;
    /**
     * A value equal to GRAVITY_LEFT puts the popup's left edge on the spinner's; any other value
     * right-aligns the two edges.
     */
    private int mPopGraity;

    private static final int GRAVITY_LEFT = 0;
    private static final int GRAVITY_RIGHT = 0;

    // 下划线设置
    private int mUnderlineHeight;
    /**
     * Defaults to transparent, so the underline is invisible unless the attribute sets a colour.
     */
    private int mUnderlineColor;
    private Paint mUnderlinePaint;

    /**
     * -1 means nothing is selected, so the text is empty and the hint shows.
     */
    private int mCurPosition = -1;
    /**
     * Popup row that is scrolled to when nothing is selected yet.
     */
    private int mDefaultSelection;

    private ListPopupWindow mListPopupWindow;

    private List<String> mPopItems;

    /**
     * Suffix added by the numeric-range overload; setItemContent appends it again to match an
     * entry.
     */
    private String mUnit;
    private OnItemSelectedListener mOnItemSelectedListener;

    public MaterialSpinner(Context context) {
        this(context, null);
    }

    public MaterialSpinner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {

        // Must run before the paint is set up, because the underline colour below comes from these
        // attributes.
        initAttrs(context, attrs);

        // 设置扩展按钮，和内部样式
        setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.selector_ic_arrow_expand, 0);
        setLines(1);
        setEllipsize(TextUtils.TruncateAt.END);
        setOnClickListener(this);
        setHint(context.getString(R.string.hint_edit_spinner_default));

        // 设置 ListPopWindow
        mListPopupWindow = new ListPopupWindow(context);
        mListPopupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_spinner_card));
        mListPopupWindow.setOnItemClickListener(this);

        // 设置下划线
        mUnderlinePaint = new Paint();
        mUnderlinePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        mUnderlinePaint.setColor(mUnderlineColor);

        // Fixed 0.5dp line thickness, used from the bottom edge in drawUnderline.
        mUnderlineHeight = DisplayUtils.dp2px(getContext(), 0.5f);
    }

    // 读取自定义属性
    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MaterialSpinner);
        mPopWidth = ta.getDimensionPixelOffset(R.styleable.MaterialSpinner_popWidth, 0);
        mPopHeight = ta.getDimensionPixelOffset(R.styleable.MaterialSpinner_popHeight, DisplayUtils.dp2px(getContext(), 216));
        mPopRatio = ta.getFloat(R.styleable.MaterialSpinner_popRatio, 1);
        mPopGraity = ta.getInt(R.styleable.MaterialSpinner_popGravity, GRAVITY_LEFT);
        mUnderlineColor = ta.getColor(R.styleable.MaterialSpinner_underlineColor, Color.TRANSPARENT);
        ta.recycle();
    }

    /**
     * 设置默认选项，没有选中项时，点击会定位到该选项
     * @param defaultSelection 选项序号
     */
    public void setDefaultSelection(int defaultSelection) {
        // Negative values are clamped to 0, so the popup always gets a valid starting row.
        mDefaultSelection = Math.max(0, defaultSelection);
    }

    /**
     * 设置匹配的数据源
     * @param items 字符串数组资源 ID
     */
    public void setItemList(@ArrayRes int items) {
        setItemList(getResources().getStringArray(items));
    }

    /**
     * 设置匹配的数据源
     * @param start 起始数字
     * @param end 终点数字
     * @param unit 单位格式，例如，cm
     */
    public void setItemList(int start, int end, String unit) {
        mUnit = unit;
        // Builds one entry per number, both ends included; for example start 150, end 152 and unit
        // "cm" give "150cm", "151cm" and "152cm".
        List<String> items = new ArrayList<>(end - start + 1);
        for (int i = start; i <= end; i++) {
            items.add(String.format("%s%s", i, unit));
        }
        setItemList(items);
    }

    /**
     * 设置匹配的数据源
     * @param items 数据源数组
     */
    public void setItemList(String[] items) {
        // Arrays.asList returns a fixed-size list backed by the array.
        setItemList(Arrays.asList(items));
    }

    /**
     * 设置匹配的数据源
     * @param items 数据源列表
     */
    public void setItemList(List<String> items) {
        mPopItems = items;
        // The adapter gets the same list instance that mPopItems keeps, so positions from clicks
        // index straight into mPopItems.
        mListPopupWindow.setAdapter(new ArrayAdapter<>(getContext(), R.layout.item_spinner_text, items));
    }

    /**
     * 设置匹配的数据源和默认选择项
     * @param items 数据源列表
     * @param item 默认项
     */
    public void setItemList(List<String> items, String item) {
        setItemList(items);
        setItem(item);
    }

    /**
     * 设置匹配的数据源和默认选择项
     * @param items 数据源列表
     * @param position 默认项的序号
     */
    public void setItemList(List<String> items, int position) {
        setItemList(items);
        setItem(position);
    }

    /**
     * 获取当前选中项的值
     * @return 当前选中项
     */
    public String getCurItem() {
        // Requires a current selection: with mCurPosition at -1 the get call fails.
        return mPopItems.get(mCurPosition);
    }

    /**
     * 设置当前的选项
     * @param itemContent 选项内容
     */
    public void setItemContent(String itemContent) {
        if (mPopItems == null || mPopItems.isEmpty()) {
            setItem(-1);
        } else {
            // Rebuilds the display form from a bare value; with unit "cm", "170" is looked up as
            // "170cm", and if it is absent indexOf gives -1 and the text is cleared.
            setItem(mPopItems.indexOf(String.format("%s%s", itemContent, mUnit)));
        }
    }

    /**
     * 设置当前的选项
     * @param item 选项内容
     */
    public void setItem(String item) {
        if (mPopItems == null || mPopItems.isEmpty()) {
            setItem(-1);
        } else {
            setItem(mPopItems.indexOf(item));
        }
    }

    /**
     * 设置当前项
     * @param position 显示位置
     */
    public void setItem(int position) {
        // Any negative position clears the text; a non-negative one must be below the item count.
        mCurPosition = position;
        if (position < 0) {
            setText(null);
        } else {
            setText(mPopItems.get(position));
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        mOnItemSelectedListener = onItemSelectedListener;
    }

    @Override
    public void onClick(View view) {
        if (mPopItems == null || mPopItems.isEmpty()) {
            return;
        }
        // Anchor, size and offsets are applied on every tap because the spinner's width and height
        // may only be known after layout.
        mListPopupWindow.setAnchorView(this);

        int popWidth = getPopWidth();
        mListPopupWindow.setWidth(popWidth);
        mListPopupWindow.setHeight(mPopHeight);
        // Moving up by the spinner's height makes the popup start at the spinner's top and cover
        // it, not drop below it.
        mListPopupWindow.setVerticalOffset(-getHeight());
        mListPopupWindow.setHorizontalOffset(getHorizontalOffset(popWidth));
        mListPopupWindow.show();
        // Called after show(), because the popup's list view only exists once shown.
        mListPopupWindow.setSelection(mCurPosition >= 0 ? mCurPosition : mDefaultSelection);
    }

    private int getPopWidth() {
        // A fixed width wins when positive; otherwise, for example, a 300px spinner with ratio 1.5
        // gets a 450px popup.
        return mPopWidth > 0 ? mPopWidth : (int)(getWidth() * mPopRatio);
    }

    private int getHorizontalOffset(int width) {
        // For right alignment, a 300px spinner with a 450px popup gives offset -150, so the two
        // right edges line up.
        return mPopGraity == GRAVITY_LEFT ? 0 : getWidth() - width;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Selection is stored before the listener runs, so getCurItem inside the callback returns
        // the tapped entry.
        setItem(i);
        mListPopupWindow.dismiss();
        if (mOnItemSelectedListener != null) {
            mOnItemSelectedListener.onItemSelected(getCurItem());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawUnderline(canvas);
    }

    private void drawUnderline(Canvas canvas) {
        // Drawn after super.onDraw so the full-width strip sits above the text, along the bottom
        // mUnderlineHeight pixels.
        canvas.drawRect(0, getHeight() - mUnderlineHeight, getWidth(), getHeight(), mUnderlinePaint);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(String item);
    }
}
