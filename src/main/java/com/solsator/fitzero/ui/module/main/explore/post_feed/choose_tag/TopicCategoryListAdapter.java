/*
 * Renders each topic category as its name above a nested vertical list of its topics. A tap on any
 * nested topic goes to the one listener set through setElementItemClick. Each bind builds a new
 * layout manager and TopicElementListAdapter for the row, and all rows share one decoration
 * instance.
 */
package com.solsator.fitzero.ui.module.main.explore.post_feed.choose_tag;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solsator.fitzero.R;
import com.solsator.fitzero.data.bean.model.TopicCategory;
import com.solsator.fitzero.data.bean.model.TopicElement;
import com.solsator.fitzero.ui.module.base.adapter.RecyclerViewBaseAdapter;
import com.solsator.fitzero.ui.widget.decoration.TopicCategoryListDecoration;

import java.util.List;

public class TopicCategoryListAdapter extends RecyclerViewBaseAdapter<TopicCategory, BaseViewHolder> {

  private TopicElementItemClick mElementItemClick;

  /**
   * One instance shared by every nested list, built with the 15 dimen resource for spacing.
   */
  private TopicCategoryListDecoration mItemDecoration;

  public TopicCategoryListAdapter(Context context) {
    super(R.layout.item_topic_category);
    mItemDecoration = new TopicCategoryListDecoration(context, R.dimen.dimen_15);
  }

  @Override
  protected void convert(BaseViewHolder holder, final TopicCategory item) {
    holder.setText(R.id.category_name, item.getName());
    final List<TopicElement> elements = item.getTopics();
    // Categories with no topics only get their name bound; the nested list is not touched.
    if (elements != null && !elements.isEmpty()) {
      RecyclerView elementListView = (RecyclerView) holder.getView(R.id.topic_list_view);
      elementListView.setLayoutManager(new LinearLayoutManager(elementListView.getContext()));
      // Removing before adding keeps a recycled row from stacking the same decoration twice.
      elementListView.removeItemDecoration(mItemDecoration);
      elementListView.addItemDecoration(mItemDecoration);
      TopicElementListAdapter elementListAdapter = new TopicElementListAdapter();
      elementListAdapter.setNewData(elements);
      elementListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
          // The listener is read at click time, so setting it after binding still works. Clicks
          // are dropped while it is null.
          if (mElementItemClick != null) {
            TopicElement element  = (TopicElement) adapter.getItem(i);
            mElementItemClick.onTopicElementClick(element);
          }
        }
      });
      elementListView.setAdapter(elementListAdapter);
    }

  }

  public interface TopicElementItemClick {
    void onTopicElementClick(TopicElement topicElement);
  }

  public void setElementItemClick(TopicElementItemClick elementItemClick) {
    this.mElementItemClick = elementItemClick;
  }
}
