/*
 * Defines the plan detail view and presenter pair. The presenter loads a PlanInfo and reports it
 * through LceView's loading, content and error calls. It answers start, remake and
 * calendar-permission requests through the matching view callbacks.
 */
package com.solsator.fitzero.ui.module.main.training.plan.plan_detail;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.solsator.fitzero.data.bean.model.PlanInfo;
import com.solsator.mvp.LceView;
import com.solsator.mvp.RxMvpPresenter;

public interface PlanDetailContract {

    interface PlanDetailView extends LceView<PlanInfo> {

        void onStartPlanSuccess(boolean supportDiet);

        void onStartNewPlan();

        void onRemakePlan();

        void onRequestCalendarPermission(boolean allow);

    }

    abstract class Presenter extends RxMvpPresenter<PlanDetailView> {

        public abstract void getPlan(final String id);

        /**
         * In PlanDetailPresenter this flag is named force: true adds the plan without first
         * checking whether the user already has one.
         */
        public abstract void startPlan(final String id, int offsetDays, boolean reset);

        public abstract void remakePlan();

        public abstract void requestCalendarPermission(final Activity activity);

        public abstract void sharePlan(Context context, View drawView);

    }
}
