/*
 * Lists training categories in a RecyclerView under a filter bar, with pull-to-refresh, an
 * optional training plan header and an optional "more" footer. onCreateView reads the filter set
 * from a config parameter, or from a bundled asset when that is empty. It then wires the adapter
 * with this fragment as its paging, header/footer and data listener. Filter changes and
 * pull-to-refresh both call adapter.reload. The adapter reports back through onRefreshFinish,
 * onLoadMoreFinish and onCacheLoadFinish, which switch between the list and the empty view and
 * update noMoreData. Touches on the content area and scroll state changes collapse the filter bar,
 * and an AddTrainPlanEvent on the bus finishes the activity.
 */
package com.solsator.fitzero.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import rx.functions.Action1;

import com.google.gson.Gson;
import com.solsator.ease.adapter.base.BaseFeedAdapter;
import com.solsator.ease.data.ListDataSource;
import com.solsator.ease.fragment.EasyFragment;
import com.solsator.fitzero.R;
import com.solsator.fitzero.bean.AddTrainPlanEvent;
import com.solsator.fitzero.global.Analytics;
import com.solsator.fitzero.holders.CategoryItemHolder;
import com.solsator.fitzero.holders.TrainingPlanHolder;
import com.solsator.fitzero.manager.TrainingPlanManager;
import com.solsator.fitzero.models.CategoryV3;
import com.solsator.fitzero.models.FilterModel;
import com.solsator.fitzero.models.TrainingPlan;
import com.solsator.fitzero.rebirth.tool.util.ToastUtils;
import com.solsator.fitzero.ui.activity.SimpleFragmentActivity;
import com.solsator.fitzero.ui.adapter.CategoryAdapter;
import com.solsator.fitzero.ui.view.ExpandTabLayout;
import com.solsator.fitzero.util.AssetUtils;
import com.solsator.fitzero.util.BusUtils;
import com.solsator.fitzero.util.NetworkUtils;
import com.solsator.fitzero.util.PreferencesUtils;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.squareup.otto.Subscribe;

import java.util.List;

public class V3CategoryListFragment extends EasyFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnTouchListener, BaseFeedAdapter.PagedListCallbacks, BaseFeedAdapter.PagedListCallbacksExt, ListDataSource.ListDataListener<CategoryV3.DataEntity> {

