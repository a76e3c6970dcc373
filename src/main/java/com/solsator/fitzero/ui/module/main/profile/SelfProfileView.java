/*
 * Callbacks that SelfProfilePresenter uses to push loaded activities, binding-prompt visibility
 * and the feedback count to the profile screen.
 */
package com.solsator.fitzero.ui.module.main.profile;

import com.solsator.fitzero.data.bean.model.PlazaSelections;
import com.solsator.mvp.MvpView;

import java.util.List;

public interface SelfProfileView extends MvpView {

    void showUserActivities(List<PlazaSelections.Banner> data);

    void showBindView();

    void hideBindView();

    void updateFeedbackCount(int feedbackCount);
}
