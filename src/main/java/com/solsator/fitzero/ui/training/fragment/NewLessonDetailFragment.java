/*
 * Drives a lesson detail screen. It loads the category through a subclass-supplied observable and
 * fills the title and list. For enrolled V3 lessons it then fetches a play script and a resource
 * bundle; each is read from a local cache on an io thread, then refreshed from the server by
 * sending the cached data version. A bound DownloadService supplies download state, and its
 * listener updates the start button's progress and can open the player when a download reaches
 * 100. A start tap passes through enrollment, an optional warm-up dialog, an async download check
 * and then download options or the player. Subclasses supply the category source, resource
 * loading, the download key, the action menu and the actual download call.
 */
package com.solsator.fitzero.ui.training.fragment;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.solsator.fitzero.R;
import com.solsator.fitzero.global.Analytics;
import com.solsator.fitzero.common.util.api.BusUtils;
import com.solsator.fitzero.common.util.biz.Callback;
import com.solsator.fitzero.common.util.DisplayUtils;
import com.solsator.fitzero.common.util.NetworkUtils;
import com.solsator.fitzero.common.util.api.ToastUtils;
import com.solsator.fitzero.common.util.biz.ToolTipUtils;
import com.solsator.fitzero.common.util.TutorialUtils;
import com.solsator.fitzero.common.util.biz.preferences.PreferencesUtils;
import com.solsator.fitzero.component.videoplayer.VideoPlayerActivity;
import com.solsator.fitzero.component.videoplayer.model.TimeLineManagerModel;
import com.solsator.fitzero.data.RepositoryFactory;
import com.solsator.fitzero.data.bean.event.CategoryEvent;
import com.solsator.fitzero.rebirth.model.event.DownloadFinishEvent;
import com.solsator.fitzero.data.bean.model.CategoryResult;
import com.solsator.fitzero.bean.LessonActionResult;
import com.solsator.fitzero.data.bean.model.LessonAllResources;
import com.solsator.fitzero.data.bean.model.LessonBaseInfo;
import com.solsator.fitzero.bean.LessonResult;
import com.solsator.fitzero.data.bean.model.TrainingPlan;
import com.solsator.fitzero.data.retrofit.base.ApiObservable;
import com.solsator.fitzero.data.retrofit.base.ApiSubscriber;
import com.solsator.fitzero.data.bean.model.Lesson;
import com.solsator.fitzero.data.network.exception.RequestException;
import com.solsator.fitzero.data.retrofit.base.OkHttpException;
import com.solsator.fitzero.data.retrofit.base.Utils;
import com.solsator.fitzero.data.network.subscriber.SubjectSubscriber;
import com.solsator.fitzero.service.DownloadService;
import com.solsator.fitzero.ui.module.main.training.lesson_detail.difficulty_detail.DifficultyDetailActivity;
import com.solsator.fitzero.ui.activity.PlayVideoActivity;
import com.solsator.fitzero.ui.adapter.ReleasableAdapter;
import com.solsator.fitzero.ui.base.BaseActivity;
import com.solsator.fitzero.ui.fragment.BaseFragment;
import com.solsator.fitzero.ui.holder.BaseHolder;
import com.solsator.fitzero.ui.module.base.CustomDialog;
import com.solsator.fitzero.ui.module.main.training.dialog.LessonDialog;
import com.solsator.fitzero.ui.module.main.training.lesson_detail.WarmUpPresenterImpl;
import com.solsator.fitzero.ui.training.adapter.LessonAdapter;
import com.solsator.fitzero.ui.training.contract.LessonDetailContract;
import com.solsator.fitzero.ui.training.holders.LessonHeaderHolder;
import com.solsator.fitzero.ui.training.presenter.WarmUpPresenter;
import com.solsator.fitzero.ui.widget.EmptyView;
import com.solsator.fitzero.rebirth.ui.view.LessonDetailTitleView;
import com.solsator.fitzero.ui.module.main.training.widget.LessonStartButton;
import com.solsator.fitzero.ui.widget.StateImageView;
import com.solsator.fitzero.ui.widget.dialog.DialogHelper;
import com.tomergoldst.tooltips.ToolTip;
import com.tomergoldst.tooltips.ToolTipsManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 新的课程详情页
 */
public abstract class NewLessonDetailFragment extends BaseFragment implements LessonDetailContract.View2 {

    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_ONE = 1;

    public @interface LessonDetailMarker {

    }

    /**
     * Flags for the one-time download hint after the download options dialog. showDownloadHintOnce
     * picks the category key when categoryId > 0 and the plan key otherwise.
     */
    private static final String PLAN_HINT_SHOWN_KEY = "is_plan_download_hint_shown";
    private static final String CATEGORY_HINT_SHOWN_KEY = "is_category_download_hint_shown";

    /**
     * Read with a default of true, so the start tip keeps being scheduled on each category load
     * until dismissStartTip stores false.
     */
    private static final String SHOW_START_TIP_KEY = "should_show_start_tip";

    /**
     * These fields are assigned by NewLessonDetailFragment$$ViewBinder and cleared by its unbind,
     * so they are null before bind and after unbind.
     */
    @Bind(R.id.tv_title_lesson_detail)
    TextView mTitleTv;
    @Bind(R.id.lesson_detail_titleview)
    LessonDetailTitleView mLessonDetailTitleView;
    @Bind(R.id.rv_lessons_detail)
    RecyclerView mRecyclerView;
    @Bind(R.id.action_image_1)
    StateImageView mAction1Iv;
    @Bind(R.id.action_image_2)
    StateImageView mAction2Iv;
    @Bind(R.id.btn_lesson_start)
    LessonStartButton mBtnStartButton;
    @Bind(R.id.emptyView)
    EmptyView mEmptyView;

    /**
     * Created in onCreate. Shows and dismisses both the start-button tip and the download tip
     * below the second action image.
     */
    private ToolTipsManager toolTipHelper;
    private MaterialDialog selectDialog;

    /**
     * adapter holds the lesson content. recyclerAdapter wraps it together with itemClickListener
     * and is what the RecyclerView actually uses.
     */
    protected LessonAdapter adapter;
    private ReleasableAdapter recyclerAdapter;
    private LessonDetailContract.Presenter presenter;
    /**
     * Non-null only while a download-completion check is in flight. whenChecked uses it so that
     * one check serves every queued callback.
     */
    private Subscription loadSubscription;
    private Subscription tipSubscription;

    // 滑动相关
    private int scrollOffset; // 滑动的距离
    /**
     * Both values are pixel sizes set in initViews. They map the list's scroll offset to the title
     * view's alpha.
     */
    private int titleHeight; // 顶部Title高度
    private int titleScrollRange; // 标题栏滑动范围

