/*
 * Lists training subjects with three dropdown filters (goal, equipment, body part) and
 * pull-to-refresh paging. Each filter selection stores the chosen id, updates its tab text and
 * reloads page 0. Pulling down reloads page 0, and pulling up loads with the current list size as
 * the offset. A response is dropped if any filter changed while it was in flight, so only results
 * for the current selection reach showSubjects, which replaces or appends to the list the adapter
 * reads. The hosting activity sends back presses here so that an open dropdown can collapse.
 */
package com.solsator.fitzero.ui.training.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.ToastUtils;
import com.solsator.fitzero.common.util.TutorialUtils;
import com.solsator.fitzero.data.RepositoryFactory;
import com.solsator.fitzero.data.bean.model.CategoriesResult;
import com.solsator.fitzero.data.bean.model.CategoryResult;
import com.solsator.fitzero.data.retrofit.base.ApiSubscriber;
import com.solsator.fitzero.data.retrofit.base.OkHttpException;
import com.solsator.fitzero.ui.base.BaseFragment;
import com.solsator.fitzero.ui.base.SimpleFragmentActivity;
import com.solsator.fitzero.ui.training.adapter.CategoriesAdapter;
import com.solsator.fitzero.ui.widget.ExpandTabView;
import com.solsator.fitzero.ui.widget.FilterView;
import com.solsator.fitzero.ui.widget.pulltorefresh.PullToRefreshBase;
import com.solsator.fitzero.ui.widget.pulltorefresh.PullToRefreshListView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.Arrays;

public class CategoryAllFragment extends BaseFragment implements AdapterView.OnItemClickListener, SimpleFragmentActivity.BackHandler, PullToRefreshBase.OnRefreshListener2 {

  @Bind(R.id.listview)
  PullToRefreshListView mListView;

  @Bind(R.id.expandtab_view)
  ExpandTabView expandTabView;

  @Bind(R.id.empty)
  RelativeLayout emptyView;

  @Bind(R.id.choose_view)
  RelativeLayout chooseView;

  @Bind(R.id.background)
  ImageView background;

  FilterView bodyPartFilter;

  FilterView equipmentFilter;

  FilterView goalFilter;

  /**
   * Ids last reported by each filter, 0 at start. They are sent with every request and compared
   * with the values each response was requested for.
   */
  private int goalIndex;
  private int equipmentIndex;
  private int bodyPartIndex;

  /**
   * Filter views in tab order: goal, equipment, body part. indexOfFilter returns a position in
   * this list as the tab index.
   */
  private ArrayList<View> filterViews = new ArrayList<>();

  /**
   * Null until the first response arrives. After that, the same list object is kept, and it is
   * also the adapter's data.
   */
  private ArrayList<CategoriesResult> categories;

  private CategoriesAdapter adapter;

  public static void start(Context context) {
    context.startActivity(SimpleFragmentActivity.newIntent(context, "更多训练", CategoryAllFragment.class, null));
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_category_all;
  }

  private void setupFilters() {
    // This order fixes each filter's tab index: indexOfFilter returns the position here, and
    // onFilterSelected sets the text of that tab.
    filterViews.add(goalFilter);
    filterViews.add(equipmentFilter);
    filterViews.add(bodyPartFilter);

    ArrayList<String> title = new ArrayList<>();
    title.add("不限功效");
    title.add("不限器械");
    title.add("不限部位");
    expandTabView.setTabs(title, filterViews);
  }

  private void setupFilterListeners() {
    goalFilter.setOnSelectListener(new FilterView.OnSelectListener() {
      @Override
      public void onSelect(String title, String number, int id) {
        // Stored before onFilterSelected so that the reload it starts, and the stale check on that
        // reload's response, both see the new value.
        goalIndex = id;
        onFilterSelected(goalFilter, number);
      }
    });

    equipmentFilter.setOnSelectListener(new FilterView.OnSelectListener() {
      @Override
      public void onSelect(String title, String number, int id) {
        equipmentIndex = id;
        onFilterSelected(equipmentFilter, number);
      }
    });

    bodyPartFilter.setOnSelectListener(new FilterView.OnSelectListener() {
      @Override
      public void onSelect(String title, String number, int id) {
        bodyPartIndex = id;
        onFilterSelected(bodyPartFilter, number);
      }
    });
  }

