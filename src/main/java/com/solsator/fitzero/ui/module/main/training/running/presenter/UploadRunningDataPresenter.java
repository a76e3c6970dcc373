/*
 * Uploads a finished run and records a running check-in for the view behind
 * UploadRunningDataContract. uploadRunningData zips two parallel uploads: the map screenshot
 * compressed to a JPG temp file, and the route, per-kilometre, cadence and altitude data written
 * to a temp JSON file. It puts the two returned URLs into the same RunningResultData and then
 * posts that object to the running repository. punchRunningData is a separate request that updates
 * the cached LoggedInUser counters. Each subscription is added to mCompositeSubscription, and each
 * result reaches the view only while getMvpView() is non-null.
 */
package com.solsator.fitzero.ui.module.main.training.running.presenter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.solsator.fitzero.common.config.LoggedInUser;
import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.common.thirdparty.CrashPlatform;
import com.solsator.fitzero.util.BitmapUtils;
import com.solsator.fitzero.common.util.api.BusUtils;
import com.solsator.fitzero.common.util.FileUtils;
import com.solsator.fitzero.common.util.NetworkUtils;
import com.solsator.fitzero.common.util.api.QiniuUtils;
import com.solsator.fitzero.common.util.api.storage.TempFileUtils;
import com.solsator.fitzero.data.bean.event.PunchStateChangeEvent;
import com.solsator.fitzero.data.bean.event.RunningEvent;
import com.solsator.fitzero.data.bean.model.NewPunchResult;
import com.solsator.fitzero.data.bean.model.RunningDetailData;
import com.solsator.fitzero.data.bean.model.RunningResponseData;
import com.solsator.fitzero.data.bean.model.RunningResultData;
import com.solsator.fitzero.data.bean.model.RunningTracePoint;
import com.solsator.fitzero.data.bean.model.UserResult;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.data.network.exception.RequestException;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.fitzero.data.network.subscriber.ApiSubscriber;
import com.solsator.fitzero.ui.module.main.training.running.contract.UploadRunningDataContract;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;

import java.io.File;
import java.io.IOException;
import java.net.UnknownHostException;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

/**
 * @desc 上传跑步数据
 */
public class UploadRunningDataPresenter extends UploadRunningDataContract.Presenter {

    /**
     * Used for the temp-file, network-check and upload helpers; this presenter never releases it.
     */
    private Activity mActivity;

    public UploadRunningDataPresenter(Activity context) {
        mActivity = context;
    }

