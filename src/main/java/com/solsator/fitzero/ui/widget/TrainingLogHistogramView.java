/*
 * Turns training-log chart entries into histogram bars, one per entry in list order, and marks the
 * bar whose date is today.
 */
package com.solsator.fitzero.ui.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;

import com.solsator.fitzero.common.util.api.TimeUtils;
import com.solsator.fitzero.data.bean.model.TrainingLog;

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

	public void setData(@NonNull List<TrainingLog.ChartsEntity> chartsEntityList) {
		List<HistogramEntry> histogramEntries = new ArrayList<>();
		for (TrainingLog.ChartsEntity chartsEntity : chartsEntityList) {
			// The value string must parse as an integer, or a NumberFormatException is thrown.
			// Today is found by an exact string match with TimeUtils.getCurrentDay, so a value of
			// "35" dated today yields a bar of 35 flagged true.
			histogramEntries.add(new HistogramEntry(Integer.parseInt(chartsEntity.getValue()), chartsEntity.getDate(), TimeUtils.getCurrentDay().equals(chartsEntity.getDate())));
		}
		super.setHistogramData(histogramEntries);
	}
}
