/*
 * Shows the categories the user is enrolled in as a pull-to-refresh list loaded 20 per page, and
 * ties them to a bound CategoryDownloadService that the list adapter needs. The service connection
 * and the first page can arrive in either order, so both paths call setupAdapter; the adapter is
 * built only once both are present, and later results just refresh it. Refreshes from the top also
 * start silent downloads of up to three categories on Wi-Fi, repeated by a timer the connection
 * starts. After a finished last lesson, a dialog offers to move on or retrain, each running an
 * unenroll request that may be followed by a new enrollment.
 */
package com.solsator.fitzero.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.solsator.fitzero.R;
import com.solsator.fitzero.bean.CategoryCheckUpdateResult;
import com.solsator.fitzero.bean.CategoryResult;
import com.solsator.fitzero.bean.LessonFinishTrainingResult;
import com.solsator.fitzero.bean.event.ImmediatelyTrainningEvent;
import com.solsator.fitzero.io.net.CategoryEnrolling;
import com.solsator.fitzero.io.net.CategoryUnregister;
import com.solsator.fitzero.io.net.base.ApiManager;
import com.solsator.fitzero.service.CategoryDownloadService;
import com.solsator.fitzero.service.DownloadListener;
import com.solsator.fitzero.ui.adapter.CategoryListAdapter;
import com.solsator.fitzero.ui.controller.TrainingStateController;
import com.solsator.fitzero.ui.widget.pulltorefresh.OnRefreshListener;
import com.solsator.fitzero.ui.widget.pulltorefresh.PullToRefreshBase;
import com.solsator.fitzero.ui.widget.pulltorefresh.PullToRefreshListView;
import com.solsator.fitzero.ui.widget.pulltorefresh.RefreshMode;
import com.solsator.fitzero.ui.widget.view.UpdateHintView;
import com.solsator.fitzero.util.BusProvider;
import com.solsator.fitzero.util.NetworkUtils;
import com.solsator.fitzero.util.VideoUtils;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Timer;

public class CategoryEnrolledFragment extends BaseFragment implements View.OnClickListener, DownloadListener, OnRefreshListener {

    private static final String FINISH_FORMAT = "恭喜你完成了%s%s, 你可以继续挑战%s课程";

    private static final String FINISH_ALL_FORMAT = "恭喜你完成了%s的所有训练";

    private PullToRefreshListView listView;
    /**
     * Null until both the service and a first non-empty page exist; cleared in onDestroyView so
     * that a recreated view builds a new one.
     */
    CategoryListAdapter adapter;

    private View emptyView;

    /**
     * Null until the first non-empty page, which becomes this list itself; later pages are
     * appended and top refreshes replace the contents.
     */
    private ArrayList<CategoryResult> categories;
    /**
     * Set and cleared by DownloadServiceConnection; null while unbound.
     */
    CategoryDownloadService downloadService;

    private ServiceConnection serviceConnection = new DownloadServiceConnection(this);
    /**
     * Created by DownloadServiceConnection on connect and cancelled in onDestroy.
     */
    Timer updateTimer;

    private UpdateHintView hintView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Bind to the download service
        getActivity().bindService(new Intent(getActivity(), CategoryDownloadService.class), serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category_enrolled_new, null);

        initViews(view);

