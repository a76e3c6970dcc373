/*
 * Loads the classification list for the fixed "knowledge" category and hands the result to the
 * attached view.
 */
package com.solsator.fitzero.ui.module.main.explore.plaza.fitness_topic;

import com.solsator.fitzero.common.rx.ActionOnSubscriber;
import com.solsator.fitzero.data.bean.model.Classification;
import com.solsator.fitzero.data.network.source.ClassificationDataSource;

import java.util.List;

public class FitnessTopicPresenter extends FitnessTopicContract.Presenter {

    @Override
    public void fetchTopicTheme() {
        // Adding the subscription to the shared composite lets it be released together with the
        // presenter's other subscriptions.
        mCompositeSubscription.add(ClassificationDataSource.getInstance().getClassification("knowledge")
                .subscribe(new ActionOnSubscriber<List<Classification>>() {
                    @Override
                    protected void success(List<Classification> classifications) {
                        // The view may detach before the response arrives, so the result is
                        // dropped when no view is attached.
                        if (getMvpView() != null) {
                            getMvpView().showTopicContent(classifications);
                        }
                    }
                }));
    }
}
