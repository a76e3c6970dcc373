/*
 * Drives a slow-motion action player over a list of actions. It tracks the current index, moves it
 * forward or backward with wrap-around, skips break entries, and for each action it lands on
 * either plays a finished local video or starts a download. An Rx subscriber looks up the local
 * file and download progress asynchronously, and its result chooses between playing, downloading
 * on Wi-Fi, or telling the view there is no network or no Wi-Fi. One FileDownloader task and one
 * listener are shared across actions, and callbacks from a task whose URL no longer matches the
 * current action are ignored. detachView stops the task, drops the subscriber and clears the view
 * and context.
 */
package com.solsator.fitzero.ui.module.main.training.lesson_detail.slomo;

import android.content.Context;
import android.text.TextUtils;

import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.common.util.api.BusUtils;
import com.solsator.fitzero.common.util.FileUtils;
import com.solsator.fitzero.common.util.NetworkUtils;
import com.solsator.fitzero.common.util.biz.TutorialUtils;
import com.solsator.fitzero.data.bean.model.SlomoAction;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadModel;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.Emitter;
import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

public class SlomoActionPresenterImpl implements SlomoActionContract.SlomoActionPresenter {

    private SlomoActionContract.SlomoActionView view;

    private ArrayList<? extends SlomoAction> lessons;
    /**
     * Index into lessons, kept within 0..size-1 by the modulo steps.
     */
    private int currentIndex;

    /**
     * Holds only the most recent task; the one before it is paused and loses its listener before a
     * new one is stored.
     */
    private BaseDownloadTask currentDownloadTask;
    /**
     * A percentage from the last local lookup, reused when the user agrees to download over mobile
     * data.
     */
    private int currentProgress;

    private Context context;

    /**
     * Replaced on each action change, and the previous one is unsubscribed so a late lookup cannot
     * act on an action the user has left.
     */
    private Subscriber<FileDownloadModel> subscriber;

    public SlomoActionPresenterImpl(Context context, SlomoActionContract.SlomoActionView view, ArrayList<? extends SlomoAction> lessons, int currentIndex) {
        this.view = view;
        // The view receives the presenter before lessons and the index are set, so it must not
        // call back into the presenter from setPresenter.
        this.view.setPresenter(this);
        this.lessons = lessons;
        this.currentIndex = currentIndex;
        // The application context is kept so the presenter does not hold an Activity.
        this.context = context.getApplicationContext();
    }

    @Override
    public void start() {
        actionChange(getCurrentAction(), true);
    }

    @Override
    public void nextAction() {
        actionChange(getNextAction(), true);
    }

    @Override
    public void prevAction() {
        // Passing false makes a break entry be skipped backward, in the direction the user moved.
        actionChange(getPrevAction(), false);
    }

    @Override
    public void downloadEvenUseMobileNet() {
        // Resumes from the progress saved by the last lookup and bypasses the Wi-Fi check in
        // handleAction.
        startDownload(getCurrentAction(), currentProgress);
    }

    @Override
    public SlomoAction getCurrentAction() {
        return lessons.get(currentIndex);
    }

    private SlomoAction getNextAction() {
        // Wraps to the start: with 5 lessons, index 4 becomes (4+1)%5 = 0.
        currentIndex = (currentIndex + 1) % lessons.size();
        return lessons.get(currentIndex);
    }

    private SlomoAction getPrevAction() {
        // Adds size before subtracting so index 0 never goes negative: with 5 lessons, (5+0-1)%5 =
        // 4.
        currentIndex = (lessons.size() + currentIndex -1) % lessons.size();
        return lessons.get(currentIndex);
    }

    private void actionChange(final SlomoAction action, boolean next) {
        view.onPrepareing();
        // Pausing the old task first keeps its progress and completion from reaching the view once
        // a different action is shown.
        stopCurrentDownloadTask();
        // For a break entry the nested nextAction or prevAction has already moved the index and
        // run actionChange for the next entry, so this call does nothing more.
        if (!skipBreakActionNecessary(action, next)) {
            onActionChange(action);
            handleAction(action);
        }
    }

    private void handleAction(final SlomoAction action) {

        if (subscriber != null) subscriber.unsubscribe();
        subscriber = new Subscriber<FileDownloadModel>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(FileDownloadModel downloadModel) {
                boolean needDownload;
                // A null model, or any status other than completed, counts as needing a download.
                if(downloadModel != null && downloadModel.getStatus() == FileDownloadStatus.completed) {
                    needDownload = false;
                    view.onActionPlay(action, downloadModel.getPath());
                } else {
                    needDownload = true;
                    if (downloadModel != null) {
                        // A soFar larger than total is reset to 0, so the progress never goes past
                        // 100.
                        if (downloadModel.getSoFar() > downloadModel.getTotal()) {
                            downloadModel.setSoFar(0);
                        }
                        // Example: 30 of 120 bytes gives 100F*30/120 = 25. With total 0 and soFar
                        // 0 the float division gives NaN, and the int cast turns it into 0.
                        currentProgress = (int) (100F * downloadModel.getSoFar() / downloadModel.getTotal());
                    }
                    // Downloads start on their own only on Wi-Fi; on mobile data the view is asked
                    // first and may call downloadEvenUseMobileNet.
                    if(!NetworkUtils.getInstance(context).isNetworkConnected()) {
                        view.onNetworkException();
                    } else if(NetworkUtils.getInstance(context).isWifiConnected()){
                        startDownload(action, currentProgress);
                    } else {
                        view.onWifiUnable();
                    }
                }
                // Records one analytics event per lookup through ZhuGeIO, with the action's id and
                // name and Y or N for whether a download was needed.
                ZhuGeIO.Event.id("慢动作视频播放")
                    .put("动作 id", action.getActionId())
                    .put("动作名", action.getSlomoActionName())
                    .put("是否需要下载", needDownload ? "Y" : "N")
                    .track();
            }
        };

