/*
 * Shows the detail page for one day of a training plan or one session of a free-training course,
 * loads its data and drives the flow that downloads its videos and then plays them. The static
 * start methods write the arguments: a plan id above zero selects the plan requests, otherwise the
 * course id and index are used. Once the category loads, V3 lessons also fetch a timeline and a
 * full resource list, each from cache first and then from the network. Each arrival, and the
 * binding of the download service, calls prepareResources, which waits until canStartTraining
 * holds, so these sources may finish in any order. The bottom button then checks the download
 * state through one shared check and plays, offers download choices, downloads today's files, or
 * pauses or resumes a running download, with progress returned through the DownloadListener
 * callbacks.
 */
package com.solsator.fitzero.ui.fragment;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.facebook.drawee.view.SimpleDraweeView;
import com.solsator.fitzero.R;
import com.solsator.fitzero.bean.CategoryResult;
import com.solsator.fitzero.bean.LessonActionResult;
import com.solsator.fitzero.bean.LessonResult;
import com.solsator.fitzero.bean.event.CategoryEvent;
import com.solsator.fitzero.bean.event.ShareCloseEvent;
import com.solsator.fitzero.global.Analytics;
import com.solsator.fitzero.global.Analytics2;
import com.solsator.fitzero.models.LessonAllResources;
import com.solsator.fitzero.models.TrainingPlan;
import com.solsator.fitzero.presenter.CategoryPresenter;
import com.solsator.fitzero.presenter.contract.LessonDetailContract;
import com.solsator.fitzero.rebirth.data.api.AccountApi;
import com.solsator.fitzero.rebirth.data.api.callback.ApiCallback;
import com.solsator.fitzero.rebirth.data.api.callback.ApiException;
import com.solsator.fitzero.rebirth.data.api.subscriber.ApiSubscriberWithType;
import com.solsator.fitzero.rebirth.share.ShareHelper2;
import com.solsator.fitzero.rebirth.tool.util.ImageLoader;
import com.solsator.fitzero.rebirth.tool.util.ToastUtils;
import com.solsator.fitzero.service.DownloadService;
import com.solsator.fitzero.ui.activity.PlayVideoActivity;
import com.solsator.fitzero.ui.activity.SimpleFragmentActivity;
import com.solsator.fitzero.ui.activity.TrainInstructionHintActivity;
import com.solsator.fitzero.ui.activity.VideoPlayerActivity;
import com.solsator.fitzero.ui.view.HintView;
import com.solsator.fitzero.ui.view.LessonActionView;
import com.solsator.fitzero.util.BusUtils;
import com.solsator.fitzero.util.DisplayUtils;
import com.solsator.fitzero.util.NetworkUtils;
import com.solsator.fitzero.util.PreferencesUtils;
import com.solsator.fitzero.util.TutorialUtils;
import com.solsator.fitzero.util.clazz.Callback;
import com.solsator.fitzero.videoplayer.model.TimeLineManagerModel;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 显示每日详细内容界面.
 */
public class LessonDetailFragment extends BaseFragment implements ServiceConnection, LessonDetailContract.LessonDetailView, DownloadService.DownloadListener {

    /**
     * Preference keys that record whether the one-time download hint bubble was shown, kept apart
     * for plans and free courses; markDownloadHintShown picks one by planId.
     */
    private static final String PLAN_DOWNLOAD_HINT_SHOWN_KEY = "is_plan_download_hint_shown";
    private static final String CATEGORY_DOWNLOAD_HINT_SHOWN_KEY = "is_category_download_hint_shown";
    @Bind(R.id.sdv_lesson_image)
    SimpleDraweeView mSdvLessonImage;
    @Bind(R.id.tv_actions_count)
    TextView mTvActionsCount;
    @Bind(R.id.ll_level_root)
    LinearLayout mLlLevelRoot;
    @Bind(R.id.tv_lesson_info)
    TextView mTvLessonInfo;
    @Bind(R.id.tv_lesson_title)
    TextView mTvLessonTitle;
    @Bind(R.id.tv_lesson_desc)
    TextView mTvLessonDesc;
    @Bind(R.id.rv_actions_list)
    RecyclerView mRvActionsList;
    @Bind(R.id.tv_lesson_min)
    TextView mTvLessonMin;
    @Bind(R.id.tv_lesson_calorie)
    TextView mTvLessonCalorie;
    @Bind(R.id.tv_lesson_score)
    TextView mTvLessonScore;
    @Bind(R.id.tv_lesson_eqiupment)
    TextView mTvLessonEqiupment;
    @Bind(R.id.fl_bottom_button)
    FrameLayout mFlBottomButton;
    @Bind(R.id.pb_download_progress)
    ProgressBar mPbDownloadProgress;
    @Bind(R.id.tv_lesson_status)
    TextView mTvLessonStatus;
    /**
     * Created by showDownloadHint and cleared by dismissDownloadHint, which the more menu calls
     * first so the bubble does not stay over the menu.
     */
    HintView hintView;
    /**
     * Assigned only when the share icon is set up; share disables it and onShareClosed enables it
     * again, so a second share cannot start until the share UI closes.
     */
    private ImageView shareButton;
    /**
     * When true, the bottom button and the more menu are not shown and canStartTraining is false,
     * so nothing can be downloaded or played; the calendar button then just finishes the activity.
     */
    private boolean isStartBtnHidden;
    private boolean isCalendarBtnHidden;
    private boolean isInitAddPlan; // 添加训练计划后显示的界面
    private boolean isMyPlan;

    /**
     * When true, the bottom button is made unclickable in onCreateView and clicked by code once
     * prepareResources first gets past its guard.
     */
    private boolean autoStartTrain;

    /**
     * Set together with lesson in applyCategory; most methods check both for null, because they
     * stay null until the request succeeds.
     */
    private CategoryResult category;
    private LessonResult lesson;

    private String categoryName;
    private String lessonName;

    /**
     * categoryId and planId come from the arguments and are 0 when absent; loadCategory tests
     * planId first, while getDownloadKey tests categoryId first.
     */
    private long categoryId;
    private int categoryIndex;
    private long planId;
    private String planName;
    private int planIndex; // 第几天
    private long categoryLessonId;
    /**
     * Set by applyTimeLine; for V3 lessons it must be non-null before training can start, and it
     * supplies today's file size.
     */
    private TimeLineManagerModel timeLineModel;
    /**
     * The full resource set of the course, or of the plan's week, used for the download-all choice
     * and its size label.
     */
    private LessonAllResources lessonResources;
    /**
     * Null until onServiceConnected and again after onServiceDisconnected; the listener is
     * registered on it while it is held.
     */
    private DownloadService downloadService;
    private LessonDetailContract.WarmUpPresenter warmUpPresenter;

