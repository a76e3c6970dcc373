/*
 * Lesson detail screen for a training category, built on NewLessonDetailFragment, with loading,
 * resource caching and downloads all keyed by the categoryId from its arguments. startByCategoryId
 * launches it for a category the user has not joined, and startForCategoryWithOptions for a joined
 * one, adding its title, index and auto-start flag. onCreate reads the id and index and decides
 * once, through TutorialUtils.isLessonV3, which fetch supplies the category and whether
 * resolveLesson takes the first lesson in the list. Sharing first loads the category's background
 * image as a 360x360 bitmap and hands it to ShareHelper2 with share type 207. The share button is
 * enabled again when a ShareCloseEvent of that type arrives.
 */
package com.solsator.fitzero.rebirth.ui.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.solsator.fitzero.bean.CategoryResult;
import com.solsator.fitzero.bean.LessonResult;
import com.solsator.fitzero.bean.event.ShareCloseEvent;
import com.solsator.fitzero.global.Analytics;
import com.solsator.fitzero.global.EventBuilder;
import com.solsator.fitzero.models.LessonAllResources;
import com.solsator.fitzero.rebirth.activity.DifficultyDetailActivity;
import com.solsator.fitzero.rebirth.network.api.AccountApi;
import com.solsator.fitzero.rebirth.network.api.call.ApiCall;
import com.solsator.fitzero.rebirth.model.event.ActivityLifeCycleEvent;
import com.solsator.fitzero.rebirth.model.response.Resp;
import com.solsator.fitzero.rebirth.share.ShareHelper2;
import com.solsator.fitzero.rebirth.tool.util.ToastUtils;
import com.solsator.fitzero.rebirth.ui.activity.SimpleFragmentActivity;
import com.solsator.fitzero.service.DownloadService;
import com.solsator.fitzero.ui.activity.ShareActivity;
import com.solsator.fitzero.util.TutorialUtils;
import com.squareup.otto.Subscribe;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * 自由训练的课程详情
 */
public class FreeTrainLessonDetailFragment extends NewLessonDetailFragment {

    private long categoryId;
    /**
     * Sent to fetchCategory on the non-V3 path; it reads as 0 after startByCategoryId, because
     * that bundle has no index entry and getInt defaults to 0.
     */
    private int categoryIndex;
    /**
     * Fixed in onCreate; it selects both the fetch path and how resolveLesson picks the lesson.
     */
    private boolean isLessonV3;

    private ShareHelper2 shareHelper;
    /**
     * Kept after the first successful image load, so later share clicks skip loading the image
     * again.
     */
    private Bitmap shareBitmap;
    /**
     * Held so that onDestroyView can cancel a share that is still pending.
     */
    private Subscription shareSubscription;

    /**
     * 通过 categoryId 启动自由训练的课程详情
     *
     * @param context    Context
     * @param categoryId 课程所属训练计划的 categoryId
     */
    public static void startByCategoryId(Context context, long categoryId, String jumpRef) {
        // No "extra_category_index" entry is written here, so onCreate reads the index as 0 for
        // this launch.
        Bundle args = new Bundle(3);
        args.putBoolean("is_enrolled", false);
        args.putLong("extra_category_category_id", categoryId);
        args.putString("JUMP_REF", jumpRef);
        context.startActivity(SimpleFragmentActivity
                .createIntent(context, null, FreeTrainLessonDetailFragment.class, args));
    }

    /**
     * 通过 categoryId 启动已加入训练计划的课程详情
     *
     * @param context Context
     * @param result  训练计划
     */
    public static void startForCategory(Context context, CategoryResult result) {
        // Launches with auto-start off and an empty jump reference.
        startForCategoryWithOptions(context, result, false, "");
    }

    /**
     * 通过 categoryId 启动已加入训练计划的课程详情
     *
     * @param context   Context
     * @param result    训练计划
     * @param autoStart 是否自动开始训练
     * @param jumpRef   跳转来源
     */
    public static void startForCategoryWithOptions(Context context, CategoryResult result, boolean autoStart, String jumpRef) {
        Bundle args = new Bundle(6);
        args.putBoolean("is_enrolled", true);
        args.putString("JUMP_REF", jumpRef);
        args.putString("category_title", getCategoryTitle(result));
        args.putLong("extra_category_category_id", result.id);
        args.putInt("extra_category_index", result.index);
        args.putBoolean("auto_start_train", autoStart);
        context.startActivity(SimpleFragmentActivity
                .createIntent(context, null, FreeTrainLessonDetailFragment.class, args));
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        categoryId = getArguments().getLong("extra_category_category_id");
        categoryIndex = getArguments().getInt("extra_category_index");
        // Computed once per fragment instance; createLessonObservable and resolveLesson both
        // depend on it.
        isLessonV3 = TutorialUtils.isLessonV3(categoryId);
    }

