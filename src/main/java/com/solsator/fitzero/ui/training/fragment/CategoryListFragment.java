/*
 * Base for lists of CategoryV3 entries shown with a CategoryListAdapter; tapping an entry opens
 * its tutorial page. Both creation hooks, for the feed adapter and for the RecyclerView adapter,
 * return a new adapter from createCategoryAdapter. Both getters return the base class's item
 * adapter cast to CategoryListAdapter. Subclasses supply the referrer passed with each tutorial
 * launch and may override createCategoryAdapter.
 */
package com.solsator.fitzero.ui.training.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.solsator.fitzero.common.util.TutorialUtils;
import com.solsator.fitzero.data.bean.model.CategoryV3;
import com.solsator.fitzero.ui.adapter.BaseFeedAdapter;
import com.solsator.fitzero.ui.base.SwipeBaseAdapterRecyclerViewFragment;
import com.solsator.fitzero.ui.training.adapter.CategoryListAdapter;

public abstract class CategoryListFragment extends SwipeBaseAdapterRecyclerViewFragment<CategoryV3.DataEntity> {

  @Override
  protected BaseFeedAdapter createItemAdapter() {
    return createCategoryAdapter();
  }

  @Override
  public BaseFeedAdapter getItemAdapter() {
    return getCategoryAdapter();
  }

  @Override
  protected RecyclerView.Adapter createAdapter() {
    // Calls createCategoryAdapter again rather than reusing the item adapter, while getAdapter
    // returns the item adapter.
    return createCategoryAdapter();
  }

  @Override
  public RecyclerView.Adapter getAdapter() {
    return getCategoryAdapter();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Uses the cast item adapter, so taps land in onItemClick below.
    getCategoryAdapter().setOnItemClickListener(this);
  }

  protected CategoryListAdapter createCategoryAdapter() {
    return new CategoryListAdapter();
  }

  public CategoryListAdapter getCategoryAdapter() {
    // The cast holds only while createCategoryAdapter returns a CategoryListAdapter or a subclass
    // of it.
    return (CategoryListAdapter) super.getItemAdapter();
  }

  @Override
  public void onItemClick(View view, int positionInDataSet, CategoryV3.DataEntity item) {
    TutorialUtils.startTutorialActivity(getActivity(), item.getId(), getReferrer());
  }

  /**
   * 由子类实现, 作为打开课程页时传入的来源
   *
   * @return referrer
   */
  protected abstract String getReferrer();
}
