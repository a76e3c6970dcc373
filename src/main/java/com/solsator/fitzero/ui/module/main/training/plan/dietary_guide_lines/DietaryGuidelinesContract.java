/*
 * Pairs the dietary-guidelines screen with its presenter. The presenter loads a guideline by id,
 * refreshes it, swaps one meal's dishes and shares a view. It answers through the callbacks
 * inherited from LceView plus the refresh, dish-change and blocking-dialog ones.
 */
package com.solsator.fitzero.ui.module.main.training.plan.dietary_guide_lines;

import android.view.View;

import com.solsator.fitzero.data.bean.model.DietaryGuidelines;
import com.solsator.mvp.LceView;
import com.solsator.mvp.RxMvpPresenter;

/**
 *
 *  Define the contract between view and presenter
 *
 */
public interface DietaryGuidelinesContract {


    interface DietaryGuidelinesView extends LceView<DietaryGuidelines>{

        /**
         * Called after a refresh with the new data, separately from the initial load.
         */
        void onRefreshDone(DietaryGuidelines data);

        void onDishesChanged(DietaryGuidelines.Meal meal);

        /**
         * Blocking dialog used around presenter work, kept apart from the inherited loading calls.
         */
        void showLoadingAlertDialog(String msg);

        void dismissLoadingAlertDialog(String msg);

    }


    /**
     * Typed to the view interface so the presenter can only call back through these methods.
     */
    abstract class Presenter extends RxMvpPresenter<DietaryGuidelinesContract.DietaryGuidelinesView> {

        public abstract void getDietaryGuidelines(String id);

        public abstract void refreshDietaryGuidelines();

        public abstract void changeDishes(DietaryGuidelines.Meal meal);

        public abstract void shareDietaryGuidelines(View view);
    }




}
