/*
 * Supplies a pie-chart view's adapter with slice data from an AccumulateData.SubDataList. Values
 * and counts come straight from the list, colors come from a fixed three-entry palette by index,
 * and each description is built by looking up the slice's type and handing index and type to the
 * subclass. The constructor prepares a font and a 30sp text size in pixels for subclasses' styled
 * text.
 */
package com.solsator.fitzero.ui.module.base.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;

import com.solsator.fitzero.common.util.DisplayUtils;
import com.solsator.fitzero.common.util.api.FontUtils;
import com.solsator.fitzero.data.bean.model.AccumulateData;
import com.solsator.fitzero.ui.module.main.profile.data_center.widget.PieChartAccumulateView;

public abstract class BaseAccumulateAdapter extends PieChartAccumulateView.Adapter {

    protected AccumulateData.SubDataList mSubDataList;

    protected Typeface mTypeface;

    protected int mTextSize;

    protected Context mContext;

    public BaseAccumulateAdapter(Context context, AccumulateData.SubDataList subDataList) {
        mContext = context;
        mSubDataList = subDataList;
        mTypeface = FontUtils.getDinCondensedBold(context);
        mTextSize = DisplayUtils.sp2px(context, 30.0F);
    }

    /**
     * Indexed directly by slice position, so getSubDataColor only has colors for indexes 0 to 2.
     */
    protected int[] mColors = {Color.parseColor("#dd4b39"), Color.parseColor("#ff9e54"), Color.parseColor("#48c396")};

    @Override
    public float getSubDataValue(int index) {
        return mSubDataList.getSubData(index);
    }

    @Override
    public int getSubDataColor(int index) {
        return mColors[index];
    }

    @Override
    public int getSubDataCount() {
        return mSubDataList.getSubDataCount();
    }

    @Override
    public CharSequence getSubDataDesc(int index) {
        // Resolves the slice's type first, so subclasses choose wording by type rather than by
        // position.
        return getSubDataDesc(index, getType(index));
    }

    public int getType(int index) {
        return mSubDataList.getType(index);
    }

    /**
     * 为子部分设置描述文字
     */
    public abstract CharSequence getSubDataDesc(int index, int type);

}
