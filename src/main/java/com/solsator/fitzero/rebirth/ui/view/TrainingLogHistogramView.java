/*
 * Turns training log chart entries into histogram entries and hands them to HistogramView. Each
 * entry's value string is parsed as an int, its date is kept as the label, and the entry whose
 * date equals DateUtils.getToday() is flagged.
 */
package com.solsator.fitzero.rebirth.ui.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;

import com.solsator.fitzero.rebirth.model.response.TrainingLog;
import com.solsator.fitzero.rebirth.tool.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class TrainingLogHistogramView extends HistogramView {

    public TrainingLogHistogramView(Context context) {
        this(context, null);
    }

    public TrainingLogHistogramView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TrainingLogHistogramView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setData(@NonNull List<TrainingLog.ChartsEntity> data) {
        List<Entry> histogramEntries = new ArrayList<>();
        for (TrainingLog.ChartsEntity trainingLogEntry : data) {
            // Integer.parseInt throws NumberFormatException for a value such as "1.5", which
            // aborts the whole update before setHistogramData is called.
            Entry entry = new Entry(Integer.parseInt(trainingLogEntry.getValue()), trainingLogEntry.getDate(), DateUtils.getToday().equals(trainingLogEntry.getDate()));
            histogramEntries.add(entry);
        }
        super.setHistogramData(histogramEntries);
    }
}
