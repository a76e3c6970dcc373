/*
 * Header row for the ranking list that shows the current month as a label, such as "5月".
 */
package com.solsator.fitzero.ui.explore.holder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.data.bean.model.RankList;
import com.solsator.fitzero.ui.holder.BaseHolder;

import java.util.Calendar;

public class RankListHeaderHolder extends BaseHolder {

    @Bind(R.id.total_rank_month) TextView mTotalRankMonth;

    public RankListHeaderHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public static RankListHeaderHolder create(Context context, ViewGroup parent) {
        return new RankListHeaderHolder(LayoutInflater.from(context).inflate(R.layout.item_rank_list_header, parent, false));
    }

    @Override
    public void bindData(Object data) {
        bindMonth((RankList) data);
    }

    /**
     * The label comes from the device calendar, not from the passed rank. Calendar.MONTH counts
     * from 0, so adding 1 turns January's 0 into "1月" and December's 11 into "12月".
     */
    public void bindMonth(RankList mRank) {
        int monthStr = Calendar.getInstance().get(Calendar.MONTH) + 1;
        mTotalRankMonth.setText(String.valueOf(monthStr) + "月");
    }
}
