/*
 * Hosts the enrolled-lessons list as a tab: the base list fragment drives loading through
 * TrainingPresenter and feeds TrainingAdapter, while this class adds service binding, bus events,
 * click routing and a new-course tooltip. It binds DownloadService when the view is created; once
 * connected, the service is handed to the adapter so banners can show downloads, and the binding
 * is released in onDestroy. Bus events reload the list, drop a recommendation, rebind rows or
 * refresh the footer. The tooltip text is fetched in initData and shown under the adapter's add
 * button while the list rests at the top; it is hidden during drags and cleared once the user taps
 * the tooltip or the add button.
 */
package com.solsator.fitzero.ui.module.main.training.free;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import butterknife.BindDimen;
import butterknife.BindView;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.animation.RecyclerViewItemAnimator;
import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.common.util.api.BusUtils;
import com.solsator.fitzero.common.util.biz.JumpUtils;
import com.solsator.fitzero.common.util.biz.LinkInAppUtils;
import com.solsator.fitzero.common.util.NestedFragmentHelper;
import com.solsator.fitzero.common.util.biz.NewSubjectsUtils;
import com.solsator.fitzero.common.util.biz.ToolTipUtils;
import com.solsator.fitzero.data.bean.event.CategoryEvent;
import com.solsator.fitzero.data.bean.event.NewSubjectsEvent;
import com.solsator.fitzero.data.bean.event.RecommendLessonsEvent;
import com.solsator.fitzero.data.bean.event.VideoEvent;
import com.solsator.fitzero.data.bean.model.Lesson;
import com.solsator.fitzero.data.bean.model.NewSubjectsInfo;
import com.solsator.fitzero.service.DownloadService;
import com.solsator.fitzero.ui.adapter.TabPagerAdapter;
import com.solsator.fitzero.ui.module.main.training.free.add_lesson.AddSubjectFragment;
import com.solsator.fitzero.ui.module.main.training.free.add_lesson.all_lesson.LessonListFragment;
import com.solsator.fitzero.ui.module.main.training.free.sort_lesson_list.TrainingLessonSortActivity;
import com.solsator.fitzero.ui.module.main.training.lesson_detail.LessonDetailFragment;
import com.solsator.fitzero.ui.widget.MainViewPager;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.squareup.otto.Subscribe;
import com.tomergoldst.tooltips.CustomToolTipsManager;
import com.tomergoldst.tooltips.ToolTip;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class TrainingFragment extends LessonListFragment
    implements MainViewPager.ScrollablePager, ServiceConnection, AdapterViewClickListener,
    NestedFragmentHelper.NestedFragment {
    /**
     * Container the tooltip is laid out in.
     */
    @BindView(R.id.fl_fragment_swipe_root_view)
    FrameLayout mFlTrainingSubjectRoot;
    /**
     * Both paddings are filled by the view binding and applied to the RecyclerView in
     * initRecyclerView.
     */
    @BindDimen(R.dimen.dimen_15)
    int mPaddingBottom;
    @BindDimen(R.dimen.dimen_8)
    int mPaddingTop;
    private DownloadService mDownloadService;
    private TrainingPresenter mTrainingPresenter;
    private TrainingAdapter mTrainingAdapter;
    private CustomToolTipsManager mTipsManager;
    /**
     * Tooltip source: its link text becomes the label and its URL the tap target. Null or empty
     * means no tooltip is shown.
     */
    private String mNewSubjectsContent;
    /**
     * Kept so releaseNewSubjectsTip can mark this notice as viewed.
     */
    private NewSubjectsInfo mSubjectsInfo;

    public static TrainingFragment newInstance() {
        TrainingFragment fragment = new TrainingFragment();
        return fragment;
    }

    public TabPagerAdapter.Tab getTab() {
        return new TabPagerAdapter.Tab("自由训练", this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTipsManager = new CustomToolTipsManager();
    }

    @Override
    protected TrainingPresenter createPresenter() {
        // Kept as a field so the event handlers can call refresh directly.
        mTrainingPresenter = new TrainingPresenter(getActivity());
        return mTrainingPresenter;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Intent intent = new Intent(getActivity(), DownloadService.class);
        // BIND_AUTO_CREATE starts the service if it is not running; the connection callbacks are
        // this fragment's onServiceConnected and onServiceDisconnected.
        getActivity().bindService(intent, this, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the connection made in onViewCreated.
        getActivity().unbindService(this);
    }

    @Override
    protected void checkData(List<Lesson> data) {
    }

    @Override
    protected void initRecyclerView(final RecyclerView recyclerView) {
        super.initRecyclerView(recyclerView);
        // Runs once after the first layout: the listener removes itself, then the tooltip is shown
        // again so it is placed against the laid-out add button.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(
            new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    recyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    hideNewSubjectTip();
                    showNewSubjectTip();
                }
            });

        recyclerView.setItemAnimator(new RecyclerViewItemAnimator());
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Dragging hides the tooltip; when scrolling stops and the list cannot scroll
                // further up, the tooltip is shown again.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    hideNewSubjectTip();
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (!recyclerView.canScrollVertically(-1)) {// Scrolled to top
                        showNewSubjectTip();
                    }
                }
            }
        });
        // With clip-to-padding off, rows scroll through the padding area instead of being cut off
        // at its edge.
        recyclerView.setPadding(0, mPaddingTop, 0, mPaddingBottom);
        recyclerView.setClipToPadding(false);
    }

    @Override
    protected TrainingAdapter createAdapter() {
        // All adapter clicks come back to this fragment through onAdapterViewClick.
        mTrainingAdapter = new TrainingAdapter(getActivity());
        mTrainingAdapter.setAdapterViewClickListener(this);

        return mTrainingAdapter;
    }

    @Override
    protected void initData() {
        super.initData();
        // The notice is fetched alongside the list's first load.
        fetchNewSubjectsInfo();
    }

    //===================================== 展示新课程通知 =====================================
    public void fetchNewSubjectsInfo() {
        // The callback stores the info, tries to show the tooltip, which works only once the add
        // button exists, and posts NewSubjectsEvent(true) on the main thread for other
        // subscribers.
        NewSubjectsUtils.fetch(new Action1<NewSubjectsInfo>() {
            @Override
            public void call(NewSubjectsInfo info) {
                mSubjectsInfo = info;
                mNewSubjectsContent = info.getContent();
                showNewSubjectTip();
                BusUtils.mainThreadPost(new NewSubjectsEvent(true));
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Logs an analytics event each time the tab becomes visible.
            ZhuGeIO.Event.id("自由训练 Tab - 展示").track();
        }
    }

    // <editor-fold desc="Service">
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // Only a DownloadService.Binder is used; the adapter then registers itself as a listener
        // and rebinds its rows.
        if (service instanceof DownloadService.Binder) {
            mDownloadService = ((DownloadService.Binder) service).getService();
            mTrainingAdapter.setDownloadService(mDownloadService);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Only the fragment's reference is cleared; the adapter keeps its own.
        mDownloadService = null;
    }
    // </editor-fold>

    // <editor-fold desc="Event">
    @Subscribe
    @SuppressWarnings("unused")
    public void onEvent(CategoryEvent event) {
        // Events that arrive before createAdapter has run are dropped.
        if (mTrainingAdapter == null) {
            return;
        }

        // Types 1, 3 and 5 reload the enrolled list; 2 first removes the category's lesson from
        // the recommendation block and then reloads; 4 only rebinds the current rows without
        // reloading.
        switch (event.type) {
            case 1:
                mTrainingPresenter.refresh();
                break;
            case 2:
                if (event.category != null) {
                    mTrainingAdapter.removeRecommendLesson(String.valueOf(event.category.getId()));
                }
                // falls through to refresh
            case 3:
            case 5:
                mTrainingPresenter.refresh();
                break;
            case 4:
                mTrainingAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Subscribe
    @SuppressWarnings("unused")
    public void onEvent(VideoEvent event) {
        // When all videos are cleared, every row is bound again.
        if (event.isClearAllVideos)
            mTrainingAdapter.notifyDataSetChanged();
    }

    @Subscribe
    @SuppressWarnings("unused")
    public void onEvent(RecommendLessonsEvent event) {
        if (mTrainingAdapter != null) {
            // Recommendations changed, so the footer is chosen again.
            mTrainingAdapter.refreshFooterView();
        }
    }
    // </editor-fold>

    @Override
    public void onAdapterViewClick(View v, int which) {
        // which comes from TrainingAdapter's VIEW_ codes; 0, sent for clicks such as the empty
        // view's, matches no case and is ignored.
        switch (which) {
            case TrainingAdapter.VIEW_SORT:
                startSortActivity();
                break;
            case TrainingAdapter.VIEW_RECOMMEND_LESSONS_ITEM:
                onClickRecommendLessons(v);
                break;
            case TrainingAdapter.VIEW_CLOSE_RECOMMEND:
                // Re-chooses the footer; whether the block goes away depends on
                // RecommendLessonsPresenter's state.
                mTrainingAdapter.refreshFooterView();
                break;
            case TrainingAdapter.VIEW_ADD_TRAIN:
                //释放提示
                releaseNewSubjectsTip();
                AddSubjectFragment.start(getActivity(), "训练首页 - 添加自由训练");
                break;
        }
    }

    private void startSortActivity() {
        // The cast works only if getData returns an ArrayList.
        TrainingLessonSortActivity.start(getActivity(), (ArrayList<Lesson>) mTrainingAdapter.getData());
    }

    private void onClickRecommendLessons(View view) {
        // Reads the lesson that the recommendation view carries under tag_attach_data, as enrolled
        // rows do.
        Lesson lesson = (Lesson) view.getTag(R.id.tag_attach_data);
        LessonDetailFragment.startLesson(getActivity(), lesson, -1, false, "训练首页 - 推荐 banner");
    }

    @Override
    public void onItemClick(View view, int position, Lesson item) {
        // Sets setIsEnrolling(true) on the lesson before opening its detail, unlike the
        // recommendation path, which passes its lesson unchanged.
        item.setIsEnrolling(true);
        LessonDetailFragment.startLesson(getActivity(), item, -1, false, "训练首页 - 自由训练 banner");
    }

    @Override
    public void scrollToTop() {
        if (getRecyclerView() != null) {
            getRecyclerView().smoothScrollToPosition(0);
        }
    }

    @Override
    public void setUserVisible(boolean isVisible) {

    }

    @Override
    public String getDesc() {
        return "训练 - 训练页面";
    }

    @Override
    protected String getPageTag() {
        return null;
    }

    //===============================新课程提示逻辑方法======================================

    private void showNewSubjectTip() {
        // Shows only when the add button exists, there is notice content, and no tooltip is
        // already showing on that button; each show logs an analytics event.
        if (mTrainingAdapter != null && mTrainingAdapter.getAddButton() != null && !TextUtils.isEmpty(mNewSubjectsContent)) {
            if (!mTipsManager.isShowing(mTrainingAdapter.getAddButton())) {
                ToolTip alertTips = ToolTipUtils.getToolTipBuilderBelow(
                    getContext(), mFlTrainingSubjectRoot, mTrainingAdapter.getAddButton(),
                    LinkInAppUtils.getContentFromATag(mNewSubjectsContent), 0)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            ZhuGeIO.Event.id("新课程提醒 - 点击").track();
                            // Tapping opens the URL taken from the content, then releases the
                            // notice so it is marked viewed and not shown again.
                            JumpUtils.jump(getContext(),
                                LinkInAppUtils.getUrlFromHtml(mNewSubjectsContent));

                            releaseNewSubjectsTip();
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    })
                    .arrowGravity(Gravity.CENTER)
                    .build();
                ToolTipUtils.show(getContext(), alertTips, mTipsManager);

                ZhuGeIO.Event.id("新课程提醒 - 展示").track();
            }
        }
    }

    private void hideNewSubjectTip() {
        if (mTrainingAdapter != null && mTrainingAdapter.getAddButton() != null
            && mTipsManager.isShowing(mTrainingAdapter.getAddButton())) {
            // Dismisses the tooltip on the add button only when one is showing.
            mTipsManager.findAndDismiss(mTrainingAdapter.getAddButton());
        }
    }

    /**
     * 释放新课程通知
     */
    private void releaseNewSubjectsTip() {
        // Marks the notice viewed, hides the tooltip and clears the content, so showNewSubjectTip
        // shows nothing until fetchNewSubjectsInfo brings new content.
        NewSubjectsUtils.viewNewSubject(mSubjectsInfo);
        hideNewSubjectTip();
        mNewSubjectsContent = null;
    }
}
