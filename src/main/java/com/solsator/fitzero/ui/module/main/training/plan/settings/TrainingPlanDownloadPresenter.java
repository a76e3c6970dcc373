/*
 * Drives the download of all videos for one training plan and reports its state to a view. The
 * constructor starts binding DownloadService, and once the service connects the presenter
 * registers itself as its listener. Starting a download first fetches the plan's resource list,
 * then checks the network, possibly asking the view to confirm mobile data. It then deletes the
 * plan's old files and hands the resource to the service, whose progress and failure callbacks are
 * forwarded to the view. The service reference, the fetched resource and the pending-start and
 * loading flags are shared across these asynchronous callbacks. After detachView the context is
 * cleared, so the presenter cannot be reused.
 */
package com.solsator.fitzero.ui.module.main.training.plan.settings;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.TextUtils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.rx.ActionOnSubscriber;
import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.common.util.FileUtils;
import com.solsator.fitzero.common.util.NetworkUtils;
import com.solsator.fitzero.common.util.biz.Callback;
import com.solsator.fitzero.common.util.biz.TutorialUtils;
import com.solsator.fitzero.data.bean.model.PlanDownloadResource;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.data.network.exception.RequestException;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.fitzero.data.network.subscriber.ApiSubscriber;
import com.solsator.fitzero.service.DownloadService;

