/*
 * Runs the training home list. A training presenter loads the training data, categories, current
 * plan and daily result. Each callback passes its part to TrainingAdapter and rebuilds the items,
 * and the adapter's combined TrainingData is forwarded to an optional TrainingDataListener. Bus
 * handlers for plan, category, network, punch, running and video events trigger reloads of the
 * parts they affect. The fragment binds to DownloadService when its view is created and gives the
 * service to the adapter once connected. Row clicks come back from the adapter as numbered types
 * and lead to punching, recommendations, sorting, adding training or rebuilds.
 */
package com.solsator.fitzero.ui.training.fragment;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.analytics.Analytics;
import com.solsator.fitzero.common.util.BusUtils;
import com.solsator.fitzero.common.util.NestedFragmentHelper;
import com.solsator.fitzero.common.util.TutorialUtils;
import com.solsator.fitzero.common.util.preferences.PreferencesUtils;
import com.solsator.fitzero.data.bean.event.AddTrainPlanEvent;
import com.solsator.fitzero.data.bean.event.CategoryEvent;
import com.solsator.fitzero.data.bean.event.DeleteTrainPlanEvent;
import com.solsator.fitzero.data.bean.event.NetworkEvent;
import com.solsator.fitzero.data.bean.event.PunchStateChangeEvent;
import com.solsator.fitzero.data.bean.event.RunningEvent;
import com.solsator.fitzero.data.bean.event.VideoEvent;
import com.solsator.fitzero.data.bean.model.CategoryResult;
import com.solsator.fitzero.data.bean.model.CategoryV3;
import com.solsator.fitzero.data.bean.model.NewPunchResult;
import com.solsator.fitzero.data.bean.model.TargetCompleteEvent;
import com.solsator.fitzero.data.bean.model.TrainingData;
import com.solsator.fitzero.data.bean.model.TrainingPlan;
import com.solsator.fitzero.data.bean.model.TrainingResult;
import com.solsator.fitzero.data.retrofit.base.Utils;
import com.solsator.fitzero.service.DownloadService;
import com.solsator.fitzero.ui.activity.CategoryTraineesActivity;
import com.solsator.fitzero.ui.adapter.LoadMoreListener;
import com.solsator.fitzero.ui.base.BaseFragment;
import com.solsator.fitzero.ui.training.activity.PunchCalendarActivity;
import com.solsator.fitzero.ui.training.activity.PunchDetailActivity;
import com.solsator.fitzero.ui.training.activity.TrainingLessonSortActivity;
import com.solsator.fitzero.ui.training.anim.TrainingItemAnimator;
import com.solsator.fitzero.ui.training.adapter.TrainingAdapter;
import com.solsator.fitzero.ui.training.adapter.TrainingListener;
import com.solsator.fitzero.ui.training.contract.PunchContract;
import com.solsator.fitzero.ui.training.contract.TrainingContract;
import com.solsator.fitzero.ui.training.dialog.TotalDialog;
import com.solsator.fitzero.ui.training.presenter.PunchPresenterImpl;
import com.solsator.fitzero.ui.training.presenter.TrainingPresenterImpl;
import com.solsator.fitzero.ui.widget.MainViewPager;
import com.solsator.fitzero.ui.widget.OverScrollListenerLinearLayoutManager;
import com.solsator.fitzero.ui.widget.dialog.DialogHelper;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class TrainingFragment extends BaseFragment implements ServiceConnection,
        NestedFragmentHelper.NestedFragment, TrainingListener, PunchContract.PunchView,
        TrainingContract.TrainingView, MainViewPager.MainPageListener {

    public String TAG = "TrainingFragment";

    @Bind(R.id.rv_training_subject_list) RecyclerView mRvTrainingSubjectList;

    /**
     * Survives view destruction because unbinding happens only in onDestroy, so a recreated view
     * receives it through the check in onViewCreated.
     */
    private DownloadService downloadService;

    private TrainingAdapter adapter;
    /**
     * Null until onTrainingData or a loaded result sets it. The punch click and the total dialog
     * read it.
     */
    private TrainingResult trainingResult;

    private PunchContract.PunchPresenter punchPresenter;
    private TrainingContract.TrainingPresenter trainingPresenter;
    private TrainingDataListener dataListener;

    /**
     * Set only by CategoryEvent type 1 and cleared by the next checkTargetComplete call that sees
     * a result, so each such event leads to at most one TargetCompleteEvent.
     */
    private boolean pendingTargetCheck;

    public static TrainingFragment newInstance() {
        return new TrainingFragment();
    }

    public void setDataListener(TrainingDataListener dataListener) {
        this.dataListener = dataListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created once per fragment. It is attached in onViewCreated and detached
        // in onDestroyView, so it outlives a recreated view.
        trainingPresenter = new TrainingPresenterImpl(getActivity());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_training_2;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // attachView comes before initAdapter, which calls loadData, so the presenter already has
        // its view when results come back.
        trainingPresenter.attachView(this);
        initRecyclerView();
        initAdapter();
        if (downloadService != null) {
            adapter.setDownloadService(downloadService);
        }
        // BIND_AUTO_CREATE starts the service if needed. The connection arrives later in
        // onServiceConnected, after the adapter exists.
        getActivity().bindService(new Intent(getActivity(), DownloadService.class), this, Context.BIND_AUTO_CREATE);
    }

    private void initRecyclerView() {
        mRvTrainingSubjectList.setItemAnimator(new TrainingItemAnimator());
        mRvTrainingSubjectList.setLayoutManager(new OverScrollListenerLinearLayoutManager(getContext()));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            Analytics.EventBuilder.create("训练页面 - 展示").send();
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // Only a DownloadBinder yields the service; any other binder is ignored.
        if (service instanceof DownloadService.DownloadBinder) {
            downloadService = ((DownloadService.DownloadBinder) service).getService();
            adapter.setDownloadService(downloadService);
        }
    }

    private void initAdapter() {
        adapter = new TrainingAdapter(getActivity());
        adapter.setOnLessonClickListener(new LoadMoreListener<CategoryResult>() {
            @Override
            public void onItemClick(View view, int position, CategoryResult lesson) {
                NewLessonDetailFragment.openFreeTrainLesson(getActivity(), lesson, "训练首页 - 自由训练 banner");
            }
        });
        adapter.setTrainingListener(this);
        mRvTrainingSubjectList.setAdapter(adapter);
        // Starts the first full load once the adapter is attached to the list.
        trainingPresenter.loadData();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        downloadService = null;
    }

    @Override
    public void onDestroyView() {
        // The list is released before the base teardown. The presenters are detached afterwards so
        // no callback reaches a view that is gone.
        releaseRecyclerView(mRvTrainingSubjectList);
        super.onDestroyView();
        if (punchPresenter != null) {
            punchPresenter.detachView();
        }
        if (trainingPresenter != null) {
            trainingPresenter.detachView();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the bindService call made in onViewCreated.
        getActivity().unbindService(this);
    }

    /**
     * Created on the first punch tap, which is why onDestroyView checks it for null before
     * detaching.
     */
    private PunchContract.PunchPresenter getPunchPresenter() {
        if (punchPresenter == null) {
            punchPresenter = new PunchPresenterImpl();
        }
        return punchPresenter;
    }

    /**
     * Requires trainingResult to be non-null.
     */
    private void showTotalDialog() {
        String total = String.valueOf(trainingResult.getTotal());
        new TotalDialog(getActivity(), total).show();
    }

    private void openSortPage() {
        // 记录用户已进入过排序页
        PreferencesUtils.getExitRemovePreferences()
                .putBoolean("has_entered_sort_page", true);
        // The cast requires getLessonList to return an ArrayList.
        TrainingLessonSortActivity.start(getActivity(), (ArrayList) adapter.getLessonList());
    }

    @Subscribe
    public void onAddTrainPlanEvent(AddTrainPlanEvent event) {
        mRvTrainingSubjectList.scrollToPosition(0);
        trainingPresenter.refreshPlan();
    }

    @Subscribe
    public void onDeleteTrainPlanEvent(DeleteTrainPlanEvent event) {
        // Clears the plan locally without asking the presenter, then rebuilds so the plan items
        // drop out.
        updatePlan(null);
        refreshAdapterData();
    }

    @Subscribe
    public void onNetworkEvent(NetworkEvent event) {
        // Reloads everything only on an actual network change, and only once the adapter exists.
        if (event.isNetworkChanged && adapter != null) {
            trainingPresenter.loadData();
        }
    }

    @Subscribe
    public void onCategoryEvent(CategoryEvent e) {
        // Events that arrive before the adapter exists are dropped.
        if (adapter == null) {
            return;
        }
        // Type 4 only redraws the rows. Type 2 records a new category id when one is attached;
        // with a null category it just refreshes categories, as types 3 and 5 do. Other types are
        // ignored.
        switch (e.type) {
            case 4:
                adapter.notifyDataSetChanged();
                break;
            case 2:
                if (e.category != null) {
                    adapter.setNewCategoryId(String.valueOf(e.category.id));
                }
                // 继续刷新分类
            case 3:
            case 5:
                trainingPresenter.refreshCategories();
                break;
            case 1:
                // Type 1 arms the target check for the next result. Categories reload unless the
                // event carries a plan category, and the result always reloads, which consumes the
                // flag.
                pendingTargetCheck = true;
                if (e.category == null || !e.category.isPlan()) {
                    trainingPresenter.refreshCategories();
                }
                trainingPresenter.refreshTrainingResult();
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void onVideoEvent(VideoEvent videoEvent) {
        // Only an event clearing all videos redraws the list.
        if (videoEvent.isClearAllVideos) {
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void onPunchStateChangeEvent(PunchStateChangeEvent event) {
        trainingPresenter.refreshTrainingResult();
    }

    @Subscribe
    public void onRunningEvent(RunningEvent event) {
        trainingPresenter.refreshTrainingResult();
    }

    @Override
    public void setUserVisible(boolean isVisibleToUser) {
        // Forwarded only after initAdapter has created the adapter.
        if (isVisibleToUser && adapter != null) {
            adapter.onUserVisible();
        }
    }

    @Override
    public void onPunchSuccess(NewPunchResult result) {
        // Closes the loading dialog from onPunchClick with a success state, then opens the punch
        // detail.
        DialogHelper.dismissWithSuccess(null);
        PunchDetailActivity.start(getActivity(), result, "训练首页 - 打卡 - 点击");
    }

    @Override
    public void onPunchError(Throwable throwable) {
        DialogHelper.dismissWithError(Utils.getErrorMessage(throwable));
    }

    @Override
    public void onTrainingData(TrainingData data) {
        // The listener gets the raw data before the adapter does; refreshAdapterData later sends
        // it the adapter's rebuilt copy.
        if (dataListener != null) {
            dataListener.onTrainingData(data);
        }
        trainingResult = data.getTrainResult();
        adapter.setTrainingData(data);
    }

    /**
     * Every presenter callback ends here, so the listener always receives the adapter's
     * TrainingData as rebuilt from all parts loaded so far.
     */
    private void refreshAdapterData() {
        adapter.rebuildItems();
        if (dataListener != null) {
            dataListener.onTrainingData(adapter.getTrainingData());
        }
    }

    private void updateCategories(List<CategoryResult> categories) {
        adapter.setCategories(categories);
    }

    private void updatePlan(TrainingPlan plan) {
        adapter.setTrainingPlan(plan);
    }

    private void updateTrainingResult(TrainingResult trainingResult) {
        // The field is stored first because checkTargetComplete reads it, and the adapter gets the
        // same result afterwards.
        this.trainingResult = trainingResult;
        checkTargetComplete();
        adapter.setTrainingResult(trainingResult);
    }

    private void checkTargetComplete() {
        if (trainingResult != null && pendingTargetCheck) {
            // The flag is cleared even when nothing is posted. After a type 1 event, a result with
            // achieve false clears it. A result with achieve true and punched false posts one
            // TargetCompleteEvent.
            pendingTargetCheck = false;
            if (trainingResult.isAchieve() && !trainingResult.isPunched()) {
                BusUtils.mainThreadPost(new TargetCompleteEvent(trainingResult));
            }
        }
    }

    @Override
    public void onTrainingResultLoaded(TrainingResult trainingResult) {
        updateTrainingResult(trainingResult);
        refreshAdapterData();
    }

    @Override
    public void onCategoriesLoaded(List<CategoryResult> categoryV3s) {
        updateCategories(categoryV3s);
        adapter.setTrainingResult(trainingResult);
        refreshAdapterData();
    }

    @Override
    public void onPlanLoaded(TrainingPlan plan) {
        updatePlan(plan);
        adapter.setTrainingResult(trainingResult);
        refreshAdapterData();
    }

    /**
     * Load errors are ignored and the current items stay on screen.
     */
    @Override
    public void onLoadError(Throwable throwable) {

    }

    /**
     * Type 3 writes the close flag with putBooleanImmediate before rebuildItems runs. Type 6 only
     * rebuilds. Unknown types do nothing.
     */
    @Override
    public void onItemClick(View view, int type) {
        switch (type) {
            case 1:
                onPunchClick();
                break;
            case 2:
                onRecommendClick(view);
                break;
            case 3:
                PreferencesUtils.getExitRemovePreferences().
                        putBooleanImmediate("is_close_train_plan", true);
                adapter.rebuildItems();
                break;
            case 4:
                openSortPage();
                break;
            case 5:
                AddSubjectFragment.launch(getActivity(), "训练首页 - 添加自由训练");
                break;
            case 6:
                adapter.rebuildItems();
                break;
        }
    }

    private void onRecommendClick(View v) {
        CategoryV3.DataEntity tag = (CategoryV3.DataEntity) v.getTag(R.id.tag_attach_data);
        // The row view must carry a CategoryV3.DataEntity under tag_attach_data. Lesson ids open
        // the lesson page directly; other ids open the category trainees page.
        if (TutorialUtils.isLessonV3(tag.getId())) {
            NewLessonDetailFragment.openFreeTrainLessonById(getActivity(), tag.getId(), "训练首页 - 推荐 banner");
        } else {
            CategoryTraineesActivity.start(getActivity(), tag.getId());
        }
    }

    private void onPunchClick() {
        // A punched day opens the calendar. An achieved but unpunched day shows a loading dialog
        // and punches, with the result arriving in onPunchSuccess or onPunchError. Otherwise the
        // total dialog opens. Example: achieve true and punched false leads to punch.
        if (trainingResult.isPunched()) {
            PunchCalendarActivity.start(getActivity(), "训练首页 - 查看日历 - 点击");
        } else if (trainingResult.isAchieve()) {
            DialogHelper.showLoading(getContext(), "正在打卡");
            punchPresenter = getPunchPresenter();
            punchPresenter.attachView(this);
            punchPresenter.punch();
        } else {
            showTotalDialog();
        }
    }

    @Override
    public void scrollToTop() {
        // The list is null once the view is gone, so the call is skipped then.
        if (mRvTrainingSubjectList != null) {
            mRvTrainingSubjectList.smoothScrollToPosition(0);
        }
    }

    @Override
    public String getPageName() {
        return "训练 - 训练页面";
    }

    /**
     * Called after every data load and every rebuild, so it can receive several updates for one
     * refresh.
     */
    public interface TrainingDataListener {
        void onTrainingData(TrainingData data);
    }
}
