/*
 * Lists training categories filtered by three dropdown filters for function, equipment and body
 * part, held in an ExpandTabView, with pull-down refresh and pull-up paging. Picking a filter
 * stores its index in a selected* field, updates the tab title and reloads from offset 0.
 * loadCategories sends the request with the current indices, and its callback drops any response
 * whose indices no longer match the selection. appendCategories then replaces or extends one
 * shared list that the adapter holds by reference. It also turns pull-up on or off depending on
 * whether the page had 20 rows. Tapping a row opens the tutorial for that row's first category.
 */
package com.solsator.fitzero.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.solsator.fitzero.R;
import com.solsator.fitzero.data.bean.model.CategoriesResult;
import com.solsator.fitzero.bean.CategoryResult;
import com.solsator.fitzero.global.Analytics;
import com.solsator.fitzero.rebirth.network.api.AccountApi;
import com.solsator.fitzero.rebirth.network.api.callback.ApiCallback;
import com.solsator.fitzero.rebirth.network.api.callback.ApiException;
import com.solsator.fitzero.common.util.api.ToastUtils;
import com.solsator.fitzero.ui.module.base.activity.SimpleFragmentActivity;
import com.solsator.fitzero.ui.adapter.CategoryAdapter2;
import com.solsator.fitzero.ui.widget.ExpandTabView;
import com.solsator.fitzero.ui.widget.FilterView;
import com.solsator.fitzero.ui.widget.pulltorefresh.PullToRefreshBase;
import com.solsator.fitzero.ui.widget.pulltorefresh.PullToRefreshListView;
import com.solsator.fitzero.common.util.TutorialUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 全部训练的界面
 */

public class CategoryAllFragment extends BaseFragment implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener {

    /**
     * Opens the fragment inside SimpleFragmentActivity with no arguments.
     */
    public static void launch(Context context) {
        Intent intent = SimpleFragmentActivity.createIntent(context, "更多训练", CategoryAllFragment.class.getName(), null);
        context.startActivity(intent);
    }

    private ExpandTabView expandTabView;
    private FilterView functionFilter;
    private FilterView equipmentFilter;
    private FilterView bodyPartFilter; // 筛选
    private PullToRefreshListView listView;
    private RelativeLayout emptyView;

    /**
     * These are the indices reported by each FilterView, sent as type, posture and bodyPart. They
     * default to 0.
     */
    private int selectedFunction;
    private int selectedEquipment;
    private int selectedBodyPart;

    /**
     * Holds the filter views in tab order, so a view's position here is the index of its tab
     * title.
     */
    private ArrayList<View> tabViews = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = View.inflate(getActivity(), R.layout.fragment_category_all, null);
        RelativeLayout choseView = (RelativeLayout) root.findViewById(R.id.choose_view);
        ImageView background = (ImageView) root.findViewById(R.id.background);


        listView = (PullToRefreshListView) root.findViewById(R.id.listview);
        // The list starts with pull-down only; appendCategories enables pull-up once a full page
        // arrives.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setOnRefreshListener(this);
        listView.setOnItemClickListener(this);

        emptyView = (RelativeLayout) root.findViewById(R.id.empty);

        expandTabView = (ExpandTabView) root.findViewById(R.id.expandtab_view);
        expandTabView.setupViews(choseView, background);

        // The first label in each list matches the initial tab title set in setupTabs.
        functionFilter = new FilterView(getActivity(), Arrays.asList("不限功效", "增肌", "减脂", "塑形", "拉伸", "其他"));

        equipmentFilter = new FilterView(getActivity(), Arrays.asList("不限器械", "无器械", "小型器械"));

        bodyPartFilter = new FilterView(getActivity(), Arrays.asList("不限部位", "全身", "肩部", "胸部", "手臂", "腹部", "背部", "臀部", "腿部"));

        setupTabs();
        setupFilterListeners();

        ((SimpleFragmentActivity) getActivity()).setOnBackPressedListener(new SimpleFragmentActivity.OnBackPressedListener() {
            @Override
            public void onBackPressed() {
                // close an open filter first, leave only when none was open
                if (!expandTabView.collapse()) {
                    getActivity().finish();
                }
            }
        });

