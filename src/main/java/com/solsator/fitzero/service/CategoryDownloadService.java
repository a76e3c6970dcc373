/*
 * Runs as a sticky Android service that downloads the media files of workout categories, one head
 * category at a time, and reports per-category progress to registered listeners. Callers pass a
 * CategoryResult to markPending, markCompleted or markReady. applyResult then puts that category
 * at the head of the id queue, collects its icon, background and action URLs that are not yet on
 * disk, and starts downloading. Each xUtils download callback feeds updateProgress and, on
 * success, finishDownload, which renames the temp file and pulls the next URL; when the head's set
 * is empty, the head is dropped and the next category continues. Otto bus events clear the queue
 * or halt downloading when the connection falls back to mobile data.
 */
package com.solsator.fitzero.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.model.OSSException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.solsator.fitzero.R;
import com.solsator.fitzero.bean.CategoryResult;
import com.solsator.fitzero.bean.LessonActionResult;
import com.solsator.fitzero.bean.event.NetworkEvent;
import com.solsator.fitzero.data.bean.event.VideoEvent;
import com.solsator.fitzero.ui.activity.ServiceDialogActivity;
import com.solsator.fitzero.util.BusProvider;
import com.solsator.fitzero.util.ExceptionUtils;
import com.solsator.fitzero.common.util.FileUtils;
import com.solsator.fitzero.util.HandlerUtils;
import com.solsator.fitzero.common.util.NetworkUtils;
import com.solsator.fitzero.global.ResourceUtils;
import com.solsator.fitzero.common.util.api.ToastUtils;
import com.solsator.fitzero.util.VideoUtils;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.io.InterruptedIOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.CopyOnWriteArrayList;

public class CategoryDownloadService extends Service {

    /**
     * Scale of the progress values passed to listeners; updateProgress multiplies its fraction by
     * this.
     */
    public static final int MAX_PROGRESS = 100;
    public static final int PROGRESS_NONE = 0;
    /**
     * Sent to listeners in place of a percentage when a category is deleted from the queue.
     */
    public static final int PROGRESS_UNKNOWN = -1;

    private HttpUtils downloader;
    /**
     * URL of the file being fetched; chooseNextUrl removes it from the head's set once it is done,
     * and pause() restarts it.
     */
    private String currentUrl;
    /**
     * Handle of the running xUtils download; isDownloading reads its state and cancel() stops it.
     */
    private HttpHandler downloadTask;

    // category id list
    private CopyOnWriteArrayList<Long> categoryIds;
    /**
     * Categories marked through markPending; updateProgress holds their progress back from
     * listeners until it reaches MAX_PROGRESS.
     */
    private HashSet<Long> pendingIds;
    /**
     * Categories marked through markReady; membership is passed along with every progress
     * notification.
     */
    private HashSet<Long> downloadedIds;
    /**
     * URLs still to fetch per category; the head's set shrinks as each file finishes.
     */
    private HashMap<Long, HashSet<String>> pendingUrls;
    /**
     * Original URL count per category, kept as the progress denominator after the set in
     * pendingUrls has shrunk.
     */
    private HashMap<Long, Integer> urlCounts;

    HashSet<DownloadListener> listeners;

    private Binder binder = new LocalBinder(this);

    public static void startDownloadService(Context context) {
        context.startService(new Intent(context, CategoryDownloadService.class));
    }

    public static void stopDownloadService(Context context) {
        context.stopService(new Intent(context, CategoryDownloadService.class));
    }

    @Subscribe
    public void onVideoEvent(VideoEvent event) {
        if (event.isClearAllVideos) {
            clearAll();
        }
    }

