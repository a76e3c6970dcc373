/*
 * Downloads sets of video or resource files through the FileDownloader library, one set at a time,
 * and reports progress, pauses and failures to registered listeners on the main thread. Each set
 * becomes a DownloadTask built from a DownloadModel or a DownloadItem. The task skips files
 * already on disk and starts the remaining URLs in parallel on an IO thread. It sums per-URL byte
 * counts into a 0-100 progress and posts callbacks through a main-looper UIHandler to
 * mInnerDownloadListener, which fans them out by id. mDownloadTask is the single current task. A
 * running plan can be parked in mPausedPlanDownloadTask while a lesson or item runs, and item
 * tasks wait in mItemQueue. Bus events pause, stop or fail the current task.
 */
package com.solsator.fitzero.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.support.annotation.UiThread;
import android.text.TextUtils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.config.UserSettingsConfig;
import com.solsator.fitzero.common.rx.ErrorOnSubscriber;
import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.common.thirdparty.CrashPlatform;
import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.common.util.api.BusUtils;
import com.solsator.fitzero.common.util.api.LessonZhuGeIOUtils;
import com.solsator.fitzero.common.util.api.ToastUtils;
import com.solsator.fitzero.common.util.biz.TutorialUtils;
import com.solsator.fitzero.data.bean.event.DownloadEvent;
import com.solsator.fitzero.data.bean.event.NetworkStateChangeEvent;
import com.solsator.fitzero.data.bean.event.VideoEvent;
import com.solsator.fitzero.ui.module.main.training.lesson_detail.slomo.SlomoActionPresenterImpl;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadQueueSet;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.exception.FileDownloadOutOfSpaceException;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func0;

public class DownloadService extends Service {

    /**
     * A listener whose id is this value matches every task, so it gets callbacks for whichever
     * download runs.
     */
    public static final String LISTENER_ID_NO_LIMITED = "id_no_limited";

    /**
     * Returned when there is no task, or when a task's total declared size is zero.
     */
    public static final int PROGRESS_NONE = 0;
    /**
     * Sent only to item listeners, through onProgress(DownloadItem, int), after a failure.
     */
    public static final int PROGRESS_FAILURE = -1;
    public static final int PROGRESS_FINISH = 100;

    /**
     * Set as the auto-retry count on every queue set that createDownloadQueueSet builds.
     */
    private static final int RETRY_COUNT = 3;

    /**
     * The one task that callers query, pause and resume. It is null before any start and after
     * stopDownload or cancel.
     */
    private DownloadTask mDownloadTask;

    /**
     * Holds a running, unfinished plan that a lesson or item displaced. Completion of that lesson
     * in onProgress, or of the last queued item in onItemProgress, makes it current again and
     * restarts it.
     */
    private DownloadTask mPausedPlanDownloadTask;

    /**
     * onBind returns a DownloadBinder. It is typed as Binder, so clients can cast to either class
     * and call getService.
     */
    private Binder mBinder = new DownloadBinder();

    /**
     * Created in onCreate. Duplicates are not filtered, so adding one listener twice delivers its
     * callbacks twice. The inner listener's loops iterate this list directly, so listeners must
     * not add or remove themselves inside those callbacks. onItemProgress iterates a copy.
     */
    private ArrayList<DownloadListener> mDownloadListeners;

    /**
     * Hands bound clients the service instance itself, so they call its public methods directly.
     */
    public class Binder extends android.os.Binder {
        public DownloadService getService() {
            return DownloadService.this;
        }
    }

    /**
     * The binder as the middle layer's lesson screens name it.
     */
    public class DownloadBinder extends Binder {
    }

    private boolean mIsSilent;

