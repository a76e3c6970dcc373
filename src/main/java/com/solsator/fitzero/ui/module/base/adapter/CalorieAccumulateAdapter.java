/*
 * Describes calorie data for the pie chart. Each slice reads as training, running or walking
 * kilocalories, chosen by its type, and the sum is built as styled text with the base class's font
 * and size.
 */
package com.solsator.fitzero.ui.module.base.adapter;

import android.content.Context;

import com.solsator.fitzero.data.bean.model.AccumulateData;
import com.solsator.fitzero.ui.widget.span.CustomSpan;

public class CalorieAccumulateAdapter extends BaseAccumulateAdapter {

    public CalorieAccumulateAdapter(Context context, AccumulateData.SubDataList subDataList) {
        super(context, subDataList);
    }

    @Override
    public CharSequence getSubDataDesc(int index, int type) {
        CharSequence descText;
        // The cast truncates, so 152.8 kcal shows as 152.
        int subData = (int) getSubDataValue(index);
        switch (type) {
            case 0:
                descText = String.format("训练 %d 千卡", subData);
                break;
            case 1:
                descText = String.format("跑步 %d 千卡", subData);
                break;
            // Any type other than 0 or 1, including unexpected values, falls through to walking.
            default:
                descText = String.format("走路 %d 千卡", subData);
                break;
        }
        return descText;
    }

    @Override
    public CharSequence getPieChartDescText() {
        return "卡路里消耗";
    }

    @Override
    public CharSequence getSumDataDesc(float sumData) {
        CustomSpan span = new CustomSpan(mContext);
        // The sum is truncated to an int and passed to typeface(...) and then size(mTextSize),
        // between the plain prefix and the unit.
        span.append("共消耗 ").typeface(String.valueOf((int) sumData), mTypeface).size(mTextSize)
                .append(" 千卡");
        return span.getSpannable();
    }
}