    @Override
    public void uploadRunningData(final RunningResultData runningData, Bitmap mapScreenshot) {
        // zip emits once, after both the screenshot upload and the trace upload have each produced
        // a URL. An error from either one skips the combiner and reaches onFailure.
        Subscription uploadRunningResultSubscribe = Observable.zip(
                uploadMapScreenshot(mapScreenshot), // 上传图片
                uploadTraceDataFile(runningData), // 上传轨迹数据文件
                new Func2<String, String, RunningResultData>() { // 合并设置上传URL
                    @Override
                    public RunningResultData call(String imageUrl, String jsonUrl) {
                        runningData.setTraceImage(imageUrl);
                        // A null trace file gives a null jsonUrl, and TextUtils.isEmpty(null) is
                        // true, so any traceUrl already on runningData is left as it was.
                        if (!TextUtils.isEmpty(jsonUrl)) {
                            runningData.setTraceUrl(jsonUrl);
                        }
                        return runningData;
                    }
                })
                .flatMap(new Func1<RunningResultData, Observable<Resp<RunningResponseData>>>() { // 上传整体数据
                    @Override
                    public Observable<Resp<RunningResponseData>> call(RunningResultData runningResultData) {
                        // Sends the same runningData instance that the zip combiner just filled
                        // with the URLs.
                        return RepositoryFactory.getRunningRepo()
                                .uploadRunningData(runningData)
                                .subscribeOn(Schedulers.io());
                    }
                })
                .compose(RxSchedulers.<Resp<RunningResponseData>>applyIOToMainThreadSchedulers())
                .subscribe(new ApiSubscriber<Resp<RunningResponseData>>() {
                    @Override
                    public void onSuccess(Resp<RunningResponseData> runningResponseDataResp) {
                        RunningResponseData runningResponseData = runningResponseDataResp.getData();
                        // Replaces the server's distance with the locally measured kilometres
                        // before the result is broadcast and shown.
                        runningResponseData.setDistance(runningData.getDistanceKilometre());

                        // Takes the cached user's running count from the server total, so other
                        // screens read the new count without another request.
                        LoggedInUser.getUserInfo().training.setRunningCount(runningResponseData.getTotalCount());

                        // 发送一个带有跑步数据的事件
                        BusUtils.mainThreadPost(new RunningEvent(1, runningResponseData));
                        if (getMvpView() != null) {
                            getMvpView().uploadRunningDataSuccess(runningResponseData);
                        }
                    }

                    @Override
                    public void onFailure(RequestException e) {
                        super.onFailure(e);
                        if (getMvpView() != null) {
                            getMvpView().uploadRunningDataFailure(e);
                        }
                    }

                    // Answers false for every error, so failures reach the user only through
                    // uploadRunningDataFailure.
                    @Override
                    protected boolean isShowNetErrorToast(RequestException e) {
                        return false;
                    }
                });
        mCompositeSubscription.add(uploadRunningResultSubscribe);
    }

    /**
     * 上传跑步打卡
     * 跑步打卡也需要依赖于网络
     */
    @Override
    public void punchRunningData() {
        // With no view there is nobody to report to, so no request or offline check is made.
        if (getMvpView() == null) {
            return;
        }

        // When offline it fails at once with an UnknownHostException and never calls the punch
        // repository.
        if (!NetworkUtils.getInstance(mActivity).isNetworkConnected()) {
            getMvpView().punchRunningDataFailure(new UnknownHostException());
        } else {
            Subscription subscription = RepositoryFactory.getPunchRepo()
                    .punch()
                    .map(new Func1<Resp<NewPunchResult>, NewPunchResult>() {
                        @Override
                        public NewPunchResult call(Resp<NewPunchResult> newPunchResultResp) {
                            NewPunchResult punchResult = newPunchResultResp.getData();
                            // The cached user is updated inside map, before the view or the bus
                            // hears of the success. A null cached user skips the update but still
                            // passes the result on.
                            UserResult userResult = LoggedInUser.getUserInfo();
                            if (userResult != null) {
                                // Stored in seconds, e.g. 1,700,000,000,123 ms / 1000 =
                                // 1,700,000,000.
                                userResult.punch_at = System.currentTimeMillis() / 1000;
                                userResult.punch = punchResult.getPunchTotal();
                                // The training copy of the punch total is kept equal to the
                                // top-level one.
                                userResult.training.punch = userResult.punch;
                                userResult.training.active_count = punchResult.getActiveCount();
                                userResult.training.keep_count = punchResult.getKeepCount();
                                LoggedInUser.setUserInfo(userResult);
                            }
                            return punchResult;
                        }
                    })
                    .compose(RxSchedulers.<NewPunchResult>applyIOToMainThreadSchedulers())
                    .subscribe(new ApiSubscriber<NewPunchResult>() {
                        @Override
                        public void onSuccess(NewPunchResult punchResult) {
                            // The bus event is posted before the view callback, and it is posted
                            // even when the view has gone.
                            BusUtils.mainThreadPost(PunchStateChangeEvent.createPunchSuccessEvent(punchResult));

                            if (getMvpView() != null) {
                                getMvpView().punchRunningDataSuccess(punchResult);
                            }
                        }

                        @Override
                        public void onFailure(RequestException e) {
                            super.onFailure(e);
                            if (getMvpView() != null) {
                                getMvpView().punchRunningDataFailure(e);
                            }
                        }

                        @Override
                        protected boolean isShowNetErrorToast(RequestException e) {
                            return false;
                        }
                    });
            mCompositeSubscription.add(subscription);
        }
    }

