/*
 * Header row for the rank list that shows only the current month number. The RankList passed to
 * onBind is ignored, so every header shows the same text at a given time.
 */
package com.solsator.fitzero.ui.module.main.explore.plaza.rank.holder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.data.bean.model.RankList;
import com.solsator.fitzero.ui.module.base.BaseHolder;

import java.util.Calendar;

public class RankListHeaderHolder extends BaseHolder<RankList> {

    @BindView(R.id.total_rank_month)
    TextView mTotalRankMonth;

    public RankListHeaderHolder(@NonNull View itemView) {
        super(itemView);
        // Views are bound when the holder is constructed, so mTotalRankMonth is ready before the
        // first onBind.
        ButterKnife.bind(this, itemView);
    }

    public static RankListHeaderHolder create(Context context, ViewGroup parent) {
        return new RankListHeaderHolder(LayoutInflater.from(context).inflate(R.layout.item_rank_list_header, parent, false));
    }

    @Override
    public void onBind(RankList data) {
        // Calendar.MONTH is zero-based, so January gives 0 and adding 1 shows "1月". It reads the
        // device's default time zone at each bind.
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        // 当前月份标记
        mTotalRankMonth.setText(String.valueOf(month) + "月");
    }
}