  private void showEmptyView() {
    emptyView.setVisibility(View.VISIBLE);
    mListView.setVisibility(View.GONE);
  }

  private void showListView() {
    emptyView.setVisibility(View.GONE);
    mListView.setVisibility(View.VISIBLE);
  }

  /**
   * Collapses the open dropdown, puts the chosen text on the matching tab, then reloads from
   * offset 0 with all three current ids. Example: a pick in goalFilter stores its id in goalIndex
   * and sets the text of tab 0, because goalFilter is at position 0 of filterViews.
   */
  private void onFilterSelected(View view, String number) {
    expandTabView.collapseIfExpanded();

    int index = indexOfFilter(view);
    // -1 means the view is not one of the filters, so no tab text changes, but the reload below
    // still runs.
    if (index >= 0) {

      if (!expandTabView.getTabText(index).equals(number)) {
        expandTabView.setTabText(number, index);
      }
    }

    mListView.g();
    loadSubjects(true, 0, goalIndex, equipmentIndex, bodyPartIndex);
  }

  /**
   * Compares by reference rather than equals, so only the exact instances added in setupFilters
   * match.
   */
  private int indexOfFilter(View view) {
    for (int i = 0; i < filterViews.size(); i++) {
      if (filterViews.get(i) == view) {
        return i;
      }
    }

    return -1;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Starts with pull-down only; showSubjects turns pull-up on once a full page arrives.
    mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    mListView.setOnRefreshListener(this);
    mListView.setOnItemClickListener(this);

    expandTabView.setViews(chooseView, background);

    // The filters are created after the bound views exist and before setupFilters adds them to
    // filterViews; calling setupFilters earlier would add null entries.
    goalFilter = new FilterView(getActivity(), Arrays.asList("不限功效", "增肌", "减脂", "塑形", "拉伸", "其他"));
    equipmentFilter = new FilterView(getActivity(), Arrays.asList("不限器械", "无器械", "小型器械"));
    bodyPartFilter = new FilterView(getActivity(), Arrays.asList("不限部位", "全身", "肩部", "胸部", "手臂", "腹部", "背部", "臀部", "腿部"));

    setupFilters();
    setupFilterListeners();

    ((SimpleFragmentActivity) getActivity()).setBackHandler(this);

    mListView.postDelayed(new Runnable() {
      @Override
      public void run() {
        mListView.g();
      }
    }, 100);

    // First load of page 0 with every id still at its default of 0.
    loadSubjects(false, 0, goalIndex, equipmentIndex, bodyPartIndex);
  }

  /**
   * offset and the three filter values are captured as finals so the callbacks know which page and
   * which selection they answer. Network error toasts are turned off for this request. A failed
   * first page shows the empty view instead.
   */
  private void loadSubjects(boolean showToast, final int offset, final int goal, final int equipment, final int bodyPart) {
    addSubscription(RepositoryFactory.getTrainingRepo().getAllSubjects(offset, goal, equipment, bodyPart)
        .subscribe(new ApiSubscriber() {

          @Override
          public void onSuccess(Object object) {
            // Stale response: a filter changed after this request was sent, so its result is
            // ignored. Example: the request went out with goal 1 and the user then picked goal 2;
            // goalIndex is now 2, so 1 != 2 and the list waits for the goal-2 response.
            if (goal != goalIndex || equipment != equipmentIndex || bodyPart != bodyPartIndex) {
              return;
            }
            bindSubjects((ArrayList<CategoriesResult>) object);
          }

          public void bindSubjects(ArrayList<CategoriesResult> subjects) {
            // A null or empty first page shows the empty view, and showSubjects still runs with it.
            if (subjects != null && subjects.size() > 0) {
              showListView();
            } else if (offset == 0) {
              showEmptyView();
            }
            showSubjects(subjects, offset);
          }

          @Override
          public void onFinish() {
            super.onFinish();
            finishRefresh();
          }

          @Override
          public void onFailure(OkHttpException failReason) {
            super.onFailure(failReason);
            // Only a failed first page falls back to the empty view; a failed later page leaves
            // the items already loaded on screen.
            if (offset == 0) {
              showEmptyView();
            }
          }

          @Override
          protected boolean isShowNetErrorToast() {
            return false;
          }
        }));
  }

