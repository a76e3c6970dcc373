/*
 * Loads pages of training plan history from the training API, LIMIT records per request, and
 * routes each result to the attached view. Every request runs through the shared IO-to-main-thread
 * schedulers and is added to the presenter's composite subscription. mIsLoading is true from
 * subscription until termination, and the fragment reads it to skip overlapping load-more
 * requests. An offset of 0 marks a refresh, and any other offset marks a further page.
 */
package com.solsator.fitzero.ui.module.main.training.plan.plan_history;

import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.data.bean.model.TrainingPlanHistory;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.data.network.api.TrainingApi;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.fitzero.data.network.subscriber.ApiSubscriber;
import com.solsator.mvp.RxMvpPresenter;

import java.util.List;

import rx.functions.Action0;

public class TrainingPlanHistoryPresenter extends RxMvpPresenter<TrainingPlanHistoryView<List<TrainingPlanHistory>>> {

    /**
     * This value is sent as the limit with every request, whatever the offset.
     */
    private static final int LIMIT = 10;
    private TrainingApi mTrainingApi;
    private boolean mIsLoading = false;

    public TrainingPlanHistoryPresenter() {
        mTrainingApi = RepositoryFactory.getTrainingRepo();
    }

    public void fetchTrainingPlanHistoryData(final int offset) {
        mCompositeSubscription.add(mTrainingApi.getTrainingPlanHistory(offset, LIMIT)
                .compose(RxSchedulers.applyIOToMainThreadSchedulers())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // The flag is set on subscribe, before any response arrives. showLoading
                        // receives true only for offset 0, which makes the fragment clear its
                        // rows.
                        mIsLoading = true;
                        getMvpView().showLoading(offset == 0);
                    }
                })
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        // doAfterTerminate runs after both completion and error, so the flag
                        // always resets and the indicator always stops.
                        mIsLoading = false;
                        getMvpView().dismissLoading(false);
                    }
                })
                .subscribe(new ApiSubscriber<Resp<List<TrainingPlanHistory>>>() {
                    @Override
                    public void onSuccess(Resp<List<TrainingPlanHistory>> trainingPlanHistoriesResp) {
                        List<TrainingPlanHistory> trainingPlanHistories = trainingPlanHistoriesResp.getData();
                        // The empty check applies only to the first page. For example, offset 0
                        // with no records calls showEmpty, offset 0 with three records calls
                        // showContent, and offset 10 with no records still calls showMoreContent,
                        // with an empty or null list.
                        if (offset == 0
                                && (trainingPlanHistories == null || trainingPlanHistories.isEmpty())) {
                            getMvpView().showEmpty();
                        } else if (offset == 0) {
                            getMvpView().showContent(trainingPlanHistories);
                        } else {
                            getMvpView().showMoreContent(trainingPlanHistories);
                        }
                    }
                })
        );
    }

    public boolean isLoading() {
        return mIsLoading;
    }
}
