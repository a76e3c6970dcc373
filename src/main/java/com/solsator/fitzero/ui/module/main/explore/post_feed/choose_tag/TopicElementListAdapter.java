/*
 * Binds a topic's text and shows its description only for type-1 topics that have one; every other
 * row hides the description.
 */
package com.solsator.fitzero.ui.module.main.explore.post_feed.choose_tag;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.solsator.fitzero.R;
import com.solsator.fitzero.data.bean.model.TopicElement;
import com.solsator.fitzero.ui.module.base.adapter.RecyclerViewBaseAdapter;

public class TopicElementListAdapter extends RecyclerViewBaseAdapter<TopicElement, BaseViewHolder> {


  public TopicElementListAdapter() {
    super(R.layout.item_topic_element);
  }

  @Override
  protected void convert(BaseViewHolder holder, TopicElement item) {
    holder.setText(R.id.topic_name, item.getText());

    if (item.getType() == 1) {
      holder.setText(R.id.tv_desc, item.getDescription());
      // Visibility is set on every bind because rows are recycled: a hidden description must be
      // shown again and a shown one hidden.
      holder.setVisible(R.id.tv_desc, TextUtils.isEmpty(item.getDescription())? false: true);
    } else {
      holder.setVisible(R.id.tv_desc, false);
    }
  }
}
