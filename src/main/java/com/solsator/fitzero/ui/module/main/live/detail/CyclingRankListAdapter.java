/*
 * Binds each leaderboard entry to one row. The row shows a rank badge taken from its list
 * position, the user name, whole-number calories, the avatar and a marker for the current user.
 * Entries with no user name are drawn as placeholder rows.
 */
package com.solsator.fitzero.ui.module.main.live.detail;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.solsator.fitzero.R;
import com.solsator.fitzero.data.bean.model.CyclingTrainingRank;
import com.solsator.fitzero.ui.module.base.adapter.RecyclerViewBaseAdapter;
import com.solsator.fitzero.ui.widget.AvatarView;

public class CyclingRankListAdapter extends RecyclerViewBaseAdapter<CyclingTrainingRank, BaseViewHolder> {

    public CyclingRankListAdapter() {
        super(R.layout.item_cycling_rank);
    }

    @Override
    protected void convert(BaseViewHolder helper, CyclingTrainingRank rank) {
        TextView tvRank = helper.getView(R.id.tv_rank);
        // The adapter position is zero-based, so the first row gets rank 1.
        int rankIndex = helper.getAdapterPosition() + 1;

        if (rankIndex <= 3) {
            int rankIconRes;

            Context context = tvRank.getContext();
            // Looks up the drawable by its built name, so rank 2 resolves "ic_rank_2".
            // getIdentifier returns 0 when no such drawable exists.
            rankIconRes = context.getResources().getIdentifier(String.format("ic_rank_%d", rankIndex), "drawable",
                    context.getPackageName());
            tvRank.setText("");
            helper.setImageResource(R.id.iv_rank, rankIconRes);
        } else {
            tvRank.setText(String.valueOf(rankIndex));
            // Resource id 0 leaves the badge empty, so a recycled row does not keep a top-three
            // icon.
            helper.setImageResource(R.id.iv_rank, 0);
        }

        AvatarView ivAvatar = helper.getView(R.id.avatar);

        String userName = rank.getUserName();
        // The cast truncates the value, so 123.9 calories shows as "123".
        String calories = String.valueOf((int) rank.getCalories());

        // Blank padding entries have no name, so both name and calories show "--" and the avatar
        // is cleared.
        if (TextUtils.isEmpty(userName)) {
            userName = "--";
            calories = userName;
            ivAvatar.load((String) null);
        } else {
            ivAvatar.load(rank.getUserAvatar());
        }
        helper.setText(R.id.tv_user_name, userName);
        helper.setText(R.id.tv_calories, calories);
        helper.setVisible(R.id.iv_self, rank.isSelf());
    }
}
