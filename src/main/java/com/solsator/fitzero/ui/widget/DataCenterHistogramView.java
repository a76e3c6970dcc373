/*
 * Turns a training log into histogram bars: setData maps each chart entry, in order, to a
 * HistogramEntry holding its value and date. Each entry is flagged when its date equals the
 * current day string from TimeUtils.getCurrentDay(), and the whole list is handed to
 * setHistogramData.
 */
package com.solsator.fitzero.ui.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;

import com.solsator.fitzero.common.util.api.TimeUtils;
import com.solsator.fitzero.data.bean.model.DataCenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Class description:
 * <p/>
 * 数据中心用到的柱状图，与{@link HistogramView}的区别在于
 * 接受的数据类型是{@link com.solsator.fitzero.data.bean.model.DataCenter.TrainingLogEntity}
 *
 */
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

    public void setData(@NonNull DataCenter.TrainingLogEntity entity) {
        List<DataCenter.TrainingLogEntity.ChartsEntity> chartsEntityList = entity.getCharts();
        List<HistogramEntry> histogramEntries = new ArrayList<>();
        for (DataCenter.TrainingLogEntity.ChartsEntity chartsEntity : chartsEntityList) {
            // The date test is an exact string match, so both sides must use the same format; an
            // empty chart list gives an empty histogram.
            histogramEntries.add(new HistogramEntry(Integer.valueOf(chartsEntity.getValue()), chartsEntity.getDate(), TimeUtils.getCurrentDay().equals(chartsEntity.getDate())));
        }
        super.setHistogramData(histogramEntries);
    }
}
