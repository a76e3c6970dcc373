/*
 * Shows the chosen entry of a string list as one-line ellipsized text with an expand arrow and a
 * bottom divider. Tapping the view opens a ListPopupWindow over it that lists every entry, sized
 * and placed from styled attributes read once in the constructor. selectedIndex ties together the
 * text, the popup's highlighted row and getCurItem, with -1 meaning nothing is chosen, in which
 * case the hint shows. Picking a row updates the text, closes the popup and passes the row's
 * string to the SelectionListener, if one is set.
 */
package com.solsator.fitzero.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.ArrayRes;
import android.support.v7.widget.ListPopupWindow;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.DisplayUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * An {@link TextView} which presents a menu of options.
 */
public class MaterialSpinner extends TextView implements View.OnClickListener, AdapterView.OnItemClickListener {

    private static final int DEFAULT_ARROW_MODE = 0;

    private static final int DEFAULT_DIVIDER_MODE = 0;

    private ListPopupWindow popupWindow;

    /**
     * Row highlighted when the popup opens while nothing is selected; clamped to 0 or more.
     */
    private int defaultSelection;

    /**
     * Index into items, or -1 for no selection.
     */
    private int selectedIndex = -1;

    private List<String> items;

    private SelectionListener selectionListener;

    /**
     * Popup width in pixels from the attribute; 0 means the width is derived from popupWidthRatio
     * instead.
     */
    private int fixedPopupWidth;

    private int popupHeight;

    /**
     * 0 aligns the popup's left edge with the view; any other value aligns the right edges.
     */
    private int popupAlignment;

    private float popupWidthRatio;

    private int dividerColor;

    private Paint dividerPaint;

    private int dividerHeight;

    /**
     * Suffix set by setItemRange and reused by setItemContent to rebuild the same strings.
     */
    private String unit;

    public MaterialSpinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs, defStyle);
    }

    public MaterialSpinner(Context context) {
        this(context, null);
    }

    public MaterialSpinner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView(Context context, AttributeSet attrs, int defStyle) {
        readAttributes(context, attrs);
        setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.selector_ic_arrow_expand, 0);
        setLines(1);
        setEllipsize(TextUtils.TruncateAt.END);
        setOnClickListener(this);
        setHint(context.getString(R.string.hint_edit_spinner_default));

        popupWindow = new ListPopupWindow(context);
        popupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_spinner_card));
        popupWindow.setOnItemClickListener(this);

        dividerPaint = new Paint();
        dividerPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        // Depends on readAttributes having already filled dividerColor; the default 0 leaves the
        // divider transparent.
        dividerPaint.setColor(dividerColor);
        dividerHeight = DisplayUtils.dp2px(0.5f);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaterialSpinner);
        // Attribute indexes 0 to 4 must match the order of the MaterialSpinner styleable
        // declaration.
        fixedPopupWidth = a.getDimensionPixelOffset(0, 0);
        popupHeight = a.getDimensionPixelOffset(1,
                DisplayUtils.dp2px(216f));
        popupWidthRatio = a.getFloat(2, 1f);
        popupAlignment = a.getInt(3, 0);
        dividerColor = a.getColor(4, 0);
        a.recycle();
    }

    public void setDefaultSelection(int position) {
        this.defaultSelection = Math.max(0, position);
    }

    public void setItemList(@ArrayRes int arrayResId) {
        String[] items = getResources().getStringArray(arrayResId);
        setItemList(items);
    }

    public void setItemRange(int minValve, int maxValue, String unit) {
        this.unit = unit;
        // maxValue must be at least minValve - 1; anything lower makes the ArrayList capacity
        // negative, and construction throws. For 3, 5, "kg" the list is "3kg", "4kg", "5kg".
        List<String> values = new ArrayList<String>(maxValue - minValve + 1);
        for (; minValve <= maxValue; minValve++) {
            values.add(String.format("%s%s", minValve, unit));
        }
        setItemList(values);
    }

    public void setItemList(String[] items) {
        // Arrays.asList gives a fixed-size list backed by the array.
        setItemList(Arrays.asList(items));
    }

    public void setItemList(List<String> items) {
        this.items = items;

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(),
                R.layout.item_spinner_text, items);
        // Replaces the popup rows but leaves selectedIndex and the shown text as they were; the
        // setItemListAndSelect variants select again afterwards.
        popupWindow.setAdapter(adapter);
    }

    public void setItemListAndSelect(List<String> items, String item) {
        setItemList(items);
        setItem(item);
    }

    public void setItemListAndSelectIndex(List<String> items, int index) {
        setItemList(items);
        setItem(index);
    }

    public String getCurItem() {
        // Throws IndexOutOfBoundsException while nothing is selected (index -1), so call this only
        // after a selection.
        return items.get(selectedIndex);
    }

    public void setItemContent(String value) {
        if (items != null && !items.isEmpty()) {
            // With items from setItemRange(3, 5, "kg"), value "4" is looked up as "4kg" and found
            // at index 1. A value not in the list gives -1 and clears the text. Before any
            // setItemRange call the unit is null and formats as "null".
            setItem(items.indexOf(String.format("%s%s", value, unit)));
        } else {
            setItem(-1);
        }
    }

    public void setItem(String item) {
        if (items != null && !items.isEmpty()) {
            // Matches by equals; a string not in the list gives -1, which clears the selection.
            setItem(items.indexOf(item));
        } else {
            setItem(-1);
        }
    }

    public void setItem(int index) {
        selectedIndex = index;
        // A negative index clears the text so the hint shows; a non-negative index must be below
        // items.size() or get throws.
        if (index < 0) {
            setText(null);
        } else {
            setText(items.get(index));
        }
    }

    public void setOnItemSelectedListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // No popup opens for a missing or empty list.
        if (items == null || items.isEmpty()) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }

        popupWindow.setAnchorView(this);

        int popWidth = getPopWidth();

        popupWindow.setWidth(popWidth);
        popupWindow.setHeight(popupHeight);
        // A negative offset of the view's height lifts the popup onto the view, so it opens over
        // the spinner rather than below it.
        popupWindow.setVerticalOffset(-getHeight());
        popupWindow.setHorizontalOffset(getPopOffset(popWidth));
        popupWindow.show();

        // Called after show, once the popup's list exists, so the chosen row, or the default row,
        // is scrolled into view.
        popupWindow.setSelection(selectedIndex >= 0 ? selectedIndex : defaultSelection);  // 没选中项，显示prop值.
        NBSEventTraceEngine.onClickEventExit();
    }

    private int getPopWidth() {
        // Example: a 300 px wide view with ratio 0.5 and no fixed width gives a 150 px popup.
        return fixedPopupWidth > 0 ? fixedPopupWidth : (int) (getWidth() * popupWidthRatio);
    }

    private int getPopOffset(int popWidth) {
        // With a 300 px view and a 150 px popup, right alignment gives an offset of 150, which
        // lines up the right edges.
        return popupAlignment == 0 ? 0 : getWidth() - popWidth;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // The selection is set before the listener runs, so getCurItem returns the clicked row's
        // string.
        setItem(position);
        popupWindow.dismiss();

        if (selectionListener != null) {
            selectionListener.onItemSelected(getCurItem());
        }
        NBSEventTraceEngine.onItemClickExit();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawDivider(canvas);
    }

    private void drawDivider(Canvas canvas) {
        // A strip dividerHeight (0.5 dp) tall along the bottom edge, drawn over the text.
        canvas.drawRect(0, getHeight() - dividerHeight, getWidth(), getHeight(), dividerPaint);
    }

    public interface SelectionListener {
        void onItemSelected(String item);
    }
}