    @Override
    protected Observable<CategoryResult> createLessonObservable() {
        return isLessonV3 ? createLessonObservableFromPlan() : createLessonObservableByIndex();
    }

    private Observable<CategoryResult> createLessonObservableFromPlan() {
        // The Resp wrapper is removed by the Func1 passed to l, which turns each response into an
        // Observable that emits resp.getData() once and then completes.
        return AccountApi.ApiClient.fetchCategoryV3(categoryId).toObservable(true)
                .l(new Func1<Resp<CategoryResult>, Observable<CategoryResult>>() {
                    @Override
                    public Observable<CategoryResult> call(final Resp<CategoryResult> resp) {
                        return Observable.create(new Observable.OnSubscribe<CategoryResult>() {
                            @Override
                            public void call(Subscriber<? super CategoryResult> subscriber) {
                                subscriber.onNext(resp.getData());
                                subscriber.onCompleted();
                            }
                        });
                    }
                });
    }

    private Observable<CategoryResult> createLessonObservableByIndex() {
        return AccountApi.ApiClient.fetchCategory(categoryId, categoryIndex).toObservable(true);
    }

    @Override
    protected LessonResult resolveLesson() {
        // Falls back to the parent's resolution when the category has not loaded, is not V3, or
        // has a null or empty lesson list. Otherwise the first lesson is also stored in
        // mCategory.lesson, so code that reads that field sees the same lesson.
        if (mCategory == null || !isLessonV3 || mCategory.lessons == null || mCategory.lessons.isEmpty()) {
            return super.resolveLesson();
        }
        mCategory.lesson = mCategory.lessons.get(0);
        return mCategory.lesson;
    }

    @Override
    protected ApiCall<LessonAllResources> loadLessonResources(long lessonId) {
        // Resources and their cache are looked up by categoryId rather than by lesson alone.
        return AccountApi.ApiClient.fetchLessonResources(categoryId, lessonId);
    }

    @Override
    protected LessonAllResources loadResourcesCache() {
        return LessonAllResources.getCategoryResourcesCache(categoryId);
    }

    @Override
    protected void saveResourcesCache(LessonAllResources lessonAllResources) {
        LessonAllResources.saveCategoryResourcesCache(categoryId, lessonAllResources);
    }

    @Override
    protected String getCategoryKey() {
        // For example, a categoryId of 42 gives the key "42".
        return String.valueOf(categoryId);
    }