    /**
     * Receives every task's callbacks on the main thread via UIHandler. Item tasks are routed to
     * onItemProgress; model tasks go to listeners whose id matches the task or is
     * LISTENER_ID_NO_LIMITED.
     */
    private DownloadTaskListener mInnerDownloadListener = new DownloadTaskListener() {
        @Override
        public void onProgress(DownloadTask task, int totalProgress, long validSoFarBytes, long totalBytes) {
            // Item tasks report file-count progress instead and skip the completion handling
            // below, which parses the id as a number.
            if (task.mItem != null) {
                onItemProgress(task);
                return;
            }
            // 进度回调
            for (DownloadListener downloadListener : mDownloadListeners) {
                if (task.getId().equals(downloadListener.getDownloadId()) ||
                        TextUtils.equals(downloadListener.getDownloadId(), LISTENER_ID_NO_LIMITED)) {
                    downloadListener.onProgress(task.getDownloadModel(), totalProgress, validSoFarBytes, totalBytes);
                }
            }

            // Reached on a forwarded progress callback. UIHandler forwards only when valid bytes
            // change, and completion sets them to mTotalBytes, so one completed task forwards one
            // such callback.
            if (task.isDownloadCompleted()) {
                // Model task ids must be numeric strings; any other id throws
                // NumberFormatException here.
                TutorialUtils.addDownloadedTutorials(getApplicationContext(), Long.parseLong(task.getId()));
                // Bus code 1 marks a finished lesson and 3 a finished plan. Item tasks never reach
                // this point.
                DownloadEvent downloadEvent = new DownloadEvent(task.mType == TYPE_LESSON ? 1 : 3);
                BusUtils.mainThreadPost(downloadEvent);
                if (task.mType == TYPE_PLAN) {
                    ZhuGeIO.Event
                            .id("训练计划菜单 - 下载全部视频 - 成功")
                            .put("下载时长", String.valueOf(getDownloadMills()))
                            .track();
                } else {
                    trackDownloadEvent(getDownloadEvent(task, "下载成功"));
                }

                // Restores the parked plan once the lesson that displaced it is done. downloading
                // resets mDownloadMills, so the plan's duration is counted again from here.
                if(mPausedPlanDownloadTask != null){
                    mDownloadTask = mPausedPlanDownloadTask;
                    mPausedPlanDownloadTask  = null;
                    downloading(mDownloadTask);
                }
            }
        }

        @Override
        public void onPaused(DownloadTask task) {
            // 暂停回调
            for (DownloadListener downloadListener : mDownloadListeners) {
                if (task.getId().equals(downloadListener.getDownloadId()) ||
                        TextUtils.equals(downloadListener.getDownloadId(), LISTENER_ID_NO_LIMITED)) {
                    downloadListener.onPaused(task.getDownloadModel());
                }
            }
        }

        // Also called directly by the network handler, with a message built from a string
        // resource.
        @Override
        public void onDownloadFailure(DownloadTask task, Throwable error) {
            // 失败回调
            for (DownloadListener downloadListener : mDownloadListeners) {
                if (task.getId().equals(downloadListener.getDownloadId()) ||
                        TextUtils.equals(downloadListener.getDownloadId(), LISTENER_ID_NO_LIMITED)) {
                    downloadListener.onDownloadFailure(error);
                    // Item listeners get PROGRESS_FAILURE as well. Matching uses getDownloadId,
                    // which defaults to getKey.
                    if (task.mItem != null) {
                        downloadListener.onProgress(task.mItem, PROGRESS_FAILURE);
                    }
                }
            }
            // A null error only reaches listeners; there is no toast, analytics event or bus
            // event. Bus codes are 2 for a failed lesson (an item's too) and 4 for a failed plan.
            if (error != null) {
                ToastUtils.showToast(error.getMessage());
                ZhuGeIO.Event event = getDownloadEvent(task, "下载失败")
                        .put("失败原因", error.getMessage());
                trackDownloadEvent(event);


                DownloadEvent downloadEvent = new DownloadEvent(task.mType == TYPE_PLAN ? 4 : 2);
                downloadEvent.setErrorMsg(error.getMessage());
                BusUtils.mainThreadPost(downloadEvent);
            }
        }
    };

    private static final int TYPE_LESSON = 1;
    private static final int TYPE_PLAN = 2;
    private static final int TYPE_ITEM = 3;
    /**
     * Wall-clock time of the last downloading call; getDownloadMills turns it into elapsed
     * seconds.
     */
    private long mDownloadMills;
    /**
     * mIsPlan, the names, the plan id and the index form the analytics context. They are last
     * written by startDownloadLesson or createItemTask and shared by all tasks.
     */
    private String mLessonName;
    private boolean mIsPlan;
    private String mPlanName;
    private String mPlanId;
    private String mPlanIndex;
    /**
     * True only while a slow-motion download has paused a task that was running, so only that
     * pause is undone.
     */
    private boolean mPauseBySlomoDownload;

    /**
     * Starting the service, not just binding it, keeps it alive after clients unbind;
     * onStartCommand asks for START_STICKY.
     */
    public static void start(Context context) {
        context.startService(new Intent(context, DownloadService.class));
    }

    public static void stop(Context context) {
        context.stopService(new Intent(context, DownloadService.class));
    }

    @Override
    public void onCreate() {
        // Registers for the bus events handled below, then binds the library's download service
        // ahead of the first task.
        BusUtils.register(this);
        mDownloadListeners = new ArrayList<>(2);
        FileDownloader.getImpl().bindService();
    }

    private ZhuGeIO.Event getDownloadEvent(DownloadTask downloadTask, String resultId) {
        // Adds the count of URLs still to fetch at task creation, and the seconds since the last
        // start, to the base lesson info.
        return LessonZhuGeIOUtils.appendBaseInfo(ZhuGeIO.Event.id(resultId), mIsPlan, downloadTask.getId(), mLessonName)
                .put("下载视频数", String.valueOf(downloadTask.getUrlSize()))
                .put("下载时长", String.valueOf(getDownloadMills()));
    }

    private void trackDownloadEvent(ZhuGeIO.Event event) {
        // Plan info is appended only when the current task, not necessarily the event's task, is a
        // lesson started as part of a plan.
        if(mDownloadTask != null && mDownloadTask.mType == TYPE_LESSON && mIsPlan){
            LessonZhuGeIOUtils.appendPlanInfo(event, mPlanIndex, mPlanId, mPlanName);
        }
        event.track();
    }

    public void addListener(DownloadListener downloadListener) {
        mDownloadListeners.add(downloadListener);
        // A late listener is offered the current progress. UIHandler forwards it only if the bytes
        // changed since the last forwarded post, so it may first hear at the next change.
        triggerListener();
    }

    public void triggerListener(){
        if(isDownloading()){
            mDownloadTask.triggerListener();
        }
    }

