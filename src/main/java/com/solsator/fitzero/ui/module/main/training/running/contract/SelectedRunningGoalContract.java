/*
 * Declares the running goal picker pair. The presenter loads running types using a Context and
 * saves a chosen type together with its value. The view receives the type list plus a preselected
 * type.
 */
package com.solsator.fitzero.ui.module.main.training.running.contract;

import android.content.Context;

import com.solsator.fitzero.data.bean.vo.RunningType;
import com.solsator.mvp.MvpView;
import com.solsator.mvp.RxMvpPresenter;

import java.util.List;

public interface SelectedRunningGoalContract {

    abstract class Presenter extends RxMvpPresenter<View> {

        public abstract void getRunningType(Context context);

        public abstract void saveRunningType(RunningType type, RunningType.TypeValue value);

    }

    interface View extends MvpView {

        void showRunningType(List<RunningType> data, RunningType preSelected);
    }
}
