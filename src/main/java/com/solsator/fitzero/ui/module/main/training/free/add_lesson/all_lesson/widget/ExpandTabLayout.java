/*
 * Builds the filter bar for the lesson list. setValue creates one FilterView grid per filter type
 * and hands the grids, with their default tab labels, to ExpandTabView, which shows each grid as a
 * drop-down under its tab. When a grid item is picked, the layout relabels that tab, writes the
 * item into one shared FilterModel.Filter and passes that same instance to the
 * FilterChangeListener. onFilterEnableChange later enables or disables items in each grid, matched
 * by the filter type stored as the grid's tag. Touching the dimmed background, or calling
 * contractFilterView, collapses the open panel.
 */
package com.solsator.fitzero.ui.module.main.training.free.add_lesson.all_lesson.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTouch;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.data.bean.model.EnableFilters;
import com.solsator.fitzero.data.bean.vo.FilterModel;

import java.util.ArrayList;
import java.util.List;

public class ExpandTabLayout extends RelativeLayout implements FilterView.FilterItemClickListener{

    @BindView(R.id.choose_view)
    RelativeLayout mChooseView;

    @BindView(R.id.expandtab_view)
    ExpandTabView mExpandTabView;

    @BindView(R.id.background)
    View mBgView;

    /**
     * Panels are kept in the order of FilterType.getAllTypeValue(). The same list object is handed
     * to ExpandTabView, so an index here is also the index of the matching tab button.
     */
    private ArrayList<View> mViewArray = new ArrayList<>(3);

    private FilterChangeListener mFilterChangeListener;
    /**
     * One instance is reused for every change, so the listener and getFilterCondition all see the
     * same mutable object.
     */
    private FilterModel.Filter mFilterCondition;

    public ExpandTabLayout(Context context) {
        this(context, null);
    }

    public ExpandTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The layout is inflated into this view, so the bound ids are looked up among this
        // layout's own children. Binding must therefore come after inflation.
        LayoutInflater.from(context).inflate(R.layout.layout_expand_tab, this);
        ButterKnife.bind(this);

        initView();
        mFilterCondition = new FilterModel.Filter();
    }

    private void initView() {
        mBgView.setBackgroundResource(R.color.black20);
        // Gives ExpandTabView the container it fills with the selected panel and the background it
        // fades in and out.
        mExpandTabView.setChooseView(mChooseView, mBgView);
    }

    public void setValue(FilterModel filterModel) {
        List<Integer> typeValues = FilterModel.FilterType.getAllTypeValue();
        int typeValuesSize = typeValues.size();
        List<String> textArray = new ArrayList<>(typeValuesSize);
        int typeValue;
        for (int i = 0; i < typeValuesSize; i++) {
            typeValue = typeValues.get(i);
            FilterView filterView = createFilterView(filterModel.getFilterItems(typeValue));
            // The tag holds the filter type so that onFilterEnableChange can fetch the enabled ids
            // for this panel.
            filterView.setTag(typeValue);
            mViewArray.add(filterView);
            textArray.add(FilterModel.FilterType.getDefaultText(typeValue));
        }
        mExpandTabView.setValue(textArray, mViewArray);
    }

    private FilterView createFilterView(List<? extends FilterModel.FilterItem> data) {
        FilterView filterView = new FilterView(getContext());
        filterView.setFilterItems(data);
        filterView.setFilterItemClickListener(this);
        return filterView;
    }

    public void onFilterEnableChange(EnableFilters enableFilters) {
        if (null == mViewArray) {
            return;
        }

        int size = mViewArray.size();
        for (int i = 0 ; i < size; i++) {
            View view = mViewArray.get(i);

            List<String> ids = null;
            if (enableFilters != null) {
                Object tag = view.getTag();
                if (tag != null && tag instanceof Integer) {
                    // Only Integer tags are looked up. If enableFilters is null or the tag is not
                    // an Integer, ids stays null and the panel enables every item.
                    ids = enableFilters.getEnableIds((Integer) tag);
                }
            }

            if (view instanceof FilterView) {
                ((FilterView) view).itemEnableStateChange(ids);
            }
        }
    }

    public void contractFilterView() {
        mExpandTabView.onPressBack();
    }

    public FilterModel.Filter getFilterCondition() {
        return mFilterCondition;
    }

    public void setFilterChangeListener(FilterChangeListener filterChangeListener) {
        mFilterChangeListener = filterChangeListener;
    }

    @Override
    public void onFilterItemClick(FilterView filterView, FilterModel.FilterItem filterItem) {
        ZhuGeIO.Event.id("全部课程 - 二级筛选 - 点击")
                .put("全部课程 - 二级筛选 - 点击", filterItem.getText())
                .track();

        // indexOf finds the right tab because mViewArray is shared with ExpandTabView, where panel
        // i belongs to tab button i. The tab label becomes the picked item's text.
        mExpandTabView.setTitle(filterItem.getText(), mViewArray.indexOf(filterView));
        mFilterCondition.setCondition(filterItem);
        if (mFilterChangeListener != null) {
            mFilterChangeListener.onFilterChange(mFilterCondition);
        }
    }

    @OnTouch(R.id.background)
    public boolean onTouch(MotionEvent event) {
        // Collapses on the first touch of a gesture. Returning true for every action consumes the
        // whole gesture, so touches on the dimmed area do not reach the views behind it.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            contractFilterView();
        }

        return true;
    }


    /**
     * 筛选条件发生改变时的回调
     */
    public interface FilterChangeListener {

        /**
         * @param filter 新的筛选条件
         */
        void onFilterChange(FilterModel.Filter filter);
    }
}
