/*
 * Declares running history loading. getData delivers its results through LceView, while
 * getMoreData takes the current page number and passes its results to showMoreContent instead.
 */
package com.solsator.fitzero.ui.module.main.training.running.contract;

import com.solsator.fitzero.data.bean.model.RunningHistoryData;
import com.solsator.mvp.LceView;
import com.solsator.mvp.RxMvpPresenter;

public interface RunningHistoryContract {

    abstract class Presenter extends RxMvpPresenter<RunningHistoryView> {

        public abstract void getData();

        public abstract void getMoreData(int currentPage);
    }

    public interface RunningHistoryView extends LceView<RunningHistoryData> {

        void showMoreContent(RunningHistoryData result);
    }

}