  /**
   * Page 0 replaces the content and later pages append. The first list received (or an empty list
   * if none) is kept by reference and changed in place afterwards; the adapter holds that same list.
   */
  private void showSubjects(ArrayList<CategoriesResult> categories, int start) {
    // The size of this page alone, not the total, drives the paging mode and the "no more" toast.
    int length = categories == null ? 0 : categories.size();
    if (this.categories == null) {
      this.categories = categories != null ? categories : new ArrayList<CategoriesResult>();
    } else {
      if (start == 0) {
        // Clearing in place, rather than replacing the field, keeps the adapter's list the same
        // object.
        this.categories.clear();
      }

      if (categories != null) {
        this.categories.addAll(categories);
      }
    }

    refreshAdapter();

    mListView.onRefreshComplete();

    // A page of fewer than 20 items turns pull-up off; 20 or more keeps it on. Example: 7 items
    // give PULL_FROM_START, and 20 items give BOTH.
    if (length < 20) {
      mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    } else {
      mListView.setMode(PullToRefreshBase.Mode.BOTH);
    }

    // An empty later page tells the user the list has ended, while page 0 stays silent because
    // bindSubjects already handles an empty first page.
    if (start != 0 && length == 0) {
      ToastUtils.showToast("没有更多了");
    }
  }

  @Override
  public void onPullDownToRefresh(final PullToRefreshBase refreshView) {
    // The reload of page 0 runs 400 ms after the pull-down is reported.
    refreshView.postDelayed(new Runnable() {
      @Override
      public void run() {
        loadSubjects(true, 0, goalIndex, equipmentIndex, bodyPartIndex);
      }
    }, 400);
  }

  @Override
  public void onPullUpToRefresh(final PullToRefreshBase refreshView) {
    refreshView.postDelayed(new Runnable() {
      @Override
      public void run() {
        // The offset is the number of items already held, so the next request continues after
        // them. Pull-up is only enabled by showSubjects, which has already set categories, so the
        // list is non-null here.
        loadSubjects(true, categories.size(), goalIndex, equipmentIndex, bodyPartIndex);
      }
    }, 400);
  }

  private void refreshAdapter() {
    if (adapter == null) {
      // The adapter is built once around the shared list. Later changes only need a notify because
      // the same list object is changed in place.
      adapter = new CategoriesAdapter(getActivity(), categories);
      mListView.setAdapter(adapter);
    } else {
      adapter.notifyDataSetChanged();
    }
  }

  private void finishRefresh() {
    mListView.onRefreshComplete();
  }

  @Override
  public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
    NBSEventTraceEngine.onItemClickEnter(view, position, this);
    if (categories == null) {
      NBSEventTraceEngine.onItemClickExit();
      return;
    }

    // 列表第一项是下拉刷新头
    if ((position -= 1) < 0) {
      NBSEventTraceEngine.onItemClickExit();
      return;
    }

    // Positions past the end of the data are ignored.
    if (position >= categories.size()) {
      NBSEventTraceEngine.onItemClickExit();
      return;
    }

    ArrayList<CategoryResult> subCategories = categories.get(position).categories;
    // Opens the tutorial for the first sub-category of the tapped subject, with "更多训练" as the
    // source.
    TutorialUtils.startTutorialActivity(view.getContext(), subCategories.get(0).id, "更多训练");
    NBSEventTraceEngine.onItemClickExit();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only request code 104 with RESULT_OK closes the hosting activity, and RESULT_OK is passed on
    // to its caller; any other result does nothing.
    if (resultCode != Activity.RESULT_OK) {
      return;
    }

    switch (requestCode) {

      case 104:
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
        break;
    }
  }

  @Override
  public boolean onBackPressed() {
    // The boolean from the tab view's collapse call is passed back as the answer to the hosting
    // activity's back handling.
    return expandTabView.collapseIfExpanded();
  }
}