    @Subscribe
    public void onNetworkEvent(NetworkEvent event) {
        // Acts only while a download runs and no warning has been shown since the last Wi-Fi
        // connection; resume() sets the paused flag and cancels the task before the dialog
        // activity opens.
        if (NetworkUtils.getInstance(ResourceUtils.getContext()).isOnlyMobileConnected() && !mobileWarningShown && isDownloading()) {
            mobileWarningShown = true;
            resume();
            ServiceDialogActivity.start(this, 1);
        } else if (NetworkUtils.getInstance(ResourceUtils.getContext()).isWifiConnected()) {
            // Re-arms the warning so the next switch to mobile data halts downloads again.
            mobileWarningShown = false;
        }
    }

    @Override
    public void onCreate() {
        // Registers for the two bus handlers above; onDestroy unregisters.
        BusProvider.register(this);
        downloader = new HttpUtils();
        categoryIds = new CopyOnWriteArrayList<>();
        pendingIds = new HashSet<>();
        downloadedIds = new HashSet<>();
        pendingUrls = new HashMap<>();
        urlCounts = new HashMap<>();
        listeners = new HashSet<>();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Asks the system to recreate the service if it is killed; onCreate then starts with empty
        // collections.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        BusProvider.unregister(this);
        if (downloadTask != null) {
            downloadTask.cancel();
        }
    }

    public boolean isDownloading() {
        return downloadTask != null && downloadTask.getState() == HttpHandler.State.LOADING;
    }

    public boolean isCurrent(long categoryId) {
        return categoryId == getCurrentId();
    }

    public boolean isQueued(long categoryId) {
        // An index greater than zero means the category waits behind the head rather than being
        // the one downloading.
        return categoryIds != null && categoryIds.indexOf(categoryId) > 0;
    }

    public boolean hasPendingDownloads() {
        // Compares sizes only, so it is true whenever the queue holds more ids than the pending
        // set, e.g. 3 queued and 1 pending.
        return categoryIds != null && pendingIds != null
                && categoryIds.size() > pendingIds.size();
    }

    public boolean isHeadPending(long categoryId) {
        // True for the head category when it is not in the pending set.
        return categoryIds.indexOf(categoryId) == 0 && !pendingIds.contains(categoryId);
    }

    public boolean isHeadDownloaded(long categoryId) {
        return categoryIds.indexOf(categoryId) == 0 && isDownloaded(categoryId);
    }

    public boolean isInQueue(long categoryId) {
        return categoryIds != null && categoryIds.contains(categoryId);
    }

    public boolean isPending(long categoryId) {
        return pendingIds != null && pendingIds.contains(categoryId);
    }

    public boolean isActive(long categoryId) {
        return isInQueue(categoryId) && !isPending(categoryId);
    }

    public boolean isDownloaded(long categoryId) {
        return downloadedIds != null && downloadedIds.contains(categoryId);
    }

    public long getCurrentId() {
        // Index 0 of the queue is the category being downloaded; 0 stands for an empty queue.
        return (categoryIds == null || categoryIds.isEmpty()) ? 0 : categoryIds.get(0);
    }

    /**
     * get current progress
     * @return the current progress, never below 1
     */
    public int getProgress() {
        // progress starts at 0 and is reset to 0 on queue changes, so callers see 1 instead.
        return Math.max(1, progress);
    }

    private HashSet<String> getCurrentUrls() {
        return pendingUrls == null ? null : pendingUrls.get(getCurrentId());
    }

    private int getUrlCount(long categoryId) {
        return (urlCounts == null) ? 0 : urlCounts.get(categoryId);
    }

    private int getQueueSize() {
        return (categoryIds == null) ? 0 : categoryIds.size();
    }

    private void enqueue(int index, long categoryId, HashSet<String> urls) {
        // An id that is already queued keeps its position and its old URL set.
        if (!isInQueue(categoryId)) {
            categoryIds.add(index, categoryId);
            pendingUrls.put(categoryId, urls);
            urlCounts.put(categoryId, urls.size());
        }
    }

