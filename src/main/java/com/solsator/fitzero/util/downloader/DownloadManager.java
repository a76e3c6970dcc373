/*
 * Each start records the task in mTasks and runs its download on a shared cached thread pool with
 * one shared OkHttpClient. Progress, success and errors are posted to the listener through a
 * main-looper Handler. mTasks is touched from the caller's thread and from pool threads, so every
 * access holds its lock. deleteAll works on a copy, so the lock is not held while tasks are
 * stopped and files deleted.
 */
package com.solsator.fitzero.util.downloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;

/**
 * Runs downloads on background threads and tells their listeners on the main thread. A stopped
 * download ends with a {@link DownloadException#CODE_STOPPED} error.
 */
public class DownloadManager {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final List<DownloadTask> mTasks = new ArrayList<>();

    public DownloadManager(Context context) {
    }

    public void start(final DownloadTask task, final DownloadListener listener) {
        synchronized (mTasks) {
            mTasks.add(task);
        }
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    task.download(CLIENT, new DownloadTask.ProgressCallback() {
                        @Override
                        public void onPercent(final int percent) {
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    // The percent is wrapped in a one-element Integer array to
                                    // match the varargs onProgressUpdate takes.
                                    listener.onProgressUpdate(new Integer[]{percent});
                                }
                            });
                        }
                    });
                    // The task leaves mTasks before the callback is posted, so a deleteAll called
                    // after a success no longer sees it.
                    finish(task);
                    post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(task);
                        }
                    });
                } catch (final DownloadException e) {
                    finish(task);
                    post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(e);
                        }
                    });
                }
            }
        });
    }

    /** Stops the task; the listener, if any, hears of it once it is asked to stop. */
    public void stop(DownloadTask task, DownloadListener listener) {
        // Neither removes the task from mTasks nor deletes its file; the listener hears on the
        // calling thread at once, not through the main handler.
        task.stop();
        if (listener != null) {
            listener.onSuccess(task);
        }
    }

    /** Stops every running download and deletes what they had written so far. */
    public void deleteAll(Context context, DownloadListener listener) {
        List<DownloadTask> tasks;
        synchronized (mTasks) {
            tasks = new ArrayList<>(mTasks);
        }
        for (DownloadTask task : tasks) {
            task.stop();
            // Tasks without a path are skipped, and the result of delete is not checked.
            if (task.getPath() != null) {
                new File(task.getPath()).delete();
            }
        }
        if (listener != null) {
            // Passed null because no single task is the result.
            listener.onSuccess(null);
        }
    }

    private void finish(DownloadTask task) {
        synchronized (mTasks) {
            mTasks.remove(task);
        }
    }

    private void post(Runnable runnable) {
        mMainHandler.post(runnable);
    }
}
