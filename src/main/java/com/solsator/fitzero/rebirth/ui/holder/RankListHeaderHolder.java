/*
 * Header above the rank list that shows the current month. bindData casts its item to RankList and
 * passes it on, but updateMonth never reads it and takes the month from the device clock instead.
 * A non-RankList item still throws at the cast.
 */
package com.solsator.fitzero.rebirth.ui.holder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.holders.BaseViewHolder;
import com.solsator.fitzero.rebirth.model.response.RankList;

import java.util.Calendar;

/**
 * 排行榜列表 Header
 */
public class RankListHeaderHolder extends BaseViewHolder {

    @Bind(R.id.total_rank_month)
    TextView mTotalRankMonth;


    public RankListHeaderHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindData(Object item) {
        updateMonth((RankList) item);
    }

    public static RankListHeaderHolder create(Context context, ViewGroup parent) {
        return new RankListHeaderHolder(LayoutInflater.from(context).inflate(R.layout.item_rank_list_header, parent, false));
    }


    public void updateMonth(RankList rankList) {
        // Calendar.getInstance uses the default time zone and locale, so the month follows the
        // device settings.
        Calendar calendar = Calendar.getInstance();
        int month = calendar.get(Calendar.MONTH);
        // Calendar.MONTH is zero-based, so the +1 is needed; a date in March gives 2, which is
        // shown as "3" followed by the month suffix.
        mTotalRankMonth.setText(String.valueOf(month + 1) + "月");
    }

}
