/*
 * Defines the contract for the body-data screen. Its presenter loads the user's parameters and
 * submits a new height, weight, age and gender, and its view shows a blocking loading dialog, the
 * parameter list, and either a success or a no-change outcome.
 */
package com.solsator.fitzero.ui.module.main.training.plan.make_plan.user_body_data;

import com.solsator.fitzero.data.bean.vo.UserParameter;
import com.solsator.mvp.MvpView;
import com.solsator.mvp.RxMvpPresenter;

import java.util.List;

public interface UserBodyDataContract {

    abstract class Presenter extends RxMvpPresenter<UserBodyDataView> {

        public abstract void initData();

        public abstract void updateUserParameters(int height, int weight, int age, int gender);
    }

    interface UserBodyDataView extends MvpView {

        void showBlockLoadingDialog();

        void dismissBlockLoadingDialog();

        void showContent(List<UserParameter> userParameterList);

        void onUpdateUserParamsSuccess();

        /**
         * This is a separate outcome from onUpdateUserParamsSuccess, so the view can react
         * differently when a submission changes nothing.
         */
        void userParamsNotChanged();
    }

}
