/*
 * Renders one entry of the training punch-in ranking. bindRank copies a PunchRank's name, punch
 * count, background image, tag, joined mark and top-three badge into the views. It also keeps the
 * item so that a tap can open its tutorial. The mode given to createHolder becomes rangeDays,
 * which only selects the title passed to TutorialUtils on click.
 */
package com.solsator.fitzero.ui.training.holders;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solsator.fitzero.R;
import com.solsator.fitzero.global.AppConfig;
import com.solsator.fitzero.common.util.api.FontUtils;
import com.solsator.fitzero.util.FrescoUtils;
import com.solsator.fitzero.common.util.TutorialUtils;
import com.solsator.fitzero.data.bean.model.PunchRank;
import com.solsator.fitzero.ui.holder.BaseHolder;
import com.solsator.fitzero.ui.widget.view.imageview.TintableImageView;

public class PunchRankHolder extends BaseHolder {
    @Bind(R.id.rank_no)
    TextView mRankNo;
    @Bind(R.id.item_bg)
    TintableImageView mItemBg;
    @Bind(R.id.training_name)
    TextView mTrainingName;
    @Bind(R.id.punch_count)
    TextView mPunchCount;
    @Bind(R.id.img_tag)
    ImageView mImgTag;
    @Bind(R.id.already_join)
    ImageView mAlreadyJoin;
    @Bind(R.id.item_rank_list)
    FrameLayout mItemRank;

    private PunchRank punchRank;
    /**
     * Starts at 7 but the constructor always replaces it with mode.
     */
    private int rangeDays = 7;

    @Override
    public void bindData(Object object) {
        bindRank((PunchRank) object);
    }

    public static PunchRankHolder createHolder(Context context, ViewGroup parent, int mode) {
        return new PunchRankHolder(LayoutInflater.from(context).inflate(R.layout.item_punch_rank, parent, false), mode);
    }

    public PunchRankHolder(@NonNull View itemView, int mode) {
        super(itemView);
        rangeDays = mode;
        ButterKnife.bind(this, itemView);
        // Set once in the constructor because the typeface does not depend on the bound item.
        mRankNo.setTypeface(FontUtils.getTypeface(itemView.getContext(), "fonts/din_condensed_bold.ttf"));
    }

    public void bindRank(PunchRank punchRank) {
        // Null input returns early, leaving the previous item's views and stored punchRank in
        // place.
        if (punchRank == null) {
            return;
        }
        this.punchRank = punchRank;
        mTrainingName.setText(punchRank.name);
        mPunchCount.setText(punchRank.punchCount + " 人打卡");

        //加载背景图
        FrescoUtils.loadResizedImage(mItemBg, punchRank.icon, AppConfig.getScreenWidth(), itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.tutorial_banner_height));
        // Only one tag shows: collaboration wins over test, and test wins over new. When none
        // applies the background is set to transparent, so a reused row drops its old tag.
        if (punchRank.isCollaboration()) {
            mImgTag.setBackgroundResource(R.drawable.img_collaboration);
        } else if (punchRank.isTest()) {
            mImgTag.setBackgroundResource(R.drawable.img_test);
        } else if (punchRank.isNew()) {
            mImgTag.setBackgroundResource(R.drawable.img_new);
        } else {
            mImgTag.setBackgroundResource(R.color.transparent);
        }

        // Only enrollFlag 1 shows the joined mark; INVISIBLE keeps its space, so joined and
        // unjoined rows lay out alike.
        mAlreadyJoin.setVisibility(punchRank.enrollFlag == 1 ? View.VISIBLE : View.INVISIBLE);
        // Only ranks 1 to 3 get a badge. For example, ranking 2 shows "NO.2" on the
        // general1_666666 colour, while ranking 0 or 4 hides the badge.
        if (punchRank.ranking > 0 && punchRank.ranking <= 3) {
            mRankNo.setVisibility(View.VISIBLE);
            mRankNo.setText("NO." + punchRank.ranking);
            switch (punchRank.ranking) {
                case 1:
                    mRankNo.setBackgroundColor(itemView.getResources().getColor(R.color.bag_a28556));
                    break;
                case 2:
                    mRankNo.setBackgroundColor(itemView.getResources().getColor(R.color.general1_666666));
                    break;
                case 3:
                    mRankNo.setBackgroundColor(itemView.getResources().getColor(R.color.bag_98583d));
                    break;
            }
        } else {
            mRankNo.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick(R.id.item_rank_list)
    public void onClick() {
        if (punchRank != null) {
            //排行榜跳转详情页
            String title = "全部训练 - 大家都在练 - 排行榜最近7天";
            if (30 == rangeDays) {
                title = "全部训练 - 大家都在练 - 排行榜最近30天";
            } else if (7 == rangeDays) {
                title = "全部训练 - 大家都在练 - 排行榜最近7天";
            }
            // Opens the tutorial for the stored item's id with mItemRank's context; nothing
            // happens before a non-null bind.
            TutorialUtils.startTutorialActivity(mItemRank.getContext(), punchRank.id, title);
        }
    }
}