    /**
     * 上传跑步结束的轨迹截图
     */
    private Observable<String> uploadMapScreenshot(Bitmap mapScreenshot) {
        return Observable
                .just(mapScreenshot)
                .flatMap(new Func1<Bitmap, Observable<File>>() {
                    @Override
                    public Observable<File> call(Bitmap bitmap) {
                        // Compression happens inside flatMap, so with subscribeOn(io) the bitmap
                        // is written off the main thread. A failed compression passes a null file
                        // on rather than an error.
                        File screenShot = TempFileUtils.getTempFile(mActivity);
                        boolean success = BitmapUtils.compressBitmap(screenShot, bitmap);
                        if (!success) {
                            screenShot = null;
                        }
                        return Observable.just(screenShot);
                    }
                })
                .flatMap(new Func1<File, Observable<String>>() {
                    @Override
                    public Observable<String> call(File screenShot) {
                        // 把轨迹截图文件交给界面
                        if (getMvpView() != null) {
                            // The view gets the local screenshot file before the upload starts, so
                            // it has the file even if the upload fails later.
                            getMvpView().receiveRunningTraceImageFile(screenShot);
                        }
                        return QiniuUtils.uploadFileToQiniu(mActivity, screenShot, QiniuUtils.FileType.JPG);
                    }
                })
                .subscribeOn(Schedulers.io());
    }

    /**
     * Emits the uploaded JSON file's URL, or a single null when the file could not be written, so
     * the zip still has a value to pair with the screenshot URL.
     */
    private Observable<String> uploadTraceDataFile(RunningResultData runningResultData) {
        return writeTraceDataToFile(runningResultData)
                .flatMap(new Func1<File, Observable<String>>() {
                    @Override
                    public Observable<String> call(File traceDataFile) {
                        if (traceDataFile != null) {
                            return QiniuUtils.uploadFileToQiniu(mActivity, traceDataFile, QiniuUtils.FileType.JSON);
                        } else {
                            return Observable.just(null);
                        }
                    }
                });
    }

    /**
     * 写入轨迹数据到文件
     */
    private Observable<File> writeTraceDataToFile(RunningResultData runningResultData) {
        return Observable.just(runningResultData)
                .flatMap(new Func1<RunningResultData, Observable<File>>() {
                    @Override
                    public Observable<File> call(RunningResultData runningResultData) {
                        // Only the route list and the kilometre, cadence and altitude entities go
                        // into the JSON file; the rest of RunningResultData is sent in the final
                        // upload request.
                        RunningDetailData runningDetailData = new RunningDetailData();
                        // 版本号写死
                        runningDetailData.setVersion(1);
                        List<List<RunningTracePoint>> routeList = runningResultData.getRouteList();
                        runningDetailData.setRouteList(routeList);

                        runningDetailData.setKilometer(runningResultData.getKilometerEntity());
                        runningDetailData.setCadence(runningResultData.getCadenceEntity());
                        runningDetailData.setAltitude(runningResultData.getAltitudeEntity());
                        File traceDataFile = createJsonFile(runningDetailData);
                        return Observable.just(traceDataFile);
                    }
                })
                .compose(RxSchedulers.<File>applyIOToMainThreadSchedulers());
    }

    /**
     * create a json file
     */
    private File createJsonFile(RunningDetailData runningDetailData) {
        Gson gson = new Gson();
        File traceDataJsonFile = TempFileUtils.getTempFile(this.mActivity);
        try {
            FileUtils.write(traceDataJsonFile, NBSGsonInstrumentation.toJson(gson, runningDetailData));
        } catch (IOException e) {
            CrashPlatform.postCatchedException(e);
            return null;
        }
        return traceDataJsonFile;
    }
}
