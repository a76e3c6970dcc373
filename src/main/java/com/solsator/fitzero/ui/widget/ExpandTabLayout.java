/*
 * Filter bar built on an ExpandTabView: one FilterView2 per filter type becomes a tab, and a
 * half-transparent black mask is handed over with the choose view. Picking an item retitles the
 * matching tab and merges the item into one shared Filter object. That object is then reported to
 * the listener.
 */
package com.solsator.fitzero.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.data.bean.model.FilterModel;

import java.util.ArrayList;
import java.util.List;

public class ExpandTabLayout extends RelativeLayout implements FilterView2.OnItemClickListener {

	@Bind(R.id.choose_view)
	RelativeLayout mChooseView;
	@Bind(R.id.expandtab_view)
	ExpandTabView mExpandTabView;

	/**
	 * Position i holds the view for the i-th filter type, matching the tab order, which
	 * onItemClick relies on through indexOf.
	 */
	private ArrayList<View> filterViews = new ArrayList<>(3);
	private FilterModel.Filter filterCondition;

	private OnFilterChangeListener filterChangeListener;

	public ExpandTabLayout(Context context) {
		this(context, null);
	}

	public ExpandTabLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ExpandTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		LayoutInflater.from(context).inflate(R.layout.layout_expand_tab, this);
		// bind must come before addMaskView, which uses mExpandTabView.
		ButterKnife.bind(this);

		addMaskView(context);
		filterCondition = new FilterModel.Filter();
	}

	private void addMaskView(Context context) {
		ImageView imageView = new ImageView(getContext());
		imageView.setBackgroundResource(R.color.black50);
		mExpandTabView.setViews(mChooseView, imageView);
	}

	public void setValue(FilterModel filterModel) {
		List<Integer> filterTypes = FilterModel.FilterType.getAllTypeValue();
		int count = filterTypes.size();
		List<String> headerTitles = new ArrayList<>(count);
		filterViews.clear();
		for (int i = 0; i < count; i++) {
			int filterType = filterTypes.get(i);
			FilterView2 filter = new FilterView2(getContext());
			// Each filter starts with its first item checked, yet its tab shows the type's default
			// text rather than that item's.
			filter.setValueAndRefreshUI(filterModel.getFilterItems(filterType));
			filter.setCheckedIndex(0);
			filter.setOnItemClickListener(this);

			// filterViews is cleared at the start of each setValue call, so it holds only this set of views.
			filterViews.add(filter);
			headerTitles.add(FilterModel.FilterType.getDefaultText(filterType));
		}
		mExpandTabView.setTabs(headerTitles, filterViews);
	}

	public void collapse() {
		mExpandTabView.collapseIfExpanded();
	}

	@Override
	public void onItemClick(FilterView2 filter, FilterModel.FilterItem item) {
		mExpandTabView.setTabText(item.getText(), filterViews.indexOf(filter));

		// The same Filter instance is updated and passed on every time, so a listener keeping it
		// sees later changes too; getFilterCondition returns that instance as well.
		filterCondition.setCondition(item);
		if (filterChangeListener != null) {
			filterChangeListener.onFilterChanged(filterCondition);
		}
	}

	public FilterModel.Filter getFilterCondition() {
		return filterCondition;
	}

	public void setFilterChangeListener(OnFilterChangeListener filterChangeListener) {
		this.filterChangeListener = filterChangeListener;
	}

	public interface OnFilterChangeListener {
		void onFilterChanged(FilterModel.Filter filter);
	}
}
