/*
 * Shows a user's badges in a three-column grid inside a generic fragment-hosting activity. The
 * user uuid is stored in the arguments under "uuid" and read in onCreate. When the base class
 * calls loadData, that uuid goes to the user repository, and the granted and ungranted lists in
 * the result are handed to the adapter. Header rows span all three columns. The span lookup reads
 * the adapter field, so it relies on createAdapter having set that field first.
 */
package com.solsator.fitzero.ui.training.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.solsator.fitzero.global.Analytics;
import com.solsator.fitzero.common.util.DisplayUtils;
import com.solsator.fitzero.common.util.api.ToastUtils;
import com.solsator.fitzero.data.RepositoryFactory;
import com.solsator.fitzero.data.bean.model.BadgeQuery;
import com.solsator.fitzero.data.retrofit.base.ApiSubscriber;
import com.solsator.fitzero.data.retrofit.base.OkHttpException;
import com.solsator.fitzero.ui.base.RecyclerViewFragment;
import com.solsator.fitzero.ui.module.base.activity.SimpleFragmentActivity;
import com.solsator.fitzero.ui.training.adapter.BadgeGridAdapter;

public class BadgeFragment extends RecyclerViewFragment {

  /**
   * Columns per grid row, and also the span a header item takes so that it fills a whole row.
   */
  private static final int SPAN_COUNT = 3;

  private String userUuid;

  private BadgeGridAdapter adapter;

  public static BadgeFragment newInstance(String uuid) {
    BadgeFragment fragment = new BadgeFragment();
    Bundle bundle = new Bundle();
    bundle.putString("uuid", uuid);
    fragment.setArguments(bundle);
    return fragment;
  }

  /**
   * Opens the page in a new hosting activity. It uses the same "uuid" key as newInstance because
   * onCreate reads the uuid back from the arguments under that key.
   */
  public static void start(Context context, String uuid) {
    Bundle bundle = new Bundle();
    bundle.putString("uuid", uuid);
    context.startActivity(SimpleFragmentActivity.newIntent(context, "全部勋章", BadgeFragment.class, bundle));
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Both newInstance and start put the uuid under this key.
    userUuid = getArguments().getString("uuid");

    Analytics.EventBuilder.create("全部勋章页面 - 展示").send();
  }

  @Override
  protected void setupRecyclerView(RecyclerView recyclerView) {
    super.setupRecyclerView(recyclerView);
    // 15dp converted to pixels for the device density and used as left and right padding only; top
    // and bottom stay 0.
    int horizontalPadding = DisplayUtils.dp2px(15.0F);
    recyclerView.setPadding(horizontalPadding, 0, horizontalPadding, 0);
  }

  @Override
  protected RecyclerView.Adapter createAdapter() {
    adapter = new BadgeGridAdapter(getActivity(), getFragmentManager());
    return adapter;
  }

  @Override
  protected RecyclerView.LayoutManager createLayoutManager() {
    GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), SPAN_COUNT);
    layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
      @Override
      public int getSpanSize(int position) {
        // 标题项占满整行
        return adapter.isHeader(position) ? SPAN_COUNT : 1;
      }
    });
    return layoutManager;
  }

  @Override
  protected void loadData() {

    // The subscription is registered through addSubscription. On failure the base handling runs
    // first and then a toast is shown. Only onSuccess touches the adapter, so a failed load leaves
    // whatever it already held.
    addSubscription(RepositoryFactory.getUserRepo()
        .getUserBadges(userUuid)
        .subscribe(new ApiSubscriber() {
          @Override
          public void onSuccess(Object object) {
            bindBadges((BadgeQuery) object);
          }

          @Override
          public void onFailure(OkHttpException failReason) {
            super.onFailure(failReason);
            ToastUtils.showToast("获取勋章数据失败,请稍后重试");
          }

          public void bindBadges(BadgeQuery badges) {
            // Both lists go to the adapter in one call, and the span lookup asks that same adapter
            // which positions are headers.
            adapter.setBadges(badges.granted, badges.ungranted);
          }
        }));
  }


  @Override
  public String getPageName() {
    return "全部勋章页面";
  }
}
