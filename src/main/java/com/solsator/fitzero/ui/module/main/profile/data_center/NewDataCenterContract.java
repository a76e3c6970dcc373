/*
 * Pairs the data center screen's view interface with its presenter contract. The presenter, an
 * RxMvpPresenter over this View, exposes load and share. The View side offers a loading indicator,
 * one display method for each record chart, the punch calendar and accumulated totals, an empty
 * state for a failed request, and a success callback that carries the loaded model.
 */
package com.solsator.fitzero.ui.module.main.profile.data_center;

import com.solsator.fitzero.data.bean.model.AccumulateData;
import com.solsator.fitzero.data.bean.model.DataCenterModel;
import com.solsator.fitzero.data.bean.model.PacerData;
import com.solsator.fitzero.data.network.exception.RequestException;
import com.solsator.fitzero.ui.module.main.training.step.widget.BarModel;
import com.solsator.mvp.MvpView;
import com.solsator.mvp.RxMvpPresenter;
import com.prolificinteractive.materialcalendarview.CalendarDay;

import java.util.Calendar;
import java.util.List;

public interface NewDataCenterContract {

    interface View extends MvpView {

        void showLoading();

        void dismissLoading();

        /**
         * 显示训练页面的坐标图
         */
        void showTrainingRecord(int allHeight, List<BarModel> barModels);

        /**
         * 显示跑步页面的坐标图
         */
        void showRunningRecord(float allDistance, List<BarModel> barModels);

        /**
         * 显示徒步页面的坐标图
         */
        void showWalkRecord(long allHeight, List<PacerData.HistoryEntity> historyEntities);

        /**
         * 日历, calendar
         */
        void showPunchCalendar(Calendar calendar, List<CalendarDay> calendarDays);

        /**
         * 累计数据
         */
        void showAccumulateData(List<AccumulateData> accumulateDatas);

        /**
         * Receives the RequestException of the failed request rather than a prepared message.
         */
        void showEmptyView(RequestException e);

        /**
         * 数据加载成功
         */
        void loadSuccess(DataCenterModel dataCenterModel);
    }


    /**
     * Inside this interface, View names the contract's own View, so the presenter's type parameter
     * binds it to this screen and not to android.view.View.
     */
    abstract class Presenter extends RxMvpPresenter<View> {

        /**
         * Returns nothing; the View declares the callbacks, from showLoading to loadSuccess and
         * showEmptyView, that can carry results to the screen.
         */
        public abstract void load();

        /**
         * android.view.View is written in full because the bare name View here would resolve to
         * the contract's own interface.
         */
        public abstract void share(android.view.View view);
    }

}
