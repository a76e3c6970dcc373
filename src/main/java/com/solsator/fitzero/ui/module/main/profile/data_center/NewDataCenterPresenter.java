/*
 * Loads the profile data-center summary from the training repository and shows it on the view. The
 * response is unpacked into presenter fields on a computation thread, and the finished data is
 * passed to the view on the main thread. The training and running lists are turned into chart bars
 * through a small adapter. A loading transformer shows and hides a progress indicator around the
 * request. Sharing takes a screenshot of a given view, combines it with the user's avatar and the
 * last loaded model, and keeps the result so later shares reuse it.
 */
package com.solsator.fitzero.ui.module.main.profile.data_center;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.view.View;

import com.solsator.fitzero.common.config.LoggedInUser;
import com.solsator.fitzero.common.rx.ActionOnSubscriber;
import com.solsator.fitzero.util.BitmapUtils;
import com.solsator.fitzero.common.util.ScreenShotUtils;
import com.solsator.fitzero.common.util.api.TimeUtils;
import com.solsator.fitzero.component.thirdparty.share.model.DataCenterShareModel;
import com.solsator.fitzero.data.bean.model.DataCenterModel;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.data.network.exception.RequestException;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.fitzero.data.network.subscriber.ApiSubscriber;
import com.solsator.fitzero.ui.module.basic.dialog.ShareDialogFragment;
import com.solsator.fitzero.ui.module.main.training.step.widget.BarModel;
import com.prolificinteractive.materialcalendarview.CalendarDay;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rx.Observable;
import rx.Observable.Transformer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class NewDataCenterPresenter extends NewDataCenterContract.Presenter {

    private DataCenterModel mDataCenterModel;
    /**
     * Starts as the device's current time and is replaced by the server's "today" once a load
     * succeeds, so the punch calendar centres on the server date.
     */
    private Calendar mToday = Calendar.getInstance();
    private boolean mIsTrained;
    private List<CalendarDay> mCalendarDays;
    private int mTotalMinutes;
    private float mTotalDistance;
    private long mAverageSteps;
    private List<BarModel> mTrainingData;
    private List<BarModel> mRunningData;
    /**
     * Built on the first share and reused on every later share, so the screenshot is taken only
     * once per presenter.
     */
    private DataCenterShareModel mShareModel;

    @Override
    public void load() {
        // Held in mCompositeSubscription together with the presenter's other subscriptions, so it
        // can be cancelled along with them.
        mCompositeSubscription.add(
                RepositoryFactory.getTrainingRepo().getNewDataCenter()
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.computation())
                        .doOnNext(new Action1<Resp<DataCenterModel>>() {
                            @Override
                            public void call(Resp<DataCenterModel> dataCenterModelResp) {
                                DataCenterModel data = dataCenterModelResp.getData();
                                mIsTrained = data.isTrained();
                                mToday = data.getToday();
                                mCalendarDays = data.getPunchDayList();
                                mTotalMinutes = data.getTotalTrainingMinutes();
                                mTotalDistance = data.getTotalDistanceInKm();
                                mAverageSteps = data.getValidAverageSteps();
                                // Each training entry becomes one bar, labelled by its formatted
                                // date and sized by its duration. A null or empty list gives null,
                                // not an empty list.
                                mTrainingData = convert(data.getTraining(),
                                        new BarModelConvertAdapter<DataCenterModel.Training>() {
                                            @Override
                                            BarModel convert(DataCenterModel.Training training) {
                                                BarModel barModel = new BarModel(
                                                        TimeUtils.getPacerHistogramDate(training.getDate()),
                                                        training.getDuration());
                                                return barModel;
                                            }
                                        });
                                mRunningData = convert(data.getRun(),
                                        new BarModelConvertAdapter<DataCenterModel.Run>() {
                                            @Override
                                            BarModel convert(DataCenterModel.Run run) {
                                                BarModel barModel = new BarModel(
                                                        TimeUtils.getPacerHistogramDate(run.getDate()),
                                                        run.getDistance());
                                                return barModel;
                                            }
                                        });
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(this.<Resp<DataCenterModel>>loading())
                        .subscribe(new ApiSubscriber<Resp<DataCenterModel>>() {

                            @Override
                            public void onSuccess(Resp<DataCenterModel> response) {
                                // The view may have detached while the request was running. In
                                // that case the already-unpacked fields are kept but nothing is
                                // shown.
                                if (getMvpView() == null || response == null) return;

                                DataCenterModel model = response.getData();
                                // Kept for share(), which builds the share model from the most
                                // recent successful load.
                                mDataCenterModel = model;

                                getMvpView().loadSuccess(model);
                                getMvpView().showAccumulateData(
                                        mIsTrained ? model.getAccumulateDataList() : new ArrayList<>(1));
                                getMvpView().showPunchCalendar(mToday, mCalendarDays);
                                getMvpView().showTrainingRecord(mTotalMinutes, mTrainingData);
                                getMvpView().showRunningRecord(mTotalDistance, mRunningData);
                                getMvpView().showWalkRecord(mAverageSteps, model.getWalk());
                            }

                            @Override
                            public void onFailure(RequestException exception) {
                                // The base subscriber's failure handling runs first. The empty
                                // view is then shown with the same exception.
                                super.onFailure(exception);
                                if (getMvpView() != null) {
                                    getMvpView().showEmptyView(exception);
                                }
                            }
                        }));
    }

    @Nullable
    private <T> List<BarModel> convert(List<T> list, BarModelConvertAdapter<T> adapter) {
        if (list == null || list.isEmpty()) {
            return null;
        }
        int size = list.size();
        List<BarModel> result = new ArrayList<>(size);
        for (int index = 0; index < size; index++) {
            result.add(adapter.convert(list.get(index)));
        }
        return result;
    }

    @Override
    public void share(View shareView) {
        final Context context = shareView.getContext();

        // On the first call the view is captured right away, before the avatar arrives
        // asynchronously, so the image shows the screen as it was at the moment of sharing.
        if (mShareModel == null) {
            final Bitmap viewBitmap = ScreenShotUtils.getViewBitmap(shareView);
            LoggedInUser.getUserAvatar(context).subscribe(new ActionOnSubscriber<Bitmap>() {
                @Override
                protected void success(Bitmap logo) {
                    // If the view detached while the avatar was loading, no share model is built
                    // and the next share tries again.
                    if (getMvpView() == null) return;

                    // The avatar is cropped to a circle before it goes into the share model.
                    logo = BitmapUtils.createCircleBitmapFromSource(logo);
                    mShareModel = new DataCenterShareModel(context, viewBitmap, logo, mDataCenterModel);
                    showShare(context);
                }
            });
        } else {
            showShare(context);
        }
    }

    /**
     * Becomes true only after a first share has completed the avatar step and stored the model.
     */
    public boolean shareDataBuilt() {
        return mShareModel != null;
    }

    private void showShare(Context context) {
        new ShareDialogFragment.Builder(context)
                .setShareModel(mShareModel)
                .setIsShowRecommendView(false)
                .show();
    }

    /**
     * Lets the generic convert() handle both the Training and Run element types through one
     * per-type mapping.
     */
    private abstract class BarModelConvertAdapter<T> {
        abstract BarModel convert(T t);
    }

    /**
     * Shows loading when the source is subscribed and dismisses it after it completes or fails.
     * Both steps are skipped when no view is attached.
     */
    public <T> Transformer<T, T> loading() {
        return new Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (getMvpView() != null) {
                            getMvpView().showLoading();
                        }
                    }
                }).doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        if (getMvpView() != null) {
                            getMvpView().dismissLoading();
                        }
                    }
                });
            }
        };
    }

}