        return view;
    }

    private void initViews(View view) {
        listView = (PullToRefreshListView) view.findViewById(R.id.category_listview);
        listView.setMode(RefreshMode.PULL_FROM_START);
        listView.setOnRefreshListener(this);

        emptyView = view.findViewById(R.id.category_empty_layout);

        view.findViewById(R.id.btn_right).setOnClickListener(this);

        // The footer is added before setupAdapter sets an adapter, because ListView before API 19
        // accepts footers only before setAdapter.
        View footerView = View.inflate(view.getContext(), R.layout.item_category_all_footer, null);
        View btn = footerView.findViewById(R.id.btn_footer_all_cates);
        btn.setOnClickListener(this);

        hintView = new UpdateHintView(getActivity(), btn);
        hintView.setBackgroundResource(R.drawable.bg_category_item_header_press);

        ((ListView) listView.getRefreshableView()).addFooterView(footerView);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The first load uses offset 0 without a progress dialog, so it counts as a top refresh.
        loadCategories(0, false);

        refreshUpdateHint();

        // Registered here and unregistered in onDestroyView, so bus events arrive only while the
        // view exists.
        BusProvider.register(this);
    }

    private void refreshUpdateHint() {
        if (TrainingStateController.getInstance().isTraining()) {
            hintView.show();
        } else {
            hintView.hide();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BusProvider.unregister(this);
        adapter = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (updateTimer != null) {
            updateTimer.cancel();
            updateTimer = null;
        }
        // Pairs with bindService in onCreate, so the binding lasts across view recreation until
        // the fragment is destroyed.
        getActivity().unbindService(serviceConnection);
    }

    @Subscribe
    public void onImmediateTrainingEvent(ImmediatelyTrainningEvent event) {
        // With loaded categories and a non-empty adapter, training starts at the first item; in
        // every other case the all-categories list opens.
        if (categories != null && categories.size() > 0) {
            if (adapter != null && adapter.getCount() > 0) {
                adapter.startTraining(getActivity(), 0);
            } else {
                // 直接打开全部课程列表
                CategoryAllFragment.open(getActivity());
            }
        } else {
            // 当前没有课程, 打开全部课程列表
            CategoryAllFragment.open(getActivity());
        }
    }

    /**
     * 加载已经报名了的岗位
     * 支持下拉刷新/加载更多, 每页 20 条数据
     */
    private void loadCategories(int offset, boolean showProgress) {
        // The fragment is the request tag, and offset travels with the request as its position, so
        // the response knows whether it refreshes or appends.
        ApiManager.getInstance().run(new LoadCategoriesRequest(this, this, new CategoryEnrolling(offset), offset), showProgress);
    }


    /**
     * 岗位列表加载结果
     *
     * @param categories 接口返回的 Category 列表
     * @param offset     数据的 offset
     */
    /*package*/ void onCategoriesLoaded(ArrayList<CategoryResult> categories, int offset) {
        // An empty first page means no enrollments: the stored list is cleared and the empty view
        // replaces the list.
        if (offset == 0 && categories.isEmpty()) {
            if (this.categories != null) {
                this.categories.clear();
            }
            emptyView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);

            // A page shorter than 20 is taken as the last one, so load-more is turned off; a full
            // page enables it. Example: 20 items give BOTH, load-more asks for offset 20, and 7
            // more items switch back to PULL_FROM_START with 27 in total.
            if (categories.isEmpty() || categories.size() < 20) {
                if (listView.getMode() != RefreshMode.PULL_FROM_START) {
                    listView.setMode(RefreshMode.PULL_FROM_START);
                }
            } else {
                listView.setMode(RefreshMode.BOTH);
            }

            // Empty pages at a non-zero offset also reach this point; they add nothing but still
            // rerun setupAdapter.
            if (this.categories == null) {
                this.categories = categories;
            } else {
                if (offset == 0) { // Refresh top
                    this.categories.clear();
                }

                this.categories.addAll(categories);
            }

            setupAdapter();

            // Only loads from offset 0 start the auto-download of the first categories.
            if (offset == 0) { // Refresh top
                autoDownloadCategories();
            }
        }
    }

    /**
     * Setup CategoryListAdapter, which requires the DownloadService
     */
    /*package*/
    final void setupAdapter() {
        // Called both after a load and when the service connects; whichever happens second creates
        // the adapter, and later calls only refresh it.
        if (downloadService != null && categories != null) { // Both are ok, then set the adapter
            if (adapter == null) {
                adapter = new CategoryListAdapter(this, downloadService, categories);
                ((ListView) listView.getRefreshableView()).setAdapter(adapter);
            } else {
                refreshAdapter();
            }
        }
    }

    /**
     * 下拉刷新的监听回调
     */
    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        loadCategories(0, true);
    }

    /**
     * 加载更多的回调
     */
    @Override
    public void onLoadMore(PullToRefreshBase refreshView) {
        // categories is non-null here, because load-more mode is enabled only after a non-empty
        // page has been stored.
        loadCategories(categories.size(), true);
    }

    /*package*/ final void finishRefresh() {
        // Called from LoadCategoriesRequest.onFinish to stop the refresh indicator.
        listView.onRefreshComplete();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_right:
                CategoryAllFragment.open(getActivity());
                break;
            case R.id.btn_footer_all_cates:
                CategoryAllFragment.open(getActivity());
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For request 105 with RESULT_OK the list is reloaded from the top, and the finish dialog
        // appears only when both parcelable extras are present.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 105:
                    refreshCategories();

                    if (data != null) {
                        CategoryResult categoryResult = data.getParcelableExtra("extra_category_category");
                        LessonFinishTrainingResult result = data.getParcelableExtra("extra_category_lesson_finish");
                        if (categoryResult != null && result != null) {
                            showFinishDialog(categoryResult, result);
                        }
                    }
                    break;
            }
        }
    }

    private void showFinishDialog(final CategoryResult categoryResult, final LessonFinishTrainingResult result) {
        // Only the last lesson of a non-looping category qualifies; with lesson_count 10, index
        // must be 9.
        if (categoryResult.isLooping() || categoryResult.index != categoryResult.lesson_count - 1 || result == null) {
            return;
        }

        String title;
        String btnText;

        // With a next category, difficulty 2 picks the first pair of level labels and any other
        // value picks the second pair; without one, the title reports the whole category as
        // finished.
        if (result.next_category != null) {
            // 进入下一个难度的课程
            CategoryResult category = result.next_category;
            title = category.difficulty == 2 ?
                    String.format(FINISH_FORMAT, category.name, "初级", "中级") :
                    String.format(FINISH_FORMAT, category.name, "中级", "高级");
            btnText = "继续挑战";
        } else {
            title = String.format(FINISH_ALL_FORMAT, categoryResult.name);
            btnText = "完成训练";
        }

        // Both listeners receive this builder, and they pass it on to the requests they start.
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        dialog.b(title)
                .a(true)
                .a(btnText, new FinishClickListener(this, result, dialog, categoryResult))
                .b("再练一遍", new RetrainClickListener(this, dialog, categoryResult))
                .c();
    }

    /*package*/ void unenrollCategory(AlertDialog.Builder dialog, long categoryId, long unenrollId) {
        // unenrollId is the category being left; categoryId goes to UnenrollRequest as the
        // category to enroll in afterwards, where 0 means none.
        ApiManager.getInstance().run(new UnenrollRequest(this, getActivity(), new CategoryUnregister(unenrollId), categoryId, dialog));
    }

    /**
     * When RefreshTimerTask triggers this method, it runs on the Timer's background thread rather
     * than the main thread.
     */
    public void autoDownloadCategories() {
        // Proceeds only with the service bound, auto-download enabled, Wi-Fi connected, no
        // download already running and at least one category loaded.
        if (downloadService != null && VideoUtils.isAutoDownloadCategory() && NetworkUtils.isWifiConnected()) {
            if (!downloadService.isDownloading() && categories != null && categories.size() > 0) {
                // At most the first three categories are checked, walking from the highest index
                // down: with 5 categories that is 2, 1, 0, and with 2 it is 1, 0. Categories whose
                // files all exist are skipped.
                int maxCount = categories.size() < 3 ? categories.size() : 3;
                for (int i = maxCount - 1; 0 <= i; i--) {
                    CategoryResult category = categories.get(i);
                    if (!VideoUtils.isAllCategoryFilesExsit(category)) {
                        VideoUtils.downloadCategorySilently(downloadService, category);
                    }
                }
            }
        }
    }

    public void refreshCategories() {
        loadCategories(0, true);
    }

    private void refreshAdapter() {
        if (adapter != null && downloadService != null && categories != null) {
            adapter.updateData(downloadService, categories);
        }
    }

    public void rebindAdapter() {
        if (adapter != null && categories != null) {
            // Unlike refreshAdapter, this passes a null service to the adapter and does not
            // require the service to be bound.
            adapter.updateData(null, categories);
        }
    }

    /**
     * 来自 CategoryDownloadService 的监听回调
     */
    @Override
    public void onDownloadChanged(long categoryId, int percent, boolean error) {
        // Skipped once the fragment is detached or has no adapter yet.
        if (getActivity() != null && adapter != null) {
            adapter.updateData(downloadService, categories);
        }
    }

    public void onUpdateChecked(CategoryCheckUpdateResult result) {
        if (hintView != null) {
            if (result.has_new) {
                hintView.show();
            } else {
                hintView.hide();
            }
        }
    }
}