    /**
     * Null until onServiceConnected runs and again after onServiceDisconnected, which is why most
     * download methods check it first.
     */
    protected DownloadService downloadService;
    /**
     * Set from the io thread in createCheckObservable and set to true by the download listener
     * once progress reaches 100.
     */
    private boolean downloaded;
    private boolean downloadPaused;
    /**
     * Set once a full resource download is requested. While true, canStartWarmUp is false.
     */
    private boolean downloadAllRequested;
    /**
     * Starts from the auto_start_train argument. startEnrollFlow overwrites it with whether the
     * user asked to start right away.
     */
    private boolean autoStartTrain;
    protected boolean enrolled;
    /**
     * Keeps loadEnrolledData to a single run. startEnrollFlow resets it so the run can happen
     * again after enrolling.
     */
    private boolean subscribed;
    private boolean hideStartButton;
    private boolean warmUpStarted;
    private String jumpRef;
    protected CategoryResult category;
    protected LessonResult lesson;
    protected LessonAllResources allResources;
    private TimeLineManagerModel scriptModel;
    /**
     * True only while the local cache read runs on the io thread. Both flags are cleared before
     * the server request is sent.
     */
    private boolean loadingScript;
    private boolean loadingResources;
    /**
     * Read from the arguments. A positive value marks the free-training path; zero marks a plan,
     * as the 训练类型 value in addTrainTrackParams shows.
     */
    private long categoryId;

    /**
     * Each static opener delegates to a concrete subclass: free-training openers go to
     * FreeTrainLessonDetailFragment, plan openers to TrainPlanLessonDetailFragment.
     */
    public static void openFreeTrainLessonById(Context context, long categoryId, String enrollKey) {
        FreeTrainLessonDetailFragment.start(context, categoryId, enrollKey);
    }

    public static void openPlanLesson(Context context, TrainingPlan trainingPlan, Bundle extras, String jumpRef) {
        TrainPlanLessonDetailFragment.launchPlanLesson(context, trainingPlan, extras, jumpRef);
    }

    public static void openFreeTrainLesson(Context context, CategoryResult category, String jumpRef) {
        FreeTrainLessonDetailFragment.startEnrolled(context, category, false, jumpRef);
    }

    public static void openFreeTrainLessonWithFlag(Context context, CategoryResult category, boolean selected, String jumpRef) {
        FreeTrainLessonDetailFragment.startEnrolled(context, category, selected, jumpRef);
    }

    /**
     * 课程名后拼接标签文字
     */
    protected static String getCategoryTitle(CategoryResult result) {
        // Appends the tag in parentheses only when it is non-empty. For example, name "Core" with
        // tag "New" gives "Core(New)", an empty tag gives "Core", and a null name with tag "New"
        // gives "(New)".
        String tagText = result.getTagText();
        String tag = !TextUtils.isEmpty(tagText) ? String.format("(%s)", tagText) : "";
        return String.format("%s%s", TextUtils.isEmpty(result.name) ? "" : result.name, tag);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lesson_detail_middle;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is dereferenced without a check, so the fragment must be created with an
        // arguments Bundle. A missing or empty jump source falls back to a fixed label used in
        // page tracking.
        jumpRef = getArguments().getString("JUMP_REF");
        if (TextUtils.isEmpty(jumpRef)) {
            jumpRef = "其他";
        }
        autoStartTrain = getArguments().getBoolean("auto_start_train");
        enrolled = getArguments().getBoolean("is_enrolled");
        categoryId = getArguments().getLong("extra_category_category_id");
        hideStartButton = getArguments().getBoolean("extra_is_start_btn_hide");
        // BIND_AUTO_CREATE starts DownloadService if it is not already running. The matching
        // unbind happens in onDestroyView.
        getActivity().bindService(new Intent(getActivity(), DownloadService.class), serviceConnection, Context.BIND_AUTO_CREATE);
        toolTipHelper = new ToolTipsManager();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The loading state stays up until loadCategory's onFinish or onFailure dismisses it.
        showLoading();

        String title = getArguments().getString("category_title");
        if (!TextUtils.isEmpty(title)) {
            mTitleTv.setText(title);
        }

        mTitleTv.setVisibility(View.VISIBLE);

        // 更新顶部状态
        updateTitleState(enrolled, false);

        // The start button and the adapter must be set up before loadCategory, because
        // onCategoryLoaded writes to both.
        initStartButton();
        initViews(view);
        loadCategory();
    }

    private void initStartButton() {
        // Hidden until the category arrives. onCategoryLoaded shows it unless the start button is
        // configured as hidden.
        mBtnStartButton.setVisibility(View.GONE);

        mBtnStartButton.setIsRegistered(enrolled);
        // The unregistered listener enrolls the user. A clicked value of true means the start-now
        // path, which becomes autoStartTrain, so loadEnrolledData starts training after enrollment
        // succeeds.
        mBtnStartButton.setUnregisterListener(new Callback<Boolean>() {
            @Override
            public void call(Boolean clicked) {
                startEnrollFlow(clicked);

                if (!clicked) {
                    // 在进入页面之后点击了添加课程按钮
                    addLessonTrackParams(Analytics.EventBuilder.create("课程详情页 - 添加课程 - 点击"))
                            .track();
                } else {
                    // 在进入页面之后点击了立即开始按钮
                    dismissStartTip();
                    // The start-now event is only tracked on the free-training path. The remove
                    // drops the training-type key that addTrainTrackParams just added.
                    if (categoryId > 0) {
                        addTrainTrackParams(addLessonTrackParams(Analytics.EventBuilder.create("课程详情页 - 立即开始 - 点击")))
                                .remove("训练类型")
                                .track();
                    }
                }
            }
        });

        // 开始第X次训练
        mBtnStartButton.setRegisteredListener(new Callback<Void>() {
            @Override
            public void call(Void clicked) {
                // Dismissing first cancels any pending tip timer, so the tooltip cannot appear
                // over the button after training has been requested.
                dismissStartTip();
                startTraining();
                // Only tracked when the button text carries the 开始第 prefix.
                if (mBtnStartButton.getText().startsWith("开始第")) {
                    addTrainTrackParams(addLessonTrackParams(Analytics.EventBuilder.create("课程详情页 - 开始第 X 次训练 - 点击")))
                            .track();
                }
            }
        });
    }

    private void showStartTipIfNeeded() {
        if (shouldShowStartTip()) {
            // 延迟提示
            scheduleStartTip(1500L);
        }
    }

    private boolean shouldShowStartTip() {
        // Read from the exit-remove preferences store, with true as the default when the key is
        // absent.
        return PreferencesUtils.getExitRemovePreferences()
                .getBoolean(SHOW_START_TIP_KEY, true);
    }

    private void dismissStartTip() {
        // Cancels a timer that has not fired yet, removes a tooltip that is already showing, and
        // stores false so later category loads schedule no tip.
        if (tipSubscription != null && !tipSubscription.isUnsubscribed()) {
            tipSubscription.unsubscribe();
        }
        toolTipHelper.findAndDismiss(mBtnStartButton);
        PreferencesUtils.getExitRemovePreferences().putBoolean(SHOW_START_TIP_KEY, false);
    }

