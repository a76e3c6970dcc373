/*
 * Drives the training main screen. It loads a cover image URL from online config, and fetches the
 * training timeline from the user repository, by default at most once per calendar day. It also
 * forwards step counts from StepCounter. Both loaders add their work to mCompositeSubscription and
 * do nothing while it is null. Results reach the view only while getMvpView is non-null. initData
 * starts the cover query and a forced timeline refresh, and detachView unregisters the step
 * callback.
 */
package com.solsator.fitzero.ui.module.main.training;

import android.text.TextUtils;

import com.solsator.fitzero.data.api.OwnOnlineConfigAgent;
import com.solsator.fitzero.common.rx.ActionOnSubscriber;
import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.common.util.biz.Callback;
import com.solsator.fitzero.common.util.biz.calendar.CalendarUtils;
import com.solsator.fitzero.common.util.biz.preferences.IPreferences;
import com.solsator.fitzero.common.util.biz.preferences.PreferencesUtils;
import com.solsator.fitzero.component.running.StepCounter;
import com.solsator.fitzero.data.bean.model.StepCount;
import com.solsator.fitzero.data.bean.model.TrainingTimelineModel;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.fitzero.data.network.subscriber.ApiSubscriber;
import com.solsator.mvp.RxMvpPresenter;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

public class TrainingMainPresenter extends RxMvpPresenter<TrainingMainContract.View> implements TrainingMainContract.Presenter {

    /**
     * The same key names both the online config parameter and the field read from the JSON object
     * that parameter holds.
     */
    private static final String KEY = "home_cover_url";
    /**
     * Preference key holding the epoch milliseconds of the last successful timeline fetch.
     */
    private static final String KEY_UPDATE_TIME = "training_timeline_update_time";

    /**
     * True from subscription until the timeline request terminates; blocks overlapping requests.
     */
    private boolean mRefreshing;
    private IPreferences mPreferences;

    public TrainingMainPresenter() {
        mPreferences = PreferencesUtils.getExitRemovePreferences();
    }

    @Override
    public void initData() {
        // Passing true skips the once-per-day check, so opening the screen always fetches.
        queryHomePageCoverImageImage();
        refreshTrainingData(true);
    }

    private void queryHomePageCoverImageImage() {
        if (mCompositeSubscription != null) {
            // defer postpones the config read and JSON parse until subscription, so they run on
            // the computation scheduler rather than the caller's thread.
            mCompositeSubscription.add(Observable.defer(() -> {
                                                           String config = OwnOnlineConfigAgent.getInstance().getConfigParams(KEY);
                                                           String url = null;
                                                           // An empty config, malformed JSON or a missing field
                                                           // (getString throws) leaves url null, and null is
                                                           // emitted rather than an error.
                                                           if (!TextUtils.isEmpty(config)) {
                                                               try {
                                                                   url = new JSONObject(config).getString(KEY);
                                                               } catch (JSONException e) {
                                                                   e.printStackTrace();
                                                               }
                                                           }
                                                           return Observable.just(url);
                                                       }
                            )
                                                 .compose(RxSchedulers.applyComputationToMainThreadSchedulers())
                                                 .subscribe(new ActionOnSubscriber<String>() {
                                                     @Override
                                                     protected void success(String s) {
                                                         // Null or empty URLs are ignored, and the view check
                                                         // covers a result arriving after detach.
                                                         if (null != getMvpView() && !TextUtils.isEmpty(s)) {
                                                             getMvpView().showHomePageCoverImage(s);
                                                         }
                                                     }
                                                 }));
        }
    }

    @Override
    public void refreshTrainingData(boolean immediately) {
        if (mCompositeSubscription != null) {
            // A call made while a request is in flight returns without queuing another.
            if (mRefreshing) {
                return;
            }
            // A non-forced call fetches only when the stored fetch time is not today, so a second
            // call on the same day after a success does nothing.
            if (immediately || !isLatestUpdateTimeInToday()) {
                mCompositeSubscription.add(RepositoryFactory.getUserRepo()
                                                            .getTrainingTimeline()
                                                            .compose(RxSchedulers.applyIOToMainThreadSchedulers())
                                                            .doOnSubscribe(() -> mRefreshing = true)
                                                            .doAfterTerminate(() -> mRefreshing = false)
                                                            .subscribe(new ApiSubscriber<Resp<TrainingTimelineModel>>() {
                                                                @Override
                                                                public void onSuccess(Resp<TrainingTimelineModel> timeModel) {
                                                                    // The time is stored before the view check, so a
                                                                    // response arriving after detach still counts as
                                                                    // today's update.
                                                                    mPreferences.putLong(KEY_UPDATE_TIME, System.currentTimeMillis());
                                                                    if (getMvpView() != null) {
                                                                        getMvpView().showTrainingData(timeModel.getData());
                                                                    }
                                                                }
                                                            })
                );
            }
        }
    }

    private boolean isLatestUpdateTimeInToday() {
        // When nothing has been stored yet, 0 is passed to the day check.
        return CalendarUtils.isInToday(mPreferences.getLong(KEY_UPDATE_TIME, 0));
    }

    @Override
    public void syncStepCount() {
        // The result comes back through mSyncStepCountCb, not a return value.
        StepCounter.getInstance().syncStepCount(mSyncStepCountCb);
    }

    /**
     * Kept as one instance, because detachView removes the callback by passing this same object.
     */
    private Callback<StepCount> mSyncStepCountCb = stepCount -> {
        if (getMvpView() != null) {
            getMvpView().showStepCount(stepCount);
        }
    };

    @Override
    public void detachView() {
        super.detachView();
        // Without this removal StepCounter would keep a callback that refers to this presenter
        // after the view is gone.
        StepCounter.getInstance().removeSyncCallback(mSyncStepCountCb);
    }
}