    private void updateUrls(long categoryId, HashSet<String> urls)
    {
        if (isInQueue(categoryId))
        {
            pendingUrls.put(categoryId, urls);
            urlCounts.put(categoryId, urls.size());
        }
    }

    private void removeAtIndex(int index) {
        // Out-of-range indexes are ignored; findNextUrl uses this to drop the finished head.
        if (index < getQueueSize()) {
            removeFromLists(categoryIds.get(index));
        }
    }

    private void removeFromLists(long categoryId) {
        if (isInQueue(categoryId)) {
            // The list holds boxed Longs, so this removes by value, not by position.
            categoryIds.remove(categoryId);
            pendingUrls.remove(categoryId);
            urlCounts.remove(categoryId);
            pendingIds.remove(categoryId);
            downloadedIds.remove(categoryId);
        }
    }

    /**
     * If the category is already the head, only its URL set is refreshed and the running download
     * continues. Otherwise the task is cancelled, the category is moved or inserted at index 0
     * with a fresh set, progress is reset, and downloading restarts on the new head while the old
     * head stays queued behind it.
     */
    private synchronized void applyResult(CategoryResult result) {
        if (isCurrent(result.id)) {
            updateUrls(result.id, buildUrlSet(result));
            pendingIds.remove(result.id);
        } else {
            if (downloadTask != null) {
                downloadTask.cancel();
            }

            if (isQueued(result.id)) {
                categoryIds.remove(result.id);
                categoryIds.add(0, result.id);
                updateUrls(result.id, buildUrlSet(result));
            } else {
                enqueue(0, result.id, buildUrlSet(result));
            }
            progress = 0;
            startNextDownload();
        }
    }

    private HashSet<String> buildUrlSet(CategoryResult result) {
        // Break actions contribute only their icon, not their videos.
        HashSet<String> urls = new HashSet<String>();

        addUrl(urls, result.icon);
        addUrl(urls, result.background_image);
        for (LessonActionResult action : result.lesson.actions) {
            addUrl(urls, action.icon);
            if (!action.isBreak()) {
                addUrl(urls, action.preview_video);
                addUrl(urls, action.video);
            }
        }
        return urls;
    }

    private void addUrl(HashSet<String> urls, String url) {
        // Skips empty URLs and files already stored locally, so a fully cached category gets an
        // empty set.
        if (!TextUtils.isEmpty(url) && !VideoUtils.hasUrlFile(url)) {
            urls.add(url);
        }
    }

    public void markCompleted(CategoryResult result) {
        // Sends 1 first, so listeners see the category start before applyResult runs.
        notifyProgress(result.id, 1);
        applyResult(result);
        // Also clears the pending flag for a category that applyResult has just moved to the head.
        pendingIds.remove(result.id);
    }

    public void markPending(CategoryResult result) {
        applyResult(result);
        // Added after applyResult, so later progress for this category stays silent until it
        // reaches MAX_PROGRESS.
        pendingIds.add(result.id);
    }

    public void markReady(CategoryResult result) {
        markCompleted(result);
        // notifyProgress reads the downloaded flag when it is called, so the notification sent
        // inside markCompleted still reports the earlier state.
        downloadedIds.add(result.id);
    }

    public void clearAll() {
        if (categoryIds != null) {
            // The list's iterator works on a snapshot, so deleting entries inside the loop does
            // not throw.
            for (long categoryId : categoryIds) {
                deleteCategory(categoryId);
            }
        }
    }

    public void deleteCategory(long categoryId) {
        removeCategory(categoryId, true);
    }

    private void removeCategory(long categoryId, boolean delete) {
        if (isInQueue(categoryId)) {
            if (delete) {
                notifyProgress(categoryId, PROGRESS_UNKNOWN);
            }
            // Decided before removal, because removing shifts the next category to index 0.
            boolean wasCurrent = getCurrentId() == categoryId;
            if (wasCurrent) {
                progress = 0;
                downloadTask.cancel();
            }
            removeFromLists(categoryId);
            if (wasCurrent) {
                // Starts the category that has moved up to the head.
                startNextDownload();
            }
        }
    }

