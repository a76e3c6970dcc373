/*
 * Binds each badge category to a row holding a title and a nested three-column grid of that
 * category's badges; a tap on any badge opens its detail screen for the user whose id the adapter
 * was given.
 */
package com.solsator.fitzero.ui.module.main.profile.badge;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solsator.fitzero.R;
import com.solsator.fitzero.data.bean.model.Badge;
import com.solsator.fitzero.data.bean.model.Badges;
import com.solsator.fitzero.ui.module.base.adapter.RecyclerViewBaseAdapter;
import com.solsator.fitzero.ui.module.main.profile.badge.detail.BadgeDetailActivity;
import com.solsator.fitzero.ui.widget.ExImageView;
import com.solsator.fitzero.ui.widget.decoration.BottomSpaceDecoration;

import java.util.Locale;

public class BadgeListAdapter extends RecyclerViewBaseAdapter<Badges, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    private Context mContext;
    private String mUserId;
    /**
     * One decoration instance is shared by every nested grid this adapter binds.
     */
    private BottomSpaceDecoration mBottomSpaceDecoration;

    public BadgeListAdapter(Context context, String userId) {
        super(R.layout.item_badges);
        mContext = context;
        mUserId = userId;
        mBottomSpaceDecoration = new BottomSpaceDecoration(mContext, 20);
    }

    @Override
    protected void convert(BaseViewHolder helper, Badges item) {
        // The unlocked count is appended to the title only when non-zero, so a count of 3 adds the
        // suffix with 3 filled in.
        int count = item.getUnlockBadgesCount();
        if (count == 0) {
            helper.setText(R.id.tv_category_name, item.getCategoryName());
        } else {
            helper.setText(R.id.tv_category_name, item.getCategoryName() + String.format(Locale.getDefault(), "（已解锁%d枚）", count));
        }

        RecyclerView mRvBadges = helper.getView(R.id.rv_badges);
        mRvBadges.setNestedScrollingEnabled(false);

        // Rows are recycled, so the grid manager is set only on first bind and reused afterwards.
        if (mRvBadges.getLayoutManager() == null) {
            mRvBadges.setLayoutManager(new GridLayoutManager(mContext, 3));
        }

        // Removing before adding keeps a recycled grid from collecting the same decoration twice.
        mRvBadges.removeItemDecoration(mBottomSpaceDecoration);
        mRvBadges.addItemDecoration(mBottomSpaceDecoration);

        //clear adapter
        mRvBadges.setAdapter(null);

        // Each bind installs a fresh inner adapter, so a recycled row never shows the previous
        // category's badges.
        mRvBadges.setAdapter(new RecyclerViewBaseAdapter<Badge, BaseViewHolder>(R.layout.item_badge) {
            @Override
            protected void convert(BaseViewHolder helper, Badge item) {

                ExImageView eivBadgeImage = helper.getView(R.id.eiv_badge_image);
                eivBadgeImage.load(item.getImage());

                // The amount label shows only above 1, so amount 2 shows x2; the text is still set
                // while hidden.
                helper.setVisible(R.id.tv_badge_amount, item.getAmount() > 1);

                helper.setText(R.id.tv_badge_amount, String.format(Locale.getDefault(), "x%d", item.getAmount()));
                helper.setText(R.id.tv_badge_name, item.getName());
                // Name color distinguishes badges the user has got from those not yet got.
                helper.setTextColor(R.id.tv_badge_name, item.hasGot() ? mContext.getResources().getColor(R.color.main2_333333) : mContext.getResources().getColor(R.color.text_des));
            }
        });

        ((RecyclerViewBaseAdapter<Badge, ?>) mRvBadges.getAdapter()).setNewData(item.getBadges());

        ((RecyclerViewBaseAdapter<Badge, ?>) mRvBadges.getAdapter()).setOnItemClickListener(this);
    }

    /**
     * Registered as the click listener of every inner adapter, so adapter here is the grid that
     * was tapped and position indexes its badge list.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Badge badge = ((RecyclerViewBaseAdapter<Badge, ?>) adapter).getData().get(position);
        BadgeDetailActivity.launchAsSingleBadge(view.getContext(), mUserId, badge);
    }

}