    public void removeListener(DownloadListener downloadListener) {
        mDownloadListeners.remove(downloadListener);
    }

    public boolean isSilent() {
        return mIsSilent;
    }

    public void setSilent(boolean silent) {
        mIsSilent = silent;
    }

    public boolean isDownloading(String downloadId) {
        // A null downloadId gives false, since equals is called on the task's id.
        return isDownloading() &&
                mDownloadTask.getId().equals(downloadId);
    }

    public boolean isDownloading() {
        return mDownloadTask != null && mDownloadTask.isDownloading();
    }

    public boolean isPause(){
        // Also true for a task whose files all finished, because completed clears mIsDownloading,
        // not only for a paused one.
        return mDownloadTask != null && !mDownloadTask.isDownloading();
    }

    public String getDownloadTaskId() {
        return mDownloadTask == null ? null : mDownloadTask.getId();
    }

    public DownloadModel getCurrentDownloadModel() {
        return mDownloadTask == null ? null : mDownloadTask.getDownloadModel();
    }

    public synchronized void startDownloadLesson(DownloadModel downloadModel, boolean isPlan, int planIndex, String planId, String planName, String lessonName) {
        // A plan is parked only if it is actively running and not complete. A paused plan is
        // dropped by the stopDownload below.
        if(mDownloadTask != null && mDownloadTask.isDownloading() && mDownloadTask.mType == TYPE_PLAN && !mDownloadTask.isDownloadCompleted()){
            mPausedPlanDownloadTask = mDownloadTask;
        }
        // Pauses the current task asynchronously and clears the field. The parked reference keeps
        // the plan task alive.
        stopDownload();
        mIsPlan = isPlan;
        mPlanId = planId;
        mPlanName = planName;
        mLessonName = lessonName;
        mPlanIndex = String.valueOf(planIndex);
        // startDownload calls stopDownload again, which finds mDownloadTask already null and does
        // nothing.
        startDownload(downloadModel, TYPE_LESSON);
    }

    public synchronized void startDownloadPlan(DownloadModel planDownloadModel) {
        // Starting a plan discards any parked one, so at most one plan is pending.
        mPausedPlanDownloadTask = null;
        startDownload(planDownloadModel, TYPE_PLAN);
    }

    private void startDownload(DownloadModel downloadModel, int type) {
        stopDownload();
        // The constructor checks each URL against the disk on this calling thread.
        mDownloadTask = new DownloadTask(downloadModel, type, mInnerDownloadListener);
        downloading(mDownloadTask);
        if (mDownloadTask != null && mDownloadTask.getDownloadModel() != null) {
            trackDownloadEvent(ZhuGeIO.Event
                    .id("开始下载"));
        }
    }

    public void resumeDownload() {
        if (mDownloadTask != null) {
            // start is a no-op while the task is already downloading. Otherwise it builds a new
            // queue set for every URL in mPrepareUrls, including ones already finished.
            downloading(mDownloadTask);
        }
    }

    public void pauseDownload() {
        if (mDownloadTask != null) {
            // Asynchronous: the library pause and the onPaused callback happen later on other
            // threads.
            mDownloadTask.pause();
        }
    }

    public void stopDownload() {
        // The dropped task still posts its pause callback afterwards, which reaches listeners
        // matching its id. The item queue and the parked plan are left as they are.
        pauseDownload();
        mDownloadTask = null;
    }

    public int getDownloadProgress() {
        // Byte-based progress. Item tasks keep it at 0 because their sizes are 0, so they use
        // getProgress further down.
        return mDownloadTask != null ? mDownloadTask.getProgress() : PROGRESS_NONE;
    }

    private void downloading(DownloadTask mDownloadTask) {
        // The parameter shadows the field. Callers assign the field first, then pass the same
        // task.
        if (mDownloadTask != null) {
            mDownloadMills = System.currentTimeMillis();
            mDownloadTask.start();
        }
    }

    /**
     * 检查用户传入的目录是否可用
     */
    private boolean checkFileDirEnable(File fileDir) {
        // 如果有同名的文件 删除文件
        if (fileDir.exists() && fileDir.isFile()) {
            // A plain file at the directory's path is removed so the directory can be created. The
            // delete result is ignored.
            fileDir.delete();
        }

        // mkdirs on this child also creates fileDir itself, which is what lets the final check
        // pass for a directory that did not exist.
        File file = new File(fileDir, "assistantFile");
        if (!file.exists()) {
            //noinspection ResultOfMethodCallIgnored
            file.mkdirs();
        }

        // 检查目录是否存在
        return fileDir.exists() && fileDir.isDirectory();
    }

    /**
     * 获取视频下载目录
     */
    private File getFileDir(Context context) {
        return UserSettingsConfig.FolderPathConfig.getVideosFolder(context);
    }

    /**
     * 获取 url 对应的下载文件
     */
    private File getDownloadFile(String url) {
        return TutorialUtils.getDownloadFile(getApplicationContext(), url);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // After the system kills the service it recreates it with a null intent. Nothing here
        // depends on the intent.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Pauses and drops the current task. The queue and the listener list are not cleared.
        stopDownload();
        BusUtils.unregister(this);
    }

    @Subscribe
    public void onEvent(VideoEvent event) {
        if (event.isClearAllVideos) {
            // 清除视频的时候 停止下载
            stopDownload();
        }
    }