    // pause

    private boolean paused;
    private boolean mobileWarningShown;

    public boolean isPaused() {
        return paused;
    }

    public void resume() {
        // Sets paused and cancels the running task, but only when not already paused and the queue
        // is not empty.
        if (!isPaused() && categoryIds.size() > 0) {
            paused = true;
            downloadTask.cancel();
        }
    }

    public void pause() {
        // Clears paused and restarts the interrupted URL.
        if (isPaused()) {
            paused = false;
            startDownload(currentUrl);
        }
    }

    // download video

    private int progress;

    private void startNextDownload() {
        // Any new start clears the paused state.
        paused = false;
        String url = chooseNextUrl();
        if (!TextUtils.isEmpty(url)) {
            startDownload(url);
        }
    }

    /**
     * Removes the URL that just finished from the head's set and returns another one from it; an
     * empty set hands over to findNextUrl.
     */
    private String chooseNextUrl() {
        if (getQueueSize() <= 0) {
            return null;
        }

        HashSet<String> urls = pendingUrls.get(getCurrentId());
        if (!urls.isEmpty()) {
            urls.remove(currentUrl);
        }
        return (!urls.isEmpty()) ? urls.iterator().next() : findNextUrl();
    }

    private String findNextUrl() {
        // The head has no URLs left at this point, so it is removed along with all its
        // bookkeeping.
        removeAtIndex(0);
        if (getQueueSize() > 0) {
            long categoryId = getCurrentId();
            HashSet<String> urls = pendingUrls.get(categoryId);
            // If the new head has no URLs, null is returned and downloading stops even when later
            // categories still have work.
            if (urls != null && !urls.isEmpty())
            return urls.iterator().next();
        }
        return null;
    }

    private void startDownload(String url) {
        currentUrl = url;
        // A file already on disk counts as finished: its share goes to 100 percent and the next
        // URL starts at once.
        if (VideoUtils.hasUrlFile(url)) {
            updateProgress(1);
            startNextDownload();
        } else {
            final File videoDownloadFile = VideoUtils.getVideoDownloadFile(url);
            final String downloadFilePath = FileUtils.getDownloadFilePath(videoDownloadFile.getAbsolutePath());
            // Holds the total size reported by onLoading so onFailure can compare it with free
            // space.
            final long[] ls = new long[1];
            // Downloads from the CDN address into a separate temp path; the first flag lets xUtils
            // resume a partial file.
            downloadTask = downloader.download(VideoUtils.getCdnUrl(url), downloadFilePath, true, false, new RequestCallBack<File>() {
                @Override
                public void onLoading(long total, long current, boolean isUploading) {
                    ls[0] = total;
                    // Capped at 0.9 so a file never counts as done before onSuccess; e.g. 5 of 10
                    // MB gives 0.5.
                    float percent = Math.min(0.9f, (float) current / total);
                    updateProgress(percent);
                }

                @Override
                public void onSuccess(ResponseInfo<File> responseInfo) {
                    finishDownload(videoDownloadFile, responseInfo.result);
                }

                @Override
                public void onFailure(HttpException httpException, String msg) {
                    // HTTP 416 on a resumed request is treated as a temp file that already holds
                    // the whole range, so it is finished like a success.
                    if (httpException.getExceptionCode() == 416) {// RANGE_NOT_SATISFIABLE exception
                        ExceptionUtils.handleException(httpException);
                        finishDownload(videoDownloadFile, new File(downloadFilePath));
                    } else {
                        String message = "";
                        // The message is chosen in order: too little free space for the reported
                        // size, then an empty video directory, then a network error unless the
                        // head is pending.
                        if (FileUtils.getExternalFreeSpace() < ls[0]) {
                            message = "download no space error.";
                            ToastUtils.showToast(R.string.message_sd_card_is_fulled);
                        } else if (!FileUtils.isNotEmpty(VideoUtils.getVideoDirFile())) {
                            message = "download sd card error.";
                            ToastUtils.showToast("SD卡不可用");
                        } else if (!isPending(getCurrentId())) {
                            message = "download network error.";
                            ToastUtils.showToast(R.string.message_network_unavailable);
                        }
                        ExceptionUtils.handleException(httpException, message);
                        // Any other failure drops every queued category.
                        clearAll();
                    }
                }
            });
        }
    }

