/*
 * Fills the badge header of a data-center screen and opens the badge page when it is tapped.
 * bindData casts its argument to DataCenter. bindDataCenter then takes one of two paths: it shows
 * a prompt and hides the container, or it shows the unlocked count and loads each badge image into
 * its slot, hiding any unused slots.
 */
package com.solsator.fitzero.rebirth.ui.holder;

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
import com.solsator.fitzero.global.AccountManager;
import com.solsator.fitzero.holders.BaseViewHolder;
import com.solsator.fitzero.rebirth.model.response.DataCenter;
import com.solsator.fitzero.ui.fragment.BadgeFragment;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

public class DataCenterBadgeHolder extends BaseViewHolder {

    @Bind(R.id.tv_unlock_badge_count)
    TextView mTvUnlockBadgeCount;
    @Bind(R.id.ll_badges_container)
    LinearLayout mLlBadgesContainer;

    @Bind({R.id.iv_badge_1, R.id.iv_badge_2, R.id.iv_badge_3, R.id.iv_badge_4, R.id.iv_badge_5})
    List<ImageView> mIvBadges;

    public static DataCenterBadgeHolder create(ViewGroup parent){
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_data_center_badge, parent, false);
        return new DataCenterBadgeHolder(view);
    }

    public DataCenterBadgeHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindData(Object o) {
        DataCenter dataCenter = (DataCenter) o;
        bindDataCenter(dataCenter);
    }

    public void bindDataCenter(DataCenter dataCenter){
        DataCenter.BadgesEntity badgesEntity = dataCenter.getBadges();

        // A missing entity, a null list and an empty list all take the same path: the container is
        // hidden and the prompt text replaces the count.
        if (badgesEntity == null || badgesEntity.getBadges() == null || badgesEntity.getBadges().isEmpty()) {
            mLlBadgesContainer.setVisibility(View.GONE);
            mTvUnlockBadgeCount.setText("你还没有解锁勋章，快去完成训练吧");
        } else {
            mLlBadgesContainer.setVisibility(View.VISIBLE);
            // The count shown comes from getAmount, not from the list size, so it can differ from
            // the number of images drawn.
            mTvUnlockBadgeCount.setText(String.format("解锁 %s 枚勋章", badgesEntity.getAmount()));

            List<DataCenter.BadgesEntity.BadgeEntity> badgeList = badgesEntity.getBadges();
            // Badge i goes into mIvBadges.get(i), so the list must hold no more entries than the
            // five bound image views.
            for (int i = 0; i < badgeList.size(); i++) {
                DataCenter.BadgesEntity.BadgeEntity badgeEntity = badgeList.get(i);
                ImageView imageView = mIvBadges.get(i);
                imageView.setVisibility(View.VISIBLE);
                Glide.with(itemView.getContext()).load(badgeEntity.getImage()).into(imageView);
            }
            // With three badges, slots 3 and 4 have their drawable cleared and are hidden, so a
            // recycled holder shows no images left over from an earlier bind.
            for (int i = badgeList.size(); i < mIvBadges.size(); i++) {
                ImageView imageView = mIvBadges.get(i);
                imageView.setImageDrawable(null);
                imageView.setVisibility(View.GONE);
            }
        }
    }


    @OnClick({R.id.view_root_badge})
    public void onClick(View view){
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Any id other than the root view throws. The exit call runs before the throw, so every
        // enter call stays paired with an exit.
        switch (view.getId()) {
            case R.id.view_root_badge:
                BadgeFragment.launch(view.getContext(), AccountManager.getCurrentUser().uid);
                NBSEventTraceEngine.onClickEventExit();
                break;
            default:
                IllegalArgumentException e = new IllegalArgumentException("view id is wrong");
                NBSEventTraceEngine.onClickEventExit();
                throw e;
        }
    }
}