    @Subscribe
    public void onEvent(NetworkStateChangeEvent event) {
        // Only an active download reacts. A paused task is left alone, even on mobile data.
        if (isDownloading() && (event.isMobile() || !event.isConnected())) {
            // 断网或切换到移动网络的时候，结束下载,抛出警告
            mInnerDownloadListener.onDownloadFailure(mDownloadTask, new Throwable(getString(R.string.download_error_network)));
            stopDownload();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    // ---------------------------------------------------------------------------------------------
    // The middle layer's lesson screens download DownloadItems: the files of getUrls() under
    // getDownloadId(), one item at a time (enqueue queues it behind the current one, download
    // starts it at once). Their listeners get getKey()'s item's progress, 0-100.
    // ---------------------------------------------------------------------------------------------

    private final List<DownloadTask> mItemQueue = new ArrayList<>();
    /**
     * Written only by setEnabled; isIdle returns its negation.
     */
    private boolean mEnabled;

    /**
     * Files already on disk are never fetched again: a lesson's size to download counts only the
     * files it lacks.
     */
    public static boolean isDownloadAllowed() {
        return false;
    }

    /**
     * Queues the item behind the item downloading now, else starts it (a running plan is set
     * aside); count is how many lessons it holds (more than one for a whole course).
     */
    public synchronized void enqueue(DownloadItem item, boolean isPlan, boolean isV3, String lessonName,
                                     String categoryName, int count, int index) {
        // The task, and with it the analytics context, is built even when the item only ends up
        // queued. count greater than 1 marks it as downloading everything.
        DownloadTask task = createItemTask(item, isPlan, lessonName, categoryName, index, count > 1);
        // Starts at once if there is no task, if the current task is a model download (a running
        // plan is parked, anything else is replaced), or if the current item is paused or
        // finished.
        if (mDownloadTask == null || mDownloadTask.mItem == null || !mDownloadTask.isDownloading()) {
            startItemTask(task);
        } else if (!isQueued(item.getDownloadId())) {
            mItemQueue.add(task);
        }
    }

    /**
     * Starts the item at once in place of the current download; type 7 is a plan's whole week.
     */
    public synchronized void download(DownloadItem item, boolean isPlan, boolean isV3, String lessonName,
                                      String categoryName, int type, int day) {
        // Replaces the current task without a duplicate check. The queue is kept and resumes after
        // this item completes.
        startItemTask(createItemTask(item, isPlan, lessonName, categoryName, day, type == 7));
    }

    /**
     * Marks the current item download as the whole course or week.
     */
    public void setDownloadAll(boolean downloadAll) {
        // Only item tasks carry the flag; for a model task the call does nothing.
        if (mDownloadTask != null && mDownloadTask.mItem != null) {
            mDownloadTask.mAll = downloadAll;
        }
    }

    /**
     * Whether the screen that asked for a download wants the lesson played when it completes; a
     * service not set so is idle.
     */
    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isIdle() {
        return !mEnabled;
    }

    public boolean isDownloadingAll(String downloadId) {
        return isDownloading(downloadId) && mDownloadTask.mAll;
    }

    /**
     * The current download's progress, 0-100.
     */
    public int getProgress() {
        if (mDownloadTask == null) {
            return PROGRESS_NONE;
        }
        // Items report the share of files done, models the byte progress.
        return mDownloadTask.mItem != null ? mDownloadTask.getFileProgress() : mDownloadTask.getProgress();
    }

    public void pause() {
        pauseDownload();
    }

    public void resume() {
        resumeDownload();
    }

    /**
     * Stops the current download and drops the queued ones.
     */
    public synchronized void cancel() {
        // The parked plan is not cleared, so it can be restored later by a future completion.
        mItemQueue.clear();
        stopDownload();
    }

    public boolean hasTask() {
        return mDownloadTask != null || !mItemQueue.isEmpty();
    }

    private boolean isQueued(String downloadId) {
        // The current id counts even when that task is paused or finished.
        if (mDownloadTask != null && mDownloadTask.getId().equals(downloadId)) {
            return true;
        }
        for (DownloadTask task : mItemQueue) {
            if (task.getId().equals(downloadId)) {
                return true;
            }
        }
        return false;
    }

    private DownloadTask createItemTask(final DownloadItem item, boolean isPlan, String lessonName,
                                        String categoryName, int index, boolean all) {
        // Every URL is given size 0, so mTotalBytes stays 0 and byte progress stays PROGRESS_NONE.
        // This is why item progress uses getFileProgress.
        DownloadTask task = new DownloadTask(new DownloadModel() {
            @Override
            public String getDownloadId() {
                return item.getDownloadId();
            }

            @Override
            public Map<String, Long> getDownloadItems() {
                Map<String, Long> urls = new HashMap<>();
                // getUrls is a Set, so the map has no duplicate URLs.
                for (String url : item.getUrls()) {
                    urls.put(url, 0L);
                }
                return urls;
            }
        }, TYPE_ITEM, mInnerDownloadListener);
        // Set after the constructor ran init, which does not read mItem.
        task.mItem = item;
        task.mAll = all;
        mIsPlan = isPlan;
        mLessonName = lessonName;
        mPlanName = categoryName;
        mPlanIndex = String.valueOf(index);
        return task;
    }

    private void startItemTask(DownloadTask task) {
        // as startDownloadLesson: a running plan is set aside, and resumes once the item completes
        if (mDownloadTask != null && mDownloadTask.isDownloading() && mDownloadTask.mType == TYPE_PLAN && !mDownloadTask.isDownloadCompleted()) {
            mPausedPlanDownloadTask = mDownloadTask;
        }
        stopDownload();
        mDownloadTask = task;
        // Files already on disk leave mPrepareUrls empty, so the item completes without a
        // download: listeners get 100, onDownloadSuccess runs, and the next queued task starts.
        if (task.isDownloadCompleted()) {
            // Every file is on disk already.
            onItemProgress(task);
        } else {
            downloading(task);
        }
    }

    /**
     * Tells the listeners of the item's id (or of any id) its progress; a finished item records
     * itself downloaded and the next queued one starts.
     */
    private void onItemProgress(DownloadTask task) {
        boolean completed = task.isDownloadCompleted();
        // For example, 3 of 4 files finished gives 3 * 100 / 4 = 75.
        int progress = completed ? PROGRESS_FINISH : task.getFileProgress();
        if (completed) {
            task.mItem.onDownloadSuccess();
        }
        // A copy, so listeners can remove themselves while being called.
        for (DownloadListener listener : new ArrayList<>(mDownloadListeners)) {
            String key = listener.getKey();
            if (TextUtils.equals(task.getId(), key) || TextUtils.equals(key, LISTENER_ID_NO_LIMITED)) {
                listener.onProgress(task.mItem, progress);
            }
        }
        // Only the current task advances the queue. A displaced task that finishes still reaches
        // its listeners but starts nothing.
        if (completed && mDownloadTask == task) {
            mDownloadTask = null;
            // Same lock as enqueue and cancel, which also touch mItemQueue.
            synchronized (this) {
                if (!mItemQueue.isEmpty()) {
                    // Recursive: a next item whose files are all on disk completes at once and
                    // starts the one after it.
                    startItemTask(mItemQueue.remove(0));
                } else if (mPausedPlanDownloadTask != null) {
                    mDownloadTask = mPausedPlanDownloadTask;
                    mPausedPlanDownloadTask = null;
                    downloading(mDownloadTask);
                }
            }
        }
    }

    /**
     * A set of files fetched together under one id: a course, a lesson's script, a course's
     * resources. onDownloadSuccess runs once all of getUrls() are on disk.
     */
    public interface DownloadItem {
        String getDownloadId();

        Set<String> getUrls();

        void onDownloadSuccess();
    }

    /**
     * The old screens' name for a {@link DownloadItem}.
     */
    public interface DownloadCallback extends DownloadItem {
    }

    /**
     * Sizes are bytes summed into mTotalBytes for progress; if every size is 0, byte progress
     * stays PROGRESS_NONE.
     */
    public interface DownloadModel {
        /**
         * 返回一个下载ID
         */
        String getDownloadId();

        /**
         * 返回下载的地址和文件大小，当且仅当所有的视频下载完成，才认为该数据对象下载成功
         */
        Map<String, Long> getDownloadItems();
    }

    /**
     * Every method has a default, so an implementation overrides only the callbacks it needs.
     */
    public interface DownloadListener {
        /**
         * 返回接收的Model ID
         * 如果和正在下载的一致，或为 {@link #LISTENER_ID_NO_LIMITED}，可以接收到下载回调
         */
        default String getDownloadId() {
            // Defaults to getKey, so item listeners that set only a key also match model callbacks
            // and failures.
            return getKey();
        }

        /**
         * The middle layer's name for the id of the item whose progress the listener gets.
         */
        default String getKey() {
            return null;
        }

        /**
         * An item's progress, 0-100 ({@link #PROGRESS_FAILURE} once it failed), for the middle
         * layer's lesson screens.
         */
        default void onProgress(DownloadItem item, int progress) {
        }

        /**
         * 下载中的回调,分发来自 {@link DownloadTask#postDownloadProgressOnUIThread()}
         * @param downloadModel
         * @param totalProgress 当前下载进度, 0-100
         * @param soFarBytes 当前下载的字节数
         * @param totalBytes 视频总字节数
         */
        default void onProgress(DownloadModel downloadModel, int totalProgress, long soFarBytes, long totalBytes) {
        }

        /**
         * 暂停回调
         */
        default void onPaused(DownloadModel downloadModel) {
        }

        /**
         * 下载失败的回调, 分发来自 {@link DownloadTask#postErrorOnUIThread(Throwable)}
         */
        default void onDownloadFailure(Throwable error) {
        }
    }

    public int getDownloadMills(){
        // For example, a start at 10,000 ms read at 25,500 ms gives 15; integer division drops the
        // fraction.
        return (int) ((System.currentTimeMillis() - mDownloadMills) / 1000);
    }

    @Subscribe
    public void onEvent(SlomoActionPresenterImpl.SlomoDownloadEvent slomoDownloadEvent) {
        // The flag is set only when a task is downloading, so a task already paused stays paused.
        if (TextUtils.equals(slomoDownloadEvent.getAction(), "slomo_download_start")) {
            if(isDownloading()){
                mPauseBySlomoDownload = true;
                pauseDownload();
            }
        } else if (TextUtils.equals(slomoDownloadEvent.getAction(), "slomo_download_stop")) {
            if(mPauseBySlomoDownload){
                mPauseBySlomoDownload = false;
                resumeDownload();
            }
        }
    }

    /**
     * Is itself the library listener of every file in its queue set. Library callbacks arrive on
     * the library's threads and are forwarded to the main thread through its own UIHandler.
     */
    private class DownloadTask extends FileDownloadSampleListener {

        private DownloadModel mDownloadModel;

        /**
         * 待下载的 URL 作为 key, 该 URL 已经下载完成的字节数作为 value
         */
        private Map<String, Long> mPrepareUrls;

        /**
         * 记录所有下载完成的URL
         */
        private Set<String> mDownloadFinishUrls;

        /**
         * 0-100, recomputed in updateUrlDownloadedSize from mValidSoFarBytes over mTotalBytes.
         */
        private int mProgress;

        /**
         * The capped byte count that progress is computed from; UIHandler compares it to decide
         * whether to forward.
         */
        private long mValidSoFarBytes;

        /**
         * Sum of the declared sizes of the files that were not on disk when the task was built,
         * not sizes reported by the server.
         */
        private long mTotalBytes;

        private DownloadTaskListener mListener;

        /**
         * Set by start and cleared by pause or by completed once every URL is done. It keeps start
         * and pause from running twice.
         */
        private boolean mIsDownloading;

        private UIHandler mUIHandler;

        private int mType;

        /**
         * Cancelling it in pause stops the IO start if it has not run yet.
         */
        private Subscription mDownloadSubscription;

        /**
         * Uncapped sum of per-URL bytes, kept for toString.
         */
        private long mRealSoFarBytes;

        /**
         * The middle layer's item this task downloads, or null for a DownloadModel's task.
         */
        DownloadItem mItem;

        /**
         * An item task of a whole course or week.
         */
        boolean mAll;

        DownloadTask(DownloadModel downloadModel, int type, DownloadTaskListener listener) {
            this.mDownloadModel = downloadModel;
            this.mType = type;
            this.mListener = listener;
            // Each task has its own handler, so its change detection is per task.
            this.mUIHandler = new UIHandler(DownloadTask.this);
            init(mDownloadModel.getDownloadItems());
        }

        DownloadModel getDownloadModel() {
            return mDownloadModel;
        }

        /**
         * 统计需要下载的 URL 和总字节数，已下载过的文件跳过
         */
        synchronized void init(Map<String, Long> downloadItems) {
            mPrepareUrls = new HashMap<>(downloadItems.size());
            for (Map.Entry<String, Long> entry : downloadItems.entrySet()) {
                String url = entry.getKey();
                // Empty URLs are skipped. Each size must be non-null, since it is unboxed into
                // mTotalBytes.
                if (!TextUtils.isEmpty(url)) {
                    if (!TutorialUtils.isDownloadedFile(getApplication(), url)) {
                        mTotalBytes += entry.getValue();
                        mPrepareUrls.put(url, 0L);
                    }
                }
            }

            mDownloadFinishUrls = new HashSet<>(mPrepareUrls.size());
        }

        int getUrlSize() {
            return mPrepareUrls.size();
        }

        /**
         *  更新单个 URL 下载进度
         *  由于接口是异步调用，所以使用同步锁
         */
        synchronized void updateUrlDownloadedSize(String url, long soFarBytes, long totalBytes) {
            // Callbacks with a nonzero count over a zero total give Infinity and are ignored, as
            // are URLs not in the map.
            if (mPrepareUrls.containsKey(url) && !Double.isInfinite(soFarBytes / (float)totalBytes)) {
                mPrepareUrls.put(url, soFarBytes);
                // A URL counts as finished only when the library reports its full size; completed
                // forces this by passing the total twice.
                if (soFarBytes == totalBytes) {
                    mDownloadFinishUrls.add(url);
                }

                // Order matters: the raw sum is capped using the finished count just updated, then
                // turned into a percentage.
                mRealSoFarBytes = calculateSoFarBytes();

                mValidSoFarBytes = validSoFarBytes(mRealSoFarBytes);

                mProgress = calculateProgress(mValidSoFarBytes, mTotalBytes);
            }
        }

        /**
         * 累加所有 URL 已下载的字节数
         */
        private long calculateSoFarBytes(){
            long result = 0;
            for (Map.Entry<String, Long> entry : mPrepareUrls.entrySet()) {
                result += entry.getValue();
            }
            return result;
        }

        /**
         * 未全部下载完成时，已下载字节数最多为 mTotalBytes - 1，避免进度提前到 100
         */
        private long validSoFarBytes(long soFarBytes){
            if(mDownloadFinishUrls.size() < mPrepareUrls.size()){
                // For example, declared total 1000, 2 of 3 files finished and 1200 bytes received
                // gives 999, so progress shows 99 until the last file finishes.
                return (soFarBytes >= mTotalBytes)? mTotalBytes -1 : soFarBytes;
            }else if(mDownloadFinishUrls.size() == mPrepareUrls.size()){
                // All finished reports exactly the declared total, so progress is 100 even if
                // fewer bytes arrived.
                return mTotalBytes;
            }else{
                return soFarBytes;
            }
        }

        /**
         * 计算总进度
         */
        private int calculateProgress(long validSoFarBytes, long totalBytes){
            // For example, 999 * 100 / 1000 = 99. min keeps progress at 100 or below.
            return totalBytes == 0 ? PROGRESS_NONE : Math.min(100, (int) (validSoFarBytes * 100 / totalBytes));
        }

        int getProgress() {
            return mProgress;
        }

        /**
         * The share of files finished, 0-100, for items whose sizes are not known.
         */
        synchronized int getFileProgress() {
            // For example, 1 of 3 finished gives 33. No files at all counts as finished.
            return mPrepareUrls.isEmpty() ? PROGRESS_FINISH : mDownloadFinishUrls.size() * 100 / mPrepareUrls.size();
        }

        long getTotalBytes() {
            return mTotalBytes;
        }

        /**
         * 在 IO 线程中开始下载
         */
        void start() {
            if (!mIsDownloading) {
                mIsDownloading = true;
                // Lets listeners see the state right away, though UIHandler forwards it only if
                // bytes changed since the last forward.
                postDownloadProgressOnUIThread();
                mDownloadSubscription = Observable
                        .defer(new Func0<Observable<Void>>() {
                            @Override
                            public Observable<Void> call() {
                                // defer runs on subscription, which the compose moves to the IO
                                // scheduler, so the disk checks and queue start happen off the
                                // main thread.
                                File fileDir = getFileDir(getApplicationContext());
                                // A directory failure goes through getCustomError, so it shows the
                                // SD-card message unless free space is under 10 MB.
                                return startSync(fileDir) ? Observable.just(null) : Observable.error(new FileNotFoundException("File dir could not create, " + fileDir.getAbsolutePath()));
                            }
                        })
                        .compose(RxSchedulers.<Void>applyIOToMainThreadSchedulers())
                        .subscribe(new ErrorOnSubscriber<Void>() {
                            @Override
                            protected void error(Throwable e) {
                                // Runs on the main thread and pauses the task before posting the
                                // error.
                                DownloadTask.this.onError(getCustomError(e));
                            }
                        });
            }
        }

        /**
         * FileDownloader.class is also locked by pause, so starts and pauses of all tasks are
         * serialized.
         */
        private synchronized boolean startSync(File fileDir) {
            boolean enable = checkFileDirEnable(fileDir);
            if (enable) {
                synchronized (FileDownloader.class) {
                    // The queue set covers every key, including URLs finished before a pause.
                    createDownloadQueueSet(mPrepareUrls.keySet()).start();
                }
            }
            return enable;
        }

        void pause() {
            if (mIsDownloading) {
                trackDownloadEvent(ZhuGeIO.Event
                        .id("下载暂停"));
                // Cleared at once so progress callbacks stop posting before the library has
                // paused.
                mIsDownloading = false;
                if (mDownloadSubscription != null) {
                    mDownloadSubscription.unsubscribe();
                }

                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The library pause runs on a background thread, and the pause callback is
                        // posted to the main thread after it.
                        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                        synchronized (FileDownloader.class) {
                            FileDownloader.getImpl().pause(DownloadTask.this);
                        }
                        postPauseOnUIThread();
                    }
                }).start();
            }
        }

