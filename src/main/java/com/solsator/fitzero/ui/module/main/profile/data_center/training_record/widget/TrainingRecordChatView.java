/*
 * Adapts BarChatView to TrainingRecord: each bar's value comes from a caller-supplied ValueOf, its
 * label from getDateStr, and each selection is passed on to an optional listener.
 */
package com.solsator.fitzero.ui.module.main.profile.data_center.training_record.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.solsator.fitzero.data.bean.model.TrainingRecord;
import com.solsator.fitzero.ui.module.main.training.step.widget.BarChatView;

import java.util.List;

/**
 * The records as day bars (BarChatView), valued as the caller says; a tap selects a day and tells
 * the listener.
 */
public class TrainingRecordChatView extends BarChatView<TrainingRecord> {

    public interface OnRecordSelectedListener {
        void onRecordSelected(TrainingRecord record);
    }

    public interface ValueOf {
        float of(TrainingRecord record);
    }

    /**
     * Replaced on each setRecords call; valueOf uses it, so it must be set before any bar is
     * valued.
     */
    private ValueOf mValueOf;
    private OnRecordSelectedListener mListener;

    public TrainingRecordChatView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRecordSelectedListener(OnRecordSelectedListener listener) {
        mListener = listener;
    }

    /**
     * Shows the records, valued by valueOf, and selects the latest.
     */
    public void setRecords(List<TrainingRecord> records, ValueOf valueOf) {
        mValueOf = valueOf;
        // The picker is stored first, because setDays may value the bars right away.
        setDays(records);
    }

    @Override
    protected float valueOf(TrainingRecord record) {
        return mValueOf.of(record);
    }

    @Override
    protected String dateOf(TrainingRecord record) {
        return record.getDateStr();
    }

    @Override
    protected void onSelected(TrainingRecord record) {
        // With no listener set, selections are dropped.
        if (mListener != null) {
            mListener.onRecordSelected(record);
        }
    }
}
