/*
 * Builds a filter bar on top of ExpandTabView. The constructor inflates the layout, binds the
 * choose container and the tab strip, and hands the container plus a half-black mask to
 * ExpandTabView. setValue then creates one FilterListView per filter type and registers them as
 * the tab contents. When an item is picked in any list, onItemClick renames that list's tab,
 * stores the item in the single shared Filter and passes that same object to the listener.
 */
package com.solsator.fitzero.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.global.ResourceUtils;
import com.solsator.fitzero.models.FilterModel;

import java.util.ArrayList;
import java.util.List;

public class ExpandTabLayout extends RelativeLayout implements FilterListView.OnItemClickListener {

    @Bind(R.id.choose_view) RelativeLayout mChooseView;
    @Bind(R.id.expandtab_view) ExpandTabView mExpandTabView;

    /**
     * Holds the list views in tab order, so a list's index here is also its tab index.
     */
    private ArrayList<View> chooseViews = new ArrayList<>(3);
    private OnFilterChangeListener filterChangeListener;
    private FilterModel.Filter filter; // 筛选条件

    public ExpandTabLayout(Context context) {
        this(context, null);
    }

    public ExpandTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.layout_expand_tab, this);
        // Binding must come after inflation and before setupMask, because setupMask reads
        // mExpandTabView.
        ButterKnife.bind(this);
        setupMask();
        filter = new FilterModel.Filter();// 默认条件
    }

    private void setupMask() {
        ImageView mMaskView = new ImageView(getContext());
        mMaskView.setBackgroundColor(ResourceUtils.getColor(R.color.black50));
        mExpandTabView.setContainer(mChooseView, mMaskView);
    }

    public void setValue(FilterModel model) {
        List<Integer> filterTypes = FilterModel.FilterType.getAllTypeValue();
        int size = filterTypes.size();
        List<String> titles = new ArrayList<>(size);
        for(int i = 0; i < size; i++) {
            int type = filterTypes.get(i);
            FilterListView alphaView = new FilterListView(getContext());
            alphaView.setValueAndRefreshUI(model.getFilterItems(type));
            // Each list starts with its first entry checked, while its tab title is the type's
            // default text rather than that entry's text.
            alphaView.setCheckedIndex(0);
            alphaView.setOnItemClickListener(this);
            chooseViews.add(alphaView);
            titles.add(FilterModel.FilterType.getDefaultText(type));
        }
        mExpandTabView.setTabs(titles, chooseViews);
    }

    public void collapse() {
        mExpandTabView.collapse();
    }

    @Override
    public void onItemClick(FilterListView view, FilterModel.FilterItem item) {
        mExpandTabView.setTabText(item.getText(), chooseViews.indexOf(view));
        // The same Filter instance is changed on every pick, so getFilterCondition and the
        // listener both see this object, not a copy.
        filter.setCondition(item);
        if(filterChangeListener != null) {
            filterChangeListener.onFilterChanged(filter);
        }
    }

    public FilterModel.Filter getFilterCondition() {
        return filter;
    }

    public void setFilterChangeListener(OnFilterChangeListener filterChangeListener) {
        this.filterChangeListener = filterChangeListener;
    }


    public interface OnFilterChangeListener {

        void onFilterChanged(FilterModel.Filter filter);

    }


}