    /**
     * True while the user has paused the download from the bottom button; onDownloadProgress then
     * skips UI updates and auto-play until a resume or startTraining clears it.
     */
    private boolean isStartedFromDownload;

    private String jumpRef; // 从哪里跳转过来的
    /**
     * Written by the download check and by a progress of 100; the check reuses this value once
     * isCheckingDownload is set.
     */
    private boolean isResourcesPrepared; // 课程视频是否已下载

    /**
     * Once true, shouldShowWarmUp returns false, so later button taps skip the warm-up check.
     */
    private boolean hasDownloadedAll; // 用户已选择下载全部视频

    /**
     * Guards the one-time preparation in prepareResources, which is called from up to four places
     * as data and the service arrive.
     */
    private boolean isPrepareStarted;

    private ShareHelper2 shareHelper;
    /**
     * Cached share image; the first share loads it at 360 by 360 and calls share again, and later
     * shares reuse it.
     */
    private Bitmap shareBitmap;

    /**
     * The caller's bundle is copied first and the plan keys are written after it, so they override
     * any same-named keys in it; the keys must match those read in onCreate, and the page title is
     * the plan name.
     */
    public static void start(Context context, TrainingPlan plan, Bundle bundle, String jumpRef) {
        Bundle args = new Bundle();
        if (bundle != null) {
            args.putAll(bundle);
        }
        args.putString("JUMP_REF", jumpRef);
        args.putLong("extra_plan_id", plan.getId());
        args.putString("extra_plan_name", plan.getName());
        args.putInt("extra_plan_index", plan.getCurrentIndex());
        args.putLong("extra_category_lesson_id", plan.getLessonId());
        context.startActivity(SimpleFragmentActivity.newIntent(context, plan.getName(), LessonDetailFragment.class.getName(), args));
    }

    /**
     * Same as the four-argument start with autoStartTrain false.
     */
    public static void start(Context context, CategoryResult category, String jumpRef) {
        start(context, category, false, jumpRef);
    }

    /**
     * Starts a free-course page; the title comes from buildTitle, and the plan keys are left out,
     * so onCreate reads planId as 0.
     */
    public static void start(Context context, CategoryResult category, boolean autoStartTrain, String jumpRef) {
        Bundle args = new Bundle(3);
        args.putString("JUMP_REF", jumpRef);
        args.putLong("extra_category_category_id", category.id);
        args.putInt("extra_category_index", category.index);
        args.putBoolean("auto_start_train", autoStartTrain);
        context.startActivity(SimpleFragmentActivity.newIntent(context, buildTitle(category), LessonDetailFragment.class.getName(), args));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        jumpRef = arguments.getString("JUMP_REF");

        planName = arguments.getString("extra_plan_name");
        planId = arguments.getLong("extra_plan_id");
        planIndex = arguments.getInt("extra_plan_index");
        categoryLessonId = arguments.getLong("extra_category_lesson_id");

        categoryId = arguments.getLong("extra_category_category_id");
        categoryIndex = arguments.getInt("extra_category_index");
        isStartBtnHidden = arguments.getBoolean("extra_is_start_btn_hide");

        isInitAddPlan = arguments.getBoolean("extra_is_init_add_plan");
        isMyPlan = arguments.getBoolean("extra_is_my_plan");
        isCalendarBtnHidden = arguments.getBoolean("extra_is_calendar_btn_hide");

        autoStartTrain = arguments.getBoolean("auto_start_train");
        getActivity().bindService(
                new Intent(getActivity(), DownloadService.class),
                LessonDetailFragment.this,
                Context.BIND_AUTO_CREATE);

        trackPlanEvent("plan_start_training_show");
    }

    /**
     * A non-empty tag is wrapped in parentheses and appended to the name, and an empty name
     * contributes nothing; for example name "Core" with tag "Beginner" gives "Core(Beginner)", and
     * the same name with an empty tag gives "Core".
     */
    private static String buildTitle(CategoryResult category) {
        String tagText = category.getTagText();
        if (!TextUtils.isEmpty(tagText)) {
            tagText = String.format("(%s)", tagText);
        }

        return String.format("%s%s", TextUtils.isEmpty(category.name) ? "" : category.name,  tagText);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lesson_detail, container, false);
        ButterKnife.bind(this, view);
        BusUtils.register(this);

        setupTitleBarButtons();

        mTvLessonInfo.setVisibility(View.INVISIBLE);

        mLlLevelRoot.setVisibility(View.GONE);

