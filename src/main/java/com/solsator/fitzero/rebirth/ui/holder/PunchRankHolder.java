/*
 * Shows one row of a training ranking. A PunchRank supplies the name, punch count, background
 * image, a tag badge, an enrolled marker and, for places one to three, a coloured rank label.
 * bindData casts its item and hands it to bindRank, which also stores the rank. A later tap then
 * opens that rank's tutorial, with a title chosen by dayRange. Views are bound in the constructor,
 * so every field is set before any bind call.
 */
package com.solsator.fitzero.rebirth.ui.holder;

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
import com.solsator.fitzero.data.model.PunchRank;
import com.solsator.fitzero.global.ResourceUtils;
import com.solsator.fitzero.holders.BaseViewHolder;
import com.solsator.fitzero.rebirth.tool.util.ImageLoader;
import com.solsator.fitzero.ui.widget.view.imageview.TintableImageView;
import com.solsator.fitzero.util.TutorialUtils;

public class PunchRankHolder extends BaseViewHolder {
    /**
     * Last non-null rank that was bound; it stays null until bindRank receives one, and onClick
     * does nothing while it is null.
     */
    private PunchRank rank;
    @Bind(R.id.rank_no)
    TextView mRankNo;
    @Bind(R.id.training_name)
    TextView mTrainingName;
    @Bind(R.id.punch_count)
    TextView mPunchCount;
    @Bind(R.id.already_join)
    ImageView mAlreadyJoin;
    @Bind(R.id.item_rank_list)
    FrameLayout mItemRank;
    @Bind(R.id.item_bg)
    TintableImageView mItemBg;
    @Bind(R.id.img_tag)
    ImageView mImgTag;
    /**
     * Length of the ranking window in days, used only to choose the title in onClick; the
     * constructor always overwrites this initial 7.
     */
    private int dayRange = 7;

    public PunchRankHolder(@NonNull View itemView, int dayRange) {
        super(itemView);
        this.dayRange = dayRange;
        // Fills the @Bind fields from itemView; they stay null until this runs.
        ButterKnife.bind(this, itemView);
    }

    public static PunchRankHolder create(Context context, ViewGroup parent, int dayRange) {
        // Inflating against parent with attachToRoot false gives the row the parent's layout
        // params without adding it; attaching is left to the caller.
        return new PunchRankHolder(LayoutInflater.from(context).inflate(R.layout.item_punch_rank, parent, false), dayRange);
    }

    @Override
    public void bindData(Object item) {
        // A non-PunchRank item throws ClassCastException; a null item passes the cast and is
        // ignored by bindRank.
        bindRank((PunchRank) item);
    }

    public void bindRank(PunchRank rank) {
        // On null, every view keeps what an earlier bind set, and the stored rank used for clicks
        // is unchanged.
        if (rank != null) {
            this.rank = rank;
            mTrainingName.setText(rank.name);
            mPunchCount.setText(rank.punchCount + " 人打卡");
            // Loads the icon into the background image, passing the tutorial banner height in
            // pixels as the last argument.
            ImageLoader.display(mItemBg, rank.icon, ResourceUtils.getContext(), ResourceUtils.getDimensionPixelSize(R.dimen.tutorial_banner_height));
            //活动，测试的标识显示
            if (rank.isCollaboration()) {
                mImgTag.setBackgroundResource(R.drawable.img_collaboration);
            } else if (rank.isTest()) {
                mImgTag.setBackgroundResource(R.drawable.img_test);
            } else if (rank.isNew()) {
                mImgTag.setBackgroundResource(R.drawable.img_new);
            } else {
                mImgTag.setBackgroundResource(R.color.transparent);//不显示，为默认状态
            }

            //已参加
            mAlreadyJoin.setVisibility(rank.enrollFlag == 1 ? View.VISIBLE : View.INVISIBLE);

            // Only places 1 to 3 get a label. For example, ranking 4 or 0 hides it with INVISIBLE,
            // which keeps its space in the layout.
            if (rank.ranking > 0 && rank.ranking <= 3) {
                mRankNo.setVisibility(View.VISIBLE);
                // Ranking 2, for example, shows "NO.2".
                mRankNo.setText("NO." + rank.ranking);
                //排名显示
                switch (rank.ranking) {
                    // The range check above guarantees one of the three cases matches, so every
                    // shown label gets a colour.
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
                // Hiding rather than clearing the text is enough, because the branch above sets
                // the text again whenever it shows the label.
                mRankNo.setVisibility(View.INVISIBLE);
            }

        }
    }

    @OnClick(R.id.item_rank_list)
    public void onClick() {
        if (rank != null) {
            // Starts with the 7-day title, so any dayRange other than 30 keeps it; dayRange 14,
            // for example, still shows the 7-day text.
            String title = "大家都在练 - 排行榜最近7天";
            if (30 == dayRange) {
                title = "大家都在练 - 排行榜最近30天";
            } else if (7 == dayRange) {
                title = "大家都在练 - 排行榜最近7天";
            }
            // Uses the row view's context to open the tutorial screen for the stored rank's id
            // with the chosen title.
            TutorialUtils.startTutorialActivity(mItemRank.getContext(), rank.id, title);
        }

    }
}
