package com.solsator.fitzero.ui.module.main.explore.feed_detail.builder;

import com.solsator.fitzero.ui.module.main.explore.feed_detail.base.MultiTypeViewHolder;

import me.drakeet.multitype.ItemViewBinder;

/**
 * BaseBuilder
 *
 */
public abstract class BaseItemBuilder<T> extends ItemViewBinder<T, MultiTypeViewHolder> {

}
