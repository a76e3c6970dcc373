/*
 * Shows a lesson's detail page and drives enrolment, data loading, downloading and playback for
 * it. onCreate binds DownloadService, and onViewCreated loads the category through the subclass's
 * observable. Once enrolled, V3 lessons also fetch a timeline and a resource set: each is read
 * from cache on an IO thread, then requested again with the cached data version. The service
 * connection, the timeline setter and the resource setter all call refreshIfEnrolled, which goes
 * ahead only when isDataReady holds, so these can arrive in any order. The start button then
 * routes clicks to pause, resume, download or play, and download progress updates the button and
 * can launch playback at 100.
 */
package com.solsator.fitzero.rebirth.ui.fragment;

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
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import com.afollestad.materialdialogs.MaterialDialog;
import com.solsator.ease.widget.adapter.BaseFeedAdapter;
import com.solsator.fitzero.R;
import com.solsator.fitzero.bean.CategoryResult;
import com.solsator.fitzero.bean.LessonActionResult;
import com.solsator.fitzero.bean.LessonResult;
import com.solsator.fitzero.bean.event.CategoryEvent;
import com.solsator.fitzero.global.Analytics2;
import com.solsator.fitzero.holders.BaseViewHolder;
import com.solsator.fitzero.models.LessonAllResources;
import com.solsator.fitzero.models.TrainingPlan;
import com.solsator.fitzero.presenter.CategoryPresenter;
import com.solsator.fitzero.presenter.contract.LessonDetailContract;
import com.solsator.fitzero.rebirth.activity.DifficultyDetailActivity;
import com.solsator.fitzero.rebirth.adapter.LessonAdapter;
import com.solsator.fitzero.rebirth.model.event.DownloadFinishEvent;
import com.solsator.fitzero.rebirth.model.event.EnrolledTutorialSuccessEvent;
import com.solsator.fitzero.rebirth.model.response.LessonBaseInfo;
import com.solsator.fitzero.rebirth.model.response.LessonOtherInfo;
import com.solsator.fitzero.rebirth.network.api.AccountApi;
import com.solsator.fitzero.rebirth.network.api.base.ApiCall;
import com.solsator.fitzero.rebirth.network.api.base.ApiCallback;
import com.solsator.fitzero.rebirth.network.api.base.ApiException;
import com.solsator.fitzero.rebirth.network.api.subscriber.ApiSubscriberWithType;
import com.solsator.fitzero.rebirth.tool.util.ToastUtils;
import com.solsator.fitzero.rebirth.ui.holder.LessonActionHolder;
import com.solsator.fitzero.rebirth.ui.holder.LessonHeaderHolder;
import com.solsator.fitzero.rebirth.ui.holder.LessonInfoHolder;
import com.solsator.fitzero.rebirth.ui.holder.LessonOtherInfoHolder;
import com.solsator.fitzero.rebirth.ui.holder.LessonTraineeHolder;
import com.solsator.fitzero.rebirth.ui.view.EmptyView;
import com.solsator.fitzero.rebirth.ui.view.LessonDetailTitleView;
import com.solsator.fitzero.rebirth.ui.widget.LessonStartButton;
import com.solsator.fitzero.rebirth.ui.widget.StateImageView;
import com.solsator.fitzero.service.DownloadService;
import com.solsator.fitzero.ui.activity.BaseActivity;
import com.solsator.fitzero.ui.activity.PlayVideoActivity;
import com.solsator.fitzero.ui.activity.VideoPlayerActivity;
import com.solsator.fitzero.util.BusUtils;
import com.solsator.fitzero.util.DisplayUtils;
import com.solsator.fitzero.util.NetworkUtils;
import com.solsator.fitzero.util.TutorialUtils;
import com.solsator.fitzero.util.clazz.Callback;
import com.solsator.fitzero.videoplayer.model.TimeLineManagerModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class NewLessonDetailFragment extends BaseFragment
    implements BaseFeedAdapter.PagedListCallbacksExt, LessonDetailContract.LessonDetailView {

  /**
   * Marker annotation for the two mode values below; it declares no members or retention.
   */
  public @interface LessonMode {}
  public static final int MODE_PLAN = 0;
  public static final int MODE_FREE = 1;

  @Bind(R.id.tv_title_lesson_detail) TextView mTitleTv;
  @Bind(R.id.lesson_detail_titleview) LessonDetailTitleView mLessonDetailTitleView;
  @Bind(R.id.rv_lessons_detail) RecyclerView mRecyclerView;
  @Bind(R.id.action_image_1) StateImageView mAction1Iv;
  @Bind(R.id.action_image_2) StateImageView mAction2Iv;
  @Bind(R.id.btn_lesson_start) LessonStartButton mBtnStartButton;
  @Bind(R.id.emptyView) EmptyView mEmptyView;

  /**
   * View types for the extra rows ahead of the feed; getExtraViewType maps positions 0 to 3 onto
   * them in this order.
   */
  private static final int TYPE_HEADER   = 1;
  private static final int TYPE_INFO     = 2;
  private static final int TYPE_OTHER    = 3;
  private static final int TYPE_TRAINEE = 4;

  private LessonAdapter adapter;
  private LessonTraineeHolder.TraineeStats traineeStats;
  private TimeLineManagerModel timeLineModel;
  private LessonDetailContract.WarmUpPresenter warmUpPresenter;

  /**
   * scrollOffset is a running sum of vertical scroll deltas; scrollStart and scrollRange are set
   * in initRecyclerView and drive the title fade.
   */
  private int scrollOffset;
  private int scrollStart;
  private int scrollRange;

  private int extraOffset;

  /**
   * Non-null only while a download check is in flight, so checkDownloaded starts at most one check
   * at a time.
   */
  private Subscription loadSubscription;

  /**
   * Set when the user starts the warm-up, so onStop finishes the activity.
   */
  private boolean shouldFinishOnStop;
  private String jumpRef;
  private int categoryIndex;
  private long categoryId;

  protected boolean isEnrolled;
  private boolean isStartButtonHidden;
  /**
   * Guards loadEnrolledData so it runs once; requestEnroll clears it so that enrolling runs it
   * again.
   */
  private boolean isLoadingCategory;
  /**
   * True until the first upward scroll of a gesture has been reported; it is reset when scrolling
   * goes idle.
   */
  private boolean isScrollReportPending = true;
  /**
   * These load flags block duplicate timeline and resource loads; each is cleared once the cache
   * read returns.
   */
  private boolean isLoadingTimeLine;
  private boolean isLoadingResources;
  /**
   * While paused, download progress callbacks update no UI.
   */
  private boolean isDownloadPaused;
  /**
   * Set once a full download is requested; it lifts the warm-up block in isStartBlocked.
   */
  private boolean isDownloadingAll;

  /**
   * Set when the user leaves the page mid-download, so that completion posts DownloadFinishEvent
   * and plays the lesson; onResume clears both.
   */
  protected boolean isDifficultyOpened;
  protected boolean isNavigatingAway;

  /**
   * Callbacks waiting for the current download check; all receive the same result, and the list is
   * then cleared.
   */
  private List<Action1<Boolean>> pendingCallbacks = new ArrayList<>(2);

  // Protected fields
  protected DownloadService downloadService;

  protected CategoryResult category;
  protected LessonResult lesson;
  protected LessonAllResources allResources;

  private boolean autoStartTrain;

  private MaterialDialog actionDialog;

  /**
   * These static entry points delegate to the concrete subclasses: plan starts go to the plan
   * subclass, and all others go to the free-train one, with startForCategory passing
   * autoStartTrain as false.
   */
  public static void startByCategoryId(Context context, long categoryId, String jumpRef) {
    FreeTrainLessonDetailFragment.startByCategoryId(context, categoryId, jumpRef);
  }

  public static void startForPlan(Context context, TrainingPlan trainingPlan, Bundle bundle, String jumpRef) {
    TrainPlanLessonDetailFragment.start(context, trainingPlan, bundle, jumpRef);
  }

  public static void startForCategory(Context context, CategoryResult category, String jumpRef) {
    FreeTrainLessonDetailFragment.startForCategoryWithOptions(context, category, false, jumpRef);
  }

  public static void startForCategoryWithOptions(Context context, CategoryResult category, boolean autoStartTrain, String jumpRef) {
    FreeTrainLessonDetailFragment.startForCategoryWithOptions(context, category, autoStartTrain, jumpRef);
  }

  /**
   * Appends the tag in parentheses when present. For example, name "Core" with tag "New" gives
   * "Core(New)", while an empty name with no tag gives an empty string.
   */
  protected static String buildTitleWithTag(CategoryResult result) {
    String tagText = result.getTagText();
    String tagSuffix = !TextUtils.isEmpty(tagText) ? String.format("(%s)", tagText) : "";
    return String.format("%s%s", TextUtils.isEmpty(result.name) ? "" : result.name, tagSuffix);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_lesson_detail_new;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // getArguments() is dereferenced directly, so the fragment needs an arguments bundle; missing
    // keys fall back to false, 0 or null.
    jumpRef = getArguments().getString("JUMP_REF");
    autoStartTrain = getArguments().getBoolean("auto_start_train");
    categoryIndex = getArguments().getInt("extra_category_index");
    isEnrolled = getArguments().getBoolean("is_enrolled");
    categoryId = getArguments().getLong("extra_category_category_id");
    isStartButtonHidden = getArguments().getBoolean("extra_is_start_btn_hide");

    // Binding before any view exists lets the service connect in parallel; onServiceConnected then
    // registers the progress listener and retries refreshIfEnrolled, and onDestroyView unbinds.
    Intent intent = new Intent(getActivity(), DownloadService.class);
    getActivity().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The loading indicator stays until the category request finishes or fails.
    showLoading();

    // A title passed in the arguments shows at once and is replaced by the category name in
    // onCategoryLoaded.
    String categoryTitle = getArguments().getString("category_title");
    if (!TextUtils.isEmpty(categoryTitle)) {
      mTitleTv.setText(categoryTitle);
    }
    mTitleTv.setVisibility(View.VISIBLE);

    updateActionImages(isEnrolled, false);

    // initRecyclerView creates the adapter that onCategoryLoaded later attaches, so it runs before
    // loadCategoryData.
    initStartButton();
    initRecyclerView(view);
    loadCategoryData();
  }

  /**
   * The button starts hidden and becomes visible in onCategoryLoaded unless hidden by argument.
   * The unregistered listener gets whether to start training right after enrolling and passes that
   * to requestEnroll. The lesson-level event is sent only when the flag is true and categoryId is
   * greater than 0.
   */
  private void initStartButton() {
    mBtnStartButton.setVisibility(View.GONE);
    mBtnStartButton.setIsRegistered(isEnrolled);
    mBtnStartButton.setUnregisterListener(new Callback<Boolean>() {
      @Override
      public void call(Boolean isAddToEnroll) {
        requestEnroll(isAddToEnroll);
        if (!isAddToEnroll) {
          addCategoryInfo(buildEvent("课程详情页 - 添加课程 - 点击")).send();
        } else if (categoryId > 0) {
          addLessonInfo(addCategoryInfo(buildEvent("课程详情页 - 立即开始 - 点击")))
              .addLabel("训练类型")
              .send();
        }
      }
    });
    // The registered listener starts training; the extra event is sent only when the button text
    // begins with the fixed prefix checked below.
    mBtnStartButton.setRegisteredListener(new Callback<Void>() {
      @Override
      public void call(Void aVoid) {
        onStartClick();
        if (mBtnStartButton.getText().startsWith("开始第")) {
          addLessonInfo(addCategoryInfo(buildEvent("课程详情页 - 开始第 X 次训练 - 点击")))
              .send();
        }
      }
    });
  }

  /**
   * Checks run in this order: data readiness, the warm-up block, then download state. Progress
   * strictly between 0 and 100 means a partial download: if this category is downloading, the
   * click pauses it, otherwise it resumes and shows the service's progress. At 0 or 100 the
   * downloaded state is checked asynchronously, then the lesson plays, a non-V3 category downloads
   * directly, or a V3 lesson goes through startDownloadFlow. When data is not ready, the click
   * only logs.
   */
  protected void onStartClick() {
    if (!isDataReady()) {
      Log.d("-", ">>>>onEnrolledBottomClick");

    } else if (isStartBlocked()) {
      return;

    } else {

      if (getDownloadProgress() > 0 && getDownloadProgress() < 100) {
        if (isDownloadingCurrent()) {
          isDownloadPaused = true;
          pauseDownload();
          mBtnStartButton.showPaused();
        } else {
          isDownloadPaused = false;
          resumeDownload();
          showDownloadProgress(downloadService.getProgress());
        }

      } else {
        checkDownloaded(new Action1<Boolean>() {
          @Override
          public void call(Boolean isDownloaded) {
            if (isDownloaded) {
              playLesson();

            } else if (!isV3Lesson()) {
              downloadCategory();

            } else {
              startDownloadFlow();
            }
          }
        });
      }

    }
  }

  /**
   * The parameter overwrites autoStartTrain, so the re-enabled loadEnrolledData auto-starts
   * training only when the user asked for it.
   */
  private void requestEnroll(boolean autoStartTrain) {
    this.autoStartTrain = autoStartTrain;
    isLoadingCategory = false;
    enrollCategory();
  }

  private void initRecyclerView(View view) {
    // Fixed pixel thresholds for the title fade computed in onScrolled.
    scrollStart = DisplayUtils.dp2px(80.0F);
    scrollRange = DisplayUtils.dp2px(50.0F);

    // Reassigns the bound field from the inflated view with the same id.
    mRecyclerView = (RecyclerView) view.findViewById(R.id.rv_lessons_detail);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    adapter = createAdapter();
    mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
      @Override
      public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.f(view) < 3) {
          outRect.bottom = DisplayUtils.dp2px(8.0F);
        }
      }
    });
    mRecyclerView.a(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // 0 is the idle scroll state, so each new gesture may report one upward-scroll event.
        if (newState == 0) {
          isScrollReportPending = true;
        }
      }

      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Report scrolling
        if (dy > 0 && isScrollReportPending && category != null) {
          // Cleared so the rest of this gesture sends nothing more; the category must be loaded
          // because the event carries its name.
          isScrollReportPending = false;
          buildEvent("课程详情页 - 向上划动")
              .addParam("课程名", category.name)
              .send();
        }

        // Update style.
        scrollOffset += dy;
        // The alpha is clamped to 0..1. With scrollStart 160 and scrollRange 100 pixels, an offset
        // of 210 gives 0.5, 160 or less gives 0, and 260 or more gives 1.
        float alpha = Math.max(0f, Math.min(1f, (float) (scrollOffset - scrollStart) / scrollRange));
        mLessonDetailTitleView.setScrollAlpha(alpha);
      }
    });
  }

  protected LessonAdapter createAdapter() {
    return new LessonAdapter(getActivity());
  }

  /**
   * When the start button is hidden by argument, both parameters are ignored and only the second
   * action image is hidden.
   */
  protected void updateActionImages(boolean showAction1, boolean showAction2) {
    if (!isStartButtonHidden) {
      mLessonDetailTitleView.setActionImageVisible(showAction1, showAction2);
    } else {
      mAction2Iv.setVisibility(View.GONE);
    }
  }

  /**
   * Called after each asynchronous piece arrives; it does nothing until the user is enrolled.
   */
  private void refreshIfEnrolled() {
    if (isEnrolled) {
      loadEnrolledData();
    }
  }

  /**
   * Runs the enrolled setup once all data is ready. It hides loading, mirrors an in-progress
   * download on the button and posts a CategoryEvent when the lesson is already downloaded. With
   * autoStartTrain it disables the button for the activity transition duration, then calls
   * onStartClick.
   */
  private void loadEnrolledData() {
    if (!isDataReady() || isLoadingCategory) return;
    isLoadingCategory = true;

    hideLoading();
    if (downloadService != null && downloadService.isDownloading(getCategoryKey())) {
      showDownloadProgress(downloadService.getProgress());
    }
    checkDownloaded(new Action1<Boolean>() {
      @Override
      public void call(Boolean isDownloaded) {
        if (isDownloaded) {
          BusUtils.mainThreadPost(new CategoryEvent(4));
        }
      }
    });
    if (autoStartTrain) {
      mBtnStartButton.setClickable(false);
      mBtnStartButton.postDelayed(() -> {
        // The views may have been unbound, with their fields set to null, before the delayed task
        // runs.
        if (mBtnStartButton == null) return;
        mBtnStartButton.setClickable(true);
        if (isEnrolled) {
          onStartClick();
        }
      }, getResources().getInteger(R.integer.config_activityDefaultDur));
    }

  }

  /**
   * Requires a loaded category. When enrolling, the button shows progress from 0 if auto-start is
   * pending and nothing is downloaded yet, otherwise the start text. loadMissingData returns true
   * when it started a timeline or resource load, and those loads call refreshIfEnrolled when done.
   * Only when nothing was started does this method hide loading and refresh at once.
   */
  protected void setEnrolled(boolean isAdd) {
    this.isEnrolled = isAdd;
    category.setIsEnrolling(isAdd);
    updateActionImages(isAdd, true);
    if (isAdd) {
      mBtnStartButton.animateToRegistered();
      if (!isDownloaded && autoStartTrain) {
        showDownloadProgress(0);
      } else {
        mBtnStartButton.setText(getStartButtonText());
      }

      boolean result = loadMissingData();
      if (!result) {
        hideLoading();
        refreshIfEnrolled();
      }
    } else {
      mBtnStartButton.animateToUnregistered();
    }
  }

  /**
   * The base class returns an empty label; subclasses override it to name the start action.
   */
  protected String getStartButtonText() {
    return "";
  }

  // 页面标题返回按钮
  @OnClick(R.id.title_iv_back)
  public void onTitleBackClick(View view) {
    getActivity().onBackPressed();
  }

  @OnClick(R.id.action_image_1)
  public void onAction1Click(View view) {
  }

  @OnClick(R.id.action_image_2)
  public void onAction2Click(View view) {
    // The menu opens only after the category, lesson and service exist, and a null item array
    // shows nothing. The selected index goes to onMenuItemClick. The dialog is kept so that a
    // finished download can dismiss it before playing.
    if (isReady()) {
      String[] options = getMenuItems();
      if (options != null) {
        // Show menu
        actionDialog = new MaterialDialog.Builder(getActivity())
            .items(options)
            .itemsCallback(new MaterialDialog.ListCallback() {
              @Override
              public void onSelection(MaterialDialog materialDialog, View view, int which, CharSequence text) {
                onMenuItemClick(which);
              }
            })
            .show();

      }
    }
  }

  protected boolean isReady() {
    return category != null && lesson != null && downloadService != null;
  }

  // 详情页数据
  @Override
  public int getExtraCount() {
    // Number of extra rows ahead of the feed: 2 for non-V3 lessons (header and info), 3 for V3
    // lessons without trainees (adding other info), and 4 when there are trainees. The starting
    // value of 3 is always overwritten.
    int baseCount = 3;

    if (isV3Lesson()) {
      if (category.getTraineeCount() <= 0) {
        baseCount = 3;
      } else {
        baseCount = 4;
      }
    } else {
      baseCount = 2;
    }

    return baseCount;
  }

  @Override
  public int getExtraViewType(int position) {
    // Positions map straight to types, so getExtraCount decides which rows appear; for example, a
    // count of 2 shows only the header and info rows.
    if (position == 0) {
      return TYPE_HEADER;
    } else if (position == 1) {
      return TYPE_INFO;
    } else if (position == 2) {
      return TYPE_OTHER;
    } else if (position == 3) {
      return TYPE_TRAINEE;
    } else {
      return -1;
    }
  }

  @Override
  public boolean isExtraViewType(int viewType) {
    return viewType == TYPE_HEADER || viewType == TYPE_INFO || viewType == TYPE_OTHER || viewType == TYPE_TRAINEE;
  }

  @Override
  public RecyclerView.ViewHolder onCreateExtraViewHolder(ViewGroup parent, int viewType) {
    // The header is bound once at creation from createLessonInfo, while the other holders are
    // filled in onBindExtraViewHolder. An unknown type returns null.
    BaseViewHolder viewHolder = null;
    if (viewType == TYPE_HEADER) {
      final LessonHeaderHolder lessonHeaderHolder = LessonHeaderHolder.create(parent);
      viewHolder = lessonHeaderHolder;
      lessonHeaderHolder.bind(createLessonInfo());
      lessonHeaderHolder.setClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (v.getId() == R.id.level_layout) {
            LessonBaseInfo lesson = lessonHeaderHolder.getInfo();
            buildEvent("课程详情页 - 难度说明 - 点击")
                .addParam("课程名", category.name)
                .addParam("难度", String.valueOf(lesson.getLevel()))
                .send();

            // Marking this keeps a download that finishes while the difficulty page is open able
            // to post its finish event and play the lesson.
            isDifficultyOpened = true;
            DifficultyDetailActivity.start(getActivity(), lesson.getLevel(), lesson.getLevelDes());

          } else if (v.getId() == R.id.expand_text_view) {
            addCategoryInfo(buildEvent("课程详情页 - 查看详情 - 点击")).send();
          }
        }
      });

    } else if (viewType == TYPE_INFO) {
      // The holder mode is 1 for V3 lessons and 0 otherwise.
      final LessonInfoHolder lessonInfoHolder = LessonInfoHolder.create(parent, isV3Lesson() ? 1 : 0, category.name);
      viewHolder = lessonInfoHolder;
      lessonInfoHolder.setActionListener(new LessonActionHolder.LessonActionListener() {
        @Override
        public void onAction(LessonActionHolder holder, View view) {
          LessonActionResult action = holder.getAction();
          if (action != null) {
            addCategoryInfo(buildEvent("课程详情页 - 动作 - 点击")
                .addParam("动作名", action.getSlomoActionName()))
                .send();
          }
        }
      });

    } else if (viewType == TYPE_OTHER) {
      viewHolder = LessonOtherInfoHolder.create(parent);

    } else if (viewType == TYPE_TRAINEE) {
      final LessonTraineeHolder lessonTraineeHolder = LessonTraineeHolder.create(parent);
      viewHolder = lessonTraineeHolder;
      lessonTraineeHolder.setClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // The trainee count is passed as the position argument of onItemClick.
          onItemClick(v, category.getTraineeCount());
        }
      });
    }

    return viewHolder;
  }

  @Override
  public void onBindExtraViewHolder(RecyclerView.ViewHolder holder, int extraPosition) {
    // Header holders fall through untouched and keep the info bound at creation.
    if (holder instanceof LessonInfoHolder) {
      ((LessonInfoHolder) holder).bind(getActions());

    } else if (holder instanceof LessonOtherInfoHolder) {
      ((LessonOtherInfoHolder) holder).bind(createOtherInfo());

    } else if (holder instanceof LessonTraineeHolder) {
      ((LessonTraineeHolder) holder).bind(getTraineeStats());
    }
  }

  protected List<LessonActionResult> getActions() {
    return lesson != null ? lesson.actions : null;
  }

  /**
   * By default the lesson is the category's own; this is called right after the category loads.
   */
  protected LessonResult resolveLesson() {
    return category != null ? category.lesson : null;
  }

  protected LessonBaseInfo createLessonInfo() {
    int calorieCount;
    int durationCount;
    // Lesson values take precedence; without a lesson, the category's totals are used. The level
    // is only set for V3 lessons.
    if (lesson != null) {
      calorieCount = lesson.calorie;
      durationCount = lesson.duration_in_minute;

    } else {
      calorieCount = category.calorie_count;
      durationCount = category.duration_in_minute;
    }

    LessonBaseInfo lessonBaseInfo = new LessonBaseInfo();  // 详情页头部
    lessonBaseInfo.setName(getLessonTitle());
    lessonBaseInfo.setSubName(category.bodypart);
    lessonBaseInfo.setCalories(calorieCount);
    lessonBaseInfo.setDuration(durationCount);
    lessonBaseInfo.setImage(category.background_image);
    lessonBaseInfo.setIntroduction(category.getLongDesc());
    if (isV3Lesson()) {
      lessonBaseInfo.setLevel(category.getLevel());
    }

    lessonBaseInfo.setLevelDes(category.getLevelDescription());
    return lessonBaseInfo;
  }

  protected String getLessonTitle() {
    return "训练";
  }

  private LessonOtherInfo createOtherInfo(){  // 详情页注意事项、温馨提示等
    LessonOtherInfo lessonOtherInfo = new LessonOtherInfo();
    lessonOtherInfo.mAdvise = category.getTrainAdvise();
    lessonOtherInfo.mEquipment = category.equipment;
    lessonOtherInfo.mTargetPerson = category.getTargetPeople();
    lessonOtherInfo.mNotice = category.getTrainTips();
    return lessonOtherInfo;
  }

  private LessonTraineeHolder.TraineeStats getTraineeStats() {

    // A single stats object is reused and refreshed from the category on every bind.
    if (traineeStats == null) {
      traineeStats = new LessonTraineeHolder.TraineeStats();
    }

    traineeStats.setTraineeCount(category.getTraineeCount());
    traineeStats.setPunchCount(category.getPunchCount());

    return traineeStats;
  }

  private void loadCategoryData() {
    // onSuccess sets category and lesson before onCategoryLoaded, which relies on both. onFinish
    // hides loading and tracks the page view, and tracking does nothing when no category has
    // loaded.
    createLessonObservable()
        .subscribe(new ApiCallback<CategoryResult>() {
          @Override
          public void onSuccess(CategoryResult categoryResult) {
            category = categoryResult;
            lesson = resolveLesson();
            onCategoryLoaded(categoryResult);
          }

          @Override
          public void onFailure(ApiException e) {
            super.onFailure(e);
            hideLoading();
            showLoadError(e);
          }

          @Override
          public void onFinish() {
            super.onFinish();
            hideLoading();
            trackPageView();
          }

          @Override
          protected boolean isShowNetErrorToast() {
            return false;
          }
        });
  }

  /**
   * Overridable hooks for the timeline network call and the cache read.
   */
  protected ApiCall<TimeLineManagerModel> createTimeLineCall(long id, long dataVersion) {
    return AccountApi.ApiClient.fetchTimeLine(id, dataVersion);
  }

  protected TimeLineManagerModel getCachedTimeLine(long id) {
    return TimeLineManagerModel.getScriptCache(id);
  }

  private void loadTimeLine(final long lessonId) {
    isLoadingTimeLine = true;

    // The cache is read off the main thread. Then, on the main thread, its hb_data_version (0 when
    // there is no cache) goes with the request, and the response's isUseCache flag decides between
    // cached and fresh data.
    Observable.create(new Observable.OnSubscribe<TimeLineManagerModel>() {
      @Override
      public void call(Subscriber<? super TimeLineManagerModel> subscriber) {
        TimeLineManagerModel cache = getCachedTimeLine(lessonId);
        subscriber.onNext(cache);
        subscriber.onCompleted();
      }
    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<TimeLineManagerModel>() {
      @Override
      public void call(TimeLineManagerModel localCache) {
        isLoadingTimeLine = false;

        long dataVersion = localCache == null ? 0 : localCache.hb_data_version;
        createTimeLineCall(lessonId, dataVersion).setUseCache(true)
            .b(createTimeLineSubscriber(lessonId, localCache));
      }
    });
  }

  /**
   * On success with isUseCache, the cached model is used; otherwise the fresh model is saved, then
   * used. On failure the cache is used if one exists; with no cache, timeLineModel stays null and
   * isDataReady stays false for V3 lessons.
   */
  protected Subscriber<TimeLineManagerModel> createTimeLineSubscriber(final long lessonId, final TimeLineManagerModel cachedModel) {
    return new ApiCallback<TimeLineManagerModel>() {
      @Override
      public void onSuccess(TimeLineManagerModel timeLineManagerModel) {
        if (timeLineManagerModel.isUseCache()) {  // 自动检测是否有更新，没有更新则使用缓存
          setTimeLine(cachedModel);

        } else {
          TimeLineManagerModel.saveScriptCache(lessonId, timeLineManagerModel);
          setTimeLine(timeLineManagerModel);
        }
      }

      @Override
      public void onFailure(ApiException e) {
        super.onFailure(e);
        if (cachedModel != null) {
          setTimeLine(cachedModel);
        }
      }
    };
  }

  /**
   * Requires a non-null model; attaches the category and retries the enrolled setup.
   */
  private void setTimeLine(TimeLineManagerModel timeLine) {
    timeLineModel = timeLine;
    timeLineModel.setCategory(category);
    refreshIfEnrolled();
  }

  protected TimeLineManagerModel getTimeLine() {
    return timeLineModel;
  }

  private void loadResourcesIfNeeded() {
    // Non-V3 lessons skip this. Otherwise it mirrors loadTimeLine: a cache read on the IO thread,
    // then a request carrying the cached data version, or 0 when there is none.
    if (!isV3Lesson()) {
      return;
    }
    isLoadingResources = true;

    Observable.create(new Observable.OnSubscribe<LessonAllResources>() {
      @Override
      public void call(Subscriber<? super LessonAllResources> subscriber) {
        LessonAllResources cache = loadResourcesCache();
        subscriber.onNext(cache);
        subscriber.onCompleted();
      }
    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<LessonAllResources>() {
      @Override
      public void call(LessonAllResources lessonAllResources) {
        isLoadingResources = false;

        long dataVersion = lessonAllResources == null ? 0 : lessonAllResources.getDataVersion();
        loadLessonResources(dataVersion).setUseCache(true)
            .b(createResourcesSubscriber(lessonAllResources));
      }
    });
  }

  /**
   * Same rules as createTimeLineSubscriber: isUseCache picks the cache, fresh data is saved first,
   * and a failure falls back to the cache only if one exists.
   */
  protected Subscriber<LessonAllResources> createResourcesSubscriber(final LessonAllResources cachedResources) {
    return new ApiCallback<LessonAllResources>() {
      @Override
      public void onSuccess(LessonAllResources lessonAllResources) {
        if (lessonAllResources.isUseCache()) {
          setAllResources(cachedResources);
        } else {
          saveResourcesCache(lessonAllResources);
          setAllResources(lessonAllResources);
        }
      }

      @Override
      public void onFailure(ApiException e) {
        super.onFailure(e);
        if (cachedResources != null) {
          setAllResources(cachedResources);
        }
      }
    };
  }

  private void setAllResources(LessonAllResources resources) {
    allResources = resources;
    allResources.setCategory(category);
    refreshIfEnrolled();
  }

  protected void onCategoryLoaded(CategoryResult mCategory) {
    // The adapter is attached last, so the extra rows, which read category, are never created
    // before it exists. Punch feeds are shown only when both the punch and trainee counts are
    // positive.
    mTitleTv.setText(mCategory.name);
    if (!isStartButtonHidden) {
      mBtnStartButton.setVisibility(View.VISIBLE);
    }
    mBtnStartButton.setText(getStartButtonText());

    loadMissingData();
    new CategoryPresenter(getActivity(), this, mCategory);

    if (category.getPunchCount() > 0 && category.getTraineeCount() > 0) {
      adapter.setPunchFeeds(mCategory.punch_feeds);
    }
    adapter.setCallbacks(this);
    mRecyclerView.setAdapter(adapter);
  }

  /**
   * Only enrolled V3 lessons need extra data. Both helpers always run, with no short-circuit, and
   * the result is true if either started a load. For example, a timeline already held in memory
   * with resources missing returns true.
   */
  private boolean loadMissingData() {
    boolean result = false;
    if (isV3Lesson() && isEnrolled) {
      if (loadTimeLineIfMissing()) {
        result = true;
      }
      if (loadResourcesIfMissing()) {
        result = true;
      }
    }
    return result;
  }

  /**
   * Uses lesson.id, so the lesson must already be resolved.
   */
  private boolean loadTimeLineIfMissing() {
    boolean result = false;
    if (timeLineModel == null && !isLoadingTimeLine) {
      loadTimeLine(lesson.id);
      result = true;
    }
    return result;
  }

  /**
   * Looping lessons never load resources, which matches isResourcesReady.
   */
  private boolean loadResourcesIfMissing() {
    boolean result = false;
    if (!isLooping() && allResources == null && !isLoadingResources) {
      loadResourcesIfNeeded();
      result = true;
    }
    return result;
  }

  protected void showLoadError(ApiException e) {
    // A 400 code shows the empty view with no message and no toast. Other errors toast their
    // message, and replace the page with the empty view only if no category has loaded yet.
    if (e.getCode() == 400) {
      mRecyclerView.setVisibility(View.GONE);
      mBtnStartButton.setVisibility(View.GONE);
      mEmptyView.setVisibility(View.VISIBLE);
      mLessonDetailTitleView.reset();

    } else {
      if (category == null) {
        mRecyclerView.setVisibility(View.GONE);
        mBtnStartButton.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
        mEmptyView.setEmptyText(e.getMessage());
        mLessonDetailTitleView.reset();
      }

      ToastUtils.showError(e.getMessage());
    }

  }

  protected void trackPageView() {
    if (category != null) {
      addCategoryInfo(buildEvent("课程详情页 - 页面展示")
          .addParam("来源", jumpRef))
          .send();
    }
  }

  /**
   * A lesson counts as V3 when either the category or the lesson says so. This is false until both
   * are loaded, which is why readiness checks and the extra-row count change once loading
   * finishes.
   */
  protected boolean isV3Lesson() {
    return category != null && lesson != null && (category.isLessonV3() || lesson.isLessonV3());
  }

  /**
   * Requires categoryId > 0, so pages without a positive category id never count as looping.
   */
  protected boolean isLooping() {
    return categoryId > 0 && category != null && category.isLooping();
  }

  private boolean isDataReady() {
    // Non-V3 lessons need neither timeline nor resources, and looping ones need no resources.
    return downloadService != null && lesson != null && isTimeLineReady() && isResourcesReady();
  }

  private boolean isTimeLineReady() {
    return !isV3Lesson() || timeLineModel != null;
  }

  private boolean isResourcesReady() {
    return !isV3Lesson() || isLooping() || allResources != null;
  }

  /**
   * Starts the presenter as soon as it is attached; isStartBlocked and playLesson call it, so it
   * must be set before the start flow runs.
   */
  @Override
  public void setPresenter(LessonDetailContract.WarmUpPresenter presenter) {
    this.warmUpPresenter = presenter;
    this.warmUpPresenter.start();
  }

  @Override
  public void showWarmUpDialog(String videoUrl) {
    showWarmUpPrompt();
  }

  /**
   * Back and outside touches cannot dismiss the dialog, so the user must pick skip or start.
   * Starting also sets shouldFinishOnStop, so the activity finishes in onStop.
   */
  private void showWarmUpPrompt() {
    reportEvent(R.string.event_id_warm_up_dialog_show);

    final AlertDialog dialog = new AlertDialog.Builder(getActivity())
        .setTitle(R.string.title_warm_up)
        .setCancelable(false)
        .setMessage(R.string.msg_warm_up)
        .setNegativeButton(R.string.skip_warm_up, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            reportEvent(R.string.event_id_warm_up_skip);
            warmUpPresenter.skipWarmUp();
          }
        })
        .setPositiveButton(R.string.start_warm_up, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            reportEvent(R.string.event_id_warm_up_start);
            warmUpPresenter.startWarmUp();

            shouldFinishOnStop = true;
          }
        })
        .create();

    dialog.setCanceledOnTouchOutside(false);
    dialog.show();
  }

  /**
   * Plays only when isDataReady holds. V3 lessons open VideoPlayerActivity with the timeline,
   * marking the warm-up skipped if it was required, and others open PlayVideoActivity. Either way
   * the hosting activity then finishes.
   */
  private void playLesson() {
    if (isDataReady()) {
      if (isV3Lesson()) {
        if (warmUpPresenter.isWarmUpRequired()) {
          warmUpPresenter.setWarmUpSkipped(true);
        }
        VideoPlayerActivity.start(getActivity(), category, timeLineModel);
      } else {
        PlayVideoActivity.start(getActivity(), category);
      }
      getActivity().finish();
    }
  }

  /**
   * Coalesces checks: callbacks are queued, and only a call with no check in flight starts one.
   * For example, if loadEnrolledData and a start click both arrive before the result, both queue
   * and one result answers both.
   */
  private void checkDownloaded(Action1<Boolean> callback) {
    if (callback != null) {
      pendingCallbacks.add(callback);
    }
    if (loadSubscription == null) {
      loadSubscription = createDownloadCheckObservable()
          .subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean isDownloaded) {
              loadSubscription = null;
              for (Action1<Boolean> action : pendingCallbacks) {
                action.call(isDownloaded);
              }
              pendingCallbacks.clear();
            }
          });
    }
  }

  /**
   * Cached downloaded state: computed by the first check, and also set to true by the download
   * listener at 100 percent.
   */
  private boolean isDownloaded;

  // Only the first check computes the downloaded state; later checks reuse it.
  private AtomicBoolean checkingDownload = new AtomicBoolean(false);

  private Observable<Boolean> createDownloadCheckObservable() {
    return Observable.create(new Observable.OnSubscribe<Boolean>() {
      @Override
      public void call(Subscriber<? super Boolean> subscriber) {
        // While this category is downloading, the answer is false; otherwise the tutorial files
        // are checked. The work runs on the IO thread and the result is delivered on the main
        // thread.
        if (checkingDownload.compareAndSet(false, true)) {
          if (downloadService.isDownloading(getCategoryKey())) {
            isDownloaded = false;
          } else {
            isDownloaded = checkTutorialDownloaded();
          }
        }
        subscriber.onNext(isDownloaded);
        subscriber.onCompleted();
      }
    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
  }

  private DownloadService.DownloadListener downloadListener = new DownloadService.DownloadListener() {
    @Override
    public String getKey() {
      return getCategoryKey();
    }

    @Override
    public void onProgress(DownloadService.DownloadCallback category, int progress) {
      // The downloaded flag is set at 100 even while paused; a paused download then skips
      // everything else, including the button update.
      if (progress == 100) {
        isDownloaded = true;
      }

      if (isDownloadPaused) {
        return;
      }

      if (progress == 100) {
        // If the user left for the difficulty page or is navigating away, DownloadFinishEvent is
        // posted. If the activity reports state 4, an open menu dialog is dismissed and the lesson
        // plays; otherwise it plays only in those leave cases.
        if (isDifficultyOpened || isNavigatingAway) {
          BusUtils.mainThreadPost(new DownloadFinishEvent());
        }

        if (((BaseActivity) getActivity()).getState() == 4) {
          if (actionDialog != null && actionDialog.isShowing()) {
            actionDialog.dismiss();
          }
          playLesson();
        } else {
          if (isDifficultyOpened || isNavigatingAway) {
            playLesson();
          }
        }
      }
      showDownloadProgress(progress);
    }
  };

  private ServiceConnection serviceConnection = new ServiceConnection() {
    // On connect it registers the listener and retries the enrolled setup, since the service may
    // arrive after the data. On disconnect it removes the listener, stops a running service and
    // clears the field; the null check makes a second call do nothing.
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
      // 在这里获取service
      downloadService = ((DownloadService.DownloadBinder) service).getService();
      downloadService.addListener(downloadListener);
      refreshIfEnrolled();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
      if (downloadService != null) {
        downloadService.removeListener(downloadListener);
        if (downloadService.isRunning()) {
          downloadService.stop();
        }
        downloadService = null;
      }
    }
  };

  private boolean isDownloadingCurrent() {
    return downloadService != null && downloadService.isDownloading(getCategoryKey());
  }

  /**
   * Non-V3 lessons check the category's tutorials, while V3 lessons need a loaded timeline whose
   * files are all present. Without a category and lesson the answer is false.
   */
  private boolean checkTutorialDownloaded() {
    boolean result = false;
    if (category != null && lesson != null) {
      if (!isV3Lesson()) {
        result = TutorialUtils.isDownloadedTutorials(category);
      } else {
        if (timeLineModel != null && TutorialUtils.checkIfDownloaded(timeLineModel)) {
          result = true;
        }
      }
    }
    return result;
  }

  private void pauseDownload() {
    if (downloadService != null) {
      downloadService.pause();
    }
  }

  private void resumeDownload() {
    if (downloadService != null) {
      downloadService.resume();
    }
  }

  protected void enrollCategory() {
    // Does nothing without a category. The loading shown here is hidden through setEnrolled on
    // success or in onFailure.
    if (category == null) return;

    showLoading();
    AccountApi.ApiClient.enroll(category.id)
        .setUseCache(true)
        .b(new ApiSubscriberWithType<Void>(5) {
          @Override
          public void onSuccess(Void aVoid) {
            // Posts the category id as a string before updating local state.
            BusUtils.mainThreadPost(new EnrolledTutorialSuccessEvent(String.valueOf(category.id)));

            if (!autoStartTrain) {
              ToastUtils.show("已添加，之后你可以在首页找到这门课程");
            }
            setEnrolled(true);
          }

          @Override
          public void onFinish() {
            super.onFinish();
          }

          @Override
          public void onFailure(ApiException e) {
            super.onFailure(e);
            hideLoading();
          }
        });
  }

  protected void showRemoveDialog() {
    // Asks for confirmation first. On success, an active download for this category is stopped,
    // the subclass hook and a toast run, and setEnrolled(false) animates the button back.
    new AlertDialog.Builder(getActivity())
        .setMessage(getString(R.string.remove_category_tips, category.name))
        .setPositiveButton("删除课程", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            showLoading();
            AccountApi.ApiClient.unenroll(category.id)
                .a(new ApiSubscriberWithType<Void>(3) {
                  @Override
                  public void onSuccess(Void aVoid) {
                    if (downloadService != null && downloadService.isDownloading(getCategoryKey())) {
                      downloadService.stop();
                    }

                    onRemoveComplete();
                    ToastUtils.show("课程已删除");
                    setEnrolled(false);
                  }

                  @Override
                  public void onFailure(ApiException e) {
                    super.onFailure(e);
                    onRemoveFailed();
                  }
                });
          }
        })
        .setNegativeButton("取消", null)
        .show();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Returning to the page clears the leave flags, so a later completion posts no
    // DownloadFinishEvent and plays only through the activity state check.
    isDifficultyOpened = false;
    isNavigatingAway = false;
  }

  @Override
  public void onStop() {
    super.onStop();
    if (shouldFinishOnStop) {
      getActivity().finish();
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // unbindService does not call onServiceDisconnected, so it is called directly to remove the
    // listener and drop the service reference.
    getActivity().unbindService(serviceConnection);
    serviceConnection.onServiceDisconnected(null);

    if (warmUpPresenter != null) {
      warmUpPresenter.destroy();
    }
  }

  /**
   * Requires a loaded category; adds its descriptive fields to the event and returns the same
   * builder for chaining.
   */
  protected Analytics2.EventBuilder addCategoryInfo(Analytics2.EventBuilder event) {
    event.addParam("课程名", category.name)
        .addParam("难度", String.valueOf(category.getLevel()))
        .addParam("部位", category.bodypart)
        .addParam("器械", category.equipment)
        .addParam("功效", String.valueOf(category.effect))
        .addParam("适用性别", category.getCrowdText());
    return event;
  }

  /**
   * Requires both category and lesson. The training type comes from categoryId > 0, and the day or
   * section number is category.index + 1, so index 0 gives "1". The download flag is "N" when
   * isDownloaded is true, otherwise "Y".
   */
  protected Analytics2.EventBuilder addLessonInfo(Analytics2.EventBuilder event) {
    event.addLabel("课程名")
        .addParam("所属课程名", category.name)
        .addParam("训练类型", categoryId > 0 ? "自由训练" : "训练计划")
        .addParam("当前安排名称", lesson.name)
        .addParam("当前安排天数 / 节数", String.valueOf(category.index + 1))
        .addParam("是否需要下载", isDownloaded ? "N" : "Y");
    return event;
  }

  private void showDownloadProgress(int progress) {
    // -1 marks a failed download; 100 restores the start label after showing full progress.
    if (progress == -1) {
      mBtnStartButton.showDownloadFailed();
    } else {
      mBtnStartButton.setDownloadProgress(progress);
      if (progress == 100) {
        mBtnStartButton.setText(getStartButtonText());
      }
    }
  }

  /**
   * The button holds the progress value; onStartClick reads it to choose between pause and resume.
   */
  private int getDownloadProgress() {
    return mBtnStartButton.getDownloadProgress();
  }

  private void startDownloadFlow() {
    // The choice dialog appears only for a V3, non-looping lesson at category index 0; everything
    // else downloads this lesson directly. The dialog needs both the timeline and the resources,
    // so until they load it shows a toast and returns.
    if (!isV3Lesson() || isLooping() || category.index != 0) {
      downloadLessonVideos();

    } else {
      if (timeLineModel == null || allResources == null) {
        ToastUtils.show("正在加载课程数据，请稍后");
        return;
      }
      showDownloadDialog();
    }
  }

  protected void showDownloadDialog() {
    createDownloadDialog().show();
  }

  protected MaterialDialog createDownloadDialog() {
    // Item 0 downloads all resources and item 1 only this lesson; other indices do nothing.
    // Subclasses supply the title and options.
    MaterialDialog dialog = new MaterialDialog.Builder(getActivity())
        .title(getDownloadTip())
        .items(getDownloadOptions())
        .itemsCallback(new MaterialDialog.ListCallback() {
          @Override
          public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
            switch (which) {
              case 0: {
                downloadAllVideos();
                break;
              }
              case 1: {
                downloadLessonVideos();
                break;
              }
            }
          }
        })
        .dismissListener(new DialogInterface.OnDismissListener() {
          @Override
          public void onDismiss(DialogInterface dialog) {
          }
        })
        .build();
    return dialog;
  }

  protected String getDownloadTip() {
    return "";
  }

  protected String[] getDownloadOptions() {
    return new String[] {""};
  }

  private boolean isStartBlocked() {
    // Start is blocked while the warm-up is pending, for V3 lessons or when not enrolled, unless a
    // full download was requested.
    return (isV3Lesson() || !isEnrolled) && !isDownloadingAll && warmUpPresenter.isWarmUpPending();
  }

  @Override
  public void onCheckDownloadedClick() {
    onStartClick();
  }

  private void downloadCategory() {
    // No size is known on this non-V3 path, so a mobile-data prompt uses the generic message.
    checkNetworkThen(null, new Callback<Void>() {
      @Override
      public void call(Void aVoid) {
        startLessonDownload();
      }
    });
  }

  protected void downloadLessonVideos() {
    // Requires a loaded timeline; its total size appears in the mobile-data prompt.
    checkNetworkThen(timeLineModel.getAllFileSizeStr(), new Callback<Void>() {
      @Override
      public void call(Void aVoid) {
        startLessonDownload();
      }
    });
  }

  protected void downloadAllVideos() {
    // Requires loaded resources; their total size appears in the mobile-data prompt.
    checkNetworkThen(allResources.getAllFileSizeStr(), new Callback<Void>() {
      @Override
      public void call(Void aVoid) {
        startAllVideosDownload();
      }
    });
  }

  private void checkNetworkThen(String dataSize, final Callback<Void> callback) {
    // Without a connection, only a toast shows; Wi-Fi runs the action at once, and mobile data
    // asks first. If none of the three checks matches, nothing happens.
    if (!NetworkUtils.isNetworkConnected()) {
      ToastUtils.show(R.string.net_status_error_no_connection);

    } else if (NetworkUtils.isWifiConnected()) {
      callback.call(null);
    } else if (NetworkUtils.isMobileConnected()) {
      showMobileDataDialog(dataSize, new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          callback.call(null);
        }
      });
    }
  }

  private void showMobileDataDialog(String dataSize, DialogInterface.OnClickListener onContinueClick) {
    String message;
    if (TextUtils.isEmpty(dataSize)) {
      message = "使用移动网络下载动作视频会消耗流量";
    } else {
      message = String.format("使用移动网络下载动作视频会消耗 %s 流量", dataSize);
    }
    new AlertDialog.Builder(getActivity())
        .setMessage(message)
        .setPositiveButton("继续下载", onContinueClick)
        .setNegativeButton("取消", null)
        .show();
  }

  private void startAllVideosDownload() {
    // Resources that are already complete only produce a toast. isDownloadingAll is set before the
    // busy check, so it holds even when the service is busy.
    if (TutorialUtils.checkIfDownloaded(allResources)) {
      ToastUtils.show(R.string.text_already_downloaded_all_actions);

    } else {
      isDownloadingAll = true;
      if (downloadService.isBusy(getCategoryKey())) {
        ToastUtils.show("正在下载全部视频，请耐心等待");
      } else {
        startDownload(allResources);
      }
    }
  }

  private void startLessonDownload() {
    // Clears the pause flag so progress updates reach the button again. The download payload is
    // the timeline for V3 lessons and the category otherwise.
    isDownloadPaused = false;

    if (downloadService.isBusy(getCategoryKey())) {
      ToastUtils.show("正在下载全部视频，请耐心等待");
    } else {
      if (isV3Lesson()) {
        if (timeLineModel == null) {
          ToastUtils.show("正在加载新课程数据，请稍后");
        } else {
          startDownload(timeLineModel);
        }
      } else {
        startDownload(category);
      }
    }
  }

  /**
   * Emits the category this page shows; loadCategoryData subscribes to it from onViewCreated.
   */
  protected abstract Observable<CategoryResult> createLessonObservable();

  /**
   * Key that ties DownloadService state and the progress listener to this page's download.
   */
  protected abstract String getCategoryKey();

  protected abstract String[] getMenuItems();

  protected abstract LessonAllResources loadResourcesCache();

  protected abstract void onItemClick(View view, int position);

  /**
   * Network call for resources, given the cached data version or 0.
   */
  protected abstract ApiCall<LessonAllResources> loadLessonResources(long dataVersion);

  protected abstract void saveResourcesCache(LessonAllResources resources);

  /**
   * Receives the timeline, all resources or the category, depending on the download path.
   */
  protected abstract void startDownload(DownloadService.DownloadCallback callback);

  protected abstract void onMenuItemClick(int which);

}
