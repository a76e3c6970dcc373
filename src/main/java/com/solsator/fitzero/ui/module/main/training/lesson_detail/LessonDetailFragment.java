/*
 * Shows the detail screen for one lesson. It reads the passed lesson, source reference and
 * auto-start flag from its arguments, then creates a presenter bound to this view and asks it for
 * the lesson's resources once the view exists. The presenter answers through the view callbacks:
 * lesson data fills the holders and lists, the play script allows starting or downloading, and
 * download progress drives the start button. Scrolling fades the title bar and switches the status
 * bar font. Playback opens the video player and finishes the host activity, at most once per
 * fragment instance.
 */
package com.solsator.fitzero.ui.module.main.training.lesson_detail;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.config.LoggedInUser;
import com.solsator.fitzero.common.rx.ActionOnSubscriber;
import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.common.util.api.BusUtils;
import com.solsator.fitzero.common.util.DisplayUtils;
import com.solsator.fitzero.common.util.FileUtils;
import com.solsator.fitzero.common.util.api.LessonZhuGeIOUtils;
import com.solsator.fitzero.common.util.api.ToastUtils;
import com.solsator.fitzero.common.util.biz.ToolTipUtils;
import com.solsator.fitzero.common.util.biz.TutorialUtils;
import com.solsator.fitzero.component.videoplayer.VideoPlayerActivity;
import com.solsator.fitzero.component.videoplayer.manager.ResumeInterruptedTrainingManager;
import com.solsator.fitzero.component.videoplayer.model.TimeLineManagerModel;
import com.solsator.fitzero.data.bean.event.ActivityLifeCycleEvent;
import com.solsator.fitzero.data.bean.event.CategoryEvent;
import com.solsator.fitzero.data.bean.event.DownloadEvent;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModelWrapper;
import com.solsator.fitzero.data.bean.model.Lesson;
import com.solsator.fitzero.data.network.utils.RequestErrorMessageUtils;
import com.solsator.fitzero.ui.module.base.CustomDialog;
import com.solsator.fitzero.ui.base.BaseActivity;
import com.solsator.fitzero.ui.module.base.fragment.BaseFragment;
import com.solsator.fitzero.ui.module.basic.loading.BlockLoadingDialog;
import com.solsator.fitzero.ui.module.main.training.TrainingManager;
import com.solsator.fitzero.ui.module.main.training.dialog.LessonDialog;
import com.solsator.fitzero.ui.module.main.training.lesson_detail.difficulty_detail.DifficultyDetailActivity;
import com.solsator.fitzero.ui.module.main.training.lesson_detail.holder.LessonDetailBaseInfoHolder;
import com.solsator.fitzero.ui.module.main.training.lesson_detail.holder.LessonOtherInfoHolder;
import com.solsator.fitzero.ui.module.main.training.lesson_detail.holder.LessonPunchTitleHolder;
import com.solsator.fitzero.ui.module.main.training.widget.LessonStartButton;
import com.solsator.fitzero.ui.module.web.feedback.FeedbackWebViewActivity;
import com.solsator.fitzero.ui.widget.AlphaChangeTitleView;
import com.solsator.fitzero.ui.widget.EmptyView;
import com.solsator.fitzero.ui.widget.StateImageView;
import com.jakewharton.rxbinding.view.RxView;
import com.squareup.otto.Subscribe;
import com.tomergoldst.tooltips.CustomToolTipsManager;
import com.tomergoldst.tooltips.ToolTip;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 课程详情页
 */

public class LessonDetailFragment extends BaseFragment implements LessonDetailContract.LessonDetailView {

    /**
     * Bundle key for the serialized lesson; createArguments writes it and onCreate reads it back.
     */
    private static final String LESSON = "lesson";
    /**
     * Given in dp; it is converted to pixels and negated, so the start tooltip is lifted this far
     * above its anchor.
     */
    private static final int TOOLTIPS_OFFSET = 17;

