/*
 * Shows the badge section of the data-center screen. bindData casts its argument to BadgesEntity.
 * bindBadges then either hides the badge row and shows a prompt, or fills the fixed ImageViews in
 * order and hides the unused ones. The constructor binds the views first, so createHolder is the
 * usual entry and binding can only follow construction. A tap on the root badge view goes through
 * onClick to the base holder's onItemClick.
 */
package com.solsator.fitzero.ui.training.holders;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.DisplayUtils;
import com.solsator.fitzero.data.bean.model.DataCenter;
import com.solsator.fitzero.ui.holder.BaseHolder;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

/**
 * 数据中心-徽章信息
 */

public class DataCenterBadgeHolder extends BaseHolder {

    @Bind(R.id.tv_unlock_badge_count)
    TextView mTvUnlockBadgeCount;
    @Bind(R.id.ll_badges_container)
    LinearLayout mLlBadgesContainer;
    @Bind({R.id.iv_badge_1, R.id.iv_badge_2, R.id.iv_badge_3, R.id.iv_badge_4, R.id.iv_badge_5})
    List<ImageView> mIvBadges;

    @Override
    public void bindData(Object object) {
        // The argument must be a DataCenter.BadgesEntity or null; any other type throws
        // ClassCastException here.
        bindBadges((DataCenter.BadgesEntity) object);
    }

    public static DataCenterBadgeHolder createHolder(ViewGroup parent) {
        return new DataCenterBadgeHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.header_data_center_badge, parent, false));
    }

    public DataCenterBadgeHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindBadges(DataCenter.BadgesEntity badge) {
        // A null entity, a null list and an empty list all take the same path: the container is
        // hidden and the text says no medal is unlocked yet and asks the user to finish a
        // training.
        if (badge == null || badge.getBadges() == null || badge.getBadges().isEmpty()) {
            // 没有获得徽章，隐藏列表，显示提示信息
            mLlBadgesContainer.setVisibility(View.GONE);
            mTvUnlockBadgeCount.setText("你还没有解锁勋章，快去完成训练吧");
            return;
        } else {
            // Set back to visible because a reused holder may have been hidden by an earlier empty
            // bind.
            mLlBadgesContainer.setVisibility(View.VISIBLE);
        }

        // The count comes from getAmount, not from the list size, so the number in the text can
        // differ from the number of images shown.
        mTvUnlockBadgeCount.setText(String.format("解锁 %s 枚勋章", badge.getAmount()));
        List<DataCenter.BadgesEntity.BadgeEntity> badges = badge.getBadges();
        for (int i = 0; i < badges.size(); i++) {
            DataCenter.BadgesEntity.BadgeEntity badgeEntity = badges.get(i);
            // Badge i goes into the i-th ImageView, so the list is expected to hold no more
            // entries than mIvBadges has views (five).
            ImageView ivBadge = mIvBadges.get(i);
            ivBadge.setVisibility(View.VISIBLE);
            Glide.with(itemView.getContext())
                    .load(badgeEntity.getImage())
                    .placeholder(R.drawable.icon_badge_loading)
                    .centerCrop()
                    .override(DisplayUtils.dp2px(43.0F) * 2, DisplayUtils.dp2px(57.0F) * 2)
                    .into(ivBadge);

        }
        // With three badges, indices 3 and 4 are cleared and hidden, so images from a previous
        // bind do not stay on screen.
        for (int i = badges.size(); i < mIvBadges.size(); i++) {
            ImageView ivBadge = mIvBadges.get(i);
            ivBadge.setImageDrawable(null);
            ivBadge.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.view_root_badge)
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        onItemClick(view);
        NBSEventTraceEngine.onClickEventExit();
    }
}