        // With auto-start, the user cannot click before the click scheduled by prepareResources,
        // which makes the button clickable again.
        if (autoStartTrain) {
            mFlBottomButton.setClickable(false);
        }
        return view;
    }

    /**
     * Uses the host activity's title bar views by id, so the activity must provide action_image_1
     * and action_image_2; the lint suppression covers looking up the same id twice.
     */
    @SuppressLint("CutPasteId")
    private void setupTitleBarButtons() {
        // The calendar is shown only for plans.
        if (!isCalendarBtnHidden && planId > 0) {
            ImageView calendarButton = (ImageView) getActivity().findViewById(R.id.action_image_2);
            calendarButton.setVisibility(View.VISIBLE);
            calendarButton.setImageResource(R.drawable.selector_ic_title_bar_calendar);
            calendarButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCalendarClick();
                }
            });
        }

        // 分享课程
        if (categoryId > 0 && TutorialUtils.isLessonV3(categoryId)) {
            shareButton = (ImageView) getActivity().findViewById(R.id.action_image_2);
            shareButton.setVisibility(View.VISIBLE);
            shareButton.setImageResource(R.drawable.selector_ic_title_bar_share);
            shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    share();
                }
            });
        }

        // The more menu is offered only when training can be started from this page.
        if (!isStartBtnHidden) {
            ImageView moreButton = (ImageView) getActivity().findViewById(R.id.action_image_1);
            moreButton.setVisibility(View.VISIBLE);
            moreButton.setImageResource(R.drawable.selector_ic_title_bar_more);
            moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showMoreMenu();
                }
            });
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Loading starts after the views are bound because its callbacks fill them; the bottom
        // button visibility follows isStartBtnHidden.
        super.onViewCreated(view, savedInstanceState);
        loadCategory();

        updateBottomButtonVisibility(isStartBtnHidden);
        if (isInitAddPlan) {
            ToastUtils.show("训练计划准备就绪，等你随时开练");
        }
    }

    /**
     * False until both category and lesson are loaded, so calls made earlier take the non-V3
     * branches; either object's flag is enough.
     */
    private boolean isLessonV3() {
        return category != null && lesson != null && (category.isLessonV3() || lesson.isLessonV3());
    }

    /**
     * Only free courses (categoryId above 0) can loop; plans always get false.
     */
    private boolean isLooping() {
        return categoryId > 0 && category != null && category.isLooping();
    }

    /**
     * 获取课程信息
     */
    private void loadCategory() {
        // planId above 0 selects the plan request even if a course id is also present.
        Observable<CategoryResult> observable =
                planId > 0 ? createPlanCategoryObservable(planId, categoryLessonId, planIndex)
                : createCategoryObservable(categoryId, categoryIndex);
        observable.b(new ApiCallback<CategoryResult>() {
            @Override
            public void onSuccess(CategoryResult category) {
                applyCategory(category);
            }

            // Steps run in order: the index is overwritten with the argument index, the names are
            // taken before fillCategoryFromPlan replaces category.name with the plan name (so
            // categoryName keeps the server name), and the V3 fetches start only when the start
            // button is visible. The views are filled and then prepareResources is tried; for
            // non-V3 lessons it can pass at once if the service is already bound.
            void applyCategory(CategoryResult category) {
                category.index = categoryIndex;
                LessonDetailFragment.this.category = category;
                lesson = category.lesson;
                categoryName = category.name;
                lessonName = lesson.name;

                if (planId > 0) {
                    fillCategoryFromPlan();
                }

                if (!isStartBtnHidden && isLessonV3()) {
                    loadTimeLine(lesson.id);
                    loadLessonResources(categoryId, planId, planIndex);
                }

                updateCategoryTitle();
                trackStartEventShow();
                prepareResources();
                trackPlanShow();
            }

            @Override
            public void onFinish() {
                // The show event is sent only when a category has been stored, so a failed first
                // load reports nothing.
                super.onFinish();
                if (category != null) {
                    Analytics2.EventBuilder.create("开始训练页面 - 展示")
                            .put("来源", jumpRef)
                            .put("训练类型", category.isPlan() ? "训练计划" : "自由训练")
                            .put("所属课程 ID", String.valueOf(category.id))
                            .put("所属课程名", category.name)
                            .put("当前安排天数 / 节数", String.valueOf(categoryIndex))
                            .put("当前安排名称", lesson.name)
                            .put("难度", String.valueOf(category.level))
                            .put("部位", category.bodypart)
                            .put("器械", category.equipment)
                            .put("功效", String.valueOf(category.effect))
                            .put("适用性别", category.getCrowdText())
                            .send();
                }
            }
        });
    }

    /**
     * Plan-only event using the plan name and day and the lesson name captured in applyCategory.
     */
    private void trackPlanShow() {
        if (planId > 0) {
            Analytics2.EventBuilder.create("训练计划安排详情页 - 展示")
                    .put("训练计划 ID", "" + planId)
                    .put("训练计划名称", planName)
                    .put("当前安排天数", "" + planIndex)
                    .put("当前安排名称", lessonName)
                    .send();
        }
    }

    /**
     * Recasts the category as the plan day so the download service, the players and analytics see
     * the plan's id, name, day index and image; isPlan is always true here because the caller only
     * runs this for planId above 0.
     */
    private void fillCategoryFromPlan() {
        category.id = planId;
        category.name = planName;
        category.index = lesson.index;

        category.icon = lesson.image;
        category.background_image = lesson.image;

        category.setIsPlan(planId > 0);
        category.planLessonId = categoryLessonId;

        // 计划中所有课程都做热身
        category.warmUpFlag = 1;
    }

    /**
     * 获取自由训练课程详情
     * @param categoryId 课程ID
     * @param index day1 day2
     */
    private Observable<CategoryResult> createCategoryObservable(long categoryId, int index) {
        return AccountApi.ApiClient.getCategoryLesson(categoryId, index).b(true);
    }

    /**
     * 获取计划训练资源
     * @param planId 计划id
     * @param planLessonId 计划课程id
     * @param index 天数
     */
    private Observable<CategoryResult> createPlanCategoryObservable(long planId, long planLessonId, int index) {
        return AccountApi.ApiClient.getPlanLesson(planId, planLessonId, index).b(true);
    }

    /**
     * 获取课程时间轴
     * @param lessonId 课程id
     */
    private void loadTimeLine(final long lessonId) {
        Observable.create(new Observable.OnSubscribe<TimeLineManagerModel>() {
            @Override
            public void call(Subscriber<? super TimeLineManagerModel> subscriber) {
                // 先查缓存
                subscriber.onNext(TimeLineManagerModel.getScriptCache(lessonId));
                subscriber.onCompleted();
            }
        }).d(Schedulers.e()).a(AndroidSchedulers.a()).g(new Action1<TimeLineManagerModel>() {
            @Override
            public void call(final TimeLineManagerModel model) {
                long hbDataVersion = model == null ? 0 : model.hb_data_version;
                AccountApi.ApiClient.getTimeLine(lessonId, hbDataVersion)
                        .b(true).b(new ApiCallback<TimeLineManagerModel>() {
                    @Override
                    public void onSuccess(TimeLineManagerModel timeLine) {
                        if (timeLine.isUseCache()) {
                            applyTimeLine(model);
                        } else {
                            TimeLineManagerModel.saveScriptCache(lessonId, timeLine);
                            applyTimeLine(timeLine);
                        }
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        if (model != null) {
                            applyTimeLine(model);
                        }
                    }
                });
            }
        });
    }

    /**
     * Calls prepareResources again because the timeline may be the last piece canStartTraining was
     * waiting for.
     */
    private void applyTimeLine(TimeLineManagerModel model) {
        timeLineModel = model;
        timeLineModel.setCategory(category); // link, for get fileSize
        prepareResources(); // try check if is data ok
    }

    /**
     * 获取自由训练和计划训练的全部资源
     */
    private void loadLessonResources(final long categoryId,
                                     final long planId,
                                     final int index) {
        if (isLessonV3()) {
            Observable.create(new Observable.OnSubscribe<LessonAllResources>() {
                @Override
                public void call(Subscriber<? super LessonAllResources> subscriber) {
                    // 先查缓存
                    subscriber.onNext(LessonAllResources.getResourcesCache(categoryId, planId, index));
                    subscriber.onCompleted();
                }
            }).d(Schedulers.e()).a(AndroidSchedulers.a()).g(new Action1<LessonAllResources>() {
                @Override
                public void call(final LessonAllResources resources) {
                    long dataVersion = resources == null ? 0 :resources.getDataVersion();
                    (planId > 0 ?
                            AccountApi.ApiClient.getPlanResources(planId, index, dataVersion) :
                            AccountApi.ApiClient.getCategoryResources(categoryId, dataVersion))
                            .b(true).b(new ApiCallback<LessonAllResources>() {
                        @Override
                        public void onSuccess(LessonAllResources latest) {
                            if (latest.isUseCache()) {
                                applyResources(resources);
                            } else {
                                LessonAllResources.saveResourcesCache(categoryId, planId, index, latest);
                                applyResources(latest);
                            }
                        }

                        @Override
                        public void onFailure(ApiException e) {
                            super.onFailure(e);
                            if (resources != null) {
                                applyResources(resources);
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * The category link gives the resources access to file sizes for the size labels;
     * prepareResources is retried since this may complete readiness.
     */
    private void applyResources(LessonAllResources resources) {
        lessonResources = resources;
        lessonResources.setCategory(category); // link, for get fileSize
        prepareResources();
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        downloadService = ((DownloadService.DownloadBinder) service).getService();
        downloadService.addListener(this);
        prepareResources();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        if (downloadService != null) {
            downloadService.removeListener(this);
            if (downloadService.hasRunningTask()) {
                downloadService.stopDownload();
            }
            downloadService = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        BusUtils.unregister(this);
        getActivity().unbindService(this);
        onServiceDisconnected(null);
        if (warmUpPresenter != null) {
            warmUpPresenter.destroy();
        }
    }

    /**
     * With the start button hidden, finishing the activity returns to the previous screen instead
     * of opening another plan detail page.
     */
    private void onCalendarClick() {
        trackPlanEvent("plan_start_training_menu_my_plan_click");

        if (isStartBtnHidden) {
            getActivity().finish();
        } else {
            Analytics2.EventBuilder.create("训练计划详情页 - 展示").put("来源","开始训练页面 - 日历").put("训练计划 ID", "" + planId).send();
            PlanDetailFragment.start(getActivity(), planId, isMyPlan);
        }
    }

    /**
     * Needs loaded data. The first call has no bitmap, so it loads the lesson image with Glide and
     * calls share again from onResourceReady; the second pass disables the button, logs and opens
     * sharing with type 207, which onShareClosed later matches.
     */
    private void share() {
        if (category == null || lesson == null) {
            return;
        }

        if (shareHelper == null) {
            shareHelper = new ShareHelper2();
        }

        if (shareBitmap != null) {
            shareButton.setEnabled(false);

            Analytics2.EventBuilder.create("分享课程 - 按钮点击")
                    .put("训练类型", category.isPlan() ? "训练计划" : "自由训练")
                    .put("课程id", String.valueOf(category.id))
                    .put("课程名", category.name)
                    .put("难度", category.getDifficultyText())
                    .put("部位", category.bodypart)
                    .put("器械", category.equipment)
                    .put("适用性别", category.getCrowdText())
                    .send();

            shareHelper.shareLesson(getActivity(), shareBitmap, category, 207);
            Analytics.getInstance().onEventWithLabel(getActivity(), "start_training_btn_share_click", category.name);
        } else {
            Glide.with(getContext())
                    .load(lesson.image)
                    .j()
                    .g()
                    .into(new SimpleTarget<Bitmap>(360, 360) {
                        @Override
                        public void onResourceReady(Bitmap resource,
                                                    GlideAnimation<? super Bitmap> glideAnimation) {
                            shareBitmap = resource;
                            share();
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            super.onLoadFailed(e, errorDrawable);
                            // Load failure shows a toast and keeps the button usable for another
                            // try.
                            shareButton.setEnabled(true);
                            ToastUtils.show("图片未下载成功，无法分享");
                        }
                    });
        }
    }

    @Subscribe
    public void onShareClosed(ShareCloseEvent event) {
        if (event.shareType == 207 && shareButton != null) {
            shareButton.setEnabled(true);
        }
    }

    /**
     * Taps are ignored until the data, the service and, for V3, the resources are ready. Plans get
     * one item, and free courses get exit plus download-all only when V3 and not looping.
     */
    private void showMoreMenu() {
        dismissDownloadHint();
        if (category == null || lesson == null || downloadService == null || (isLessonV3() && lessonResources == null)) {
            return;
        }

        String[] menuItems;
        if (planId > 0) {
            menuItems = new String[] {"下载本周视频",};
        } else {
            if (!isLooping() && isLessonV3()) {
                menuItems = new String[] {"退出训练", "下载全部视频",};
            } else {
                menuItems = new String[] {"退出训练",};
            }
        }

        new MaterialDialog.Builder(getActivity())
                .items(menuItems)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        // For plans the single item downloads; for free courses position 1 exists
                        // only in the two-item menu.
                        if (planId > 0) {
                            downloadAllWithMenuTrack(true);
                        } else {
                            switch (position) {
                                case 0:
                                    confirmExitPlanCategory();
                                    break;
                                case 1:
                                    downloadAllWithMenuTrack(true);
                                    break;
                            }
                        }
                    }
                })
                .show();
    }

    @OnClick(R.id.ll_lesson_info)
    void onClickInfo() {
        if (category == null || planId > 0 || !isLessonV3()) {
            return;
        }

        Analytics2.EventBuilder.create("点击查看更多").put("所在页面", "开始训练页").send();

        Map<String, String> params = new HashMap<>();
        params.put("name", category.name);
        Analytics.getInstance().onEventWithParams(getActivity(), "start_training_btn_instruction_click", params);
        Analytics.getInstance().onEventWithParams(getActivity(), "training_instruction_show", params);

        TrainInstructionHintActivity.start(getActivity(), category);
    }

    @OnClick(R.id.fl_bottom_button)
    void onBottomButtonClick() {
        trackPlanEvent("plan_start_training_btn_start_click");
        if (isLessonV3()) {
            trackStartEventV3("start_training_btn_start_click_v3");
        } else {
            trackStartEventV3("start_training_btn_start_click");
        }
        if (!canStartTraining() || shouldShowWarmUp()) {
            return;
        }
        if (mPbDownloadProgress.getProgress() > 0 && mPbDownloadProgress.getProgress() < 100) {
            if (isDownloading()) {
                isStartedFromDownload = true;
                pauseDownload();
                mTvLessonStatus.setText("已暂停");
            } else {
                isStartedFromDownload = false;
                resumeDownload();
                updateDownloadProgress(downloadService.getProgress());
            }
        } else {
            checkDownloadState(new Action1<Boolean>() {
                @Override
                public void call(Boolean isDownloaded) {
                    onDownloadStateResolved(isDownloaded);
                }

                // Decision tree: downloaded plays at once; non-V3 downloads the course after the
                // network check; a non-looping V3 lesson at index 0 offers all-or-today; any other
                // V3 lesson downloads today's files. For plans category.index holds lesson.index,
                // so day index 0 also gets the dialog.
                void onDownloadStateResolved(Boolean isDownloaded) {
                    Analytics2.EventBuilder.create("开始训练按钮 - 点击")
                            .put("训练类型", category.isPlan() ? "训练计划" : "自由训练")
                            .put("所属课程 ID", String.valueOf(category.id))
                            .put("所属课程名", category.name)
                            .put("当前安排天数 / 节数", String.valueOf(categoryIndex))
                            .put("当前安排名称", lesson.name)
                            .put("难度", String.valueOf(category.level))
                            .put("部位", category.bodypart)
                            .put("器械", category.equipment)
                            .put("功效", String.valueOf(category.effect))
                            .put("适用性别", category.getCrowdText())
                            .put("是否需要下载", isDownloaded ? "N" : "Y")
                            .send();
                    if (isDownloaded) {
                        playVideo();
                    } else if (!isLessonV3()) {
                        startTrainingWithoutSize(); // 旧课程或旧计划，没有 size
                    } else if (isLessonV3() && !isLooping() && category.index == 0) {
                        // 课程第一天(v3)且非循环课程
                        showDownloadOptions();
                    } else {
                        downloadTodayThenStart(); // 下载文件,然后开始训练
                    }
                }
            });
        }
    }

    /**
     * V3 课程 & 未下载全部视频 & 需要热身时返回 true
     */
    private boolean shouldShowWarmUp() {
        return isLessonV3() && !hasDownloadedAll && warmUpPresenter.checkWarmUp();
    }

    /**
     * 显示下载选项
     */
    private void showDownloadOptions() {
        if (timeLineModel == null || lessonResources == null) {
            // not ready yet
            ToastUtils.show("正在加载课程数据，请稍后");
            return;
        }

        String message = planId > 0
                ? "本周我们为你安排了全新的训练动作。提前下载本周视频，随时开始训练"
                : "提前下载全部视频，随时开始训练";
        String[] operations = new String[] {
                String.format("下载%s视频（%s）", planId > 0 ? "本周" : "全部", lessonResources.getAllFileSizeStr()),
                String.format("下载当天视频（%s）", timeLineModel.getAllFileSizeStr()),};

        new MaterialDialog.Builder(getActivity())
                .title(message)
                .items(operations)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        switch (which) {
                            case 0:
                                downloadAllWithMenuTrack(false);
                                if (planId > 0) {
                                    Analytics.getInstance().onEvent(getActivity(), "plan_start_training_dialog_download_all_btn_all_click");
                                } else {
                                    Analytics.getInstance().onEvent(getActivity(), "start_training_dialog_download_all_btn_all_click");
                                }
                                break;
                            case 1:
                                downloadTodayThenStart();
                                if (planId > 0) {
                                    Analytics.getInstance().onEvent(getActivity(), "plan_start_training_dialog_download_all_btn_today_click");
                                } else {
                                    Analytics.getInstance().onEvent(getActivity(), "start_training_dialog_download_all_btn_today_click");
                                }
                                break;
                        }
                    }
                })
                .dismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        markDownloadHintShown();
                    }
                })
                .show();

        if (planId > 0) {
            Analytics.getInstance().onEvent(getActivity(), "plan_start_training_dialog_download_all_show");
        } else {
            Analytics.getInstance().onEvent(getActivity(), "start_training_dialog_download_all_show");
        }
    }

    /**
     * Shows the bubble only the first time per key, because the preference is set to true right
     * after.
     */
    private void markDownloadHintShown() {
        String key = planId > 0 ? PLAN_DOWNLOAD_HINT_SHOWN_KEY : CATEGORY_DOWNLOAD_HINT_SHOWN_KEY;
        if (!PreferencesUtils.getBoolean(key, false)) {
            showDownloadHint(key);
            PreferencesUtils.putBoolean(key, true);
        }
    }

    /**
     * Adds the bubble to the activity's root FrameLayout at the top right, 9dp from the right and
     * 36dp from the top; the plan key selects the plan text.
     */
    private void showDownloadHint(String key) {
        hintView = new HintView(getContext());

        if (key.equals(PLAN_DOWNLOAD_HINT_SHOWN_KEY)) {
            hintView.setText(getString(R.string.download_scene_hint_plan_str));
        } else {
            hintView.setText(getString(R.string.download_scene_hint_category_str));
        }

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.RIGHT;
        lp.rightMargin = DisplayUtils.dp2px(9.0F);
        lp.topMargin = DisplayUtils.dp2px(36.0F);
        getRootLayout().addView(hintView, lp);

        hintView.show();
    }

    private void dismissDownloadHint() {
        if (hintView != null) {
            hintView.dismiss();
            hintView = null;
        }
    }

    /**
     * The cast requires the host activity's root view with this id to be a FrameLayout.
     */
    private FrameLayout getRootLayout() {
        return (FrameLayout) getActivity()
                .findViewById(R.id.fl_activity_simple_fragment_root_view);
    }

    /**
     * For non-V3 lessons there is no size, so a null size gives the mobile data dialog its generic
     * message.
     */
    private void startTrainingWithoutSize() {
        checkNetworkThen(null, new Callback<Void>() {
            @Override
            public void call(Void aVoid) {
                startTraining();
            }
        });
    }

    /**
     * Called only after canStartTraining passed for a V3 lesson, which ensures timeLineModel is
     * set for today's size.
     */
    private void downloadTodayThenStart() {
        checkNetworkThen(timeLineModel.getAllFileSizeStr(), new Callback<Void>() {
            @Override
            public void call(Void aVoid) {
                startTraining();
            }
        });
    }

    /**
     * fromMenu only chooses whether the menu-click event is logged; without loaded resources
     * nothing is downloaded.
     */
    private void downloadAllWithMenuTrack(boolean fromMenu) {
        if (fromMenu) {
            if (planId > 0) {
                Analytics.getInstance().onEvent(getActivity(), "plan_start_training_menu_download_all_click");
            } else {
                Analytics.getInstance().onEvent(getActivity(), "start_training_menu_download_all_click");
            }
        }

        if (lessonResources == null) {
            return;
        }
        checkNetworkThen(lessonResources.getAllFileSizeStr(), new Callback<Void>() {
            @Override
            public void call(Void aVoid) {
                downloadAll();
            }
        });
    }

    /**
     * No connection shows a toast and never runs next; Wi-Fi runs it at once; mobile data runs it
     * only after the user confirms. A connection that is neither Wi-Fi nor mobile does nothing.
     */
    private void checkNetworkThen(String size, final Callback<Void> next) {
        if (!NetworkUtils.isNetworkConnected()) {
            ToastUtils.show(R.string.net_status_error_no_connection);
        } else if (NetworkUtils.isWifiConnected()) {
            next.call(null);
        } else if (NetworkUtils.isMobileConnected()) {
            showMobileDataDialog(size, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    next.call(null);
                }
            });
        }
    }

    /**
     * Starts the download of today's content; playback starts later, when onDownloadProgress
     * reports 100. It resets the pause flag, stores plan parameters in Analytics.currentPlanParams
     * (null for courses) and does nothing more while a download-all of the same key is running. V3
     * downloads the timeline and older lessons the category.
     */
    private void startTraining() {
        isStartedFromDownload = false;
        Analytics.getInstance().onEventWithValue(getActivity(), "training_start_click", category.id);
        trackPlanEvent("plan_start_training_download_start");
        if (isLessonV3()) {
            trackStartEventV3("start_training_download_start_v3");
        } else {
            trackStartEventV3("start_training_download_start");
        }
        if (planId > 0) {
            Analytics.currentPlanParams = buildEventParams();
        } else {
            Analytics.currentPlanParams = null;
        }

        if (downloadService.isDownloadingAll(getDownloadKey())) {
            ToastUtils.show("正在下载全部视频，请耐心等待");
            return;
        }

        if (isLessonV3()) {
            // v3
            if (timeLineModel == null) {
                ToastUtils.show("正在加载新课程数据，请稍后");
            } else {
                downloadService.downloadTimeLine(timeLineModel, planId > 0, isLessonV3(), lessonName, categoryName, category.lesson_count, category.index);
            }
        } else {
            // v1 v2
            downloadService.downloadCategory(category, planId > 0, isLessonV3(), lessonName, categoryName, category.lesson_count, category.index);
        }
    }

    // 是否正在下载
    private boolean isDownloading() {
        return downloadService != null && downloadService.isDownloading(getDownloadKey());
    }

    // 暂停下载
    private void pauseDownload() {
        // Pause and resume act on the service as a whole, not on this page's key.
        if (downloadService != null) {
            downloadService.pauseDownload();
        }
    }

    // 恢复下载
    private void resumeDownload() {
        if (downloadService != null) {
            downloadService.resumeDownload();
        }
    }

    /**
     * Readiness is checked again because the progress callback can call this too. Finishing the
     * activity means back does not return to this page.
     */
    private void playVideo() {
        if (!canStartTraining()) {
            return;
        }

        if (isLessonV3()) {
            // A warm-up chosen earlier through the presenter is carried into the V3 player.
            if (warmUpPresenter.isWarmUpChosen()) {
                warmUpPresenter.setIncludeWarmUp(true);
            }
            VideoPlayerActivity.start(getActivity(), category, timeLineModel);
        } else {
            PlayVideoActivity.start(getActivity(), category);
        }
        getActivity().finish();
    }

    /**
     * Asks for confirmation; after the server accepts the exit, this page's running download is
     * stopped before exitPlan runs, and a failure calls exitPlanFailed.
     */
    private void confirmExitPlanCategory() {
        new AlertDialog.Builder(getActivity())
                .b(getString(R.string.remove_category_tips, category.name))
                .a("退出训练", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        trackExitEvent();
                        AccountApi.ApiClient.exitCategory(category.id)
                                .a(new ApiSubscriberWithType<Void>(3) {
                                    @Override
                                    public void onSuccess(Void aVoid) {
                                        onExitSuccess(aVoid);
                                    }

                                    void onExitSuccess(Void aVoid) {
                                        if (downloadService != null && downloadService.isDownloading(getDownloadKey())) {
                                            downloadService.stopDownload();
                                        }
                                        exitPlan();
                                    }

                                    @Override
                                    public void onFailure(ApiException e) {
                                        super.onFailure(e);
                                        exitPlanFailed();
                                    }
                                });
                    }
                })
                .b("取消", null).c();
    }

    /**
     * 下载全部视频
     */
    private void downloadAll() {
        if (TutorialUtils.checkIfDownloaded(lessonResources)) {
            ToastUtils.show(R.string.text_already_downloaded_all_actions);
            return;
        }
        hasDownloadedAll = true;

        if (downloadService.isDownloadingAll(getDownloadKey())) {
            ToastUtils.show("正在下载全部视频，请耐心等待");
            return;
        }

        if (planId > 0) {
            trackEventDownloadAll("plan_start_training_download_all_start");
        } else {
            trackEventDownloadAll("start_training_download_all_start");
        }
        Analytics.currentPlanParams = null;
        downloadService.downloadResources(lessonResources, planId > 0, isLessonV3(), lessonName, categoryName, category.lesson_count, category.index);
    }

    /**
     * An empty size gives the generic message, otherwise the size, such as "12.3MB", is put into
     * it; cancel does nothing.
     */
    private void showMobileDataDialog(String size, DialogInterface.OnClickListener onOKClick) {
        String message = TextUtils.isEmpty(size)
                ? "使用移动网络下载动作视频会消耗流量"
                : String.format("使用移动网络下载动作视频会消耗 %s 流量", size);

        new AlertDialog.Builder(getActivity()).b(message)
                .a("继续下载", onOKClick)
                .b("取消", null).c();
    }

    @Override
    public String getDownloadKey() {
        return categoryId > 0 ? String.valueOf(categoryId) : (planId > 0 ? String.valueOf(planId) : null);
    }

    @Override
    public void onDownloadProgress(DownloadService.DownloadCallback callback, int progress) {
        if (progress == 100) {
            isResourcesPrepared = true;
        }
        if (isStartedFromDownload) {
            // 已暂停，不更新进度
            return;
        }
        if (progress == 100) {
            if (getHostActivity().getState() == 4) {
                playVideo();
            }
        }
        updateDownloadProgress(progress);
    }

    /**
     * Besides the event, it builds a CategoryPresenter for this view and fills the header, stats
     * and action list. For example a plan lesson at index 2 named "Legs" gets the title "第 3
     * 天：Legs"; equipment is hidden when empty.
     */
    private void trackStartEventShow() {
        if (isLessonV3()) {
            trackStartEventV3("start_training_show_v3");
        } else {
            trackStartEventV3("start_training_show");
        }
        new CategoryPresenter(getActivity(), this, category);

        // 设置数据填充
        ImageLoader.load(mSdvLessonImage, lesson.image);
        mTvLessonTitle.setText(String.format("%s%s", buildDayLabel(), buildLessonNameSuffix()));

        if (planId == 0 && isLessonV3()) {
            mTvLessonInfo.setVisibility(View.VISIBLE);
        }
        mTvLessonDesc.setText(getLessonDescription());

        mTvLessonMin.setText(String.valueOf(lesson.duration_in_minute));
        mTvLessonCalorie.setText(String.valueOf(lesson.calorie));
        mTvLessonScore.setText(String.valueOf(lesson.bonus));

        if (TextUtils.isEmpty(lesson.equipment)) {
            mTvLessonEqiupment.setVisibility(View.GONE);
        } else {
            mTvLessonEqiupment.setText(lesson.equipment);
        }

        mTvActionsCount.setText(String.format("共%s组动作", lesson.actions.size()));

        mRvActionsList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mRvActionsList.setLayoutManager(new LinearLayoutManager(mRvActionsList.getContext()));
        mRvActionsList.setAdapter(new ActionAdapter(lesson.actions, isLessonV3()));
    }

    /**
     * Only free courses rebuild the title after loading; plans keep the plan name given by start.
     */
    private void updateCategoryTitle() {
        if (categoryId > 0) {
            getHostActivity().setTitleText(buildTitle(category));
        }
    }

    /**
     * Plans show day index plus 1, at least 1; looping courses count finished trainings plus 1;
     * other courses show index plus 1, so index 0 gives "第 1 节".
     */
    private String buildDayLabel() {
        if (category == null || lesson == null) {
            return "";
        }
        if (planId > 0) {
            return String.format("第 %s 天", Math.max(1, lesson.index + 1));
        } else if (isLooping()) {
            return String.format("第 %s 次", category.train_count + 1);
        } else {
            return String.format("第 %s 节", category.index + 1);
        }
    }

    /**
     * Plans and non-looping V3 courses get a full-width colon and the lesson name (empty when
     * there is no name); looping or older courses get a fixed suffix.
     */
    private String buildLessonNameSuffix() {
        if (category == null || lesson == null) {
            return "";
        }
        boolean isPlan = planId > 0;
        if (isPlan) {
            return TextUtils.isEmpty(lesson.name)
                    ? ""
                    : String.format("：%s", lesson.name);
        } else if (!isLooping() && isLessonV3()) {
            return TextUtils.isEmpty(lesson.name)
                    ? ""
                    : String.format("：%s", lesson.name);
        } else {
            return "训练";
        }
    }

    /**
     * V3 uses the lesson text, looping courses the category sub description, and the rest the
     * category instruction.
     */
    private String getLessonDescription() {
        return isLessonV3() ? lesson.description : isLooping() ? category.sub_desc
                : category.instruction;
    }

    private void updateBottomButtonVisibility(boolean hide) {
        if (hide) {
            mFlBottomButton.setVisibility(View.GONE);
        } else {
            mFlBottomButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * All four must hold; for example a V3 lesson with the service bound and the timeline loaded
     * but the resource request failed with no cache stays false, so preparation and playback wait.
     */
    private boolean canStartTraining() {
        return !isStartBtnHidden && downloadService != null && lesson != null
                && (!isLessonV3() || (timeLineModel != null && lessonResources != null));
    }

    /**
     * Runs once. The check posts a CategoryEvent when the lesson is already downloaded and shows
     * this key's live progress when the service is downloading it, else 0, which shows the start
     * label. The auto-start click is delayed by the config_activityDefaultDur integer, and the
     * null check covers a view already unbound by then.
     */
    private void prepareResources() {
        if (canStartTraining() && !isPrepareStarted) {
            isPrepareStarted = true;
            checkDownloadState(new Action1<Boolean>() {
                @Override
                public void call(Boolean isDownloaded) {
                    onPrepared(isDownloaded);
                }

                void onPrepared(Boolean isDownloaded) {
                    if (isDownloaded) {
                        BusUtils.mainThreadPost(new CategoryEvent(4));
                    }

                    if (!isDownloaded && downloadService != null && downloadService.isDownloading(getDownloadKey())) {
                        updateDownloadProgress(downloadService.getProgress());
                    } else {
                        updateDownloadProgress(0);
                    }
                }
            });

            if (autoStartTrain) {
                mFlBottomButton.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mFlBottomButton != null) {
                            mFlBottomButton.setClickable(true);
                            mFlBottomButton.performClick();
                        }
                    }
                }, getResources().getInteger(R.integer.config_activityDefaultDur));
            }
        }
    }

    /**
     * -1 shows the failure text; 0 and 100 show the start label with an empty bar; other values
     * fill the bar, for example 37 shows "正在下载 37%", since %% prints a literal percent. The null
     * check covers callbacks that arrive after the view is gone.
     */
    private void updateDownloadProgress(int progress) {
        if (mPbDownloadProgress != null) {
            if (progress == -1) {
                mPbDownloadProgress.setProgress(0);
                mTvLessonStatus.setText("下载失败，点击重试");
            } else if (progress == 0 || progress == 100) {
                mPbDownloadProgress.setProgress(0);
                mTvLessonStatus.setText(String.format("开始%s训练", buildDayLabel()));
            } else {
                mPbDownloadProgress.setProgress(progress);
                mTvLessonStatus.setText(String.format("正在下载 %s%%", progress));
            }
        }
    }

    /**
     * Older lessons are checked through the category, V3 lessons through the timeline, which must
     * be loaded.
     */
    private boolean isLessonDownloaded() {
        if (category == null || lesson == null) {
            return false;
        }

        if (!isLessonV3()) {
            // v1, v2
            return TutorialUtils.isDownloadedTutorials(category);
        } else {
            // v3
            return timeLineModel != null && TutorialUtils.checkIfDownloaded(timeLineModel);
        }
    }

    /**
     * Logs only for free courses, with the category name captured before any plan overwrite.
     */
    private void trackStartEventV3(String eventId) {
        if (categoryId > 0) {
            Map<String, String> params = new HashMap<>();
            params.put("lesson_name", categoryName);
            Analytics.getInstance().onEventWithParams(getActivity(), eventId, params);
        }
    }

    private void trackEventDownloadAll(String eventId) {
        Map<String, String> params = new HashMap<>();
        params.put("lesson_name", lessonName);
        Analytics.getInstance().onEventWithParams(getActivity(), eventId, params);
    }

    private void trackPlanEvent(String eventId) {
        if (planId > 0) {
            Analytics.getInstance().onEventWithParams(getActivity(), eventId, buildEventParams());
        }
    }

    /**
     * For example plan name "Fat Burn" at index 3 gives lesson "Fat Burn_3".
     */
    private Map<String, String> buildEventParams() {
        Map<String, String> params = new HashMap<>();
        params.put("lesson", String.format("%s_%s", planName, planIndex));
        return params;
    }

    /**
     * After the first check sets it, later checks skip the recomputation and report the stored
     * isResourcesPrepared, which a progress of 100 updates.
     */
    private AtomicBoolean isCheckingDownload = new AtomicBoolean(false);

    @Override
    public void onWarmUpRequested(String calorieStr) {
        showWarmUpDialog();
    }

    @Override
    public void onStartClick() {
        onBottomButtonClick();
    }

    /**
     * Touches outside do not dismiss it; skip and start are each handed to the presenter after
     * their event is logged.
     */
    private void showWarmUpDialog() {
        trackExitEvent2(R.string.event_id_warm_up_dialog_show);

        AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                .a(R.string.title_warm_up)
                .a(false)
                .b(R.string.msg_warm_up)
                .b(R.string.skip_warm_up, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        trackExitEvent2(R.string.event_id_warm_up_skip);
                        warmUpPresenter.skipWarmUp();
                    }
                })
                .a(R.string.start_warm_up, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        trackExitEvent2(R.string.event_id_warm_up_start);
                        warmUpPresenter.startWarmUp();
                    }
                })
                .b();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    @Override
    public void setPresenter(LessonDetailContract.WarmUpPresenter warmUpPresenter) {
        this.warmUpPresenter = warmUpPresenter;
        this.warmUpPresenter.start();
    }

    /**
     * Callbacks waiting for the result of the check that is running, with the subscription of that
     * check.
     */
    private List<Action1<Boolean>> pendingCallbacks = new ArrayList<>(2);
    private Subscription pendingCheckSubscription;

    /**
     * Coalesces checks: while one is running, new callbacks only join the list, and one result is
     * delivered to all of them before the list is cleared. For example prepareResources and a
     * quick button tap both receive the same boolean from a single check; a null callback starts a
     * check with no listener.
     */
    private void checkDownloadState(Action1<Boolean> callback) {
        if (callback != null) {
            pendingCallbacks.add(callback);
        }
        if (pendingCheckSubscription == null) {
            pendingCheckSubscription = createDownloadCheckObservable().g(new Action1<Boolean>() {
                @Override
                public void call(Boolean isDownloaded) {
                    onCheckResult(isDownloaded);
                }

                void onCheckResult(Boolean isDownloaded) {
                    // The subscription is cleared before the callbacks run, so a callback that
                    // asks again starts a fresh check.
                    pendingCheckSubscription = null;
                    for (Action1<Boolean> pending : pendingCallbacks) {
                        pending.call(isDownloaded);
                    }
                    pendingCallbacks.clear();
                }
            });
        }
    }

    /**
     * Callers run it only after canStartTraining passed, so downloadService is bound. While the
     * service is downloading this key the lesson counts as not prepared; otherwise the files on
     * disk decide.
     */
    private Observable<Boolean> createDownloadCheckObservable() {
        return Observable
                .create(new Observable.OnSubscribe<Boolean>() {
                    @Override
                    public void call(Subscriber<? super Boolean> subscriber) {
                        emitDownloadState(subscriber);
                    }

                    void emitDownloadState(Subscriber<? super Boolean> subscriber) {
                        if (isCheckingDownload.compareAndSet(false, true)) {
                            if (downloadService.isDownloading(getDownloadKey())) {
                                isResourcesPrepared = false;
                            } else {
                                isResourcesPrepared = isLessonDownloaded();
                            }
                        }
                        subscriber.onNext(isResourcesPrepared);
                        subscriber.onCompleted();
                    }
                })
                .d(Schedulers.e())
                .a(AndroidSchedulers.a());
    }

    /**
     * Lists the lesson's actions, giving each row the whole list and its position.
     */
    private static class ActionAdapter
            extends RecyclerView.Adapter<ActionViewHolder> {

        private final ArrayList<LessonActionResult> actions;
        private final boolean isLessonV3;

        public ActionAdapter(ArrayList<LessonActionResult> actions, boolean isLessonV3) {
            this.actions = actions;
            this.isLessonV3 = isLessonV3;
        }

        @Override
        public ActionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Rows are built in code, not inflated, so the full-width layout parameters must be
            // set here.
            LessonActionView itemView = new LessonActionView(parent.getContext());
            itemView.setShowInWhere(itemView.getContext().getString(R.string.event_value_lesson_detail));
            itemView.setIsLessonV3(isLessonV3);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new ActionViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(ActionViewHolder holder, int position) {
            holder.bind(actions, position);
        }

        @Override
        public int getItemCount() {
            return actions.size();
        }
    }

    private static class ActionViewHolder
            extends RecyclerView.ViewHolder {

        private LessonActionView itemView_;

        public ActionViewHolder(View itemView) {
            super(itemView);
            itemView_ = (LessonActionView) itemView;
        }

        /**
         * The whole list is passed with the position, so the view can use neighbouring actions.
         */
        public void bind(ArrayList<LessonActionResult> actions, int position) {
            itemView_.setData(actions, position);
        }
    }
}