import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class TrainingPlanDownloadPresenter implements TrainingPlanDownloadContract.Presenter, DownloadService.DownloadListener {

    /**
     * Plan id, parsed with Long.parseLong in isDownloaded and, through the resource's download id,
     * in startDownload, so it must be numeric or those calls throw NumberFormatException.
     */
    private String mId;

    /**
     * @param id 计划id
     */
    public TrainingPlanDownloadPresenter(Context context, String id) {
        mContext = context;
        mId = id;
        // Binding is asynchronous, so mDownloadService stays null until onServiceConnected:
        // isDownloading returns false, resumeDownload does nothing and a start is only marked
        // pending.
        bindDownloadService();
    }

    private Context mContext;
    private TrainingPlanDownloadContract.View mView;

    @Override
    public void attachView(TrainingPlanDownloadContract.View view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        // Unbinding does not deliver onServiceDisconnected, so the listener must be removed and a
        // paused task stopped here explicitly, before unbinding.
        releaseDownloadService();
        mContext.unbindService(mServiceConnection);

        if (mLoadResourceSubscription != null) {
            mLoadResourceSubscription.unsubscribe();
        }

        mView = null;
        mContext = null;
    }

    @Override
    public boolean isDownloaded() {
        return TutorialUtils.isDownloadedTutorials(mContext, Long.parseLong(mId));
    }

    // 已经暂停，且是同一个下载计划
    private boolean isPaused(String id) {
        // Only compares the service's current task id with this plan's id; toggleDownload checks
        // isDownloading first, so a task of this plan that is not running counts as paused.
        return mDownloadService != null && TextUtils.equals(mDownloadService.getDownloadTaskId(), id);
    }

    @Override
    public void toggleDownload(final boolean isMobileNetwork) {
        // The order matters: running → pause, same task present but not running → resume, anything
        // else → fresh start.
        if (isDownloading()) {
            pauseDownload();
        } else if (isPaused(mId)) {
            resumeDownload();
        } else {
            startDownload(isMobileNetwork);
        }
    }

    @Override
    public void startDownload(final boolean isMobileNetwork) {
        // A fetch is in flight; its success handler calls startDownload(false) again, so this call
        // is dropped rather than queued.
        if (mLoadingDownloadResource) return;
        if (mView != null) {
            // Resets the view's progress to zero before any branch runs.
            mView.onDownloadProgress(0, 0, 0);
        }

        // First call fetches the resource, then returns; the fetch's success handler stores
        // mResource and re-enters this method.
        if (mResource == null) {
            getDownloadResource(mId);
        } else if (!mResource.isDownloaded()) {
            // The callback runs only when prepareToDownload finds Wi-Fi, or when the caller passed
            // isMobileNetwork true because the user accepted mobile data.
            prepareToDownload(mResource, new Callback<PlanDownloadResource>() {
                @Override
                public void call(PlanDownloadResource resource) {
                    ZhuGeIO.Event.id("\u8bad\u7ec3\u8ba1\u5212\u83dc\u5355 - \u4e0b\u8f7d\u5168\u90e8\u89c6\u9891 - \u5f00\u59cb").track();
                    startDownload(resource);
                }
            }, isMobileNetwork);
        } else {
            // Already complete: reports finish to the view without contacting the service.
            if (mView != null) {
                mView.onDownloadFinish();
            }
        }

    }

    private Subscription mLoadResourceSubscription;
    private boolean mLoadingDownloadResource;

    /**
     * The flag is cleared in both onSuccess and onFailure, so a failed fetch can be retried by the
     * next start.
     */
    private void getDownloadResource(String id) {
        if (mLoadingDownloadResource) return;
        mLoadingDownloadResource = true;

        mLoadResourceSubscription = RepositoryFactory.getTrainingRepo()
                .getPlanDownloadResources(id)
                .map(new Func1<Resp<PlanDownloadResource>, PlanDownloadResource>() {
                    @Override
                    public PlanDownloadResource call(Resp<PlanDownloadResource> planDownloadResourceResp) {
                        PlanDownloadResource model = planDownloadResourceResp.getData();
                        // Uses the plan id as the download id, so startDownload can delete old
                        // tutorials by it and the service's task id matches mId in isPaused and
                        // isDownloading.
                        model.setDownloadId(mId);
                        // This flag picks startDownload's branch on re-entry: not downloaded →
                        // prepareToDownload, downloaded → onDownloadFinish.
                        model.setDownloaded(TutorialUtils.checkIfDownloaded(mContext, model));
                        return model;
                    }
                })
                .compose(RxSchedulers.<PlanDownloadResource>applyIOToMainThreadSchedulers())
                .subscribe(new ApiSubscriber<PlanDownloadResource>() {
                    @Override
                    public void onSuccess(PlanDownloadResource model) {
                        mLoadingDownloadResource = false;
                        mResource = model;
                        // Re-enters with isMobileNetwork false, so on a connection without Wi-Fi
                        // the view is asked to confirm mobile data instead of downloading.
                        startDownload(false);
                    }

                    @Override
                    public void onFailure(RequestException e) {
                        super.onFailure(e);
                        mLoadingDownloadResource = false;
                        if (mView != null) {
                            mView.onDownloadFailed(e);
                        }
                    }
                });
    }

    private PlanDownloadResource mResource;

    private void startDownload(final PlanDownloadResource resource) {
        // Returns when the service is not bound yet and marks the start as pending.
        // onServiceConnected then calls this again with mResource, so a resource that loaded
        // first still gets started.
        if (resource == null) return;
        if (mDownloadService == null) {
            mPendingStart = true;
            return;
        }
        // Old-file deletion and the service call run on the computation scheduler rather than on
        // the caller's thread.
        Observable.just(resource)
                .subscribeOn(Schedulers.computation())
                .subscribe(new ActionOnSubscriber<PlanDownloadResource>() {
                    @Override
                    protected void success(PlanDownloadResource resource) {
                        // 删除旧的计划数据
                        TutorialUtils.removeDownloadedTutorials(mContext, Long.parseLong(resource.getDownloadId()));
                        // Starts only after the old files are removed, so the service downloads
                        // the plan's files from an empty state.
                        mDownloadService.startDownloadPlan(resource);
                    }
                });
    }

    private DownloadService mDownloadService;
    private ServiceConnection mServiceConnection;
    private boolean mPendingStart;

    private void bindDownloadService() {
        Intent intent = new Intent(mContext, DownloadService.class);
        mServiceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // The cast assumes the binder came from DownloadService.
                mDownloadService = ((DownloadService.Binder) service).getService();
                mDownloadService.addListener(TrainingPlanDownloadPresenter.this);
                // Performs a start that startDownload deferred because the service was not yet
                // bound; mResource is the resource stored by the fetch.
                if (mPendingStart) {
                    mPendingStart = false;
                    startDownload(mResource);
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // Drops the reference after an unexpected disconnect, so isDownloading returns
                // false and resumeDownload becomes a no-op.
                releaseDownloadService();
            }
        };

        mContext.bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);
    }

    private void releaseDownloadService() {
        if (mDownloadService != null) {
            mDownloadService.removeListener(this);
            // Only a paused task is stopped on release; a running task keeps going in the service.
            if (mDownloadService.isPause()) {
                mDownloadService.stopDownload();
            }
            mDownloadService = null;
        }
    }

    public boolean isDownloading() {
        // The service matches the running task by plan id.
        return mDownloadService != null && mDownloadService.isDownloading(getDownloadId());
    }

    @Override
    public void resumeDownload() {
        if (mDownloadService == null) return;
        if (mResource == null) {
            // When this presenter never fetched the resource, for example after reopening the
            // screen with a paused task, it takes the service's current model, assumed to be a
            // PlanDownloadResource.
            mResource = (PlanDownloadResource) mDownloadService.getCurrentDownloadModel();
        }
        // Passes isMobileNetwork false, so resuming without Wi-Fi also asks the view for
        // mobile-data confirmation first.
        prepareToDownload(mResource, new Callback<PlanDownloadResource>() {
            @Override
            public void call(PlanDownloadResource planDownloadResource) {
                mDownloadService.resumeDownload();
            }
        }, false);
    }

    private void prepareToDownload(final PlanDownloadResource resource,
                                   final Callback<PlanDownloadResource> callback,
                                   final boolean isMobileNetwork) {
        // Three outcomes: no connection → failure; no Wi-Fi and mobile data not yet accepted → if
        // on mobile, show the remaining size; otherwise → run the callback.
        if (!NetworkUtils.getInstance(mContext).isNetworkConnected()) {
            if (mView != null) {
                mView.onDownloadFailed(new Throwable(mContext.getString(R.string.download_error_network)));
            }
        } else if (!NetworkUtils.getInstance(mContext).isWifiConnected() && !isMobileNetwork) {
            if (NetworkUtils.getInstance(mContext).isMobileConnected()) {
                Observable
                        .defer(new Func0<Observable<String>>() {
                            @Override
                            public Observable<String> call() {
                                // Sums the files still missing and formats the total as MB text.
                                // This runs on the computation scheduler because it checks files
                                // on disk.
                                final String spaceAvailable = FileUtils.
                                        getFileSizeMBUnit(getUnDownloadSize(resource));
                                return Observable.just(spaceAvailable);
                            }
                        })
                        .compose(RxSchedulers.<String>applyComputationToMainThreadSchedulers())
                        .subscribe(new ActionOnSubscriber<String>() {
                            @Override
                            protected void success(String spaceAvailable) {
                                if (mView != null) {
                                    mView.onStartDownloadOnMobileNet(spaceAvailable);
                                }
                            }
                        });
            }
        } else {
            // Wi-Fi is connected, or the caller already allowed mobile data.
            callback.call(resource);
        }
    }

    /**
     * Adds the size of each entry with a non-empty key whose file is not yet downloaded. For
     * example, {a:10, b:20} with a present gives 20.
     */
    public long getUnDownloadSize(PlanDownloadResource resource) {
        Map<String, Long> map = resource.getDownloadItems();
        long totalSize = 0;
        for (Map.Entry<String, Long> entry : map.entrySet()) {
            if (!TextUtils.isEmpty(entry.getKey()) && !TutorialUtils.isDownloadedFile(mContext, entry.getKey())) {
                totalSize += entry.getValue();
            }
        }
        return totalSize;
    }

    @Override
    public void pauseDownload() {
        // No-op unless this plan's task is running; the view is told about the pause directly
        // because onPaused does nothing.
        if (isDownloading()) {
            mDownloadService.pauseDownload();
            if (mView != null) {
                mView.onDownloadPause();
            }
        }
    }

    @Override
    public void stopDownload() {
        if (isDownloading()) {
            // Stop reports onDownloadPause to the view, the same as pause.
            mDownloadService.stopDownload();
            if (mView != null) {
                mView.onDownloadPause();
            }
        }
    }

    @Override
    public String getDownloadId() {
        return mId;
    }

    @Override
    public void onProgress(DownloadService.DownloadModel model, int result, long finishBytes, long totalBytes) {
        // A result of -1 is ignored. At 100, both the service's model and mResource are marked
        // downloaded, so a later startDownload reports finish at once.
        if (mView != null && result != -1) {
            mView.onDownloadProgress(result, finishBytes, totalBytes);
            if (result == 100) {
                ((PlanDownloadResource) model).setDownloaded(true);
                if (mResource != null) {
                    mResource.setDownloaded(true);
                }
                mView.onDownloadFinish();
            }
        }
    }

    /**
     * Left empty because pauseDownload already updates the view itself.
     */
    @Override
    public void onPaused(DownloadService.DownloadModel model) {

    }

    @Override
    public void onDownloadFailure(Throwable t) {
        // Failures arriving after detachView are dropped, because mView is null by then.
        if (mView != null) {
            mView.onDownloadFailed(t);
        }
    }
}