        getFileDownloadModel(action).subscribe(subscriber);
    }

    /**
     * 判断当前时候是否需要跳过休息动作。是则忽略此动作，同时从当前索引移动一位，使其跳过休息动作
     * @param action 当前要练的动作
     * @param next 是的话，继续向下移动索引，否则向上移动索引
     * @return true 忽略此动作，false 无需特殊处理
     */
    private boolean skipBreakActionNecessary(SlomoAction action, boolean next) {
        if (action.isBreakSlomoAction()) {
            if (next) { nextAction(); } else { prevAction(); }
            return true;
        }
        return false;
    }

    private void onActionChange(SlomoAction action) {
        view.onActionChange(
            action,
            isFirstNotBreakAction(),
            isLastNotBreakAction()
        );
    }

    private boolean isFirstNotBreakAction() {
        // True at index 0, or at index 1 when the entry at index 0 is a break; with [break, A, B]
        // at index 1 it returns true.
        boolean isFirstNotBreakAction = isFirstIndex(currentIndex);
        if (!isFirstNotBreakAction) {
            int lastIndex = currentIndex - 1;
            if (isFirstIndex(lastIndex)) {
                isFirstNotBreakAction = isBreakSlomoAction(lastIndex);
            }
        }
        return isFirstNotBreakAction;
    }

    private boolean isLastNotBreakAction() {
        // Mirrors the check above: true at the last index, or at the one before it when the last
        // entry is a break; with [A, B, break] at index 1 it returns true.
        boolean isFirstNotBreakAction = isLastIndex(currentIndex);
        if (!isFirstNotBreakAction) {
            int lastIndex = currentIndex + 1;
            if (isLastIndex(lastIndex)) {
                isFirstNotBreakAction = isBreakSlomoAction(lastIndex);
            }
        }
        return isFirstNotBreakAction;
    }

    private boolean isFirstIndex(int index) { return index == 0; }

    private boolean isLastIndex(int index) { return index == lessons.size() - 1; }

    /**
     * Out-of-range indexes count as not a break, so callers need no bounds check.
     */
    private boolean isBreakSlomoAction(int index) {
        if (index >= 0 && index < lessons.size()) {
            return lessons.get(index).isBreakSlomoAction();
        }
        return false;
    }

    private Observable<FileDownloadModel> getFileDownloadModel(final SlomoAction action) {
        // 延迟 100ms 后在 IO 线程查找本地文件与下载进度，结果回到主线程
        return Observable.create(new Action1<Emitter<FileDownloadModel>>() {
            @Override
            public void call(Emitter<FileDownloadModel> emitter) {
                String url = action.getSlomoActionVideoDownloadUrl();
                FileDownloadModel downloadModel = findFileDownloadModel(url);
                emitter.onNext(downloadModel);
            }
        }, Emitter.BackpressureMode.BUFFER)
                .delay(100, TimeUnit.MILLISECONDS)
                .compose(RxSchedulers.<FileDownloadModel>applyIOToMainThreadSchedulers());
    }

    private FileDownloadModel findFileDownloadModel(String url) {
        // Builds a fresh model on each call; its status is set to completed only when a non-empty
        // local file exists, and otherwise only soFar and total are filled.
        FileDownloadModel downloadModel = new FileDownloadModel();
        // createBaseDownloadTask writes to this same file path, so a finished download is found
        // here on the next lookup.
        String path = TutorialUtils.getLessonActionDownloadFile(context, url).getAbsolutePath();
        if(FileUtils.isNotEmpty(new java.io.File(path))) {
            downloadModel.setStatus(FileDownloadStatus.completed);
            downloadModel.setPath(path, false);
        } else {
            // The id comes from the URL and the path, the same pair the task for this URL uses, so
            // the downloader's stored byte counts belong to it.
            int downloadId = FileDownloadUtils.generateId(url, path);
            FileDownloader fileDownloader  = FileDownloader.getImpl();
            long soFar = fileDownloader.getSoFar(downloadId);
            long total = fileDownloader.getTotal(downloadId);

            downloadModel.setSoFar(soFar);
            downloadModel.setTotal(total);
        }
        return downloadModel;
    }

    private void startDownload(final SlomoAction action, int progress) {
        startDownload(action.getSlomoActionVideoDownloadUrl(), progress);
    }

    private void startDownload(String url, int progress) {
        // A null or empty URL reports a failure to the view and starts nothing.
        if(TextUtils.isEmpty(url)) {
            view.onDownloadFailed(new Throwable("下载路径为空"));
        } else {
            stopCurrentDownloadTask();
            view.onStartDownload(progress);
            BusUtils.mainThreadPost(getSlomoEvent(SlomoDownloadEvent.SLOMO_DOWNLOAD_START));
            // pauseAll pauses every task in the downloader, so only this action's video downloads
            // at a time.
            FileDownloader.getImpl().pauseAll();
            currentDownloadTask = createBaseDownloadTask(url);
            currentDownloadTask.setListener(fileDownloadListener);
            // Limits the task to 500 progress callbacks over its run.
            currentDownloadTask.setCallbackProgressTimes(500);
            currentDownloadTask.start();
        }
    }

    /**
     * One event instance is reused for every post and its action is overwritten each time, so a
     * receiver that reads it later sees the latest value.
     */
    private SlomoDownloadEvent event;
    private SlomoDownloadEvent getSlomoEvent(String action) {
        if (event == null) {
            event = new SlomoDownloadEvent();
        }
        event.setAction(action);
        return event;
    }

    public class SlomoDownloadEvent {
        public static final String SLOMO_DOWNLOAD_START = "slomo_download_start";
        public static final String SLOMO_DOWNLOAD_STOP = "slomo_download_stop";
        private String action;
        /**
         * The private constructor means only this presenter creates events, through getSlomoEvent.
         */
        private SlomoDownloadEvent() {}
        public String getAction() { return action; }
        private void setAction(String action) { this.action = action; }
    }

    private FileDownloadListener fileDownloadListener = new FileDownloadListener() {
        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            // do nothing
        }

        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            // Skips callbacks after detach, byte counts that would exceed 100 percent, and
            // callbacks from a task for another action.
            if (view == null || soFarBytes > totalBytes || getAttachSlomoAction(task) == null) {
                return;
            }
            view.onDownloadProgress((int) (100F * soFarBytes / totalBytes));
        }

        @Override
        protected void blockComplete(BaseDownloadTask task) {
            // do nothing
        }

        @Override
        protected void completed(BaseDownloadTask task) {
            // Posted before the view check so the stop is announced even after the view has
            // detached.
            BusUtils.mainThreadPost(getSlomoEvent(SlomoDownloadEvent.SLOMO_DOWNLOAD_STOP));
            if (view == null) return;
            SlomoAction currentAction = getAttachSlomoAction(task);
            if (currentAction != null) {
                // 先播放后缓存
                view.onActionPlay(currentAction, task.getPath());
                view.onDownloadComplete(currentAction, task.getPath());
            }
        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            // do nothing
        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            BusUtils.mainThreadPost(getSlomoEvent(SlomoDownloadEvent.SLOMO_DOWNLOAD_STOP));
            if (view == null) return;
            view.onDownloadFailed(e);
        }

        @Override
        protected void warn(BaseDownloadTask task) {
            // do nothing
        }
    };

    private void stopCurrentDownloadTask() {
        if (currentDownloadTask != null) {
            // The listener is removed after pausing so the old task no longer reports to this
            // presenter.
            currentDownloadTask.pause();
            currentDownloadTask.setListener(null);
        }
    }

    private BaseDownloadTask createBaseDownloadTask(String url) {
        return FileDownloader.getImpl().create(url)
            .setPath(TutorialUtils.getLessonActionDownloadFile(context, url).getAbsolutePath());
    }

    /**
     * 获取当前的 FileDownloadTask 对应的 SlomoAction。主要为了防止 FileDownloadTask 参数造成异步操作时的错位
     * @return 如果 FileDownloadTask 对应的 SlomoAction 是当前正在练的，则返回，否则为 null
     */
    private SlomoAction getAttachSlomoAction(BaseDownloadTask attachTask) {
        // A task counts as current when its URL equals the current action's URL.
        SlomoAction currentAction = getCurrentAction();
        if (currentAction == null) { return null; }
        if (attachTask == null) { return null; }
        if (!TextUtils.equals(attachTask.getUrl(), currentAction.getSlomoActionVideoDownloadUrl())) {
            return null;
        }
        return currentAction;
    }

    @Override
    public void attachView(SlomoActionContract.SlomoActionView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        // The stop is posted so bus listeners learn the download ended along with this screen.
        BusUtils.mainThreadPost(getSlomoEvent(SlomoDownloadEvent.SLOMO_DOWNLOAD_STOP));
        stopCurrentDownloadTask();
        if(subscriber != null) {
            subscriber.unsubscribe();
        }
        // From here on, the view == null guards in the listener drop any late callbacks.
        view = null;
        context = null;
    }


    public interface SlomoActionDownloadListener {
        void onDownloadProgress(int progress);
        void onDownloadComplete(SlomoAction action, String path);
        void onStartDownload(int progress);
        void onDownloadPause();
    }

}
