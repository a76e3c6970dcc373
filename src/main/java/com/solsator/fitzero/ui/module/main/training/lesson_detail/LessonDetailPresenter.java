/*
 * Drives a lesson detail screen. It loads the lesson by id, plus the plan id when the lesson
 * belongs to a plan. It then fetches the lesson's play script (at once for enrolled lessons,
 * otherwise after adding or on pressing start) and checks on a background scheduler whether the
 * script's files are already on disk; only a valid checked script ends up in mCheckedPlayScript. A
 * bound DownloadService starts, pauses and resumes the lesson download and reports back through
 * the DownloadListener callbacks, which are forwarded to the attached view. Because binding is
 * asynchronous, a script check that arrives before onServiceConnected is parked in
 * mPendingCheckCallback and replayed once the binder arrives. attachView must come before the
 * public actions, and detachView ends the presenter's life.
 */
package com.solsator.fitzero.ui.module.main.training.lesson_detail;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.support.annotation.UiThread;
import android.text.TextUtils;

import com.solsator.fitzero.common.rx.ActionOnSubscriber;
import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.common.thirdparty.CrashPlatform;
import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.common.util.api.BusUtils;
import com.solsator.fitzero.common.util.FileUtils;
import com.solsator.fitzero.common.util.api.LessonZhuGeIOUtils;
import com.solsator.fitzero.common.util.NetworkUtils;
import com.solsator.fitzero.common.util.api.ToastUtils;
import com.solsator.fitzero.common.util.biz.Callback;
import com.solsator.fitzero.common.util.biz.TutorialUtils;
import com.solsator.fitzero.common.util.biz.preferences.PreferencesUtils;
import com.solsator.fitzero.component.thirdparty.share.model.LessonShareModel;
import com.solsator.fitzero.component.videoplayer.model.TimeLineManagerModel;
import com.solsator.fitzero.data.bean.event.CategoryEvent;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModelWrapper;
import com.solsator.fitzero.data.bean.model.Lesson;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.data.network.exception.RequestException;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.fitzero.data.network.subscriber.ApiSubscriber;
import com.solsator.fitzero.data.network.utils.RetryFunc;
import com.solsator.fitzero.service.DownloadService;
import com.solsator.fitzero.ui.module.basic.dialog.ShareDialogFragment;