    @BindView(R.id.lesson_detail_titleview)
    AlphaChangeTitleView mLessonDetailTitleView;
    @BindView(R.id.action_image_1)
    StateImageView mAction1Iv;
    @BindView(R.id.action_image_2)
    StateImageView mAction2Iv;
    @BindView(R.id.btn_lesson_start)
    LessonStartButton mBtnStartButton;
    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.layout_lesson_info)
    View mLessonBaseInfoView;
    @BindView(R.id.layout_action_list)
    View mActionListView;
    @BindView(R.id.layout_punch_title)
    View mPunchTitle;
    @BindView(R.id.layout_lesson_other_info)
    View mOtherInfoView;
    @BindView(R.id.emptyView)
    EmptyView mEmptyView;
    @BindView(R.id.rv_lessons)
    RecyclerView mLessonsRv;
    @BindView(R.id.rv_punch_feeds)
    RecyclerView mFeedsRv;
    @BindView(R.id.tv_relative_lesson_title)
    TextView mRelativeLessonTitleTv;

    @BindView(R.id.nested_scroll_view)
    NestedScrollView mNestedScrollView;

    private CustomToolTipsManager mToolTipsManager;
    /**
     * The lesson passed in the arguments. Its values are applied onto every lesson the presenter
     * later returns.
     */
    protected Lesson mTransferLesson;
    /**
     * Stays null until the first onGetLessonSuccess, so callbacks that can run earlier check it
     * first.
     */
    protected Lesson mLesson;
    /**
     * Stays null until onGetPlayScriptSuccess; until then a manual download only shows a toast.
     */
    protected TimeLineManagerModel mPlayScript;
    /**
     * Starts from the passed lesson's enrolling flag and afterwards changes only through
     * setEnrolled.
     */
    protected boolean mIsEnrolled;

    private LessonListAdapter mLessonListAdapter;
    private LessonPunchAdapter mLessonPunchAdapter;
    private LessonDetailPresenter mPresenter;
    private TrainingManager mTrainingManager;
    private MaterialDialog mAction2Dialog;
    /**
     * mStartChangeDistance and mChangeRange are pixel values set in onCreate; together with the
     * summed scroll offset they give the title bar's alpha.
     */
    private int mChangeRange;
    private int mStartChangeDistance;
    private int mScrollDistance;

    /**
     * The last byte counts from onDownloadProgress, kept so that onDownloadPause can show the same
     * figures.
     */
    private long mTotalBytes;
    private long mSoFarBytes;

    //触发滑动的FLAG
    private boolean mCanSendScrollUpEvent = true;

    /**
     * Read from the passed lesson; the start-now click is tracked only when this is greater than
     * zero.
     */
    private long mLessonId;
    /**
     * Set and cleared by lifecycle events for DifficultyDetailActivity and cleared again in
     * onResume; onDownloadFinish uses it to decide whether to play.
     */
    protected boolean mDifficultyActivityActive;

    //当且仅当自动开始训练的时候为true
    private boolean mAutoStartTrain;

    /**
     * Title alpha portion at or above which the status bar switches to dark font.
     */
    private static final float START_DARK_FONT_VALUE = 0.3f;

    /**
     * Delay in milliseconds before the start-training tooltip appears.
     */
    private static final int SHOW_TOOLTIPS_DELAY = 1500;

    //延迟显示开始训练提示
    private Subscription mShowStartTrainTipSubscription;

    /**
     * The related lesson tapped most recently; the CategoryEvent handler compares incoming events
     * against it.
     */
    private Lesson mClickRelativeLesson;
    /**
     * Source reference sent with the first display event; empty values are replaced in onCreate.
     */
    private String mJumpRef;

    /**
     * Plan lessons that are not warm-ups open in TrainPlanLessonDetailFragment; every other lesson
     * opens in FreeTrainLessonDetailFragment. When autoStart is true, onGetPlayScriptSuccess
     * starts training without a tap.
     */
    public static void startLesson(Context context, Lesson lesson, int planIndexOffset, boolean autoStart, String fromRef) {
        Bundle args = createArguments(lesson, planIndexOffset, fromRef);
        args.putBoolean("auto_start_train", autoStart);
        if (lesson.isPlanLesson() && !lesson.isWarmUp()) {
            TrainPlanLessonDetailFragment.start(context, args);
        } else {
            FreeTrainLessonDetailFragment.start(context, args);
        }
    }

    private static Bundle createArguments(Lesson lesson, int planIndexOffset, String fromRef) {
        // The capacity of 3 is only a hint; startLesson adds a fourth key and the bundle grows to
        // fit it.
        Bundle args = new Bundle(3);
        args.putSerializable(LESSON, lesson);
        args.putInt("extra_plan_index_offset", planIndexOffset);
        args.putString("JUMP_REF", fromRef);
        return args;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_lesson_detail_new;
    }

    @Override
    public String getDesc() {
        return "课程详情页面";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments that contain a lesson, as createArguments builds them; without one,
        // reading its enrolling flag below fails.
        mJumpRef = getArguments().getString("JUMP_REF");
        if (TextUtils.isEmpty(mJumpRef)) {
            mJumpRef = "其他";
        }
        mAutoStartTrain = getArguments().getBoolean("auto_start_train");

        mTransferLesson = (Lesson) getArguments().getSerializable(LESSON);
        mIsEnrolled = mTransferLesson.isEnrolling();
        mLessonId = mTransferLesson.getId();
        mToolTipsManager = new CustomToolTipsManager();
        // The presenter is attached here and detached in onDestroy, so its view callbacks only
        // reach this fragment between those two points.
        mPresenter = new LessonDetailPresenter(getActivity(), mTransferLesson);
        mPresenter.attachView(this);
        mTrainingManager = TrainingManager.getInstance();
        // Restores the TrainingManager state that onSaveInstanceState wrote, if any was saved.
        mTrainingManager.restoreInstanceState(savedInstanceState);
        // Both sizes are computed once. The fade begins after 80dp of scrolling and is complete
        // 50dp later, at 130dp.
        mStartChangeDistance = DisplayUtils.dp2px(getContext(), 80);
        mChangeRange = DisplayUtils.dp2px(getContext(), 50);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners and adapters must exist before the resource request, because its callbacks
        // write into them.
        initView();
        mPresenter.getLessonResource();
    }

    @Override
    protected void onImmersionBarInit(ImmersionBar immersionBar) {
        immersionBar.titleBar(mLessonDetailTitleView).init();
    }

    private void initView() {
        // throttleFirst passes the first tap and drops any further taps for the next 500ms, so one
        // quick double tap shares only once.
        RxView.clicks(mAction1Iv)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new ActionOnSubscriber<Void>() {
                    @Override
                    protected void success(Void aVoid) {
                        onAction1Click();
                    }
                });

        // 先从传递过来的 Bundle 等中取出大概的课程标题，后续以返回数据为准
        String title = getArguments().getString("category_title");
        if (!TextUtils.isEmpty(title)) {
            mTitleTv.setText(title);
        }
        mTitleTv.setVisibility(View.VISIBLE);
        // Uses the initial enrollment state, with no animation on first display.
        updateTitleView(mIsEnrolled, false);

        // Each finger-down re-arms the one-shot scroll event. Returning false leaves scrolling to
        // the scroll view.
        mNestedScrollView.setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                mCanSendScrollUpEvent = true;
                return false;
            }
            return false;

        });

        mNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int dy = scrollY - oldScrollY;
                // A positive dy means the content moved up. The event is tracked at most once per
                // touch and only after the lesson has loaded.
                if (dy > 0) {
                    // 每次按下后只记录一次向上划动
                    if (mCanSendScrollUpEvent && mLesson != null) {
                        mCanSendScrollUpEvent = false;
                        getEvent("课程详情页 - 向上划动")
                                .put("课程名", mLesson.getName())
                                .track();
                    }
                }

                // mScrollDistance is the running sum of dy, which is the current scroll offset.
                mScrollDistance += dy;

                // Example at density 3: start is 240px and range is 150px. At offset 315, delta is
                // 75 and portion is 0.5, so the title is half opaque and the font is dark. At
                // offset 200, delta is −40 and portion is clamped to 0.
                float delta = mScrollDistance - mStartChangeDistance;
                float portion = Math.min(1f, delta / mChangeRange);
                portion = Math.max(0f, portion);
                mLessonDetailTitleView.changeAlpha(portion);
                setStatusBarDarkFont(portion >= START_DARK_FONT_VALUE);
            }
        });

        initLessonStartButton();
        initRecyclerView();
    }

    private void initLessonStartButton() {
        // Stays hidden until onGetLessonSuccess decides whether this lesson gets a start button.
        mBtnStartButton.setVisibility(View.GONE);
        mBtnStartButton.setIsRegistered(mIsEnrolled);

        // The flag is passed to addLesson unchanged. A false flag is tracked as the add-lesson
        // click. A true flag also cancels the start tip and is tracked as start-now only for a
        // positive lesson id.
        mBtnStartButton.setUnregisterListener(arg -> {
            mPresenter.addLesson(arg);
            if (!arg) {
                appendBaseInfo(getEvent("课程详情页 - 添加课程 - 点击"))
                        .track();
            } else {
                dismissStartTrainTip();
                if (mLessonId > 0) {
                    appendBaseInfo(getEvent("课程详情页 - 立即开始 - 点击"))
                            .track();
                }
            }
        });
        // Cancels the tip and hands the start flow to the presenter. It is tracked only while the
        // label begins with the start-Nth-training prefix.
        mBtnStartButton.setRegisteredListener(aVoid -> {
            dismissStartTrainTip();
            mPresenter.handleStartButtonClickEvent();
            if (mBtnStartButton.getText().startsWith("开始第")) {
                appendBaseInfo(getEvent("课程详情页 - 开始第 X 次训练 - 点击"))
                        .track();
            }
        });
    }

    /**
     * Cancelling the pending timer keeps a delayed tooltip from appearing after the user has
     * already tapped. Any tooltip already shown is then dismissed.
     */
    private void dismissStartTrainTip() {
        if (mShowStartTrainTipSubscription != null && !mShowStartTrainTipSubscription.isUnsubscribed()) {
            mShowStartTrainTipSubscription.unsubscribe();
        }
        mToolTipsManager.findAndDismiss(mBtnStartButton);
    }

    private void showStartTrainTooltip(long delay) {
        // The timer fires once after the delay on the main thread. It shows nothing if a tooltip
        // is already anchored to the button, and tapping the tip runs the button's own click
        // handling.
        mShowStartTrainTipSubscription = Observable.timer(delay, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ActionOnSubscriber<Long>() {
                    @Override
                    protected void success(Long aLong) {
                        if (!mToolTipsManager.isShowing(mBtnStartButton)) {
                            ViewGroup rootView = (ViewGroup) getView();
                            ToolTip tip = ToolTipUtils.getToolTipBuilderAbove(getActivity(), rootView, mBtnStartButton,
                                    getResources().getString(R.string.tip_click_to_start), 0)
                                    .arrowGravity(Gravity.CENTER)
                                    .setOffsetY(-DisplayUtils.dp2px(getContext(), TOOLTIPS_OFFSET))
                                    .setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            mBtnStartButton.performClick();
                                        }
                                    })
                                    .build();
                            ToolTipUtils.show(getActivity(), tip, mToolTipsManager);
                        }
                    }
                });
        // Handed to the base fragment's addSubscription, next to the handle kept for
        // dismissStartTrainTip.
        addSubscription(mShowStartTrainTipSubscription);
    }

    private void initRecyclerView() {
        mLessonPunchAdapter = new LessonPunchAdapter();
        initRecyclerView(mFeedsRv, mLessonPunchAdapter);

        mLessonListAdapter = new LessonListAdapter();
        mLessonListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Remembering the tapped lesson lets the CategoryEvent handler close this screen
                // when that lesson's event arrives.
                mClickRelativeLesson = mLessonListAdapter.getItem(position);
                TutorialUtils.startTutorialActivity(getActivity(), mClickRelativeLesson.getId(),
                        "课程详情页 - 课程推荐");
            }
        });
        initRecyclerView(mLessonsRv, mLessonListAdapter);
    }

    private void initRecyclerView(RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        // With nested scrolling off, the lists move with the outer NestedScrollView, whose offset
        // drives the title fade.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Shows the second title action according to enrollment. setEnrolled calls this with
     * animation.
     */
    protected void updateTitleView(boolean isEnrolling, boolean showAnim) {
        mLessonDetailTitleView.setAction2Visibility(isEnrolling, showAnim);
    }

    /**
     * Empty here. It is called after the lesson loads, after it is added and after a download
     * finishes, so an override can set the button label at each of those points.
     */
    protected void setBottomButtonStartText(LessonStartButton buttonStart) {

    }

    @OnClick(R.id.tv_back)
    public void onTitleBackClick(View view) {
        getActivity().finish();
    }

    public void onAction1Click() {
        mPresenter.shareLesson();
    }

    @Override
    public void onSharePageShow() {

    }

    @Override
    public void onShareFailed(String errorMsg) {

    }


    @OnClick(R.id.action_image_2)
    public void onAction2Click(View view) {
        // Does nothing until the lesson has loaded, or when getMoreDialogItems returns null.
        if (mLesson == null) {
            return;
        }
        if (mToolTipsManager != null) {
            mToolTipsManager.findAndDismiss(view);
        }
        String[] items = getMoreDialogItems();
        if (items == null) {
            return;
        }
        mAction2Dialog = new MaterialDialog.Builder(getActivity())
                .items(items)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        onMoreDialogItemSelected(which);
                    }
                })
                .show();
    }

    /**
     * The order must match the indices in onMoreDialogItemSelected: 0 download, 1 feedback, 2
     * delete. An override must change both together.
     */
    protected String[] getMoreDialogItems() {
        return new String[]{
                getString(R.string.download_videos),
                getString(R.string.feedback_problem),
                getString(R.string.delete_lesson)
        };
    }

    /**
     * Indices outside 0 to 2 fall through with no action.
     */
    protected void onMoreDialogItemSelected(int which) {
        switch (which) {
            case 0:
                downloadLessonSilently();
                break;
            case 1:
                startCategoryFeedback();
                break;
            case 2:
                showConfirmDeleteLessonDialog();
                break;
        }
    }

    /**
     * Needs the play script, since it tells whether the videos are already present. Both flags are
     * false here, while the mobile-network dialog passes true for both.
     */
    private void downloadLessonSilently() {
        if (mPlayScript == null) {
            ToastUtils.showToast("正在获取播放脚本");
            return;
        }

        if (mPlayScript.isDownloaded()) {
            ToastUtils.showToast("视频已下载");
            return;
        }

        mPresenter.startDownload(false, false);
    }

    /**
     * Reads mLesson's name, so it relies on the null check in onAction2Click. The result comes
     * back through onDeleteLessonSuccess or onDeleteLessonFailed.
     */
    protected void showConfirmDeleteLessonDialog() {
        new AlertDialog.Builder(getActivity())
                .setMessage(getString(R.string.remove_category_tips, mLesson.getName()))
                .setPositiveButton("删除课程", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        mPresenter.deleteLesson();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private void startCategoryFeedback() {
        FeedbackWebViewActivity.start(getActivity());
    }

    @Override
    public void onSkipWarmUp() {
        // Skipping the warm-up re-enters the same presenter start flow as a tap on the start
        // button.
        mPresenter.handleStartButtonClickEvent();
    }

    /**
     * Neither an outside touch nor back can close the dialog, so one of its buttons must be
     * chosen. The positive button and which == 1 both start the warm-up and differ only in the
     * tracked trigger.
     */
    private void showNeedWarmUpDialog() {
        eventLog(getString(R.string.event_id_warm_up_dialog_show));
        LessonDialog dialog = new LessonDialog.Builder(getActivity())
                .setTitle(R.string.title_warm_up)
                .setSubTitle(R.string.msg_warm_up)
                .setNegativeButton(R.string.skip_warm_up)
                .setPositiveButton(R.string.start_warm_up)
                .setPositiveDrawableLeft(R.drawable.ic_lesson_start_button_play)
                .setBindData(WarmUpPresenterImpl.getWarmUpLesson(getActivity()))
                .build();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setOnDialogButtonClickListener(new CustomDialog.CustomDialogButtonListener() {
            @Override
            public void onClick(CustomDialog dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_NEGATIVE:
                        eventLog(getString(R.string.event_id_warm_up_skip));
                        mPresenter.skipWarmUp();
                        break;
                    case DialogInterface.BUTTON_POSITIVE:
                    case 1:
                        getEvent(getString(R.string.event_id_warm_up_start))
                                .put("触发方式", which == DialogInterface.BUTTON_POSITIVE ? "开始热身按钮点击" : "课程 banner 点击")
                                .track();
                        // Set before starting, so onStop finishes this screen once the warm-up
                        // screen covers it.
                        mStartWarmUp = true;
                        mPresenter.starWarmUp();
                        break;
                }
            }
        });
        dialog.show();
    }

    @Override
    public void onNeedWarmUp(String categoryId) {
        showNeedWarmUpDialog();
    }

    @Override
    public void onStartAddWarmUpLesson() {
        BlockLoadingDialog.showLoading(getActivity(), R.string.loading_lable);
    }

    @Override
    public void onStartWarmUpError(Throwable throwable) {
        BlockLoadingDialog.dismissDialog();
    }

    /**
     * The dialog is closed first, even if the fragment has already detached. The warm-up lesson is
     * then linked to the current one as its next training and copies its pre-training, plan id and
     * index before opening with auto-start on.
     */
    @Override
    public void onStartWarmUp(long warmUpLessonId) {
        BlockLoadingDialog.dismissDialog();
        if (getActivity() == null) {
            return;
        }
        Lesson warmUpLesson = WarmUpPresenterImpl.getWarmUpLesson(getActivity());
        warmUpLesson.setIsEnrolling(true);
        warmUpLesson.setPreTraining(mLesson.getPreTraining());
        warmUpLesson.setNextTraining(mLesson);
        warmUpLesson.setPlanId(mLesson.getPlanId());
        warmUpLesson.setIndex(mLesson.getIndex());

        startLesson(getActivity(), warmUpLesson, 0, true, "热身提醒");
    }

    @Override
    public void onAddLessonSuccess() {
        // A lesson that has not loaded is recorded as id 0. The label is refreshed before the
        // enrolled state is switched.
        LoggedInUser.addFreeTrainingToEnrollingsList(mLesson != null ? mLesson.getId() : 0);
        ToastUtils.showToast("已添加，之后你可以在首页找到这门课程");
        mBtnStartButton.startRegisterAnimation();
        setBottomButtonStartText(mBtnStartButton);
        setEnrolled(true);
    }

    @Override
    public void onAddLessonFailed(Throwable throwable) {

    }

    @Override
    public void onDeleteLessonSuccess() {
        // Mirrors onAddLessonSuccess, including the id of 0 when no lesson has loaded.
        LoggedInUser.removeFreeTrainingFromEnrollingsList(mLesson != null ? mLesson.getId() : 0);
        BlockLoadingDialog.showSuccess("删除成功");
        mBtnStartButton.startUnRegisterAnimation();
        setEnrolled(false);
    }

    /**
     * Requires mLesson to be non-null. It keeps the field, the lesson object and the title action
     * in step.
     */
    private void setEnrolled(boolean enrolled) {
        mIsEnrolled = enrolled;
        mLesson.setIsEnrolling(enrolled);
        updateTitleView(mIsEnrolled, true);
    }

    @Override
    public void onDeleteLessonFailed(Throwable throwable) {
        BlockLoadingDialog.dismissDialog();
    }

    @Override
    public void onGetLessonSuccess(Lesson lesson) {
        // Computed before assignment, so the display event is tracked only on the first successful
        // load even if the presenter reports again.
        boolean firstGetData = mLesson == null;
        mLesson = lesson;

        // The passed lesson's values are applied onto the fetched one before any binding reads it.
        mLesson.apply(mTransferLesson);

        if (firstGetData) {
            appendBaseInfo(
                    getEvent("课程详情页 - 展示")
                            .put("来源", mJumpRef))
                    .track();
        }

        mTitleTv.setText(lesson.getName());

        // Plan-exclusive lessons that are not plan lessons get no start button, and the bottom
        // padding of the scroll view is removed. Every other lesson shows the button. Its label is
        // left alone while a download runs, so progress text is not overwritten.
        if (mLesson.isPlanExclusive() && !mLesson.isPlanLesson()) {
            mNestedScrollView.setPadding(0, 0, 0, 0);
        } else {
            if (shouldShowStartTrainTip()) {
                showStartTrainTooltip(SHOW_TOOLTIPS_DELAY);
            }
            mBtnStartButton.setVisibility(View.VISIBLE);
            if (!mPresenter.isDownloading()) {
                setBottomButtonStartText(mBtnStartButton);
            }
        }

        //基本信息
        LessonDetailBaseInfoHolder lessonDetailBaseInfoHolder = new LessonDetailBaseInfoHolder(mLessonBaseInfoView);
        // The holders are rebuilt on every load and bind into the same fixed views.
        lessonDetailBaseInfoHolder.onBind(mLesson);

        //动作列表
        LessonActionListHolder lessonActionListHolder = new LessonActionListHolder(mActionListView);
        lessonActionListHolder.onBind(mLesson);

        //其他信息
        LessonOtherInfoHolder lessonOtherInfoHolder = new LessonOtherInfoHolder(mOtherInfoView);
        lessonOtherInfoHolder.onBind(mLesson);

        LessonPunchTitleHolder lessonPunchTitleHolder = new LessonPunchTitleHolder(mPunchTitle);
        lessonPunchTitleHolder.onBind(mLesson);

        // The related section title is shown and the list filled only when related lessons exist.
        // An empty result leaves the section as it was.
        if (mLesson.getRelativeLessons() != null && !mLesson.getRelativeLessons().isEmpty()) {
            mRelativeLessonTitleTv.setVisibility(View.VISIBLE);
            mLessonListAdapter.setNewData(mLesson.getRelativeLessons());
        }
    }

    /**
     * 是否展示开始训练的提示
     *
     * @return 需要展示时为 true
     */
    protected boolean shouldShowStartTrainTip() {
        return mPresenter.shouldShowStartTrainTip();
    }

    @Override
    public void onGetLessonFailed(Throwable throwable) {
        // The empty view replaces the page only if nothing has loaded yet. A later refresh failure
        // keeps the content on screen, but the network toast is shown in both cases.
        if (mLesson == null) {
            // 第一次获取不到数据的时候才显示
            String errorMsg = RequestErrorMessageUtils.getMessage(getContext(), throwable);
            mEmptyView.setVisibility(View.VISIBLE);
            mEmptyView.setEmptyText(errorMsg);
            mLessonDetailTitleView.setErrorState();
        }
        ToastUtils.showNetworkError(throwable);
    }

    @Override
    public void onLessonOffline(String msg) {
        // An empty message keeps the empty view's existing text.
        mBtnStartButton.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(msg)) {
            mEmptyView.setEmptyText(msg);
        }
        mLessonDetailTitleView.setErrorState();
    }

    @Override
    public void onGetPlayScriptSuccess(TimeLineManagerModel timeLine) {
        this.mPlayScript = timeLine;
        // Clearing the flag makes auto-start one-shot, so a later play script does not start
        // again. The button stays unclickable for the configured activity duration. The runnable
        // checks the bound button because the view may be gone by then.
        if (mAutoStartTrain) {
            mAutoStartTrain = false;
            mBtnStartButton.setClickable(false);
            mBtnStartButton.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mBtnStartButton != null) {
                        mBtnStartButton.setClickable(true);
                        if (mPlayScript.isDownloaded()) {
                            playVideo(mPlayScript);
                        } else {
                            // If the videos are not downloaded, a download is started with the
                            // first flag true and any saved interrupted-training record is
                            // cleared.
                            mPresenter.startDownload(true, false);
                            ResumeInterruptedTrainingManager.getInstance().clear();
                        }
                    }
                }
            }, getResources().getInteger(R.integer.config_activityDefaultDur));
        }
    }

    @Override
    public void onGetPlayScriptFailed(Throwable throwable) {
        // A null throwable is ignored, and an empty message produces no toast.
        if (throwable == null) {
            return;
        }
        String errorMsg = RequestErrorMessageUtils.getMessage(getActivity(), throwable);
        if (!TextUtils.isEmpty(errorMsg)) {
            ToastUtils.showToast(errorMsg);
        }
    }

    @Override
    public void onDownloadProgress(int progress, long soFarBytes, long totalBytes) {
        mBtnStartButton.setDownloadProgress(progress);
        // The counts are also stored so that a later pause can show the same figures.
        updateDownloadText("下载中", soFarBytes, totalBytes);
        mSoFarBytes = soFarBytes;
        mTotalBytes = totalBytes;
    }

    @Override
    public void onDownloadPause() {
        mBtnStartButton.setDownloadPause();
        updateDownloadText("已暂停", mSoFarBytes, mTotalBytes);
    }

    private void updateDownloadText(String prefix, long soFarBytes, long totalBytes) {
        // Produces the prefix followed by the downloaded and total sizes, separated by " / ".
        mBtnStartButton.setDownloadText(String.format("%s %s / %s", prefix,
                FileUtils.getFileSizeMBUnit(soFarBytes),
                FileUtils.getFileSizeMBUnit(totalBytes)));
    }

    @Override
    public void onDownloadFailed() {
        mBtnStartButton.setDownloadFailure();
    }

    @Override
    public void onDownloadFinish(TimeLineManagerModel timeLine, boolean shouldPlay) {
        // Requires the host to be a BaseActivity. The label is refreshed unless playback is about
        // to start on a lifecycle value of 4. Playback happens only for shouldPlay, and only on
        // lifecycle 4 or while the difficulty screen is active.
        if (mDifficultyActivityActive) {
            BusUtils.mainThreadPost(new DownloadEvent(1));
        }

        //lifeCycle == 4 说明可见
        int lifeCycle = ((BaseActivity) getActivity()).getActivityLifecycle();
        if (!shouldPlay || lifeCycle != 4) {
            setBottomButtonStartText(mBtnStartButton);
        }

        //如果可见的话
        if (lifeCycle == 4) {
            if (mAction2Dialog != null && mAction2Dialog.isShowing()) {
                mAction2Dialog.dismiss();
            }
            if (shouldPlay) {
                playVideo(timeLine);
            }
        } else if (mDifficultyActivityActive) {
            if (shouldPlay) {
                playVideo(timeLine);
            }
        }
    }

    @Override
    public void onStartDownloadOnMobileNet(String size) {
        String message;
        // An empty size gives the generic traffic warning, otherwise the size is included.
        // Continuing restarts the download with both flags true.
        if (TextUtils.isEmpty(size)) {
            message = "使用移动网络下载动作视频会消耗流量";
        } else {
            message = String.format("使用移动网络下载动作视频会消耗 %s 流量", size);
        }
        new AlertDialog.Builder(getActivity())
                .setMessage(message)
                .setPositiveButton("继续下载", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        mPresenter.startDownload(true, true);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    @Override
    public void onPlayVideo(TimeLineManagerModel timelineModel) {
        playVideo(timelineModel);
    }

    @Override
    public void showLoadingGetResource() {
        showLoadingDialogNotBlock();
    }

    @Override
    public void dismissLoadingGetResource() {
        dismissLoadingDialog();
    }

    @Override
    public void showLoading(String msg) {
        BlockLoadingDialog.showLoading(getContext(), msg);
    }

    @Override
    public void dismissLoading(String msg) {
        BlockLoadingDialog.dismissDialog();
    }

    /**
     * Guards playVideo so the player opens at most once for this fragment.
     */
    private AtomicBoolean mPlayVideo = new AtomicBoolean(false);

    private boolean mStartWarmUp;

    private void playVideo(TimeLineManagerModel timelineModel) {
        //这个的意思是是否播放过
        if (!mPlayVideo.getAndSet(true)) {
            if (mPresenter.isWarmUpCategory()) {
                mPresenter.setHasWarmUp(true);
            }
            if (mLesson.getPreTraining() == null) {
                mTrainingManager.reset();
            }
            timelineModel.setLesson(mLesson);
            VideoPlayerActivity.start(getActivity(), timelineModel);
            getActivity().finish();
        }
    }

    @Override
    public void onGetLessonPunchFeeds(List<FeedTimeLineItemModelWrapper> modelWrappers) {
        // Feeds are shown only when both the punch count and the trainee count are positive.
        if (mLesson.getPunchCount() > 0 && mLesson.getTraineeCount() > 0) {
            mLessonPunchAdapter.setNewData(modelWrappers);
        }
    }

    @Subscribe
    public void onEvent(CategoryEvent event) {
        // Closes this screen only when the event type is 2, a related lesson was tapped and is not
        // enrolling, and the event's category has that lesson's id.
        if (event.type == 2 && mClickRelativeLesson != null && !mClickRelativeLesson.isEnrolling() &&
                event.category != null && mClickRelativeLesson.getId() == event.category.getId()) {
            getActivity().finish();
        }
    }

    @Subscribe
    public void onEvent(ActivityLifeCycleEvent event) {
        // Only events named after DifficultyDetailActivity matter: lifecycle 4 sets the flag and 7
        // clears it.
        if (event.getLifeCycle() == 7) {
            if (TextUtils.equals(event.getActivityName(), DifficultyDetailActivity.class.getSimpleName())) {
                mDifficultyActivityActive = false;
            }
        } else if (event.getLifeCycle() == 4) {
            if (TextUtils.equals(event.getActivityName(), DifficultyDetailActivity.class.getSimpleName())) {
                mDifficultyActivityActive = true;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared because this screen is in front again.
        mDifficultyActivityActive = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        // After a warm-up has been started, this screen finishes once it stops.
        if (mStartWarmUp) {
            getActivity().finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The training manager writes its state before the base class saves, and onCreate restores
        // it.
        mTrainingManager.saveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    /**
     * Adds the current lesson's details to an analytics event before it is tracked.
     */
    protected ZhuGeIO.Event appendBaseInfo(ZhuGeIO.Event event) {
        return LessonZhuGeIOUtils.appendAllInfo(event, mLesson);
    }

}
