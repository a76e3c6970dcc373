package com.solsator.fitzero.ui.training.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.solsator.fitzero.common.util.FileUtils;
import com.solsator.fitzero.common.util.NetworkUtils;
import com.solsator.fitzero.common.util.biz.TutorialUtils;
import com.solsator.fitzero.data.bean.model.SlomoAction;
import com.solsator.fitzero.ui.training.contract.SlomoActionContract;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;
import java.util.List;

/**
 * Walks the action list (break actions are skipped) and plays each action's video from its local
 * file, downloading it first: at once on Wi-Fi, after the user agrees on mobile data.
 */
public class SlomoActionPresenter implements SlomoActionContract.Presenter {

    private SlomoActionContract.ActionView view;
    private final List<? extends SlomoAction> actions;
    private int index;
    private final Context context;
    private BaseDownloadTask task;

    public SlomoActionPresenter(Context context, SlomoActionContract.ActionView view,
                                List<? extends SlomoAction> actions, int index) {
        this.context = context.getApplicationContext();
        this.view = view;
        this.actions = actions;
        this.index = index;
        view.setPresenter(this);
    }

    @Override
    public void loadAction() {
        if (view == null) {
            return;
        }
        if (actions == null || actions.isEmpty()) {
            view.showLoadError();
            return;
        }
        view.showLoading();
        stopDownload();
        SlomoAction action = getCurrentAction();
        view.showActionInfo(action, isEdge(-1), isEdge(1));
        String url = action.getSlomoActionVideoDownloadUrl();
        if (TextUtils.isEmpty(url)) {
            view.showLoadError();
            return;
        }
        String path = localPath(url);
        if (FileUtils.isNotEmpty(new File(path))) {
            view.setActionVideo(action, path);
        } else if (!NetworkUtils.getInstance(context).isNetworkConnected()) {
            view.showLoadError();
        } else if (NetworkUtils.getInstance(context).isWifiConnected()) {
            download(action);
        } else {
            view.showNoWifi();
        }
    }

    @Override
    public void loadPrevAction() {
        move(-1);
    }

    @Override
    public void loadNextAction() {
        move(1);
    }

    /**
     * Moves one step, past break actions, and stays put at either end.
     */
    private void move(int step) {
        int i = index + step;
        while (i >= 0 && i < actions.size() && actions.get(i).isBreakSlomoAction()) {
            i += step;
        }
        if (i >= 0 && i < actions.size()) {
            index = i;
            loadAction();
        }
    }

    /**
     * True when no non-break action lies beyond the current one in that direction.
     */
    private boolean isEdge(int step) {
        for (int i = index + step; i >= 0 && i < actions.size(); i += step) {
            if (!actions.get(i).isBreakSlomoAction()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void continueDownload() {
        if (actions != null && !actions.isEmpty()) {
            download(getCurrentAction());
        }
    }

    @Override
    public SlomoAction getCurrentAction() {
        return actions.get(index);
    }

    @Override
    public void destroy() {
        stopDownload();
        view = null;
    }

    private String localPath(String url) {
        return TutorialUtils.getLessonActionDownloadFile(context, url).getAbsolutePath();
    }

    private void download(final SlomoAction action) {
        final String url = action.getSlomoActionVideoDownloadUrl();
        stopDownload();
        view.showDownloadProgress(0);
        task = FileDownloader.getImpl().create(url).setPath(localPath(url));
        task.setCallbackProgressTimes(100);
        task.setListener(new FileDownloadListener() {
            @Override
            protected void pending(BaseDownloadTask t, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void progress(BaseDownloadTask t, int soFarBytes, int totalBytes) {
                if (view != null && totalBytes > 0 && soFarBytes <= totalBytes) {
                    view.updateDownloadProgress((int) (100F * soFarBytes / totalBytes));
                }
            }

            @Override
            protected void completed(BaseDownloadTask t) {
                if (view != null) {
                    view.onActionCached(action, t.getPath());
                    if (action == getCurrentAction()) {
                        view.setActionVideo(action, t.getPath());
                    }
                }
            }

            @Override
            protected void paused(BaseDownloadTask t, int soFarBytes, int totalBytes) {
                if (view != null) {
                    view.showDownloadPaused();
                }
            }

            @Override
            protected void error(BaseDownloadTask t, Throwable e) {
                if (view != null) {
                    view.showDownloadError(e);
                }
            }

            @Override
            protected void warn(BaseDownloadTask t) {
            }
        });
        task.start();
    }

    /**
     * The old task loses its listener first, so its late callbacks reach no view.
     */
    private void stopDownload() {
        if (task != null) {
            task.setListener(null);
            task.pause();
            task = null;
        }
    }
}