        private FileDownloadQueueSet
        createDownloadQueueSet(Set<String> urls) {
            // This task is the listener for every file in the set, which progress checks against.
            FileDownloadQueueSet downloadQueueSet = new FileDownloadQueueSet(this);
            List<BaseDownloadTask> tasks = new ArrayList<>();
            for (String url : urls) {
                if (!TextUtils.isEmpty(url)) {
                    tasks.add(createBaseDownloadTask(url));
                }
            }

            // 链接失败重试次数
            downloadQueueSet.setAutoRetryTimes(RETRY_COUNT);
            // 并行下载
            downloadQueueSet.downloadTogether(tasks);
            return downloadQueueSet;
        }

        private BaseDownloadTask createBaseDownloadTask(String url) {
            return FileDownloader.getImpl().create(url)
                    .setSyncCallback(true)
                    .setPath(getDownloadFile(url).getAbsolutePath());
        }

        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            //当前的BaseDownloadTask callback已不是原对象，回调不做处理
            if (task.getListener() == DownloadTask.this) {
                updateUrlDownloadedSize(task.getUrl(), soFarBytes, totalBytes);
                // After a pause, counts still update but nothing is posted.
                if (mIsDownloading) {
                    postDownloadProgressOnUIThread();
                }
            }
        }

        @Override
        protected void completed(BaseDownloadTask task) {
            // 回调结束后校验是否真的下载完成
            if (task.getSmallFileSoFarBytes() != task.getSmallFileTotalBytes()) {
                CrashPlatform.postCatchedException("下载完成.");
            }

            if (mIsDownloading) {
                // Passing the total twice marks this URL finished.
                progress(task, task.getSmallFileTotalBytes(), task.getSmallFileTotalBytes());
                // Goes false once every URL is finished, so isPause then reports true.
                mIsDownloading = !isDownloadCompleted();
            }
        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            CrashPlatform.postCatchedException(new Throwable("path = " + task.getPath(), e));
            onError(getCustomError(e));
        }

        private void onError(Throwable error) {
            // Pausing first clears mIsDownloading before listeners hear of the failure.
            pause();
            postErrorOnUIThread(error);
        }

        private Throwable getCustomError(Throwable originError) {
            int resId;
            // Free space is checked before the exception type. Under 10 * 1024 * 1024 = 10,485,760
            // bytes, any error is reported as lack of space.
            if (originError instanceof FileDownloadOutOfSpaceException
                    || UserSettingsConfig.FileRootPathConfig.getCurrentStorageFreeSpace(getApplicationContext()) < 1024 * 1024 * 10) {
                // 空间不足
                resId = R.string.download_error_no_space;
            } else if (originError instanceof FileNotFoundException) {
                // sd_card 写入失败
                resId = R.string.download_error_sd_card;
            } else {
                // 网络错误
                resId = R.string.download_error_network;
            }
            return new Throwable(getString(resId));
        }

        boolean isDownloading() {
            return mIsDownloading;
        }

        boolean isDownloadCompleted() {
            // Also true with no URLs to fetch, since 0 equals 0.
            return mDownloadFinishUrls.size() == mPrepareUrls.size();
        }

        String getId() {
            return mDownloadModel.getDownloadId();
        }

        void triggerListener() {
            if (isDownloading()) {
                postDownloadProgressOnUIThread();
            }
        }

        private void postDownloadProgressOnUIThread() {
            mUIHandler.postProgress();
        }

        private void postErrorOnUIThread(Throwable error) {
            mUIHandler.postError(error);
        }

        private void postPauseOnUIThread() {
            mUIHandler.postPause();
        }

        // 进度改变
        @UiThread
        private void triggerProgress() {
            if (mListener != null) {
                mListener.onProgress(DownloadTask.this, mProgress, mValidSoFarBytes, mTotalBytes);
            }
        }

        // 下载错误
        @UiThread
        private void triggerError(Throwable error) {
            if (mListener != null) {
                mListener.onDownloadFailure(DownloadTask.this, error);
            }
        }

        // 下载暂停
        @UiThread
        private void triggerPaused() {
            if (mListener != null) {
                mListener.onPaused(DownloadTask.this);
            }
        }

        @Override
        public String toString() {
            return "DownloadTask{" +
                    "" +
                    ", mPrepareUrls.size =" + mPrepareUrls.size() +
                    ", mDownloadFinishUrls.size =" + mDownloadFinishUrls.size() +
                    ", mProgress=" + mProgress +
                    ", mValidSoFarBytes=" + mValidSoFarBytes +
                    ", mRealSoFarBytes=" + mRealSoFarBytes +
                    "，mTotalBytes=" + mTotalBytes +
                    ", mIsDownloading=" + mIsDownloading +
                    '}';
        }
    }

    /**
     * 在主线程分发下载进度、错误和暂停
     */
    private static class UIHandler extends Handler {

        private static final int UPDATE_PROGRESS = 1;

        /**
         * 错误UI标识
         */
        private static final int ERROR = 2;

        /**
         * 暂停UI标识
         */
        private static final int PAUSED = 3;

        //如果Handler是内部类/匿名类，需要用WeakReference<>或者声明为static;
        private DownloadTask mTask;
        /**
         * Starts at 0, so a fresh model task's first post with 0 bytes is not forwarded.
         */
        private long mSoFarBytes;
        /**
         * Starts at -1, so the first item post is always forwarded, even at 0.
         */
        private int mFileProgress = -1;

        UIHandler(DownloadTask task) {
            // Bound to the main looper whatever thread builds the task, so every trigger runs on
            // the main thread.
            super(Looper.getMainLooper());
            this.mTask = task;
        }

        @Override
        public void handleMessage(Message msg) {

            if (mTask != null) {
                switch (msg.what) {
                    case UPDATE_PROGRESS:
                        if (mTask.mItem != null) {
                            // An item's sizes are not known: it moves on as its files finish.
                            int fileProgress = mTask.getFileProgress();
                            if (mFileProgress != fileProgress) {
                                mFileProgress = fileProgress;
                                mTask.triggerProgress();
                            }
                        } else if (mSoFarBytes != mTask.mValidSoFarBytes) {
                            mSoFarBytes = mTask.mValidSoFarBytes;
                            mTask.triggerProgress();
                        }
                        break;
                    case ERROR:
                        mTask.triggerError((Throwable) msg.obj);
                        break;
                    case PAUSED:
                        mTask.triggerPaused();
                        break;
                    default:
                        break;
                }
            }

        }

        void postProgress() {
            Message message = obtainMessage(UPDATE_PROGRESS);
            sendMessage(message);
        }

        void postError(Throwable error) {
            Message message = obtainMessage(ERROR);
            message.obj = error;
            sendMessage(message);
        }

        void postPause() {
            Message message = obtainMessage(PAUSED);
            sendMessage(message);
        }
    }

    /**
     * 隐藏DownloadTask对应的回调，让外部不依赖DownloadTask
     */
    private interface DownloadTaskListener {

        void onProgress(DownloadTask task, int totalProgress, long validSoFarBytes, long totalBytes);

        void onPaused(DownloadTask task);

        void onDownloadFailure(DownloadTask task, Throwable error);
    }

}
