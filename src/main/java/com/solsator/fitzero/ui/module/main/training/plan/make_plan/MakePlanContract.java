/*
 * Pairs the presenter and view of the plan-making screen. The presenter fetches questions, records
 * answers, restarts, and builds a plan from gender, height and weight. The view receives
 * questions, the finished plan or an error, and completion, reset and gender updates.
 */
package com.solsator.fitzero.ui.module.main.training.plan.make_plan;

import com.solsator.fitzero.data.bean.model.TrainingPlanDetail;
import com.solsator.fitzero.data.bean.vo.Question;
import com.solsator.mvp.MvpPresenter;
import com.solsator.mvp.MvpView;

public interface MakePlanContract {

  interface Presenter extends MvpPresenter<MakePlanView> {

    void getQuestion(boolean firstQuestion);

    void answerQuestion(Question question);

    void makePlan(String gender, String height, String weight);

    void startOver();
  }


  interface MakePlanView extends MvpView {

    void showQuestion(Question question);

    void showNextQuestion(Question question);

    void makePlanSuccess(TrainingPlanDetail.Plan plan);

    void makePlanError(Throwable e);

    void allQuestionAnswered();

    void onStartOver();

    void onGenderChanged(int gender);

    void showChoicePlans();
  }
}