    private void scheduleStartTip(long delayMills) {
        // The timer emits on a background scheduler, and observeOn moves the callback to the main
        // thread because it builds and shows views. The subscription is kept both in
        // tipSubscription, for dismissStartTip, and through addSubscription.
        tipSubscription = Observable.timer(delayMills, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        // Skipped when a tooltip is already showing on the button, so repeated
                        // category loads do not stack tips.
                        if (!toolTipHelper.isShowing(mBtnStartButton)) {
                            ViewGroup container = (ViewGroup) getView();
                            ToolTip toolTip = ToolTipUtils.getToolTipBuilderAbove(
                                    getActivity(),
                                    container,
                                    mBtnStartButton,
                                    getResources().getString(R.string.tip_click_to_start),
                                    0
                            ).arrowGravity(Gravity.CENTER).setOffsetY(-DisplayUtils.dp2px(17)).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Tapping the tooltip runs the button's own click handling, so
                                    // it behaves exactly like tapping the button.
                                    mBtnStartButton.performClick();
                                }
                            }).build();
                            ToolTipUtils.show(getActivity(), toolTip, toolTipHelper);
                        }
                    }
                });
        addSubscription(tipSubscription);
    }

    protected boolean isDownloadPaused() {
        return downloadPaused;
    }

    /**
     * 开始训练流程
     * 1.下载提示
     * 2.开启训练流程
     */
    protected void startTraining() {
        // Returns early when playback prerequisites are missing, when a warm-up should be offered,
        // or when a V3 script is not valid. onStartTrainingRequested calls this method again.
        if (!canPlay() || canStartWarmUp() || !isScriptReady()) {
            return;
        }

        // Progress strictly between 0 and 100 means a partial download, and a tap toggles it. At
        // 40 with the service downloading the tap pauses; at 40 otherwise it resumes. At 0 or 100
        // the async completion check runs instead.
        if (getDownloadProgress() > 0 && getDownloadProgress() < 100) { // 正在下载
            if (isDownloading()) {
                // pause
                pauseDownload();
            } else {
                // resume
                resumeDownload();
            }
        } else {
            // true means every file is already local, so the player opens. false starts a
            // whole-category download for older lessons and the V3 lesson flow otherwise.
            whenChecked(new Action1<Boolean>() {
                @Override
                public void call(Boolean inited) {
                    if (inited) {
                        openPlayer();
                    } else {
                        if (!isLessonV3()) {
                            downloadCategory();
                        } else {
                            startLessonFlow();
                        }
                    }
                }
            });
            // Runs right after the check is queued, before its callback has fired.
            setDownloadEnabled(false);
        }
    }

    private boolean checkScriptReady() {
        // Shows a toast when the script is unusable; the caller still receives the result.
        boolean ready = isScriptReady();
        if (!ready) {
            ToastUtils.showToast("获取播放脚本失败");
        }
        return ready;
    }

    protected boolean isScriptReady() {
        // && binds tighter than ||, so non-V3 lessons are always ready and V3 lessons need a
        // non-null, valid script.
        return !isLessonV3() || scriptModel != null && scriptModel.isValid();
    }

    protected boolean isDownloadIdle() {
        // A missing service counts as idle.
        return downloadService == null || downloadService.isIdle();
    }

    protected void setDownloadEnabled(boolean enabled) {
        if (downloadService != null) {
            downloadService.setEnabled(enabled);
        }
    }

    private void startEnrollFlow(boolean signed) {
        // Stores whether the user chose to start right away, and clears subscribed so
        // loadEnrolledData can run once more after registration succeeds.
        autoStartTrain = signed;
        subscribed = false;
        registerCategory();
    }

    private void initViews(View view) {
        // Title alpha begins changing after 80dp of scrolling and reaches full opacity 50dp later.
        titleHeight = DisplayUtils.dp2px(80);
        titleScrollRange = DisplayUtils.dp2px(50);

        // Overwrites the bound field with the same view found by id.
        mRecyclerView = (RecyclerView) view.findViewById(R.id.rv_lessons_detail);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = createAdapter();
        // Item events from the holders go through itemClickListener into onItemAction.
        recyclerAdapter = new ReleasableAdapter(adapter, itemClickListener);
        mRecyclerView.setAdapter(recyclerAdapter);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int pos = parent.getChildAdapterPosition(view);
                // Compares against the inner adapter's count. With 5 items, positions 0 to 3 get
                // an 8dp gap below them and position 4 gets none.
                if (pos < adapter.getCount() - 1) {
                    outRect.bottom = DisplayUtils.dp2px(8);
                }
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Re-arms the swipe event only once scrolling stops, so the upward swipe is
                // tracked at most once per gesture.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    tipAllowed = true;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Needs the category for the event's course name, so nothing is tracked before
                // loading finishes.
                if (dy > 0 && tipAllowed && category != null) {
                    tipAllowed = false;
                    Analytics.EventBuilder.create("课程详情页 - 向上划动")
                            .put("课程名", category.name)
                            .track();
                }

                // scrollOffset accumulates every dy, so it follows the total distance scrolled.
                // Alpha is (offset - titleHeight) / titleScrollRange clamped to 0..1. At density
                // 3, titleHeight is 240px and the range is 150px, so an offset of 315 gives 0.5,
                // offsets up to 240 give 0, and 390 or more give 1.
                scrollOffset += dy;
                float precent = Math.max(0, Math.min(1, (float) (scrollOffset - titleHeight) / titleScrollRange));
                mLessonDetailTitleView.setScrollAlpha(precent);
            }
        });
    }

    /**
     * Cleared after a swipe event is tracked and set again when the list goes idle.
     */
    private boolean tipAllowed = true;

    /**
     * Subclasses can override this to supply a different adapter; it is called once, from
     * initViews.
     */
    protected LessonAdapter createAdapter() {
        return new LessonAdapter(getActivity());
    }

    /**
     * 更新顶部Title状态
     *
     * @param enrolled 是否已经添加
     */
    protected void updateTitleState(boolean enrolled, boolean realtimeCheck) {
        // When the start button is hidden, the title's action images are not updated and the
        // second action image is hidden instead.
        if (!hideStartButton) {
            mLessonDetailTitleView.setActionImageVisible(enrolled, realtimeCheck);
        } else {
            mAction2Iv.setVisibility(View.GONE);
        }
    }

    /**
     * Forwards holder events to the overridable onItemAction.
     */
    private BaseHolder.ItemActionListener itemClickListener = new BaseHolder.ItemActionListener() {
        @Override
        public void onItemAction(int action, BaseHolder holder, View view, int position) {
            NewLessonDetailFragment.this.onItemAction(action, holder, view, position);
        }
    };

    protected void onItemAction(int action, BaseHolder holder, View view, int position) {
        // Action 1 comes from the header, 2 from an item and 4 from the trainee count; other codes
        // are ignored. Every branch except item taps dereferences category, so these events are
        // expected only after it has loaded.
        if (action == 1) {
            // 头部
            if (view.getId() == R.id.level_layout) {
                // 增加课程难度点击响应
                LessonBaseInfo baseInfo = ((LessonHeaderHolder) holder).getBaseInfo();
                Analytics.EventBuilder.create("课程详情页 - 难度说明 - 点击")
                        .put("课程名", category.name)
                        .put("难度", String.valueOf(baseInfo.getLevel()))
                        .track();
                // Set before the difficulty screen opens. The download listener uses it to open
                // the player when a download finishes while that screen is up, and onResume clears
                // it.
                difficultyOpened = true;
                DifficultyDetailActivity.start(getActivity(), baseInfo.getLevel(), baseInfo.getLevelDes());
            } else if (view.getId() == R.id.expand_text_view) {
                addLessonTrackParams(Analytics.EventBuilder.create("课程详情页 - 查看详情 - 点击"))
                        .track();
            }
        } else if (action == 2) {
            // item 点击
            LessonActionResult actionResult = (LessonActionResult) view.getTag(R.id.tag_attach_data);
            // The tag may be missing, in which case nothing is tracked.
            if (actionResult != null) {
                addLessonTrackParams(Analytics.EventBuilder.create("课程详情页 - 动作 - 点击")
                        .put("动作名", actionResult.getSlomoActionName()))
                        .track();
            }
        } else if (action == 4) {
            // 参与人数点击
            onTraineeCountClick(view, category.getTraineeCount());
        }
    }

    protected abstract void onTraineeCountClick(View view, int count);

    private void loadIfEnrolled() {
        if (enrolled) {
            loadEnrolledData();
        }
    }

    private void loadEnrolledData() {
        // Several completions call this: service connected, script loaded, resources loaded and
        // setEnrolled. The first call that finds every prerequisite present runs it, and
        // subscribed stops later calls.
        if (!canPlay() || subscribed) return;

        subscribed = true;
        dismissLoading();

        // Shows the progress of a download that was already running for this key.
        if (downloadService != null && downloadService.isDownloading(getDownloadKey())) {
            updateDownloadProgress(downloadService.getProgress());
        }

        // Posts a CategoryEvent with code 4 only when all files are already downloaded.
        whenChecked(new Action1<Boolean>() {
            @Override
            public void call(Boolean inited) {
                if (inited) {
                    BusUtils.mainThreadPost(new CategoryEvent(4));
                }
            }
        });

        // The button is made unclickable for the activity transition duration. After that it is
        // re-enabled and training starts if the user is still enrolled.
        if (autoStartTrain) {
            mBtnStartButton.setClickable(false);
            mBtnStartButton.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The field is null once the view binder's unbind has run, so the delayed
                    // runnable checks it.
                    if (mBtnStartButton != null) {
                        mBtnStartButton.setClickable(true);
                        if (enrolled) {
                            startTraining();
                        }
                    }

                }
            }, getResources().getInteger(R.integer.config_activityDefaultDur));
        }
    }

    protected void setEnrolled(boolean enrolled) {
        // category is dereferenced, so this requires the category to have loaded.
        this.enrolled = enrolled;
        category.setIsEnrolling(enrolled);
        updateTitleState(this.enrolled, true);
        if (this.enrolled) {
            mBtnStartButton.startRegisterAnimation();

            // 未下载且自动开始训练时，先显示下载进度
            if (!downloaded && autoStartTrain) {
                updateDownloadProgress(0);
            } else {
                mBtnStartButton.setText(getStartButtonText());
            }

            // loadMissingData returns true when it started a load; that load's completion then
            // calls loadIfEnrolled. Otherwise nothing is pending and the enrolled setup runs now.
            if (!loadMissingData()) {
                dismissLoading();
                loadIfEnrolled();
            }
        } else {
            mBtnStartButton.startUnRegisterAnimation();
        }
    }

    protected String getStartButtonText() {
        // Empty by default; subclasses return the start button label.
        return "";
    }

    @OnClick(R.id.title_iv_back)
    public void onTitleBackClick(View v) {
        getActivity().finish();
    }

    @OnClick(R.id.action_image_1)
    public void onAction1Click(View v) {
    }

    @OnClick(R.id.action_image_2)
    public void onAction2Click(View v) {
        // The menu needs the category, the lesson and the service. The dismiss removes any tooltip
        // anchored on the tapped image, such as the download hint.
        if (canShowActions()) {
            if (toolTipHelper != null) {
                toolTipHelper.findAndDismiss(v);
            }

            String[] actions = getActionNames();
            // A null action list opens no dialog. selectDialog is kept so the download listener
            // can close it when a download completes.
            if (actions != null) {
                selectDialog = new MaterialDialog.Builder(getActivity())
                        .items(actions)
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                onActionSelected(position);
                            }
                        })
                        .show();
            }
        }

    }

    protected abstract void onActionSelected(int index);

    protected abstract String[] getActionNames();

    protected boolean canShowActions() {
        return category != null && lesson != null && downloadService != null;
    }

    private void loadCategory() {
        // onSuccess sets category and lesson before onCategoryLoaded runs, and later code relies
        // on both being set together.
        addSubscription(createCategoryObservable()
                .subscribe(new ApiSubscriber<CategoryResult>() {
                    @Override
                    public void onSuccess(CategoryResult model) {
                        category = model;
                        lesson = category.lesson;
                        onCategoryLoaded(model);
                    }

                    @Override
                    public void onFailure(OkHttpException e) {
                        super.onFailure(e);
                        // On failure the loading state is cleared and showError decides between
                        // the empty view and a toast.
                        dismissLoading();
                        showError(e);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissLoading();
                        // trackPageShown does nothing while category is null.
                        trackPageShown();
                    }

                    @Override
                    protected boolean isShowNetErrorToast() {
                        // Turns off the subscriber's own network-error toast, because showError
                        // reports failures.
                        return false;
                    }
                }));
    }

    protected abstract Observable<CategoryResult> createCategoryObservable();

    protected ApiObservable<TimeLineManagerModel> createLessonObservable(long categoryId, long version) {
        // Passes the cached data version so the server can answer that the cached script is still
        // current.
        return RepositoryFactory.getTrainingRepo().getLessonV3(categoryId, version);
    }

    protected TimeLineManagerModel loadScriptCache(long id) {
        return TimeLineManagerModel.getScriptCache(id);
    }

    private void loadScriptAsync(final long id) {
        loadingScript = true;
        // The cache read runs on an io thread and its result is delivered on the main thread,
        // where the server request is then made.
        addSubscription(Observable.create(new Observable.OnSubscribe<TimeLineManagerModel>() {
            @Override
            public void call(Subscriber<? super TimeLineManagerModel> subscriber) {
                subscriber.onNext(loadScriptCache(id));
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<TimeLineManagerModel>() {
            @Override
            public void call(TimeLineManagerModel cache) {
                loadingScript = false;
                // Stays 0 when there is no cache or the cache is invalid, so the server sends a
                // full script.
                long dataVersion = 0; // 默认初始版本
                if (cache != null && cache.isValid()) {
                    dataVersion = cache.hb_data_version;
                }
                createLessonObservable(id, dataVersion)
                        .getObservable(true)
                        .subscribe(createScriptSubscriber(id, cache));
            }
        }));
    }

    protected Subscriber<TimeLineManagerModel> createScriptSubscriber(final long id, final TimeLineManagerModel cache) {
        return new ApiSubscriber<TimeLineManagerModel>() {
            @Override
            public void onSuccess(TimeLineManagerModel model) {
                // When the server reports the cache is current, the cached model is used, and it
                // may be null. Otherwise the new script is saved to the cache first and then used.
                if (model.isUseCache()) {
                    // 使用本地缓存的脚本
                    onScriptLoaded(cache);
                } else {
                    TimeLineManagerModel.saveScriptCache(id, model);
                    onScriptLoaded(model);
                }
            }

            @Override
            public void onFailure(OkHttpException e) {
                super.onFailure(e);
                // On failure a cached script is used if one exists. Without one, scriptModel stays
                // null and canPlay stays false for V3 lessons.
                if (cache != null) {
                    onScriptLoaded(cache);
                }
            }
        };
    }

    protected TimeLineManagerModel getScriptModel() {
        return scriptModel;
    }

    private void onScriptLoaded(TimeLineManagerModel model) {
        // A null model only re-runs loadIfEnrolled. A non-null model gets the current category
        // before validation, and an invalid one triggers the failure toast.
        if (model != null) {
            scriptModel = model;
            scriptModel.setCategory(category);
            checkScriptReady();
        }

        loadIfEnrolled();
    }

    private void loadResourcesAsync() {
        // Only V3 lessons use a resource bundle.
        if (!isLessonV3()) {
            return;
        }

        loadingResources = true;
        addSubscription(Observable.create(new Observable.OnSubscribe<LessonAllResources>() {
            @Override
            public void call(Subscriber<? super LessonAllResources> subscriber) {
                subscriber.onNext(createLessonResources());
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<LessonAllResources>() {
            @Override
            public void call(LessonAllResources cache) {
                loadingResources = false;
                // Unlike the script path, any non-null cache supplies its version; no validity
                // check is made here.
                long dataVersion = 0;
                if (cache != null) {
                    dataVersion = cache.getDataVersion();
                }
                loadLessonAllResources(dataVersion)
                        .getObservable(true)
                        .subscribe(createResourcesSubscriber(cache));
            }
        }));

    }

    protected Subscriber<LessonAllResources> createResourcesSubscriber(final LessonAllResources cache) {
        return new ApiSubscriber<LessonAllResources>() {
            @Override
            public void onSuccess(LessonAllResources resources) {
                if (resources.isUseCache()) {
                    onResourcesLoaded(cache);
                } else {
                    // onResourcesReady runs only for fresh server data, before the field is set. A
                    // cache hit skips it.
                    onResourcesReady(resources);
                    onResourcesLoaded(resources);
                }
            }

            @Override
            public void onFailure(OkHttpException e) {
                super.onFailure(e);
                // Same fallback as the script: the cache is used if present, otherwise
                // allResources stays null.
                if (cache != null) {
                    onResourcesLoaded(cache);
                }
            }
        };
    }

    private void onResourcesLoaded(LessonAllResources cache) {
        if (cache != null) {
            allResources = cache;
            // Resources get the current category before any enrolled setup reads them.
            allResources.setCategory(category);
        }

        loadIfEnrolled();
    }

    protected abstract LessonAllResources createLessonResources();

    protected abstract ApiObservable<LessonAllResources> loadLessonAllResources(long dataVersion);

    protected abstract void onResourcesReady(LessonAllResources resources);

    protected abstract String getDownloadKey();

    protected void onCategoryLoaded(CategoryResult category) {
        // Schedules the start tip on every successful category load while the preference still
        // allows it.
        showStartTipIfNeeded();

        mTitleTv.setText(category.name);

        if (!hideStartButton) {
            mBtnStartButton.setVisibility(View.VISIBLE);
        }
        mBtnStartButton.setText(getStartButtonText());

        // Picks up a download already running for this key, for example one started before the
        // screen was opened.
        if (downloadService != null && downloadService.isDownloading(getDownloadKey())) {
            updateDownloadProgress(downloadService.getProgress());
        }

        // 加载所需要的数据
        loadMissingData();

        // The presenter exists only after a category load. startTraining checks canPlay before
        // canStartWarmUp, and canPlay needs lesson, which is set in the same callback, so the
        // presenter is present by then.
        presenter = new WarmUpPresenter(getActivity(), this, category);

        adapter.setCategory(category);
    }

    /**
     * 如果是v3课程，加载脚本数据和媒体文件
     */
    private boolean loadMissingData() {
        // Both loads are tried, so it returns true if either one started. It returns false for
        // non-V3 or unenrolled lessons and when everything is already loaded or loading.
        boolean loading = false;

        if (isLessonV3() && enrolled) {
            if (loadScriptIfMissing()) loading = true;
            if (loadResourcesIfMissing()) loading = true;
        }

        return loading;
    }

    private boolean loadScriptIfMissing() {
        if (scriptModel == null && !loadingScript) {
            // The lesson id is used both as the script cache key and as the request id.
            loadScriptAsync(lesson.id);
            return true;
        } else {
            return false;
        }
    }

    private boolean loadResourcesIfMissing() {
        // Looping categories skip the resource bundle, matching hasResources, which treats them as
        // already having one.
        if (!isLooping() && allResources == null && !loadingResources) {
            loadResourcesAsync();
            return true;
        } else {
            return false;
        }
    }

    protected void showError(OkHttpException e) {
        // A 400 response replaces the content with the empty view and shows the server's message
        // when it has one. Other errors replace the content only if no category has loaded yet,
        // and always show a network toast.
        if (e.getCode() == 400) {
            mRecyclerView.setVisibility(View.GONE);
            mBtnStartButton.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(e.getMessage())) {
                mEmptyView.setEmptyText(e.getMessage());
            }
            mLessonDetailTitleView.reset();
        } else {
            if (category == null) {
                String message = Utils.getErrorMessage(e.getThrowable());
                mRecyclerView.setVisibility(View.GONE);
                mBtnStartButton.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
                mEmptyView.setEmptyText(message);
                mLessonDetailTitleView.reset();
            }
            ToastUtils.showNetworkError(e);
        }
    }

    protected void trackPageShown() {
        if (category != null) {
            addLessonTrackParams(Analytics.EventBuilder.create("课程详情页 - 页面展示")
                    .put("来源", jumpRef))
                    .track();
        }
    }

    protected boolean isLessonV3() {
        // Stays false until both category and lesson are loaded; after that either one marking
        // itself V3 is enough.
        return category != null && lesson != null && (category.isLessonV3() || lesson.isLessonV3());
    }

    protected boolean isLooping() {
        // Looping is honoured only on the free-training path.
        return categoryId > 0 && category != null && category.isLooping();
    }

    protected boolean canPlay() {
        // Gathers every prerequisite for starting: the service, the lesson, a script for V3
        // lessons, and resources unless the category is looping.
        return downloadService != null && lesson != null && hasScript() && hasResources();
    }

    private boolean hasScript() {
        return !isLessonV3() || scriptModel != null;
    }

    private boolean hasResources() {
        return isLooping() || allResources != null;
    }

    protected void downloadCategory() {
        // Passes a null size, so the mobile-data dialog shows its generic message.
        checkNetworkThen(null, new Callback<Void>() {
            @Override
            public void call(Void param) {
                startDownloadFlow();
            }
        });
    }

    protected void downloadScriptFiles() {
        if (scriptModel != null) {
            checkNetworkThen(scriptModel.getAllFileSizeStr(), new Callback<Void>() {
                @Override
                public void call(Void param) {
                    startDownloadFlow();
                }
            });
        }
    }

    protected void downloadAllResources() {
        if (allResources != null) {
            checkNetworkThen(allResources.getAllFileSizeStr(), new Callback<Void>() {
                @Override
                public void call(Void param) {
                    startFullDownload();
                }
            });
        }
    }

    private void checkNetworkThen(String size, final Callback<Void> callback) {
        // With no connection only a toast appears. Wi-Fi runs the callback at once, and mobile
        // data asks for confirmation first. If a connection is reported but neither check returns
        // true, the callback is not called.
        if (!NetworkUtils.getInstance(getContext()).isNetworkConnected()) {
            ToastUtils.showToast(R.string.net_status_error_no_connection);
        } else {
            if (NetworkUtils.getInstance(getContext()).isWifiConnected()) {
                callback.call(null);
            } else if (NetworkUtils.getInstance(getContext()).isMobileConnected()) {
                showMobileDataDialog(size, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.call(null);
                    }
                });
            }
        }
    }

    private void showMobileDataDialog(String size, DialogInterface.OnClickListener callback) {
        // When a size is given it is inserted into the warning, for example a size string of
        // "35MB".
        String content = TextUtils.isEmpty(size) ? "使用移动网络下载动作视频会消耗流量"
                : String.format("使用移动网络下载动作视频会消耗 %s 流量", size);
        new AlertDialog.Builder(getActivity())
                .setMessage(content)
                .setPositiveButton("继续下载", callback)
                .setNegativeButton("取消", null)
                .show();
    }

    private void startFullDownload() {
        // A full download is skipped when every resource is already local. downloadAllRequested is
        // still set when a full download is already running, which keeps the warm-up prompt away.
        if (TutorialUtils.checkIfDownloaded(allResources)) {
            ToastUtils.showToast(R.string.text_already_downloaded_all_actions);
        } else {
            downloadAllRequested = true;
            if (downloadService.isDownloadingAll(getDownloadKey())) {
                ToastUtils.showToast("正在下载全部视频，请耐心等待");
            } else {
                downloadPaused = false;
                // allResources is cast to DownloadService.DownloadItem, so the resource type must
                // implement that interface.
                startDownload((DownloadService.DownloadItem) allResources);
            }
        }
    }

    private void startDownloadFlow() {
        // Clearing the pause flag lets the download listener's progress updates reach the button
        // again.
        downloadPaused = false;

        if (downloadService != null) {
            if (downloadService.isDownloadingAll(getDownloadKey())) {
                ToastUtils.showToast("正在下载全部视频，请耐心等待");
            } else {
                // V3 lessons download their script's files, which requires the script to be
                // loaded. Older lessons download through the category itself.
                if (isLessonV3()) {
                    if (scriptModel == null) {
                        ToastUtils.showToast("正在加载新课程数据，请稍后");
                    } else {
                        startDownload((DownloadService.DownloadItem) scriptModel);
                    }
                } else {
                    startDownload((DownloadService.DownloadItem) category);
                }
            }
        }
    }

    protected abstract void startDownload(DownloadService.DownloadItem item);

    protected int getDownloadProgress() {
        return mBtnStartButton.getDownloadProgress();
    }

    private void updateDownloadProgress(int progress) {
        // -1 is the failure value. Any other value updates the bar and its text, so 42 shows as
        // 正在下载 42%.
        if (progress == -1) {
            // 下载失败
            mBtnStartButton.setDownloadFailure();
        } else {
            mBtnStartButton.setDownloadProgress(progress);
            mBtnStartButton.setDownloadText(String.format("正在下载 %s%%", progress));
            // At 100 the button goes back to its normal start text.
            if (progress == 100 && category != null) {
                mBtnStartButton.setText(getStartButtonText());
            }
        }
    }

    protected void startLessonFlow() {
        // The download choice dialog appears for V3, non-looping lessons that are either the first
        // one (index 0) or a plan day. For a plan, index 14 qualifies because 14 % 7 == 0, while
        // index 3 goes straight to the script download.
        if (isLessonV3() && !isLooping() && (category.index == 0 || isPlanDay())) {
            // Both the script and the resources are needed, because the dialog offers either a
            // full or a script-only download.
            if (scriptModel == null || allResources == null) {
                ToastUtils.showToast("正在加载课程数据，请稍后");
            } else {
                showDownloadOptions();
            }
        } else {
            downloadScriptFiles();
        }
    }

    private boolean isPlanDay() {
        // Index 0 also passes the modulo check, so the first plan lesson counts as a plan day.
        return category.isPlan() && category.index % 7 == 0;
    }

    protected void showDownloadOptions() {
        buildDownloadDialog().show();
    }

    protected MaterialDialog buildDownloadDialog() {
        return new MaterialDialog.Builder(getActivity())
                .title(getDialogTitle())
                .items(getDialogItems())
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        // Position 0 downloads all resources and position 1 only the script's
                        // files; other positions do nothing. The default items hold one entry, so
                        // position 1 needs a subclass override of getDialogItems.
                        switch (position) {
                            case 0:
                                downloadAllResources();
                                break;
                            case 1:
                                downloadScriptFiles();
                                break;
                        }
                    }
                })
                .dismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Runs on any dismissal, after a choice or a cancel, and shows the hint at
                        // most once per key.
                        showDownloadHintOnce();
                    }
                })
                .build();
    }

    private void showDownloadHintOnce() {
        // The flag is written before the tip is shown, so a failure while showing it still counts
        // as shown.
        String hintKey = categoryId > 0 ? CATEGORY_HINT_SHOWN_KEY : PLAN_HINT_SHOWN_KEY;
        boolean shown = PreferencesUtils.getExitRemovePreferences().getBoolean(hintKey, false);
        if (!shown) {
            PreferencesUtils.getExitRemovePreferences().putBoolean(hintKey, true);
            String content = TextUtils.equals(PLAN_HINT_SHOWN_KEY, hintKey)
                    ? getString(R.string.download_scene_hint_plan_str) : getString(R.string.download_scene_hint_category_str);
            showDownloadTip(content);
        }
    }

    private void showDownloadTip(String content) {
        // The tip is anchored below mAction2Iv with a 16dp arrow offset, using the shared tooltip
        // manager.
        ToolTip toolTip = ToolTipUtils.getToolTipBuilderBelow(
                getActivity(),
                (ViewGroup) getView(),
                mAction2Iv,
                content,
                2).arrowOffset((float) DisplayUtils.dp2px(16)).build();

        ToolTipUtils.show(getActivity(), toolTip, toolTipHelper);
    }

    protected String getDialogTitle() {
        return "";
    }

    protected String[] getDialogItems() {
        return new String[]{""};
    }

    // Warm up 相关

    private boolean canStartWarmUp() {
        // A warm-up is offered when the lesson is V3 or the user is not enrolled, nothing is
        // downloading, no full download was requested, and the presenter agrees. While that holds,
        // startTraining returns without starting.
        return (isLessonV3() || !enrolled) && !isDownloading()
                && !downloadAllRequested && presenter.shouldShowWarmUp();
    }

    @Override
    public void onStartTrainingRequested() {
        startTraining();
    }

    private void showWarmUpDialog() {
        // The dialog-shown event is tracked before the dialog is built.
        Analytics.EventBuilder.create(getString(R.string.event_id_warm_up_dialog_show)).track();
        LessonDialog warmUpDialog = new LessonDialog.Builder(getActivity())
                .setTitle(R.string.title_warm_up)
                .setSubTitle(R.string.msg_warm_up)
                .setNegativeButton(R.string.skip_warm_up)
                .setPositiveButton(R.string.start_warm_up)
                .setPositiveDrawableLeft(R.drawable.ic_lesson_start_button_play)
                .setBindData(WarmUpPresenterImpl.getWarmUpLesson(getActivity()))
                .build();
        // Both calls stop the dialog from closing by an outside tap or the back key, so one of its
        // buttons must decide.
        warmUpDialog.setCanceledOnTouchOutside(false);
        warmUpDialog.setCancelable(false);
        warmUpDialog.setOnDialogButtonClickListener(new CustomDialog.CustomDialogButtonListener() {
            @Override
            public void onClick(CustomDialog dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                    // The banner click reports which code 1 and takes the same path as the
                    // positive button; only the tracked trigger differs.
                    case 1: // banner 点击
                        // track
                        Analytics.EventBuilder.create(getString(R.string.event_id_warm_up_start))
                                .put("触发方式", which == DialogInterface.BUTTON_POSITIVE
                                        ? "开始热身按钮点击" : "课程 banner 点击")
                                .track();

                        // 开始热身
                        presenter.startWarmUp();
                        // Makes onStop finish the activity once the warm-up screen takes over.
                        warmUpStarted = true;
                        break;

                    case DialogInterface.BUTTON_NEGATIVE:
                        // track
                        Analytics.EventBuilder.create(getString(R.string.event_id_warm_up_skip)).track();

                        // 跳过热身
                        presenter.skipWarmUp();
                        break;
                }
            }
        });
        warmUpDialog.show();
    }

    @Override
    public void onWarmUpRequested(String url) {
        showWarmUpDialog();
    }

    private void openPlayer() {
        // canPlay is checked again because the download listener can call this method while
        // prerequisites are missing.
        if (canPlay()) {
            if (isLessonV3()) {
                // Tells the presenter training has begun, but only when a warm-up exists.
                if (presenter.hasWarmUp()) {
                    presenter.setTrainingStarted(true);
                }

                VideoPlayerActivity.start(getActivity(), category, scriptModel);
            } else {
                PlayVideoActivity.start(getActivity(), category);
            }
            // The detail activity is finished once the player has been launched.
            getActivity().finish();
        }
    }


    /**
     * Callbacks waiting for the current download check. All of them receive the same result and
     * are then cleared.
     */
    private List<Action1<Boolean>> pendingCallbacks = new ArrayList<>(2);

    // 下载相关
    protected void whenChecked(Action1<Boolean> callback) {
        // A null callback only starts a check. A new check starts only when none is in flight, and
        // later calls simply join the queue.
        if (callback != null) {
            pendingCallbacks.add(callback);
        }

        if (loadSubscription == null) {
            loadSubscription = createCheckObservable().subscribe(new Action1<Boolean>() {
                @Override
                public void call(Boolean needInit) {
                    // loadSubscription is cleared before the callbacks run, so the next
                    // whenChecked starts a new check.
                    loadSubscription = null;
                    for (Action1<Boolean> action : pendingCallbacks) {
                        action.call(needInit);
                    }
                    pendingCallbacks.clear();
                }
            });
            addSubscription(loadSubscription);
        }
    }

    private Observable<Boolean> createCheckObservable() {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                // checking is set once and never cleared, so only the first check computes
                // downloaded. Later checks emit the stored value, which the download listener sets
                // to true at 100. A running download counts as incomplete.
                if (checking.compareAndSet(false, true)) {
                    boolean downloading = downloadService.isDownloading(getDownloadKey());
                    // 正在下载时视为未下载完成
                    downloaded = !downloading && isDownloadComplete();
                }
                subscriber.onNext(downloaded);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    private AtomicBoolean checking = new AtomicBoolean(false);

    protected boolean isDownloading() {
        return downloadService != null && downloadService.isDownloading(getDownloadKey());
    }

    private boolean isDownloadComplete() {
        // Returns false until both category and lesson exist. Older lessons check the category's
        // tutorials; V3 lessons need a valid script, which gets the category first, and then check
        // its files.
        boolean complete = false;
        if (category != null && lesson != null) {
            if (!isLessonV3()) {
                complete = TutorialUtils.isDownloadedTutorials(category);
            } else {
                if (scriptModel != null) {
                    scriptModel.setCategory(category);
                    if (scriptModel.isValid()) {
                        complete = TutorialUtils.checkIfDownloaded(scriptModel);
                    }
                }
            }
        }
        return complete;
    }

    protected void pauseDownload() {
        if (downloadService != null) {
            // The paused flag makes the download listener skip progress updates, so the button
            // keeps its paused state.
            downloadPaused = true;

            downloadService.pause();

            mBtnStartButton.setDownloadPause();
        }
    }

    protected void resumeDownload() {
        if (downloadService != null) {
            downloadPaused = false;
            downloadService.resume();
            // Refreshes the button with the service's current progress right after resuming.
            updateDownloadProgress(downloadService.getProgress());
        }
    }

    protected void registerCategory() {
        if (category != null) {
            DialogHelper.showLoading(getActivity(), "添加中");
            // The registration request shows a blocking loading dialog that both outcomes dismiss.
            addSubscription(RepositoryFactory.getTrainingRepo().registerSubject(category.id)
                    .getObservable(true).subscribe(new ApiSubscriber<Void>() {
                        @Override
                        public void onSuccess(Void param) {
                            DialogHelper.dismiss("");

                            // Posts a CategoryEvent with code 2 that carries a Lesson built from
                            // the category's id and name.
                            CategoryEvent event = new CategoryEvent(2);
                            event.category = new Lesson();
                            event.category.setId(category.id);
                            event.category.setName(category.name);
                            BusUtils.mainThreadPost(event);

                            // The confirmation toast is left out when training will start
                            // automatically.
                            if (!autoStartTrain) {
                                ToastUtils.showToast("已添加，之后你可以在首页找到这门课程");
                            }
                            // setEnrolled triggers the data loads and, through loadEnrolledData,
                            // the auto start.
                            setEnrolled(true);
                        }

                        @Override
                        public void onFailure(OkHttpException e) {
                            super.onFailure(e);
                            DialogHelper.dismiss();
                            dismissLoading();
                        }
                    }));
        }
    }

    protected void showRemoveDialog() {
        // Uses category.name and category.id, so the category must be loaded.
        new AlertDialog.Builder(getActivity())
                .setMessage(getString(R.string.remove_category_tips, category.name))
                .setPositiveButton("删除课程", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DialogHelper.showLoading(getActivity(), "删除中");
                        Subscription subscription = RepositoryFactory.getTrainingRepo()
                                .unregisterSubject(category.id)
                                .getObservable(true).subscribe(new SubjectSubscriber(3) {
                                    @Override
                                    public void onSuccess(Void param) {
                                        DialogHelper.dismiss("删除成功");

                                        // A running download for this key is cancelled before the
                                        // enrolled state is cleared.
                                        if (downloadService != null && downloadService.isDownloading(getDownloadKey())) {
                                            downloadService.cancel();
                                        }
                                        setEnrolled(false);
                                    }

                                    @Override
                                    public void onFailure(RequestException e) {
                                        super.onFailure(e);
                                        DialogHelper.dismiss();
                                    }
                                });

                        addSubscription(subscription);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    // 下载监听相关
    protected boolean difficultyOpened;
    /**
     * Cleared along with difficultyOpened on every resume, so both are true only while a screen
     * opened from this one is in front.
     */
    protected boolean detailOpened;

    @Override
    public void onResume() {
        super.onResume();
        difficultyOpened = false;
        detailOpened = false;
    }

    private DownloadService.DownloadListener downloadListener = new DownloadService.DownloadListener() {

        @Override
        public String getKey() {
            // Returns the same key this fragment uses for its download queries.
            return getDownloadKey();
        }

        @Override
        public void onProgress(DownloadService.DownloadItem item, int progress) {
            // Recorded even while paused, so a later completion check sees the finished download.
            if (progress == 100) {
                downloaded = true;
            }

            // Progress is ignored while paused, including the completion actions below.
            if (!downloadPaused) {
                if (progress == 100) {
                    // Tells a difficulty or detail screen opened from here that the download
                    // finished.
                    if (difficultyOpened || detailOpened) {
                        BusUtils.mainThreadPost(new DownloadFinishEvent());
                    }

                    boolean idle = isDownloadIdle();
                    // When the activity state is 4, the action dialog is closed and the player
                    // opens unless the service is idle. In any other state the player opens only
                    // while a difficulty or detail screen is up.
                    if (((BaseActivity) getActivity()).getState() == 4) {
                        if (selectDialog != null && selectDialog.isShowing()) {
                            selectDialog.dismiss();
                        }

                        if (!idle) {
                            openPlayer();
                        }
                    } else {
                        if ((difficultyOpened || detailOpened) && !idle) {
                            openPlayer();
                        }
                    }
                }

                updateDownloadProgress(progress);
            }
        }
    };

    @Override
    public void onStop() {
        super.onStop();
        // Finishes the activity once the warm-up has started.
        if (warmUpStarted) {
            // 关闭 WarmUp 界面
            getActivity().finish();
        }
    }

    @Override
    public void onDestroyView() {
        // The list is released before the base class tears down the view.
        releaseRecyclerView(mRecyclerView);
        super.onDestroyView();
        getActivity().unbindService(serviceConnection);
        // Android does not call onServiceDisconnected on unbindService, so it is called here to
        // remove the listener, cancel pending tasks and null the service.
        serviceConnection.onServiceDisconnected(null);
        if (presenter != null) {
            presenter.destroy();
        }
    }

    private ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The binder is assumed to be DownloadService.DownloadBinder. A connected service was
            // a missing canPlay prerequisite, so the enrolled setup is retried.
            downloadService = ((DownloadService.DownloadBinder) service).getService();
            downloadService.addListener(downloadListener);
            loadIfEnrolled();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            if (downloadService != null) {
                downloadService.removeListener(downloadListener);
                // Cancels any pending task so no download keeps running after this fragment lets
                // go of the service.
                if (downloadService.hasTask()) {
                    downloadService.cancel();
                }

                downloadService = null;
            }
        }
    };

    // 埋点相关方法
    protected Analytics.EventBuilder addLessonTrackParams(Analytics.EventBuilder trackBuilder) {
        // Dereferences category, so callers must run after it has loaded.
        trackBuilder.put("课程名", category.name)
                .put("难度", String.valueOf(category.getLevel()))
                .put("部位", category.bodypart)
                .put("器械", category.equipment)
                .put("功效", String.valueOf(category.effect))
                .put("适用性别", category.getCrowdText());
        return trackBuilder;
    }

    protected Analytics.EventBuilder addTrainTrackParams(Analytics.EventBuilder trackBuilder) {
        // Replaces the course name key with 所属课程名 and reports the index one-based, so index 0 is
        // reported as 1. The download flag is N once the files are local and Y otherwise.
        trackBuilder.remove("课程名")
                .put("所属课程名", category.name)
                .put("训练类型", categoryId > 0 ? "自由训练" : "训练计划")
                .put("当前安排名称", lesson.name)
                .put("当前安排天数 / 节数", String.valueOf(category.index + 1))
                .put("是否需要下载", downloaded ? "N" : "Y");
        return trackBuilder;
    }

    @Override
    public String getPageName() {
        return "课程详情页面";
    }

}