        return root;
    }

    private void setupTabs() {
        tabViews.add(functionFilter);
        tabViews.add(equipmentFilter);
        tabViews.add(bodyPartFilter);

        ArrayList<String> list = new ArrayList<>();
        list.add("不限功效");
        list.add("不限器械");
        list.add("不限部位");

        // Titles and views are paired by index: title i heads tabViews i.
        expandTabView.setTabs(list, tabViews);
    }

    private void setupFilterListeners() {
        functionFilter.setOnSelectListener(new FilterView.OnSelectListener() {

            @Override
            public void onSelect(String title, String text, int index) {
                // The index is stored before onFilterSelected, so both the reload and the
                // staleness check in onSuccess see the new value.
                selectedFunction = index;
                onFilterSelected(functionFilter, text);
            }
        });

        equipmentFilter.setOnSelectListener(new FilterView.OnSelectListener() {

            @Override
            public void onSelect(String title, String text, int index) {
                selectedEquipment = index;
                onFilterSelected(equipmentFilter, text);
            }
        });

        bodyPartFilter.setOnSelectListener(new FilterView.OnSelectListener() {

            @Override
            public void onSelect(String title, String text, int index) {
                selectedBodyPart = index;
                onFilterSelected(bodyPartFilter, text);
            }
        });
    }

    private void showEmptyState() {
        emptyView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
    }

    private void showListState() {
        emptyView.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
    }


    private void onFilterSelected(View view, String text) {
        expandTabView.collapse();
        // Returns -1 when the view is not one of the tabs; in that case the title is left
        // unchanged.
        int position = indexOfView(view);
        if (position >= 0 && !expandTabView.getTitle(position).equals(text)) {
            expandTabView.setTitle(text, position);
        }

        listView.setRefreshing();

        // Restarts from offset 0, so appendCategories clears the old rows before adding the new
        // ones.
        loadCategories(true, 0, selectedFunction, selectedEquipment, selectedBodyPart);
    }

    private int indexOfView(View view) {
        // Matches by identity, not by equals.
        for (int i = 0; i < tabViews.size(); i++) {
            if (tabViews.get(i) == view) {
                return i;
            }
        }
        return -1;
    }

    private CategoryAdapter2 adapter;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Shows the refresh spinner after 100 ms, while the first request below is already sent.
        listView.postDelayed(new Runnable() {
            @Override
            public void run() {
                listView.setRefreshing();
            }
        }, 100L);

        loadCategories(false, 0, selectedFunction, selectedEquipment, selectedBodyPart);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ((SimpleFragmentActivity) getActivity()).removeOnBackPressedListener();
    }

    /**
     * start is the row offset of the page. type, posture and bodyPart are declared final so the
     * callback can compare them with the current selection.
     */
    private void loadCategories(boolean isShowDialog, final int start, final int type, final int posture, final int bodyPart) {

        ApiCallback callback = new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                // Drops stale responses. For example, if equipment changes from 0 to 2 while the
                // request for 0 is pending, posture 0 differs from selectedEquipment 2, and the
                // old result is ignored.
                if (type != selectedFunction || posture != selectedEquipment || bodyPart != selectedBodyPart) {
                    return;
                }
                this.handleCategories((ArrayList<CategoriesResult>) data);
            }

            public void handleCategories(ArrayList<CategoriesResult> categories) {
                // A non-empty page shows the list and an empty first page shows the empty view. An
                // empty later page leaves the visible state as it is.
                if (categories != null && categories.size() > 0) {
                    showListState();
                } else if (start == 0) {
                    showEmptyState();
                }

                appendCategories(categories, start);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Stops the spinner once the callback finishes.
                finishRefresh();
            }

            @Override
            public void onFailure(ApiException e) {
                super.onFailure(e);
                // Only a failed first page switches to the empty view; a failed later page keeps
                // the rows already shown.
                if (start == 0) {
                    showEmptyState();
                }
            }

            // Network error toasts are turned off here. A failed first page shows the empty view instead.
            @Override
            protected boolean isShowNetErrorToast() {
                return false;
            }
        };

        AccountApi.ApiClient.getAllCategories(start, type, posture, bodyPart)
                .execute(callback);
    }

    private ArrayList<CategoriesResult> categories;

    private void appendCategories(ArrayList<CategoriesResult> categories, int start) {
        // A null page counts as 0 rows for the paging check below.
        int size = categories == null ? 0 : categories.size();

        // The first list received (or an empty list if none) is kept by reference and given to the
        // adapter. Later pages are merged into that same list, so notifyDataSetChanged sees them.
        if (this.categories == null) {
            this.categories = categories != null ? categories : new ArrayList<CategoriesResult>();
        } else {
            // A start of 0 after the first load means a refresh or a filter change, so existing
            // rows are cleared before the new page is added.
            if (start == 0) {
                this.categories.clear();
            }
            if (categories != null) {
                this.categories.addAll(categories);
            }
        }

        refreshAdapter();

        listView.onRefreshComplete();

        // a page of 20 or more may have a next page
        if (size < 20) {
            // For example, a page of 7 rows allows pull-down only, while a page of 20 rows also
            // allows pull-up.
            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else {
            listView.setMode(PullToRefreshBase.Mode.BOTH);
        }

        // Shows the toast only when a later page, with start not 0, comes back empty.
        if (0 != start && 0 == size) {
            ToastUtils.show("没有更多了");
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Reloads from offset 0 after a 400 ms delay, using the current filter indices.
        refreshView.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadCategories(true, 0, selectedFunction, selectedEquipment, selectedBodyPart);
            }
        }, 400L);
    }


    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        refreshView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The next offset is the current row count, so after 40 rows the request uses
                // start 40. Pull-up is enabled only after appendCategories has set categories, so
                // the field is non-null here.
                loadCategories(true, CategoryAllFragment.this.categories.size(),
                        selectedFunction, selectedEquipment, selectedBodyPart);
            }
        }, 400L);
    }

    /**
     * The adapter keeps the list from the first call. Later pages change that same list, so
     * notifyDataSetChanged is enough to show them.
     */
    private void refreshAdapter() {
        if (adapter == null) {
            adapter = new CategoryAdapter2(categories);
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private void finishRefresh() {
        listView.onRefreshComplete();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Each return path pairs this trace entry with an onItemClickExit call.
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        if (categories == null) {
            NBSEventTraceEngine.onItemClickExit();
            return;
        }

        // the list has a header row in front of the data
        position -= 1;
        if (position < 0) {
            NBSEventTraceEngine.onItemClickExit();
            return;
        }

        if (position >= categories.size()) {
            NBSEventTraceEngine.onItemClickExit();
            return;
        }

        // Reads the id of the row's first CategoryResult, both for the event value and for the
        // tutorial, so each row's categories list must be non-empty.
        Analytics.getInstance().onEventWithValue(getActivity(), "all_category_item_click", categories.get(position).categories.get(0).id);
        // This local variable shadows the field and has a different element type.
        ArrayList<com.solsator.fitzero.data.bean.model.CategoryResult> categories = this.categories.get(position).categories;

        TutorialUtils.startTutorialActivity(view.getContext(), categories.get(0).id, "更多训练");
        NBSEventTraceEngine.onItemClickExit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result is handled. For request code 104, it passes OK to the host activity
        // and closes it.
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
}
