/*
 * Declares the MVP pair for the punch calendar screen. The presenter fetches a month of punch data
 * or shares a calendar card, and reports back through the view's success, failure and
 * share-failure callbacks.
 */
package com.solsator.fitzero.ui.module.main.training.calendar;

import android.content.Context;
import android.graphics.Bitmap;

import com.solsator.fitzero.data.bean.model.CalendarPunchData;
import com.solsator.mvp.MvpPresenter;
import com.solsator.mvp.MvpView;

import java.util.Calendar;

public interface PunchCalendarContract {

    interface View extends MvpView{

        void onCalendarDataSuccess(Calendar serverToday, boolean getServerCurrentDateData, CalendarPunchData punchData);

        void onCalendarDataFailed(Throwable throwable);

        void dismissLoadingDialogAndShowToastWhenShareFailure();
    }

    interface Presenter extends MvpPresenter<View>{
        void getCalendarData(Calendar date);

        void shareCalendarCard(Context context, int totalPunchNum, int continuousPunchNum, Bitmap bitmap, int padding);
    }

}