    @Override
    public void onAction1Click(View v) {
        super.onAction1Click(v);
        // The parent's click handling runs first. The chain emits one null item and passes through
        // n with a 500 millisecond argument, d with Schedulers.e(), a with the main-thread
        // scheduler, and g with an Action1 that calls shareLesson. The returned Subscription is
        // kept so that onDestroyView can cancel it.
        shareSubscription = Observable
                .create(new Observable.OnSubscribe<Void>() {
                    @Override
                    public void call(Subscriber<? super Void> subscriber) {
                        subscriber.onNext(null);
                        subscriber.onCompleted();
                    }
                })
                .n(500, TimeUnit.MILLISECONDS)
                .d(Schedulers.e())
                .a(AndroidSchedulers.mainThread())
                .g(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        shareLesson();
                    }
                });

    }

    @Override
    public void onDestroyView() {
        // Unsubscribing before super.onDestroyView stops a pending shareLesson call from running
        // while the view is being destroyed.
        if (shareSubscription != null) {
            shareSubscription.unsubscribe();
            shareSubscription = null;
        }
        super.onDestroyView();
    }

    //////////////////////////////////////////////////
    //////////////// Drop List Menu //////////////////
    //////////////////////////////////////////////////

    @Override
    protected String[] getMenuItems() {
        // Free-training and non-enrolled screens show only the delete item. Case 1 in
        // onMenuItemClick therefore only applies to an enrolled plan, where there are two items.
        return isFreeTraining() || !isEnrolled() ? new String[]{"删除课程"} : new String[]{"删除课程", "下载全部视频"};
    }

    @Override
    protected void onMenuItemClick(int index) {
        switch (index) {
            case 0:
                deleteLesson();
                break;
            case 1:
                downloadAllVideos();
                break;
        }
    }

    @Override
    protected void onItemClick(View itemView, int position) {
        // This relies on mCategory being loaded; its name is read directly with no null check.
        PunchTimelineFragment.launch(getActivity(), position, categoryId, mCategory.name, false);
    }

    private void shareLesson() {
        // Both the category and the lesson must be loaded; until then a share click does nothing.
        if (mCategory == null || mLesson == null) {
            return;
        }

        if (shareHelper == null) {
            shareHelper = new ShareHelper2();
        }

        if (shareBitmap != null) {
            // The button stays disabled to block repeated taps until onShareClosed receives a
            // close of type 207.
            mAction1Iv.setEnabled(false);
            EventBuilder.create("分享课程 - 按钮点击")
                            .put("训练类型", mCategory.isPlan() ? "训练计划" : "自由训练")
                            .put("课程id", String.valueOf(mCategory.id)).put("课程名", mCategory.name)
                            .put("难度", mCategory.getDifficultyText())
                            .put("部位", mCategory.bodypart)
                            .put("器械", mCategory.equipment)
                            .put("适用性别", mCategory.getCrowdText()).track();
            mIsSharing = true;
            // Share type 207 has to match the value checked in onShareClosed, or the button is
            // never enabled again.
            shareHelper.share(getActivity(), shareBitmap, mCategory, 207);
            Analytics.getInstance().onEvent(getActivity(), "start_training_btn_share_click", mCategory.name);
        } else {
            // The share image is loaded first; once it is ready, sharing is retried
            Glide.with(getContext()).load(mCategory.background_image).asBitmap().g().into(new SimpleTarget<Bitmap>(360, 360) {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    shareBitmap = resource;
                    shareLesson();
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    super.onLoadFailed(e, errorDrawable);
                    // On failure the button is left enabled so that a later tap can try the load
                    // again.
                    mAction1Iv.setEnabled(true);
                    ToastUtils.show("图片未下载成功，无法分享");
                }
            });
        }
    }

    @Subscribe
    public void onShareClosed(ShareCloseEvent event) {
        // Closes from other share types are ignored. mAction1Iv can be null if the event arrives
        // when the view does not exist.
        if (event.shareType == 207) {
            if (mAction1Iv != null) {
                mAction1Iv.setEnabled(true);
            }
        }
    }

    //////////////////////////////////////////////////
    //////////////// Lesson Download /////////////////
    //////////////////////////////////////////////////

    @Override
    protected void startDownload(DownloadService.DownloadCallback callback) {
        // The lesson count comes from getLessonCountFor: lesson_count when the callback is a
        // LessonAllResources, otherwise 1.
        mDownloadHelper.download(callback, false, isEnrolled(), mLesson.name, mCategory.name, getLessonCountFor(callback), mCategory.index);
    }

    @Override
    protected String getDownloadTip() {
        return "提前下载全部视频，随时开始训练";
    }

    @Override
    protected String[] getDownloadOptions() {
        // The first option shows the total size of mResources, and the second the size of the
        // current day's resources from getDailyResources.
        return new String[]{String.format("下载%s视频（%s）", "全部", mResources.getAllFileSizeStr()), String.format("下载当天视频（%s）", getDailyResources().getAllFileSizeStr())};
    }

    //////////////////////////////////////////////////
    ///////////////////// Getter /////////////////////
    //////////////////////////////////////////////////

    @Override
    protected String getLessonTitle() {
        // Uses the category name when it is loaded and not empty, otherwise the parent's title.
        return mCategory != null && !TextUtils.isEmpty(mCategory.name) ? mCategory.name : super.getLessonTitle();
    }

    public int getTrainIndex() {
        // One-based numbering for display: free training with a train_count of 4 gives 5, and a
        // plan at index 0 gives 1.
        return isFreeTraining() ? mCategory.train_count + 1 : mCategory.index + 1;
    }

    @Override
    protected String getStartButtonText() {
        String template = isFreeTraining() ? "开始第 %d 次训练" : "开始第 %d 节训练";
        // Math.max keeps the number at 1 or more; for example, an index of -1 would give 0 and is
        // shown as 1. Free training counts attempts ("次"), while plans count sessions ("节").
        return String.format(Locale.CHINESE, template, Math.max(1, getTrainIndex()));
    }

    protected int getLessonCountFor(DownloadService.DownloadCallback downloadCallback) {
        if (downloadCallback instanceof LessonAllResources) {
            return mCategory.lesson_count;
        } else {
            return 1;
        }
    }

    //////////////////////////////////////////////////
    ////////////////// Otto Event ////////////////////
    //////////////////////////////////////////////////

    @Subscribe
    public void onLifeCycleEvent(ActivityLifeCycleEvent event) {
        // Matches on the activity's simple class name. ShareActivity clears mIsSharing, which
        // shareLesson sets, and DifficultyDetailActivity clears mIsDifficultyDetailShown.
        if (TextUtils.equals(event.getActivityName(), ShareActivity.class.getSimpleName())) {
            mIsSharing = false;
        } else if (TextUtils.equals(event.getActivityName(), DifficultyDetailActivity.class.getSimpleName())) {
            mIsDifficultyDetailShown = false;
        }
    }

}
