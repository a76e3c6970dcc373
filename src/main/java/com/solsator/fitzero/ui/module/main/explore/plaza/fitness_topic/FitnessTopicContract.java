/*
 * Pairs the fitness topic screen's view and presenter: the presenter fetches topic
 * classifications, and the view either shows them as content or shows an empty state.
 */
package com.solsator.fitzero.ui.module.main.explore.plaza.fitness_topic;

import com.solsator.fitzero.data.bean.model.Classification;
import com.solsator.mvp.MvpView;
import com.solsator.mvp.RxMvpPresenter;

import java.util.List;

public interface FitnessTopicContract {

    interface View extends MvpView {
        void showTopicContent(List<Classification> tags);

        void showEmptyView();
    }

    abstract class Presenter extends RxMvpPresenter<View> {

        public abstract void fetchTopicTheme();
    }
}
