package com.solsator.fitzero.ui.module.main.explore.timeline;

import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModelWrapper;
import com.solsator.mvp.LoadRefreshView;

import java.util.List;

/**
 * 首页 - 时间流、关注视图
 */
public interface FeedTimeLineView extends LoadRefreshView<List<FeedTimeLineItemModelWrapper>> {

}
