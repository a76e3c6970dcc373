/*
 * Course detail screen for free training, built on NewLessonDetailFragment. The launch methods put
 * the category id, index, title and an optional train count into the arguments. onCreate reads
 * them and attaches a lesson presenter. createCategoryObservable picks one of two loads by
 * lessonV3. On the V3 path the category fetch and the presenter's recommended-lesson load run side
 * by side, and loadCategory adds the recommendation list once both have arrived. The share button
 * loads a cover bitmap with Glide, shares it, and stays disabled until a ShareCloseEvent of type
 * 207 arrives. Bus events finish the activity when a lesson video ends or when the chosen
 * recommended lesson matches a type 2 category event.
 */
package com.solsator.fitzero.ui.training.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.solsator.fitzero.global.Analytics;
import com.solsator.fitzero.common.util.api.ToastUtils;
import com.solsator.fitzero.common.util.TutorialUtils;
import com.solsator.fitzero.data.RepositoryFactory;
import com.solsator.fitzero.data.bean.event.ActivityLifeCycleEvent;
import com.solsator.fitzero.data.bean.event.CategoryEvent;
import com.solsator.fitzero.data.bean.event.LessonVideoPlayEvent;
import com.solsator.fitzero.bean.event.ShareCloseEvent;
import com.solsator.fitzero.data.bean.vo.CategoryFeedback;
import com.solsator.fitzero.data.bean.model.CategoryResult;
import com.solsator.fitzero.data.bean.model.CategoryV3;
import com.solsator.fitzero.data.bean.model.LessonAllResources;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.fitzero.data.retrofit.base.ApiObservable;
import com.solsator.fitzero.service.DownloadService;
import com.solsator.fitzero.ui.module.main.training.lesson_detail.difficulty_detail.DifficultyDetailActivity;
import com.solsator.fitzero.ui.module.base.activity.SimpleFragmentActivity;
import com.solsator.fitzero.ui.module.main.explore.post_feed.CreateFeedActivity;
import com.solsator.fitzero.ui.module.main.training.lesson_detail.punch_timeline.PunchTimelineFragment;
import com.solsator.fitzero.ui.holder.BaseHolder;
import com.solsator.fitzero.ui.share.ShareActivity;
import com.solsator.fitzero.ui.share.ShareHelper;
import com.solsator.fitzero.ui.training.contract.LessonDetailContract;
import com.solsator.fitzero.ui.training.presenter.LessonDetailPresenter;
import com.solsator.fitzero.ui.training.holders.LessonRecommendHolder;
import com.squareup.otto.Subscribe;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class FreeTrainLessonDetailFragment extends NewLessonDetailFragment implements LessonDetailContract.View {
    /**
     * This key is present only when launched through startEnrolled.
     */
    private static final String TRAIN_COUNT_KEY = "train_count";

    private long lessonId;
    private int lessonIndex;
    /**
     * -1 means no override. Any value of 0 or more replaces the fetched category's train_count on
     * both load paths.
     */
    private int trainCountOverride = -1;
    /**
     * Cover image kept after the first successful load, so later shares skip Glide.
     */
    private Bitmap shareBitmap;
    private ShareHelper shareHelper;

    /**
     * Launches as not enrolled, with no index or train count, so onCreate reads index 0 and
     * trainCountOverride stays -1.
     */
    public static void start(Context context, long categoryId, String from) {
        Bundle args = new Bundle(3);
        args.putBoolean("is_enrolled", false);
        args.putLong("extra_category_category_id", categoryId);
        args.putString("JUMP_REF", from);
        context.startActivity(SimpleFragmentActivity.createIntent(context, null, FreeTrainLessonDetailFragment.class, args));
    }

    public static void startFromCategory(Context context, CategoryResult category) {
        // Enrolled launch with no auto start and an empty source.
        startEnrolled(context, category, false, "");
    }

    /**
     * The course's name with its tag in brackets, e.g. "Core(New)"; the title shown before the
     * course loads.
     */
    private static String buildTitle(CategoryResult category) {
        String tag = category.getTagText();
        // An empty name with tag "New" gives "(New)", and an empty name with no tag gives "".
        return (TextUtils.isEmpty(category.name) ? "" : category.name) + (TextUtils.isEmpty(tag) ? "" : "(" + tag + ")");
    }

    public static void startEnrolled(Context context, CategoryResult category, boolean autoStart, String from) {
        Bundle args = new Bundle(6);
        args.putBoolean("is_enrolled", true);
        args.putString("JUMP_REF", from);
        args.putString("category_title", buildTitle(category));
        args.putLong("extra_category_category_id", category.id);
        args.putInt("extra_category_index", category.index);
        args.putBoolean("auto_start_train", autoStart);
        // Always stored here, so the fetched train_count is replaced by the one the caller's
        // category had.
        args.putInt(TRAIN_COUNT_KEY, category.train_count);
        context.startActivity(SimpleFragmentActivity.createIntent(context, null, FreeTrainLessonDetailFragment.class, args));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is attached before the arguments are read, so loadEnrolledData can use it
        // on the V3 path.
        presenter = new LessonDetailPresenter();
        presenter.attachView(this);
        lessonId = getArguments().getLong("extra_category_category_id");
        lessonIndex = getArguments().getInt("extra_category_index");
        // Decides from the category id alone which of the two load paths createCategoryObservable
        // takes.
        lessonV3 = TutorialUtils.isLessonV3(lessonId);
        if (getArguments().containsKey(TRAIN_COUNT_KEY)) {
            trainCountOverride = getArguments().getInt(TRAIN_COUNT_KEY);
        }
    }

    @Override
    protected Observable<CategoryResult> createCategoryObservable() {
        return lessonV3 ? showStartTipIfNeeded() : shouldShowStartTip();
    }

    private Observable<CategoryResult> showStartTipIfNeeded() {
        // Starts the presenter's recommended-lesson load next to the category fetch. The two
        // results meet in loadCategory.
        loadEnrolledData();
        return RepositoryFactory.getTrainingRepo().getCategoryLessonV3(lessonId)
                .getObservable(true)
                .flatMap(new Func1<Resp<CategoryResult>, Observable<CategoryResult>>() {
                    @Override
                    public Observable<CategoryResult> call(final Resp<CategoryResult> state) {
                        return Observable
                                .create(new Observable.OnSubscribe<CategoryResult>() {
                                    @Override
                                    public void call(Subscriber<? super CategoryResult> sub) {
                                        // Changes the fetched category in place. It clears the
                                        // enrolling and plan flags and makes the first of a
                                        // non-empty lessons list the current lesson.
                                        CategoryResult category = state.getData();
                                        if (trainCountOverride >= 0) {
                                            category.train_count = trainCountOverride;
                                        }
                                        category.setIsEnrolling(false);
                                        category.setIsPlan(false);
                                        if (lessonV3 && category.lessons != null && !category.lessons.isEmpty()) {
                                            category.lesson = category.lessons.get(0);
                                        }
                                        sub.onNext(category);
                                        sub.onCompleted();
                                        // Set after the category is emitted. If the lessons
                                        // already arrived, loadCategory shows them now, and
                                        // otherwise onLessonsLoaded will.
                                        categoryLoaded = true;
                                        loadCategory();
                                    }
                                });
                    }
                });
    }

    private Observable<CategoryResult> shouldShowStartTip() {
        return RepositoryFactory.getTrainingRepo().getCategoryLesson(lessonId, lessonIndex)
                .getObservable(true)
                .map(new Func1<CategoryResult, CategoryResult>() {
                    @Override
                    public CategoryResult call(CategoryResult category) {
                        // The non-V3 path applies the same train-count override but clears only
                        // the plan flag, and it starts no recommended-lesson load.
                        if (trainCountOverride >= 0) {
                            category.train_count = trainCountOverride;
                        }
                        category.setIsPlan(false);
                        return category;
                    }
                });
    }

    @Override
    protected ApiObservable<LessonAllResources> loadLessonAllResources(long lessonId) {
        // Passes the category id held in the field along with the lesson id given as the
        // parameter.
        return RepositoryFactory.getTrainingRepo().getLessonAllResources(this.lessonId, lessonId);
    }

    @Override
    protected LessonAllResources createLessonResources() {
        // The resource cache is keyed by category id, the same key onResourcesReady saves under.
        return LessonAllResources.getCategoryResourcesCache(lessonId);
    }

    @Override
    protected void onResourcesReady(LessonAllResources allResources) {
        LessonAllResources.saveCategoryResourcesCache(lessonId, allResources);
    }

    @Override
    protected String getDownloadKey() {
        return String.valueOf(lessonId);
    }

    @Override
    public void onAction1Click(View v) {
        super.onAction1Click(v);
        // Delivers one empty emission on the main thread, where loadIfEnrolled runs the share
        // flow.
        Observable
                .create(new Observable.OnSubscribe<Void>() {
                    @Override
                    public void call(Subscriber<? super Void> sub) {
                        sub.onNext(null);
                        sub.onCompleted();
                    }
                })
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        loadIfEnrolled();
                    }
                });
    }

    @Override
    protected String[] getActionNames() {
        // The positions match the action ids in onActionSelected: 0 downloads videos, 1 opens the
        // feedback post, 2 asks to remove the course.
        return new String[]{"下载视频", "反馈问题", "删除课程"};
    }

    @Override
    protected void onActionSelected(int actionId) {
        switch (actionId) {
            case 0:
                downloadVideos();
                break;
            case 1:
                // Opens the feed-post screen with origin code 7 and the course name, after
                // recording the category for analytics.
                checkScriptReady();
                break;
            case 2:
                showRemoveDialog();
                break;
            default:
                break;
        }
    }

    private void downloadVideos() {
        // Does nothing until playback is allowed and the script is ready.
        if (!canPlay() || !isScriptReady()) return;
        setDownloadEnabled(true);
        // A progress of 1 to 99 means a partial download, which is resumed unless it is already
        // running. At 0 or 100 the download state is checked first.
        if (getDownloadProgress() > 0 && getDownloadProgress() < 100) {
            if (!isDownloading()) {
                resumeDownload();
            }
        } else {
            whenChecked(new Action1<Boolean>() {
                @Override
                public void call(Boolean result) {
                    // A true check only shows a toast. Otherwise a non-V3 course downloads the
                    // whole category and a V3 course starts the lesson flow.
                    if (result) {
                        ToastUtils.showToast("视频已下载");
                    } else {
                        if (!isLessonV3()) {
                            downloadCategory();
                        } else {
                            startLessonFlow();
                        }
                    }
                }
            });
        }
    }

    private void checkScriptReady() {
        CategoryFeedback.setZhugeEvent(category);
        Bundle args = new Bundle();
        args.putInt("extra_camera_from_where", 7);
        args.putString("extra_category_name", category.name);
        CreateFeedActivity.start(getActivity(), args);
    }

    @Override
    protected void onTraineeCountClick(View v, int count) {
        // Opens the check-in timeline for this category, with the count that was tapped and the
        // course name.
        PunchTimelineFragment.start(getActivity(), count, lessonId, category.name, null);
    }

    private void loadIfEnrolled() {
        // Sharing waits until both the category and its lesson are loaded.
        if (category == null || lesson == null) return;
        if (shareHelper == null) {
            shareHelper = new ShareHelper();
        }
        // Works in two passes. Without a bitmap it loads the cover at 360x360, centre-cropped,
        // stores it and calls itself again to take this branch. The button is disabled in both
        // passes.
        if (shareBitmap != null) {
            mAction1Iv.setEnabled(false);
            Analytics.EventBuilder.event("分享课程 - 按钮点击")
                    .put("训练类型", category.isPlan() ? "训练计划" : "自由训练")
                    .put("课程id", String.valueOf(category.id))
                    .put("课程名", category.name)
                    .put("难度", category.getDifficultyText())
                    .put("部位", category.bodypart)
                    .put("器械", category.equipment)
                    .put("适用性别", category.getCrowdText())
                    .track();
            // Cleared again in onActivityLifeCycle when an event for ShareActivity arrives.
            detailOpened = true;
            // 207 is the share type matched in onShareClose
            shareHelper.share(getActivity(), shareBitmap, category, 207);
        } else {
            // load the cover image first, then retry sharing
            mAction1Iv.setEnabled(false);
            Glide.with(getContext()).load(category.background_image).asBitmap().centerCrop().into(new SimpleTarget<Bitmap>(360, 360) {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    shareBitmap = resource;
                    loadIfEnrolled();
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    super.onLoadFailed(e, errorDrawable);
                    // On a failed image load the button is re-enabled here, because no share was
                    // opened and no ShareCloseEvent will follow.
                    mAction1Iv.setEnabled(true);
                    ToastUtils.showToast("图片未下载成功，无法分享");
                }
            });
        }
    }

    @Subscribe
    public void onShareClose(ShareCloseEvent event) {
        // Only the share type passed in loadIfEnrolled re-enables the button. Closes of other
        // shares are ignored.
        if (event.shareType == 207) {
            if (mAction1Iv != null) {
                mAction1Iv.setEnabled(true);
            }
        }
    }

    @Override
    protected void startDownload(DownloadService.DownloadItem item) {
        // Queues the item with the lesson and course names, its file count and the course index.
        downloadService.enqueue(item, false, isLessonV3(), lesson.name, category.name, getDownloadCount(item), category.index);
    }

    @Override
    protected String getDialogTitle() {
        return "提前下载全部视频，随时开始训练";
    }

    @Override
    protected String[] getDialogItems() {
        // Two choices: every video with the total size of all resources, or today's videos with
        // the size of the current script.
        return new String[]{
                String.format("下载%s视频（%s）", "全部", allResources.getAllFileSizeStr()),
                String.format("下载当天视频（%s）", getScriptModel().getAllFileSizeStr())
        };
    }

    public int initStartButton() {
        // Looping courses count finished sessions, for example train_count 4 gives 5. Other
        // courses count by position, so index 0 gives 1.
        return isLooping() ? (category.train_count + 1) : (category.index + 1);
    }

    @Override
    protected String getStartButtonText() {
        String fmt = isLooping() ? "开始第 %d 次训练" : "开始第 %d 节训练";
        // Clamped to at least 1, so an index of -1 still shows 1.
        return String.format(Locale.CHINESE, fmt, Math.max(1, initStartButton()));
    }

    protected int getDownloadCount(DownloadService.DownloadItem item) {
        // A whole-category resource item counts as lesson_count videos. Any other item counts as
        // one.
        return item instanceof LessonAllResources ? category.lesson_count : 1;
    }


    @Subscribe
    public void onActivityLifeCycle(ActivityLifeCycleEvent event) {
        // Matches activities by simple class name and resets the flag of the detail that closed.
        if (TextUtils.equals(event.getActivityName(), ShareActivity.class.getSimpleName())) {
            detailOpened = false;
        } else if (TextUtils.equals(event.getActivityName(), DifficultyDetailActivity.class.getSimpleName())) {
            difficultyOpened = false;
        }
    }

    private boolean lessonV3;
    private LessonDetailContract.Presenter presenter;

    private void loadEnrolledData() {
        presenter.loadLesson(String.valueOf(lessonId));
    }

    @Override
    protected void onItemAction(int action, BaseHolder holder, View view, int type) {
        super.onItemAction(action, holder, view, type);
        // Action 5 is a tap on a recommended lesson. Its entity is read from the view tag and kept
        // for onCategoryEvent.
        if (action == 5) {
            selectedEntity = (CategoryV3.DataEntity) view.getTag(com.solsator.fitzero.R.id.tag_attach_data);
            TutorialUtils.startTutorialActivity(getActivity(), selectedEntity.getId(), "课程详情页 - 课程推荐");
        }
    }

    private List<CategoryV3.DataEntity> lessonEntities;
    private boolean lessonsShown;
    /**
     * Set only when the V3 category has been emitted. lessonsShown makes sure the recommendation
     * holder is added at most once.
     */
    private boolean categoryLoaded;

    private void loadCategory() {
        // Whichever result arrives second shows the list. Before the category has loaded, lessons
        // are only stored.
        if (categoryLoaded && !lessonsShown) {
            showLessonList(lessonEntities);
        }
    }

    private void showLessonList(List<CategoryV3.DataEntity> lessons) {
        // A null or empty list adds nothing and leaves lessonsShown false, so a later call can
        // still add the holder.
        if (lessons != null && !lessons.isEmpty()) {
            lessonsShown = true;
            LessonRecommendHolder recommendHolder = new LessonRecommendHolder();
            recommendHolder.setData(lessons);
            adapter.addHolder(recommendHolder);
        }
    }

    private CategoryV3.DataEntity selectedEntity;

    @Subscribe
    public void onCategoryEvent(CategoryEvent ce) {
        switch (ce.type) {
            case 2:
                // Finishes this screen only when a type 2 event names the chosen recommended
                // lesson by id and that lesson is not enrolling.
                if (selectedEntity != null && !selectedEntity.isEnrolling() && ce.category != null && selectedEntity.getId() == ce.category.getId()) {
                    getActivity().finish();
                }
                break;
        }
    }

    @Override
    public void onLessonsLoaded(List<CategoryV3.DataEntity> entities) {
        // Stored first, so that a category emitted later can still show these lessons.
        this.lessonEntities = entities;
        loadCategory();
    }

    @Override
    public void onLoadError(Throwable throwable) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is detached with the view, not in onDestroy.
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Subscribe
    public void onLessonVideoPlayEnd(LessonVideoPlayEvent event) {
        // Finishes only for an event marked as playback end, and only while the fragment is still
        // attached.
        if (event.isPlayEnd() && getActivity() != null) {
            getActivity().finish();
        }
    }
}
