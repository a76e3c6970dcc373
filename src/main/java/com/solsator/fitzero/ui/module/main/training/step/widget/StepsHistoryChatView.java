package com.solsator.fitzero.ui.module.main.training.step.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.solsator.fitzero.data.bean.model.PacerData;

import java.util.List;

/**
 * The step history as day bars (BarChatView): each day's steps; a tap on a day tells the listener.
 */
public class StepsHistoryChatView extends BarChatView<PacerData.HistoryEntity> {

    private OnDaySelectedListener mListener;

    public StepsHistoryChatView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnDaySelectedListener(OnDaySelectedListener listener) {
        mListener = listener;
    }

    /** Shows the days, oldest first, and selects the latest. */
    public void setData(List<PacerData.HistoryEntity> days) {
        setDays(days);
    }

    @Override
    protected float valueOf(PacerData.HistoryEntity day) {
        return day.getStep();
    }

    @Override
    protected String dateOf(PacerData.HistoryEntity day) {
        return day.getDateStr();
    }

    @Override
    protected void onSelected(PacerData.HistoryEntity day) {
        if (mListener != null) {
            mListener.onDaySelected(day);
        }
    }

    public interface OnDaySelectedListener {
        void onDaySelected(PacerData.HistoryEntity day);
    }
}