    private void finishDownload(File videoDownloadFile, File response) {
        // Replaces any existing target with the finished temp file.
        videoDownloadFile.delete();
        response.renameTo(videoDownloadFile);
        if (FileUtils.isNotEmpty(videoDownloadFile)) {
            updateProgress(1);
            startNextDownload();
        } else {
            response.delete();
            videoDownloadFile.delete();
            startDownload(currentUrl);
        }
    }

    public void updateProgress(float percent) {
        if (categoryIds != null && categoryIds.size() != 0) {
            long categoryId = getCurrentId();
            // finished urls of the current category plus the fraction of the running one
            float count = getCurrentUrls().size();
            float total = getUrlCount(categoryId);
            // The set still includes the running URL, since chooseNextUrl removes it only
            // afterwards. Example: with 4 URLs, 2 still in the set and the running one half done,
            // ((4-2)/4 + 0.5/4) * 100 = 62. When the last file finishes with 1: (3/4 + 1/4) * 100
            // = 100.
            progress = (int) Math.max(((total - count) / total + percent / total) * MAX_PROGRESS, 1);
            // Nothing is sent while paused, and pending categories report only on completion.
            if (!isPaused() && (!isPending(categoryId) || progress >= MAX_PROGRESS)) {
                notifyProgress(categoryId, progress);
            }
        }
    }

    private void notifyProgress(final long categoryId, final int percent) {
        // Read on the calling thread before posting, so listeners get the state at call time.
        final boolean downloaded = isDownloaded(categoryId);
        HandlerUtils.mainThreadPost(new Runnable() {
            @Override
            public void run() {
                for (DownloadListener listener : listeners) {
                    listener.onProgressChanged(categoryId, percent, downloaded);
                }
            }
        });
    }

    @Deprecated
    private void handleError(OSSException ossException, long contentLength) {
        if (ossException != null) {
            String message = "";
            switch (ossException.getExceptionType()) {
                case LOCAL_EXCEPTION:
                    Exception exception = ossException.getLocalException();
                    if (exception instanceof InterruptedIOException) {
                        return;
                    }
                    if (!FileUtils.isNotEmpty(VideoUtils.getVideoDirFile())) {
                        message = "download sd card error.";
                        ToastUtils.showToast(R.string.message_sd_card_fulled);
                    } else if (FileUtils.getExternalFreeSpace() < contentLength) {
                        message = "download no space error.";
                        ToastUtils.showToast(R.string.message_sd_card_is_fulled);
                    } else {
                        message = "download network error.";
                        ToastUtils.showToast(R.string.message_network_unavailable);
                    }
                    break;
                case OSS_EXCEPTION:
                    message = "download OSS_EXCEPTION error.";
                    break;
                default:
                    break;
            }
            ExceptionUtils.handleException(ossException, message);

            clearAll();
        }
    }

    @Deprecated
    private void release() {
        if (downloadTask != null) {
            downloadTask.cancel();
            downloadTask = null;
        } else {
            categoryIds = null;
            pendingIds = null;
            downloadedIds = null;
            pendingUrls = null;
            urlCounts = null;
            listeners = null;
        }
    }

    public void addListener(DownloadListener listener) {
        listeners.add(listener);
    }

    public void removeListener(DownloadListener listener) {
        listeners.remove(listener);
    }

}
