/*
 * A vertical single-choice list of filter entries inside a scroll view whose height shows at most
 * four and a half rows. setValueAndRefreshUI rebuilds the row container, sizes the scroll view and
 * attaches the scroll view the first time. Each row is a TextView tagged with its FilterItem. A
 * click recolours the previous selection back to grey, marks the tapped row red and hands its item
 * to the listener. onMeasure forces the view's height to the value computed during the last
 * rebuild.
 */
package com.solsator.fitzero.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.solsator.fitzero.R;
import com.solsator.fitzero.data.bean.vo.FilterModel;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

public class FilterView2 extends FrameLayout implements View.OnClickListener{

    /**
     * The extra half row leaves the next entry partly cut off when the list is taller than the
     * box.
     */
    private final float maxVisibleRows = 4.5f;
    private TextView selectedView;
    private ScrollView scrollView;
    private final float textSize;
    private final int itemHeight;
    private LinearLayout container;

    /**
     * Set by updateScrollHeight and applied in onMeasure; it stays zero until the first populate.
     */
    private int height;
    private int gap;

    private OnItemClickListener itemClickListener;

    public FilterView2(Context context) {
        this(context, null);
    }

    public FilterView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FilterView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated without a parent; it joins this layout on the first populate.
        scrollView = (ScrollView) LayoutInflater.from(context).inflate(R.layout.view_scroll, null, false);
        textSize = context.getResources().getDimension(R.dimen.filter_view_text_size);
        itemHeight = (int) context.getResources().getDimension(R.dimen.filter_view_text_height);
    }

    /**
     * Replaces the scroll view's container with a new one on every call.
     */
    public void setValueAndRefreshUI(List<? extends FilterModel.FilterItem> filters) {
        populate(filters);
    }

    private void populate(List<? extends FilterModel.FilterItem> filters) {
        // Sizing comes first so that height is already set when the new rows trigger a layout
        // pass.
        updateScrollHeight(filters.size());

        container = new LinearLayout(getContext());
        container.setOrientation(LinearLayout.VERTICAL);

        for (FilterModel.FilterItem filterItem : filters) {
            addItem(filterItem);
        }

        // The previous rows go away with their container; only the freshly built container stays
        // inside the scroll view.
        scrollView.removeAllViews();
        scrollView.addView(container);
        // Prevents adding the scroll view a second time on repeated calls.
        if (scrollView.getParent() == null) {
            addView(scrollView);
        }
    }

    private void updateScrollHeight(int filterSize) {
        // Five or more entries exceed 4.5. With itemHeight 80 px the box is 80 × 4.5 = 360 px and
        // scrolls. Three entries give 3 × 80 = 240 px, with the scroll bar turned off.
        if (filterSize > maxVisibleRows) {
            height = (int) (itemHeight * maxVisibleRows);
            scrollView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, height));
        } else {
            height = itemHeight * filterSize;
            scrollView.setVerticalScrollBarEnabled(false);
        }
    }

    private void addItem(FilterModel.FilterItem filterItem) {
        TextView tv = new TextView(getContext());
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setTextColor(getResources().getColor(R.color.general1_666666));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        tv.setText(filterItem.getText());
        // The tag carries the item back to onClick, which hands it to the listener.
        tv.setTag(R.id.tag_attach_data, filterItem);
        tv.setOnClickListener(this);
        tv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, itemHeight));

        container.addView(tv);
    }

    private void setItemChecked(TextView tv, boolean checked) {
        if (tv != null) {
            if (checked) {
                selectedView = tv;
                tv.setTextColor(getResources().getColor(R.color.main_red));
            } else {
                tv.setTextColor(getResources().getColor(R.color.general1_666666));
            }
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The old reference is unchecked first and the new one checked second, which leaves
        // exactly one red row. On the first click selectedView is null, so this call does nothing.
        setItemChecked(selectedView, false);
        setItemChecked((TextView) v, true);
        if (itemClickListener != null) {
            itemClickListener.onItemClick(this, (FilterModel.FilterItem) v.getTag(R.id.tag_attach_data));
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Selects a row as if tapped, so the listener fires too. Call this only after
     * setValueAndRefreshUI, because container is created there. An index with no child does
     * nothing.
     */
    public void setCheckedIndex(int index) {
        View child = container.getChildAt(index);
        if (child != null) {
            child.performClick();
        }
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Width comes straight from the spec size and height from the last rebuild, replacing
        // whatever the parent measure computed.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    public interface OnItemClickListener{
        void onItemClick(FilterView2 filterView, FilterModel.FilterItem filter);
    }

}