    @Bind(R.id.empty)
    View mEmpty;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.v3_category_recyclerview)
    RecyclerView mV3CategoryRecyclerview;
    @Bind(R.id.expand_tab_layout)
    ExpandTabLayout mExpandTabLayout;
    @Bind(R.id.content_layout)
    FrameLayout mContentLayout;


    /**
     * Created in onCreateView; the filter listener and the header and footer counts use it, so
     * none of them may run before the view exists.
     */
    private CategoryAdapter adapter;

    /**
     * Null until loadTrainingPlan succeeds; the header binds whatever value is current at the
     * time.
     */
    private TrainingPlan trainingPlan;
    private boolean noMoreData;//假如返回值不够20，则加载完毕，为true
    private String moreButtonMode;//更多按钮是否显示，如果是"1"，则显示，不显示则不加载该Item
    private final int zeroValue = 0;
    private final int oneValue = 1;

    /**
     * Starts the intent that SimpleFragmentActivity.a returns for the title, this class name and
     * an empty Bundle.
     */
    public static void start(Context context) {
        Bundle args = new Bundle();
        context.startActivity(SimpleFragmentActivity.a(context, "全部课程", V3CategoryListFragment.class.getName(), args));
    }

    /**
     * Any AddTrainPlanEvent received while registered on the bus finishes the hosting activity.
     */
    @Subscribe
    public void onAddTrainPlan(AddTrainPlanEvent addTrainPlanEvent) {
        getActivity().finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BusUtils.register(this);
        // An empty or whitespace-only config value becomes "1", so the footer is allowed by
        // default; any value other than "1" hides it.
        moreButtonMode = Analytics.getInstance().getConfigParam(getActivity(), "category_btn_more_show");
        if ("".equals(moreButtonMode.trim())) {
            moreButtonMode = "1";//默认为"1"
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Analytics.getInstance().onEvent(getActivity(), "all_category_show");
        View v = inflater.inflate(R.layout.fragment_v3_category_list, container, false);
        ButterKnife.bind(this, v);

        FilterModel filterModel = loadFilterModel();

        mExpandTabLayout.setValue(filterModel);
        mExpandTabLayout.setFilterChangeListener(new ExpandTabLayout.OnFilterChangeListener() {
            @Override
            public void onFilterChanged(FilterModel.Filter filter) {
                // On a filter pick the adapter gets the filter, the bar collapses, the spinner is
                // shown and the list reloads; the spinner is shown before reload so it is visible
                // while loading.
                adapter.setFilter(filter);
                mExpandTabLayout.collapse();
                showRefreshing();
                adapter.reload();
            }
        });
        mV3CategoryRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));

        adapter = new CategoryAdapter(getActivity(), "全部课程页面 - Banner");

        mV3CategoryRecyclerview.setAdapter(adapter);
        adapter.setPagedListCallbacksExt((BaseFeedAdapter.PagedListCallbacksExt) this);
        adapter.setPagedListCallbacks((BaseFeedAdapter.PagedListCallbacks) this);
        adapter.setListDataListener((ListDataSource.ListDataListener) this);
        mV3CategoryRecyclerview.a(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The null check covers scroll callbacks that arrive after ButterKnife.unbind has
                // cleared the field.
                if (mExpandTabLayout != null) {
                    mExpandTabLayout.collapse();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mContentLayout.setOnTouchListener(this);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BusUtils.unregister(this);
        ButterKnife.unbind(this);
    }

    /**
     * Uses the config value first and falls back to the bundled asset when it is null or empty.
     * Gson parses the text into FilterModel, and a malformed string makes fromJson throw here.
     */
    private FilterModel loadFilterModel() {
        String jsonFilterModel = Analytics.getInstance().getConfigParam(getActivity(), "filter_keys_4.1");

        if (TextUtils.isEmpty(jsonFilterModel)) {
            jsonFilterModel = AssetUtils.readAssetFile(getActivity(), "jsons/expand_tab_defaultJson.json");
        }
        Gson gson = new Gson();
        return (FilterModel) NBSGsonInstrumentation.fromJson(gson, jsonFilterModel, FilterModel.class);
    }

    @Override
    public void onStartLoading() {
        // The plan is loaded only when this preference is true, which is the same condition
        // getHeaderCount uses to show the header row.
        if (PreferencesUtils.getBoolean("is_close_train_plan", false)) {
            TrainingPlanManager.getInstance().loadTrainingPlan(new Action1<TrainingPlan>() {
                @Override
                public void call(TrainingPlan trainingPlan) {
                    V3CategoryListFragment.this.trainingPlan = trainingPlan;
                    // After the plan is stored, the adapter refreshes its views so the header can
                    // show it.
                    adapter.refreshViews();
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    ToastUtils.show("训练计划加载失败");
                }
            });
        }
    }

    @Override
    public void onRefreshStart() {
        showRefreshing();
    }

    @Override
    public void onRefreshFinish(Throwable error, List<CategoryV3.DataEntity> dataList) {
        // UI work is skipped when the views were unbound before the load finished.
        if (mSwipeRefreshLayout == null) {
            return;
        }
        mSwipeRefreshLayout.setRefreshing(false);
        // error is not checked; only dataList decides. A null or empty list hides the list, and
        // the empty view appears only when the network is connected. Otherwise a toast is shown
        // and the empty view keeps its earlier visibility.
        if (dataList == null || dataList.size() == zeroValue) {
            mSwipeRefreshLayout.setVisibility(View.GONE);
            if (NetworkUtils.isNetworkConnected()) {
                mEmpty.setVisibility(View.VISIBLE);
            } else {
                ToastUtils.showResource(R.string.net_status_error_default);
            }
        } else {
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
            mEmpty.setVisibility(View.GONE);
            // The flag is reset before the check so that a full page clears an earlier end state;
            // 20 items leaves it false, while 7 sets it to true.
            noMoreData = false;
            markNoMoreIfShort(dataList);
        }
    }

    @Override
    public void onLoadMoreStart() {

    }

    @Override
    public void onLoadMoreFinish(Throwable error, List<CategoryV3.DataEntity> dataList) {
        // A null list leaves noMoreData as it was.
        if (dataList != null) {
            markNoMoreIfShort(dataList);
        }
    }

    private void markNoMoreIfShort(List<CategoryV3.DataEntity> dataList) {
        // Any size below 20, including 0, marks the last page; for example 19 sets the flag and 20
        // leaves it unchanged.
        if (dataList.size() == zeroValue || dataList.size() < 20) {
            noMoreData = true;
        }
    }

    @Override
    public void onCacheLoadStart() {

    }

    @Override
    public void onCacheLoadFinish(Throwable error, List<CategoryV3.DataEntity> dataList) {
        // Unlike onRefreshFinish, a cache error returns early without touching the views, and
        // noMoreData is not updated on this path.
        if (error != null || mSwipeRefreshLayout == null) {
            return;
        }
        mSwipeRefreshLayout.setRefreshing(false);

        if (dataList == null || dataList.size() == zeroValue) {
            mSwipeRefreshLayout.setVisibility(View.GONE);
            if (NetworkUtils.isNetworkConnected()) {
                mEmpty.setVisibility(View.VISIBLE);
            } else {
                ToastUtils.showResource(R.string.net_status_error_default);
            }
        } else {
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
            mEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadEnd() {

    }

    @Override
    public void onRefresh() {
        // The swipe gesture has already shown the spinner, so only the reload is needed.
        adapter.reload();
    }


    public void showRefreshing() {
        // Returns when the views are gone or a refresh is already showing, so repeated calls do
        // not post twice.
        if (mSwipeRefreshLayout == null || mSwipeRefreshLayout.isRefreshing()) {
            return;
        }

        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        // setRefreshing is posted to run after the view's pending work; called directly on a view
        // that is not yet laid out, the spinner may not appear.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
            }
        });
    }

    // 训练计划头部
    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        return TrainingPlanHolder.create(parent.getContext());
    }

    /**
     * trainingPlan may still be null here if the plan load has not finished.
     */
    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TrainingPlanHolder) holder).bind(trainingPlan);
    }

    /**
     * There is one header only when the preference is true and the adapter has loaded; with the
     * preference true but nothing loaded yet, the count is 0.
     */
    @Override
    public int getHeaderCount() {
        return PreferencesUtils.getBoolean("is_close_train_plan", false)
                && adapter.isLoaded() ? oneValue : zeroValue;
    }

    @Override
    public int getHeaderViewType(int position) {
        return zeroValue;
    }

    @Override
    public boolean isHeaderViewType(int position) {
        // Only position 0 is treated as the header, matching the single header from
        // getHeaderCount.
        return position == zeroValue;
    }

    // “更多”分类尾部

    @Override
    public int getFooterCount() {
        // The footer appears only when the config allows it, data has loaded and noMoreData is
        // true, that is after a page came back with fewer than 20 items.
        return "1".equals(moreButtonMode) && adapter.isLoaded()
                && noMoreData ? oneValue : zeroValue;
    }

    @Override
    public RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        // The holder is created without content, and onBindFooterViewHolder leaves it as it was
        // created.
        return CategoryItemHolder.create(parent.getContext(), parent);
    }

    @Override
    public void onBindFooterViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public boolean isFooterViewType(int viewType) {
        // getFooterViewType returns 1 and this method tests for 1, so the two have to change
        // together; headers use type 0.
        return 1 == viewType;
    }

    @Override
    public int getFooterViewType(int position) {
        return 1;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false lets the touch continue to the child views after the filter bar
        // collapses.
        mExpandTabLayout.collapse();
        return false;
    }


}
