/*
 * Full-screen list of hot topics, opened inside SimpleFragmentActivity. HotTopicsPresenter
 * supplies the data, HotTopicsAdapter renders it, and clicks open each topic's custom target and
 * log an analytics event. Paging is turned off, so only initial load and pull-to-refresh fill the
 * list.
 */
package com.solsator.fitzero.ui.module.main.explore.plaza.hot_topic;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.common.util.biz.JumpUtils;
import com.solsator.fitzero.data.bean.model.Topic;
import com.solsator.fitzero.ui.module.base.activity.SimpleFragmentActivity;
import com.solsator.fitzero.ui.module.base.adapter.RecyclerViewBaseAdapter;
import com.solsator.fitzero.ui.module.base.fragment.LoadRefreshRecyclerViewBaseFragment;
import com.solsator.mvp.LoadRefreshPresenter;
import com.solsator.mvp.LoadRefreshView;

import java.util.List;

public class HotTopicsFragment extends LoadRefreshRecyclerViewBaseFragment<Topic> {

  public static void start(Context context) {
    // The activity is created with the title "话题" and no arguments (null).
    Intent intent = SimpleFragmentActivity.newIntent(context, "话题",
      HotTopicsFragment.class, null);
    context.startActivity(intent);
  }

  @Override
  protected void initRecyclerView(RecyclerView rv) {
    super.initRecyclerView(rv);
    // Load-more is disabled after base setup. HotTopicsPresenter.doLoadMore returns null, so the
    // list stays a single page.
    setLoadMoreEnable(false);
  }

  @Override
  protected LoadRefreshPresenter<? extends LoadRefreshView<List<Topic>>, List<Topic>> createPresenter() {
    return new HotTopicsPresenter();
  }

  @Override
  protected RecyclerViewBaseAdapter<Topic, BaseViewHolder> createAdapter() {
    return new HotTopicsAdapter();
  }

  @Override
  protected void onItemClick(View view, int position, Topic topic) {
    // JumpUtils navigates using the topic's custom field. The event below then records the clicked
    // topic's title under "话题名称".
    JumpUtils.jump(view.getContext(), topic.getCustom());
    ZhuGeIO.Event.id("话题 - 列表页 - 话题 banner 点击").put("话题名称",topic.getTitle()).track();
  }

  @Override
  public void showLog() {
    super.showLog();
    // The base showLog runs first, then the list-page display event is tracked.
    ZhuGeIO.Event.id("话题 - 列表页 - 展示").track();
  }

  @Override
  public String getDesc() {
    return "全部话题页面";
  }
}