import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class LessonDetailPresenter implements LessonDetailContract.Presenter, DownloadService.DownloadListener {

    /**
     * Preferences key read by shouldShowStartTrainTip with a default of true;
     * handleStartButtonClickEvent writes false once a checked script and a bound service exist.
     */
    private static final String SHOULD_SHOW_START_TIP = "should_show_start_tip";

    private Context mContext;
    private CompositeSubscription mSubscription;

    /**
     * Keys the lesson, script and punch feed requests, and its string form is the id used to match
     * this lesson's tasks in DownloadService.
     */
    private long mLessonId;
    /**
     * Null unless the lesson is a plan lesson; passed as is to getLesson and getPunchTimeline.
     */
    private String mPlanId;

    private LessonDetailContract.LessonDetailView mView;

    /**
     * Set only by onGetLessonSuccess; shareLesson returns early and onProgress ignores updates
     * while it is still null.
     */
    private Lesson mLesson;
    /**
     * Captured once from the constructor argument and not updated by addLesson or deleteLesson; it
     * decides whether onGetLessonSuccess fetches the play script immediately.
     */
    private boolean mIsEnrolledLesson;
    /**
     * Guard for getLessonScript: while true, further calls return without doing anything and
     * handleStartButtonClickEvent only shows a toast.
     */
    private boolean mIsLoadingScript;
    /**
     * Last script returned by the server, kept so onServiceConnected can rerun the downloaded
     * check after binding; mCheckedPlayScript is set only when that check finds the script valid.
     */
    private TimeLineManagerModel mPrepareToCheckPlayScript;
    private TimeLineManagerModel mCheckedPlayScript;//已检查过且有效的播放脚本
    private Subscription mLoadScriptSub;
    /**
     * Callback saved by checkIfPlayScriptDownloaded when the service was not yet bound, consumed
     * by onServiceConnected.
     */
    private Callback<TimeLineManagerModel> mPendingCheckCallback;

    private ServiceConnection mServiceConnection;
    private DownloadService mDownloadService;
    /**
     * Last value passed to onProgress, including -1 for failure.
     */
    private int mDownloadProgress;
    /**
     * While true, onProgress stops forwarding progress to the view.
     */
    private boolean mIsDownloadPause;//当前lesson是否处于暂停下载的状态

    /**
     * Created in onGetLessonSuccess, so every warm-up delegate below and handleWarmUp need the
     * lesson to have loaded first.
     */
    private WarmUpContract.WarmUpPresenter mWarmUpPresenter;

    /**
     * Binding starts here, so the service may connect before or after the lesson and its script
     * arrive; the connection callback copes with either order.
     */
    public LessonDetailPresenter(Context context, Lesson lesson) {
        mContext = context;

        mLessonId = lesson.getId();
        mIsEnrolledLesson = lesson.isEnrolling();

        // For a plan lesson with plan id 42 this yields "42"; otherwise null, which the requests
        // receive unchanged.
        mPlanId = lesson.isPlanLesson() ? String.valueOf(lesson.getPlanId()) : null;

        bindDownloadService();

        mSubscription = new CompositeSubscription();
    }

    private void bindDownloadService() {
        // BIND_AUTO_CREATE creates the service if needed; the connection is kept in
        // mServiceConnection because detachView must unbind with the same instance.
        mContext.bindService(new Intent(mContext, DownloadService.class), mServiceConnection =
                new ServiceConnection() {
                    @Override
                    public void onServiceConnected(ComponentName name, IBinder service) {
                        mDownloadService = ((DownloadService.Binder) service).getService();
                        mDownloadService.addListener(LessonDetailPresenter.this);

                        //检查播放脚本是否已下载
                        Callback<TimeLineManagerModel> pendingCallback = mPendingCheckCallback;
                        mPendingCheckCallback = null;
                        checkIfPlayScriptDownloaded(mPrepareToCheckPlayScript, pendingCallback);
                    }

                    @Override
                    public void onServiceDisconnected(ComponentName name) {
                        // Dropping the reference makes every later download call see a null
                        // service and return early.
                        releaseDownloadService();
                    }
                }, Context.BIND_AUTO_CREATE);
    }

    /**
     * Removes this listener and clears the reference. A paused download is stopped, while one
     * still running is left to the service.
     */
    private void releaseDownloadService() {
        if (mDownloadService != null) {
            mDownloadService.removeListener(this);
            if (mDownloadService.isPause()) {
                mDownloadService.stopDownload();
            }
            mDownloadService = null;
        }
    }

    @Override
    public void addLesson(final boolean startTrainAfterAdd) {
        // Dismissed either in onAddLessonSuccess (after the script is ready or fails) or in
        // onFailure.
        mView.showLoading("添加中");
        Subscription subscribe = RepositoryFactory.getTrainingRepo().addLesson(mLessonId)
                .map(new Func1<Void, Void>() {
                    @Override
                    public Void call(Void dataResp) {
                        // Runs inside the chain before onSuccess, so the local enrolled list is
                        // updated before the add event is posted.
                        TutorialUtils.addEnrolledLesson(mLesson);
                        return null;
                    }
                })
                .compose(RxSchedulers.<Void>applyIOToMainThreadSchedulers())
                .subscribe(new ApiSubscriber<Void>() {
                    @Override
                    public void onSuccess(Void data) {
                        onAddLessonSuccess(startTrainAfterAdd);
                    }

                    @Override
                    public void onFailure(RequestException e) {
                        super.onFailure(e);

                        if (mView != null) {
                            mView.dismissLoading("");
                            mView.onAddLessonFailed(e);
                        }
                    }
                });

        // Tracked so detachView cancels the request if the screen goes away first.
        mSubscription.add(subscribe);
    }

    @Override
    public void deleteLesson() {
        mView.showLoading("删除中");
        // Uses mLesson's id rather than mLessonId, so it needs the lesson to be loaded.
        Subscription subscribe = RepositoryFactory.getTrainingRepo()
                .deleteLesson(mLesson.getId())
                .map(new Func1<Void, Void>() {
                    @Override
                    public Void call(Void dataResp) {
                        TutorialUtils.removeLesson(mLesson);
                        return null;
                    }
                })
                .compose(RxSchedulers.<Void>applyIOToMainThreadSchedulers())
                .subscribe(new ApiSubscriber<Void>() {
                    @Override
                    public void onSuccess(Void data) {
                        CategoryEvent delEvent = new CategoryEvent(3);
                        delEvent.category = mLesson;
                        BusUtils.mainThreadPost(delEvent);

                        // Stops the service only when its active download is this lesson's id,
                        // leaving any other lesson's download alone.
                        if (mDownloadService != null && mDownloadService.isDownloading(
                                getDownloadId())) {
                            mDownloadService.stopDownload();
                        }

                        if (mView != null) {
                            mView.dismissLoading("");
                            mView.onDeleteLessonSuccess();
                        }
                    }

                    @Override
                    public void onFailure(RequestException e) {
                        super.onFailure(e);

                        if (mView != null) {
                            mView.dismissLoading("");
                            mView.onDeleteLessonFailed(e);
                        }
                    }
                });

        mSubscription.add(subscribe);
    }

    @Override
    public void getLessonResource() {
        mView.showLoadingGetResource();

        // The network error toast is suppressed because onGetLessonFailed shows its own error or
        // offline state.
        Subscription subscribe = fetchLessonDataObservable().subscribe(new ApiSubscriber<Lesson>() {
            @Override
            public void onSuccess(Lesson data) {
                onGetLessonSuccess(data);
            }

            @Override
            public void onFailure(RequestException e) {
                super.onFailure(e);
                onGetLessonFailed(e);
            }

            @Override
            protected boolean isShowNetErrorToast(RequestException e) {
                return false;
            }
        });

        mSubscription.add(subscribe);
    }

    /**
     * Posts the add event, then starts training only once a checked script exists. If the script
     * is already checked, loading is dismissed at once; otherwise the script is fetched, and the
     * start runs only if the callback receives a non-null script.
     */
    private void onAddLessonSuccess(final boolean startTrainAfterAdd) {

        CategoryEvent addEvent = new CategoryEvent(2);
        addEvent.category = mLesson;
        BusUtils.mainThreadPost(addEvent);

        if (mView != null) {
            mView.onAddLessonSuccess();

            if (mCheckedPlayScript != null) {
                mView.dismissLoading("");

                if (startTrainAfterAdd) {
                    handleStartButtonClickEvent();
                }
            } else {
                getLessonScript(String.valueOf(mLesson.getId()), new Callback<TimeLineManagerModel>() {
                    @Override
                    public void call(TimeLineManagerModel manager) {
                        if (mView != null) {
                            mView.dismissLoading("");

                            if (manager != null && startTrainAfterAdd) {
                                handleStartButtonClickEvent();
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Builds the warm-up presenter with the loaded lesson. For enrolled lessons the resource
     * loading indicator stays up until the script check has finished; other lessons dismiss it
     * immediately.
     */
    private void onGetLessonSuccess(Lesson data) {
        mLesson = data;

        if (mView != null) {
            mView.onGetLessonSuccess(mLesson);
            mWarmUpPresenter = new WarmUpPresenterImpl(mContext, mView, mLesson);

            if (mIsEnrolledLesson) {
                getLessonScript(String.valueOf(mLesson.getId()), new Callback<TimeLineManagerModel>() {
                    @Override
                    public void call(TimeLineManagerModel data) {
                        if (mView != null) {
                            if (mDownloadService != null) {
                                // Called before dismissing the indicator, once the script check
                                // has delivered its result.
                                mDownloadService.triggerListener();
                            }

                            mView.dismissLoadingGetResource();
                        }
                    }
                });
            } else {
                mView.dismissLoadingGetResource();
            }

            // Punch feeds are fetched for enrolled and not enrolled lessons alike, but only while
            // a view is attached.
            getPunchFeeds();
        }
    }

    private void onGetLessonFailed(RequestException e) {
        if (mView != null) {
            mView.dismissLoadingGetResource();

            // A 400 response is treated as the lesson being offline and shows the server message
            // without a crash report; any other code is reported through CrashPlatform and shown
            // as a load failure.
            if (e.getCode() == 400) {
                mView.onLessonOffline(e.getMessage());
            } else {
                CrashPlatform.postCatchedException(e);
                mView.onGetLessonFailed(e);
            }
        }
    }

    private Observable<Lesson> fetchLessonDataObservable() {
        // RetryFunc decides when the getLesson request is resubscribed; flatMap then unwraps the
        // Resp so subscribers receive the Lesson itself.
        return RepositoryFactory.getTrainingRepo()
                .getLesson(mLessonId, mPlanId)
                .retryWhen(new RetryFunc())
                .compose(RxSchedulers.<Resp<Lesson>>applyIOToMainThreadSchedulers())
                .flatMap(new Func1<Resp<Lesson>, Observable<Lesson>>() {
                    @Override
                    public Observable<Lesson> call(Resp<Lesson> lessonResp) {
                        Lesson result = lessonResp.getData();

                        return Observable.just(result);
                    }
                });
    }

    /**
     * Must run on the main thread because mIsLoadingScript is read and written without
     * synchronization. On failure loadCallback receives null.
     */
    @UiThread
    private void getLessonScript(String lessonId,
                                 final Callback<TimeLineManagerModel> loadCallback) {
        if (mIsLoadingScript) {
            return;
        }
        mIsLoadingScript = true;

        mLoadScriptSub = RepositoryFactory.getTrainingRepo()
                .getPlayScript(lessonId)
                .retryWhen(new RetryFunc())
                .map(new Func1<Resp<TimeLineManagerModel>, TimeLineManagerModel>() {
                    @Override
                    public TimeLineManagerModel call(Resp<TimeLineManagerModel> script) {
                        return script.getData();
                    }
                })
                .compose(RxSchedulers.<TimeLineManagerModel>applyIOToMainThreadSchedulers())
                .subscribe(new ApiSubscriber<TimeLineManagerModel>() {
                    @Override
                    public void onSuccess(TimeLineManagerModel data) {
                        // setLesson attaches the loaded lesson before the check. The flag is
                        // cleared right after the check is started, but the check finishes later,
                        // so for a moment the flag is false while mCheckedPlayScript is still
                        // null.
                        mPrepareToCheckPlayScript = data;
                        mPrepareToCheckPlayScript.setLesson(mLesson);
                        checkIfPlayScriptDownloaded(mPrepareToCheckPlayScript, loadCallback);
                        mIsLoadingScript = false;
                    }

                    @Override
                    public void onFailure(RequestException e) {
                        super.onFailure(e);
                        mIsLoadingScript = false;

                        if (mView != null) {
                            mView.onGetPlayScriptFailed(e);
                        }

                        if (loadCallback != null) {
                            loadCallback.call(null);
                        }
                    }

                    @Override
                    protected boolean isShowNetErrorToast(RequestException e) {
                        return false;
                    }
                });

        // Also kept in mLoadScriptSub and tracked in mSubscription, so detachView cancels an
        // in-flight fetch.
        mSubscription.add(mLoadScriptSub);
    }

    /**
     * Returns without calling loadCallback when the view, the service or the script is missing.
     * Without the service, loadCallback is kept and onServiceConnected repeats the check with it. The map runs on the IO
     * scheduler, so the downloaded check stays off the main thread.
     */
    private void checkIfPlayScriptDownloaded(final TimeLineManagerModel scriptData,
                                             final Callback<TimeLineManagerModel> loadCallback) {
        if (mView == null || mDownloadService == null || scriptData == null) {
            if (mDownloadService == null) {
                mPendingCheckCallback = loadCallback;
            }
            return;
        }

        Observable.just(scriptData)
                .map(new Func1<TimeLineManagerModel, TimeLineManagerModel>() {
                    @Override
                    public TimeLineManagerModel call(TimeLineManagerModel scriptData) {

                        // A script equal to the one already checked is replaced by null, so the
                        // success handler skips the view and loadCallback receives null instead of
                        // the script.
                        if (mCheckedPlayScript != null && mCheckedPlayScript.equals(scriptData)) {
                            scriptData = null;//已检查过的脚本不再重复处理
                        } else {
                            // isDownloaded also requires isValid, so an invalid script is always
                            // marked as not downloaded.
                            boolean isValid = isDownloaded(scriptData);
                            scriptData.setDownloaded(isValid);
                        }

                        return scriptData;
                    }
                })
                .compose(RxSchedulers.<TimeLineManagerModel>applyIOToMainThreadSchedulers())
                .subscribe(new ActionOnSubscriber<TimeLineManagerModel>() {
                    @Override
                    protected void success(TimeLineManagerModel script) {
                        if (script != null) {
                            if (mView != null) {
                                // Only a valid script becomes mCheckedPlayScript. An invalid one
                                // is reported to the view as a failure, yet loadCallback still
                                // receives it, non-null.
                                if (script.isValid()) {
                                    mCheckedPlayScript = script;
                                    mView.onGetPlayScriptSuccess(script);
                                } else {
                                    mView.onGetPlayScriptFailed(new Throwable("获取播放脚本失败"));
                                }
                            }
                        }

                        if (loadCallback != null) {
                            loadCallback.call(script);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);

                        // Wraps the error with the lesson id so the crash report shows which
                        // lesson's script failed the check.
                        CrashPlatform.postCatchedException(new IllegalArgumentException("lesson id = "
                                + mLessonId, throwable));

                        if (mView != null) {
                            mView.onGetPlayScriptFailed(new Throwable("获取播放脚本失败"));
                        }

                        if (loadCallback != null) {
                            loadCallback.call(null);
                        }
                    }
                });

    }

    /**
     * Steps in order: still loading gives a toast; no checked script refetches or toasts; no
     * service returns silently; warm-up may take over. After that the button plays a downloaded
     * script, pauses a running download, resumes a paused one, or otherwise starts a new download.
     */
    @Override
    public void handleStartButtonClickEvent() {
        if (mIsLoadingScript) {
            ToastUtils.showToast("加载中");
            return;
        }

        if (mCheckedPlayScript == null) {
            if (mPrepareToCheckPlayScript == null) {
                ToastUtils.showToast("加载失败，请重试");
                // A null callback means the refetch only updates state, so the user has to press
                // start again once it finishes.
                getLessonScript(String.valueOf(mLesson.getId()), null);
            } else {
                ToastUtils.showToast("加载失败");
            }
            return;
        }

        if (mDownloadService == null) {
            return;
        }

        // 点击开始训练后不再显示开始提示
        PreferencesUtils.getExitRemovePreferences().putBoolean(SHOULD_SHOW_START_TIP, false);

        if (handleWarmUp()) {
            return;
        }

        final TimeLineManagerModel script = mCheckedPlayScript;

        if (script.isDownloaded()) {
            long downloadId = Long.parseLong(script.getDownloadId());

            TutorialUtils.addDownloadedTutorials(mContext, downloadId);

            if (mView != null) {
                mView.onPlayVideo(script);
            }
        } else if (isDownloading()) {
            pauseDownload();
        } else if (isPaused()) {
            resumeDownload();
        } else {
            // A download started from the button is not silent, so on completion onProgress passes
            // true for !isDownloadSilently() to onDownloadFinish.
            mDownloadService.setSilent(false);

            prepareToDownload(script, new Callback<TimeLineManagerModel>() {
                @Override
                public void call(TimeLineManagerModel data) {
                    startDownload(data);// 当前网络为WIFI或者用户允许使用流量下载
                }
            }, false);
        }
    }

    /**
     * True when the service's current task id equals this lesson's id. In
     * handleStartButtonClickEvent it is reached only after isDownloading returned false, so a
     * matching task there is one that is not running.
     */
    private boolean isPaused() {
        return mDownloadService != null && TextUtils.equals(mDownloadService
                        .getDownloadTaskId(),
                getDownloadId());
    }

    public boolean shouldShowStartTrainTip() {
        return PreferencesUtils.getExitRemovePreferences().getBoolean(SHOULD_SHOW_START_TIP, true);
    }

    /**
     * Warm-up never intercepts while this lesson is downloading, so pressing start during a
     * download always reaches the pause branch.
     */
    private boolean handleWarmUp() {
        return !isDownloading() && mWarmUpPresenter.warmUpIfNecessary();
    }

    public boolean isDownloading() {
        return mDownloadService != null && mDownloadService.isDownloading(getDownloadId());
    }

    protected void pauseDownload() {
        if (mDownloadService != null) {
            // Set before pausing the service, so progress callbacks that arrive after the pause no
            // longer update the view.
            mIsDownloadPause = true;
            mDownloadService.pauseDownload();

            if (mView != null) {
                mView.onDownloadPause();
            }
        }
    }

    protected void resumeDownload() {
        resumeDownload(false);
    }

    /**
     * Goes through prepareToDownload, so the network check is repeated; the pause flag is cleared
     * only when that check lets the resume go ahead.
     */
    private void resumeDownload(boolean downloadOnMobile) {
        if (mDownloadService != null) {
            prepareToDownload(mCheckedPlayScript, new Callback<TimeLineManagerModel>() {
                @Override
                public void call(TimeLineManagerModel data) {
                    mIsDownloadPause = false;

                    mDownloadService.resumeDownload();
                }
            }, downloadOnMobile);
        }
    }

    /**
     * 下载前的操作：1.网络检测
     *
     * @param loadData     要下载包含的数据类对象
     * @param loadCallback 处理完毕的回调函数
     */
    private void prepareToDownload(final TimeLineManagerModel loadData, Callback<TimeLineManagerModel>
            loadCallback, boolean downloadOnMobile) {

        if (!NetworkUtils.getInstance(mContext).isNetworkConnected()) {
            ToastUtils.showToast(com.solsator.fitzero.R.string.net_status_error_no_connection);
        } else if (!NetworkUtils.getInstance(mContext).isWifiConnected() && !downloadOnMobile) {
            if (NetworkUtils.getInstance(mContext).isMobileConnected()) {
                // defer postpones the remaining-size calculation until subscription, so it runs on
                // the scheduler applied below instead of the calling thread.
                Observable.defer(new Func0<Observable<String>>() {
                    @Override
                    public Observable<String> call() {
                        String fileSize =
                                FileUtils.getFileSizeMBUnit(loadData.getUnDownloadedFileSize(mContext));
                        return Observable.just(fileSize);
                    }
                })
                        .compose(RxSchedulers.<String>applyIOToMainThreadSchedulers())
                        .subscribe(new ActionOnSubscriber<String>() {
                            @Override
                            protected void success(String data) {
                                if (mView != null) {
                                    mView.onStartDownloadOnMobileNet(data);
                                }
                            }
                        });
            }
        } else {
            loadCallback.call(loadData);
        }

    }

    private boolean isDownloadSilently() {
        // A missing service counts as silent, so a finished download is then reported to the view
        // without autoplay.
        return mDownloadService == null || mDownloadService.isSilent();
    }

    private boolean isDownloaded(TimeLineManagerModel scriptData) {
        // Null-safe. Only a valid script is looked up on disk through TutorialUtils.
        return scriptData != null
                && scriptData.isValid()
                && TutorialUtils.checkIfDownloaded(mContext, scriptData);
    }

    /**
     * Silent is the inverse of autoTrain: with autoTrain false the service is silent and
     * onDownloadFinish later receives false. A paused task is resumed, a not yet downloaded script
     * goes through the network check, and an already downloaded script does nothing.
     */
    @Override
    public void startDownload(boolean autoTrain, boolean downloadOnMobile) {
        if (mDownloadService == null || mCheckedPlayScript == null) {
            return;
        }

        mDownloadService.setSilent(!autoTrain);

        if (isPaused()) {
            resumeDownload(downloadOnMobile);
        } else if (!mCheckedPlayScript.isDownloaded()) {
            prepareToDownload(mCheckedPlayScript, new Callback<TimeLineManagerModel>() {
                @Override
                public void call(TimeLineManagerModel data) {
                    startDownload(data);// 当前网络为WIFI或用户允许使用流量下载
                }
            }, downloadOnMobile);
        }
    }

    private void startDownload(TimeLineManagerModel playScript) {
        if (mDownloadService != null && playScript != null) {

            mIsDownloadPause = false;
            // Captured locally so the call made on the computation thread uses the service bound
            // at this moment, even if releaseDownloadService clears the field in between.
            final DownloadService service = mDownloadService;

            // The start request runs on the computation scheduler and is not added to
            // mSubscription, so detachView does not cancel it; mLesson's fields are read on that
            // thread.
            Observable.just(playScript)
                    .subscribeOn(Schedulers.computation())
                    .subscribe(new ActionOnSubscriber<TimeLineManagerModel>() {
                        @Override
                        protected void success(TimeLineManagerModel script) {
                            if (service != null && script != null) {
                                service.startDownloadLesson(script, mLesson.isPlanLesson(),
                                        mLesson.getIndex(),
                                        String.valueOf(mLesson.getPlanId()),
                                        mLesson.getPlanName(),
                                        mLesson.getName());
                            }
                        }
                    });
        }
    }

    /**
     * The lesson id as a string, e.g. 1024 gives "1024"; isDownloading, isPaused and deleteLesson
     * compare service tasks against this value.
     */
    @Override
    public String getDownloadId() {
        return String.valueOf(mLessonId);
    }

    @Override
    public void shareLesson() {
        if (mLesson == null) {
            return;
        }

        // The analytics event is tracked before the share dialog is shown.
        LessonZhuGeIOUtils.appendAllInfo(ZhuGeIO.Event.id("分享课程 - 按钮点击"), mLesson)
                .track();

        new ShareDialogFragment.Builder(mContext)
                .setShareModel(new LessonShareModel(mContext, mLesson))
                .setIsShowRecommendView(false)
                .show();
    }

    @Override
    public void onProgress(DownloadService.DownloadModel download,
                           int progress,
                           long sofarBytes,
                           long totalBytes) {
        // Stored even when the view is not updated, so the value stays current during a pause.
        mDownloadProgress = progress;

        if (mView == null || mLesson == null || mIsDownloadPause) {
            return;
        }

        // -1 is treated as failure and 100 as completion. On completion the download model is cast
        // to the script and marked downloaded before the view is told.
        if (progress == -1) {
            mView.onDownloadFailed();
        } else {
            mView.onDownloadProgress(progress, sofarBytes, totalBytes);
            if (progress == 100) {
                TimeLineManagerModel script = (TimeLineManagerModel) download;
                script.setDownloaded(true);
                // The second argument is true only when the download was started non-silently,
                // e.g. from the start button.
                mView.onDownloadFinish(script, !isDownloadSilently());
            }
        }

    }

    @Override
    public void onDownloadFailure(Throwable throwable) {
        if (mView != null) {
            mView.onDownloadFailed();
        }
    }

    /**
     * Intentionally empty; the pause state is shown by pauseDownload, which sets the flag and
     * notifies the view itself.
     */
    @Override
    public void onPaused(DownloadService.DownloadModel download) {
    }

    private void getPunchFeeds() {
        // Requests the lesson's punch timeline for the same lesson and plan ids; failures show no
        // network toast and leave the view unchanged.
        Subscription subscribe = RepositoryFactory
                .getFeedRepo()
                .getPunchTimeline(mLessonId, mPlanId, 0, 5, "")
                .map(new Func1<Resp<List<FeedTimeLineItemModelWrapper>>, List<FeedTimeLineItemModelWrapper>>() {
                    @Override
                    public List<FeedTimeLineItemModelWrapper> call(Resp<List<FeedTimeLineItemModelWrapper>> feedTimeLineQueryResp) {
                        return feedTimeLineQueryResp.getData();
                    }
                })
                .compose(RxSchedulers.<List<FeedTimeLineItemModelWrapper>>applyIOToMainThreadSchedulers())
                .subscribe(new ApiSubscriber<List<FeedTimeLineItemModelWrapper>>() {
                    @Override
                    public void onSuccess(List<FeedTimeLineItemModelWrapper> data) {
                        if (mView != null) {
                            mView.onGetLessonPunchFeeds(data);
                        }
                    }

                    @Override
                    protected boolean isShowNetErrorToast(RequestException e) {
                        return false;
                    }
                });

        mSubscription.add(subscribe);
    }

    @Override
    public void skipWarmUp() {
        // Every delegate below dereferences mWarmUpPresenter, which exists only after
        // onGetLessonSuccess.
        mWarmUpPresenter.skipWarmUp();
    }

    @Override
    public boolean isSkipWarmUp() {
        return mWarmUpPresenter.isSkipWarmUp();
    }

    @Override
    public void setHasWarmUp(boolean hasWarmUp) {
        mWarmUpPresenter.setHasWarmUp(hasWarmUp);
    }

    @Override
    public boolean warmUpIfNecessary() {
        return mWarmUpPresenter.warmUpIfNecessary();
    }

    @Override
    public boolean isWarmUpCategory() {
        return mWarmUpPresenter.isWarmUpCategory();
    }

    @Override
    public boolean needWarmUp() {
        return mWarmUpPresenter.needWarmUp();
    }

    @Override
    public void starWarmUp() {
        mWarmUpPresenter.starWarmUp();
    }

    @Override
    public void attachView(LessonDetailContract.LessonDetailView view) {
        mView = view;
    }

    /**
     * The view is cleared first so any callback still running sees mView as null. Release comes
     * before unbinding so this listener is removed from the service. Once the
     * CompositeSubscription is unsubscribed, anything added later is cancelled right away, so the
     * presenter is not reusable after this.
     */
    @Override
    public void detachView() {
        mView = null;

        releaseDownloadService();
        mContext.unbindService(mServiceConnection);

        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }

        if (mWarmUpPresenter != null) {
            mWarmUpPresenter.detachView();
        }
    }
}
