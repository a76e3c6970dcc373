/*
 * Adapts a training log to HistogramView: each chart point becomes an Entry holding its value, its
 * date and a flag that is true when that date equals today's date from DateUtils.
 */
package com.solsator.fitzero.rebirth.ui.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;

import com.solsator.fitzero.rebirth.model.response.DataCenter;
import com.solsator.fitzero.rebirth.tool.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class DataCenterHistogramView extends HistogramView {

    public DataCenterHistogramView(Context context) {
        this(context, null);
    }

    public DataCenterHistogramView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DataCenterHistogramView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setData(@NonNull DataCenter.TrainingLogEntity trainingLog) {
        // If getCharts returns null, the loop throws; an empty list passes empty data on.
        List<DataCenter.TrainingLogEntity.ChartsEntity> charts = trainingLog.getCharts();
        List<Entry> entries = new ArrayList<>();
        for (DataCenter.TrainingLogEntity.ChartsEntity chartsEntity : charts) {
            // Entries keep the chart order, and the today flag compares the two dates with equals.
            entries.add(new Entry(chartsEntity.getValue(), chartsEntity.getDate(), DateUtils.getToday().equals(chartsEntity.getDate())));
        }
        super.setHistogramData(entries);
    }
}
