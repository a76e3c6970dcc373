/*
 * Shows a static placeholder row for a feed with no comments. The row's layout is inflated once
 * per holder. Binding leaves it untouched, because nothing in it depends on the EmptyViewData
 * item.
 */
package com.solsator.fitzero.ui.module.main.explore.feed_detail.builder;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solsator.fitzero.R;
import com.solsator.fitzero.data.bean.vo.EmptyViewData;
import com.solsator.fitzero.ui.module.main.explore.feed_detail.base.MultiTypeViewHolder;

/**
 * 空的评论页面
 */

public class EmptyViewItemBuilder extends BaseItemBuilder<EmptyViewData> {

    @NonNull
    @Override
    protected MultiTypeViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Passing false keeps the inflated view out of the parent; RecyclerView attaches it
        // itself.
        View emptyView = inflater.inflate(R.layout.item_feed_empty_comment, parent, false);
        return new MultiTypeViewHolder(emptyView);
    }

    @Override
    protected void onBindViewHolder(@NonNull MultiTypeViewHolder holder, @NonNull EmptyViewData item) {

    }
}
