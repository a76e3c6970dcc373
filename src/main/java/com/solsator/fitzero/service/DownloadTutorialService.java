/*
 * Runs as a started, bindable Android service that downloads the files of one training category,
 * one file at a time, and reports the category's overall progress. startDownload cancels any
 * current job and gathers the category's icon, background and action icon/video URLs into a set
 * held by DownloadState. downloadNextFile then picks a URL, downloadFile fetches it through
 * DownloadManager into a temporary path, and the success callback renames the file and loops back
 * until the set is empty. Progress from 0 to 100 goes to the ProgressListeners on the main thread,
 * and Otto bus events steer the same state.
 */
package com.solsator.fitzero.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.bean.CategoryResult;
import com.solsator.fitzero.bean.LessonActionResult;
import com.solsator.fitzero.bean.event.NetworkEvent;
import com.solsator.fitzero.bean.event.ServiceEvent;
import com.solsator.fitzero.data.bean.event.VideoEvent;
import com.solsator.fitzero.global.EventTracker;
import com.solsator.fitzero.ui.activity.ServiceDialogActivity;
import com.solsator.fitzero.common.util.api.BusUtils;
import com.solsator.fitzero.common.util.FileUtils;
import com.solsator.fitzero.util.HandlerUtils;
import com.solsator.fitzero.common.util.NetworkUtils;
import com.solsator.fitzero.global.ResourceUtils;
import com.solsator.fitzero.common.util.api.ToastUtils;
import com.solsator.fitzero.common.util.TutorialUtils;
import com.solsator.fitzero.util.downloader.DownloadException;
import com.solsator.fitzero.util.downloader.DownloadListener;
import com.solsator.fitzero.util.downloader.DownloadManager;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public class DownloadTutorialService extends Service {

    /**
     * 0 is reported when a download is cancelled and 100 when every URL is done; MAX_RETRIES also
     * caps how many categories autoDownloadCategories inspects.
     */
    public static final int PROGRESS_START = 0;
    public static final int PROGRESS_COMPLETE = 100;
    public static final int MAX_RETRIES = 3;

    /**
     * Holds the active category id (0 when idle), the URLs still to fetch, their starting count
     * and the auto/silent flags.
     */
    private DownloadState downloadState;    // 下载状态
    private LocalBinder binder = new LocalBinder();
    private DownloadManager downloadManager;
    private com.solsator.fitzero.util.downloader.DownloadTask downloadTask;
    private int progress;
    /**
     * The URL being fetched; it stays in the URL set until pickNextUrl removes it, and
     * resumeDownload restarts it.
     */
    private String currentUrl;
    private HashSet<ProgressListener> listeners;
    private boolean paused;
    private boolean downloading;
    /**
     * Lets the mobile-data pause and dialog happen once, until a Wi-Fi connection clears the flag.
     */
    private boolean mobileWarningShown;

    public static void start(Context context) {
        context.startService(new Intent(context, DownloadTutorialService.class));
    }

    public static void stop(Context context) {
        context.stopService(new Intent(context, DownloadTutorialService.class));
    }

    @Subscribe
    public void onVideoEvent(VideoEvent videoEvent) {
        if (videoEvent.isClearAllVideos) {
            deleteAllVideos();
        }
    }

    @Subscribe
    public void onServiceEvent(ServiceEvent serviceEvent) {
        switch(serviceEvent.mType) {
            case 1:
                cancelDownload();
                break;
            case 2:
                resumeDownload();
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void onNetworkEvent(NetworkEvent networkEvent) {
        // When the connection is lost during an unpaused job, a toast is shown only for a
        // user-started download (getPendingCategoryId is 0 for auto ones), and then the job is
        // cancelled.
        if (!NetworkUtils.getInstance(ResourceUtils.getContext()).isNetworkConnected() && !isPaused()) {
            if (getPendingCategoryId() > 0) {
                ToastUtils.showToast(R.string.download_error_network);
            }
            cancelDownload();
        } else if (NetworkUtils.getInstance(ResourceUtils.getContext()).isMobileConnected() && !mobileWarningShown && isDownloading()) {
            mobileWarningShown = true;
            pauseDownload();
            ServiceDialogActivity.start(this, 1);
        } else if (NetworkUtils.getInstance(ResourceUtils.getContext()).isWifiConnected()) {
            // Back on Wi-Fi only the flag is reset; a paused download is not resumed
            // automatically.
            mobileWarningShown = false;
        }
    }

    @Override
    public void onCreate() {
        BusUtils.register(this);
        downloadManager = new DownloadManager(this);
        downloadState = new DownloadState();
        listeners = new HashSet<ProgressListener>();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY lets the system recreate the service after killing it, with a null intent,
        // which this method ignores.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        cancelDownload();
        BusUtils.unregister(this);
    }

    public boolean isDownloading() {
        return downloading;
    }

    public long getDownloadingCategoryId() {
        // The three id getters narrow in steps: with category 7 downloading,
        // getDownloadingCategoryId is 7, getPendingCategoryId is 7 unless it is an auto download,
        // and getRunningCategoryId is 7 only if the download is also silent; every other case
        // gives 0.
        return isDownloading() ? downloadState.getCategoryId() : 0;
    }

    public long getPendingCategoryId() {
        return downloadState.isAutoDownload() ? 0 : getDownloadingCategoryId();
    }

    public long getRunningCategoryId() {
        return downloadState.isSilent() ? getPendingCategoryId() : 0;
    }

    public int getProgress() {
        // Never reports less than 1, so a freshly started download reads as 1 rather than 0.
        return Math.max(1, progress);
    }

    public void downloadCategory(CategoryResult category) {
        if (TutorialUtils.checkAllowDownload(category)) {
            startDownload(category, false, false);
        }
    }

    public void downloadCategorySilently(CategoryResult category) {
        if (TutorialUtils.checkAllowDownload(category)) {
            startDownload(category, false, true);
        }
    }

    public void autoDownloadCategories(@NonNull ArrayList<CategoryResult> categories) {
        // Runs only on Wi-Fi, with auto download enabled and nothing already downloading.
        if (!NetworkUtils.getInstance(ResourceUtils.getContext()).isWifiConnected() || !TutorialUtils.isAutoDownload() || isDownloading() || categories.isEmpty()) return;
        // At most the first three categories are checked, and the first one that has missing files
        // and is allowed to download is started.
        for (int i = 0, size = Math.min(categories.size(), MAX_RETRIES); i < size; i++) {
            CategoryResult category = categories.get(i);
            if (!TutorialUtils.isAllFilesDownloaded(category) && TutorialUtils.checkAllowDownload(category)) {
                startDownload(category, true, false);
                break;
            }
        }
    }

    public void startDownload(CategoryResult category, boolean isAutoDownload, boolean isSilent) {
        // 开始下载的时候打点
        EventTracker.getInstance().track(this, "start_training_download_start");

        // User-started downloads show 1% at once; auto downloads stay quiet until they finish.
        if (!isAutoDownload) {
            notifyProgress(category.id, 1);
        }
        // Order matters: cancelDownload reports 0 for any previous category and resets the state,
        // so the new state must be set afterwards; restarting the same category makes listeners
        // see 1 and then 0.
        cancelDownload();
        resetState();
        setDownloadState(category.id, collectUrls(category), isAutoDownload, isSilent);
        downloadNextFile();
    }

    private void setDownloadState(long categoryId, HashSet<String> urls, boolean isAutoDownload, boolean isSilent) {
        downloadState.setCategoryId(categoryId)
                .setUrls(urls)
                .setTotal(urls.size())
                .setAutoDownload(isAutoDownload)
                .setSilent(isSilent);
    }

    private void resetState() {
        progress = 0;
        currentUrl = null;
        // Category 0 marks the service as idle for cancelDownload, pauseDownload and
        // updateProgress.
        setDownloadState(0, new HashSet<String>(), false, false);
    }

    private HashSet<String> collectUrls(CategoryResult category) {
        // Being a set, a URL shared by several actions is fetched once; empty or null URLs are
        // skipped, and break actions contribute only their icon.
        HashSet<String> urls = new HashSet<String>();
        addUrl(urls, category.icon);
        addUrl(urls, category.background_image);
        for (LessonActionResult action : category.lesson.actions) {
            addUrl(urls, action.icon);
            if (!action.isBreak()) {
                addUrl(urls, action.preview_video);
                addUrl(urls, action.video);
            }
        }
        return urls;
    }

    private void addUrl(HashSet<String> urls, String url) {
        if (!TextUtils.isEmpty(url)) {
            urls.add(url);
        }
    }

    public void deleteAllVideos() {
        if (downloadManager != null) {
            downloadManager.deleteAll(this, null);
        }
        cancelDownload();
    }

    public void cancelDownload() {
        // The 0 report and reset happen only when a category is set, so calling this while idle
        // does nothing beyond stopping a leftover task.
        stopActiveTask();
        long categoryId = downloadState.getCategoryId();
        if (categoryId > 0) {
            notifyProgress(categoryId, PROGRESS_START);
            resetState();
        }
    }

    public boolean isPaused() {
        return paused;
    }

    public void pauseDownload() {
        // Pausing stops the task but keeps the URL set and currentUrl, so resumeDownload restarts
        // the same file with a fresh retry count.
        if (!isPaused() && downloadState.getCategoryId() > 0) {
            paused = true;
            stopActiveTask();
        }
    }

    public void resumeDownload() {
        if (isPaused()) {
            paused = false;
            downloading = true;
            downloadFile(currentUrl, MAX_RETRIES);
        }
    }

    private void downloadNextFile() {
        paused = false;
        downloading = true;

        String nextUrl = pickNextUrl();
        if (!TextUtils.isEmpty(nextUrl)) {
            downloadFile(nextUrl, MAX_RETRIES);
        } else {
            // With no URL left, 100 is sent directly, because updateProgress never reports above
            // 99.
            notifyProgress(downloadState.getCategoryId(), PROGRESS_COMPLETE);
            resetState();
            // 完成单个课程训练下载的打点
            EventTracker.getInstance().track(this, "start_training_download_success");
            EventTracker.getInstance().track(this, "training_start_download_success");
        }
    }

    private String pickNextUrl() {
        HashSet<String> urls = downloadState.getUrls();
        // The just-finished currentUrl is removed here rather than on success, and on the first
        // call currentUrl is null after resetState; HashSet order is unspecified, so files are
        // fetched in no fixed order.
        if (!urls.isEmpty() && !TextUtils.isEmpty(currentUrl)) {
            urls.remove(currentUrl);
        }
        return !urls.isEmpty() ? urls.iterator().next() : null;
    }

    private void downloadFile(String url, final int retries) {
        currentUrl = url;
        // A file already on disk counts as complete without a network call.
        if (TutorialUtils.isFileDownloaded(url)) {
            updateProgress(PROGRESS_COMPLETE);
            downloadNextFile();
        } else {
            // The download goes to a temporary path; handleSuccess later drops everything from the
            // last dot of that path to get the final name, so the path must contain a dot.
            String temp = TutorialUtils.getNomediaFile(url).getAbsolutePath();
            String path = FileUtils.getDownloadFilePath(temp);
            String cdnUrl = TutorialUtils.getCdnUrl(url);

            downloadTask = new com.solsator.fitzero.util.downloader.DownloadTask(this);
            downloadTask.setUrl(cdnUrl);
            downloadTask.setPath(path);
            downloadManager.start(downloadTask, new DownloadListener() {

                @Override
                public void onProgressUpdate(Object... progress) {
                    // progress[0] is the current file's own percentage, which updateProgress
                    // scales to the whole category.
                    handleProgress((Integer[]) progress);
                }

                @Override
                public void onSuccess(Object path) {
                    handleSuccess((com.solsator.fitzero.util.downloader.DownloadTask) path);
                }

                public void handleProgress(Integer... progress) {
                    updateProgress(progress[0]);
                }

                public void handleSuccess(com.solsator.fitzero.util.downloader.DownloadTask task) {
                    String path = task.getPath();
                    String realPath = path.substring(0, path.lastIndexOf("."));
                    renameDownloadedFile(path, realPath);
                }

                @Override
                public void onError(Throwable ex) {
                    // A DownloadException with code 1 is ignored entirely: there is no retry,
                    // toast, tracking or cancel.
                    if (ex instanceof DownloadException && ((DownloadException) ex).getCode() == 1) {
                        return;
                    }

                    boolean shouldRetry = false;
                    int reason = 0;
                    // check free space & the download directory
                    long totalSize = downloadTask == null ? 0 : downloadTask.getSize();
                    if (FileUtils.getExternalFreeSpace() < totalSize) {
                        reason = R.string.download_error_no_space;
                    } else if (FileUtils.isNotEmpty(TutorialUtils.getDirFile())) {
                        if (!downloadState.isAutoDownload()) {
                            reason = R.string.download_error_network;
                            shouldRetry = true;
                        } else {
                            shouldRetry = true;
                        }
                    } else {
                        File dir = TutorialUtils.getDirFile();
                        dir.mkdirs();
                        // If the directory still fails isNotEmpty after mkdirs, the SD card error
                        // is shown and no retry is made.
                        if (FileUtils.isNotEmpty(dir)) {
                            shouldRetry = true;
                        } else {
                            reason = R.string.download_error_sd_card;
                        }
                    }

                    // Retries count down from MAX_RETRIES, giving up to four attempts per file (3,
                    // 2, 1, 0), and they stop once a pause or cancel has cleared downloading.
                    if (shouldRetry && retries > 0 && isDownloading()) {
                        downloadFile(currentUrl, retries - 1);
                    } else {
                        if (reason > 0) {
                            ToastUtils.showToast(reason);
                        }
                        // 训练视频下载失败打点
                        HashMap<String, String> map = new HashMap<>();
                        map.put("reason", reason > 0 ? getString(reason) : "");
                        EventTracker.getInstance().track(DownloadTutorialService.this, "start_training_download_fail", map);
                        EventTracker.getInstance().track(DownloadTutorialService.this, "training_start_download_fail", map);
                        cancelDownload();
                    }
                }
            });
        }
    }

    /**
     * Any existing file at the final path is deleted so the rename can take its place; if the
     * result is empty, the temporary file is removed and the same URL is fetched again with a full
     * retry count.
     */
    private void renameDownloadedFile(String temp, String path) {
        File oldFile = new File(temp);
        File newFile = new File(path);
        newFile.delete();
        oldFile.renameTo(newFile);
        if (FileUtils.isNotEmpty(newFile)) {
            updateProgress(PROGRESS_COMPLETE);
            downloadNextFile();
        } else {
            oldFile.delete();
            downloadFile(currentUrl, MAX_RETRIES);
        }
    }

    public void updateProgress(float progress) {
        // Ignored while no download is running.
        final long categoryId = getDownloadingCategoryId();
        if (categoryId <= 0) return;

        // Capped at 99 and only ever increasing, so a restarted file's low progress cannot move
        // the bar backwards; for auto downloads this method never notifies, since the cap keeps
        // the value below 100.
        int newProgress = (int) Math.min(PROGRESS_COMPLETE - 1, computeProgress(progress));

        if (newProgress > this.progress) {
            this.progress = newProgress;
            if (!isPaused() &&
                (!downloadState.isAutoDownload() || this.progress >= PROGRESS_COMPLETE)) {
                notifyProgress(categoryId, this.progress);
            }
        }
    }

    private float computeProgress(float progress) {
        float count = downloadState.getUrls().size();
        float total = downloadState.getTotal();
        // The URLs still in the set include the current file: with 4 URLs, 2 left and the current
        // file at 40%, (4-2)/4*100 + 40/4 = 60, and the result is never below 1.
        return Math.max((total - count) / total * 100 + progress / total, 1);
    }

    private void notifyProgress(final long categoryId, final int progress) {
        // Notifications are wanted only for user-started, non-silent downloads.
        final boolean showNotification = !downloadState.isSilent() && !downloadState.isAutoDownload();
        for (final ProgressListener listener : listeners) {
            // Each listener gets its own Runnable on the main thread, carrying the values captured
            // at this moment.
            HandlerUtils.mainThreadPost(new Runnable() {
                @Override
                public void run() {
                    listener.onProgress(categoryId, progress, showNotification);
                }
            });
        }
    }

    private void stopActiveTask() {
        // downloading is cleared only when a task exists; before the first task the flag keeps its
        // value.
        if (downloadTask != null) {
            downloading = false;
            downloadManager.stop(downloadTask, null);
        }
    }

    public void addProgressListener(ProgressListener listener) {
        listeners.add(listener);
    }

    public void removeProgressListener(ProgressListener listener) {
        listeners.remove(listener);
    }

    /**
     * Receives the category id, a percentage from 0 to 100 and whether to show a notification,
     * always from a Runnable posted to the main thread.
     */
    public interface ProgressListener {
        public void onProgress(long categoryId, int progress, boolean showNotification);
    }

    private class DownloadState {

        private long categoryId;
        private HashSet<String> urls;
        private int total;
        private boolean autoDownload;
        private boolean silent;

        public long getCategoryId() {
            return categoryId;
        }

        /**
         * Setters return this so that setDownloadState can chain them.
         */
        public DownloadState setCategoryId(long categoryId) {
            this.categoryId = categoryId;
            return this;
        }

        public HashSet<String> getUrls() {
            return urls;
        }

        public DownloadState setUrls(HashSet<String> urls) {
            this.urls = urls;
            return this;
        }

        public int getTotal() {
            return total;
        }

        public DownloadState setTotal(int total) {
            this.total = total;
            return this;
        }

        public boolean isAutoDownload() {
            return autoDownload;
        }

        public DownloadState setAutoDownload(boolean autoDownload) {
            this.autoDownload = autoDownload;
            return this;
        }

        public boolean isSilent() {
            return silent;
        }

        public DownloadState setSilent(boolean silent) {
            this.silent = silent;
            return this;
        }
    }

    /**
     * Gives clients bound in the same process a direct reference to this service, through which
     * they call the download and listener methods.
     */
    public class LocalBinder extends Binder {

        public DownloadTutorialService getService() {
            return DownloadTutorialService.this;
        }
    }

}
