/*
 * Lays out badges as one flat list of mixed items. setBadges fills mItems with a header string
 * followed by the unlocked badges, then a header string followed by the locked ones. Each item's
 * class, String or BadgeResult, decides both its view type and how it is bound. A separate list of
 * the unlocked badges lets the click handler pick which kind of badge view to open.
 */
package com.solsator.fitzero.ui.training.adapter;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solsator.fitzero.R;
import com.solsator.fitzero.bean.BadgeResult;
import com.solsator.fitzero.ui.training.fragment.ShowBadgeFragment;
import com.solsator.fitzero.ui.widget.ExImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's badges in a grid: a header over the unlocked ones, another over the locked ones; a
 * badge's tap shows it (ShowBadgeFragment, unlocked or locked).
 */
public class BadgeGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_BADGE = 1;

    private final Activity mActivity;
    private final FragmentManager mFragmentManager;
    /**
     * Header strings and BadgeResult items in display order. For 3 unlocked and 2 locked badges it
     * holds header, 3 badges, header, 2 badges, so getItemCount returns 7.
     */
    private final List<Object> mItems = new ArrayList<>();
    /**
     * Only the unlocked badges, kept for the click check, where list equality decides membership.
     */
    private final List<BadgeResult> mGranted = new ArrayList<>();

    public BadgeGridAdapter(Activity activity, FragmentManager fragmentManager) {
        mActivity = activity;
        mFragmentManager = fragmentManager;
    }

    public void setBadges(List<BadgeResult> granted, List<BadgeResult> ungranted) {
        mItems.clear();
        mGranted.clear();
        // An empty or null group adds neither badges nor a header, so no header shows over
        // nothing.
        if (granted != null && !granted.isEmpty()) {
            mGranted.addAll(granted);
            mItems.add(mActivity.getString(R.string.badge_grid_unlocked, granted.size()));
            mItems.addAll(granted);
        }
        if (ungranted != null && !ungranted.isEmpty()) {
            mItems.add(mActivity.getString(R.string.badge_grid_locked, ungranted.size()));
            mItems.addAll(ungranted);
        }
        notifyDataSetChanged();
    }

    /**
     * Headers take the whole row of the grid.
     */
    public boolean isHeader(int position) {
        return getItemViewType(position) == TYPE_HEADER;
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any String is a header; every other item is taken as a badge.
        return mItems.get(position) instanceof String ? TYPE_HEADER : TYPE_BADGE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_HEADER ? R.layout.item_badge_grid_header : R.layout.item_badge_grid;
        return new RecyclerView.ViewHolder(LayoutInflater.from(mActivity).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = mItems.get(position);
        // The cast assumes the header layout's root is the TextView, so the title is set on
        // itemView itself.
        if (item instanceof String) {
            ((TextView) holder.itemView).setText((String) item);
            return;
        }
        final BadgeResult badge = (BadgeResult) item;
        ((ExImageView) holder.itemView.findViewById(R.id.iv_badge)).load(badge.image);
        ((TextView) holder.itemView.findViewById(R.id.tv_badge_name)).setText(badge.name);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picks the unlocked type when the tapped badge is among the granted ones,
                // otherwise the locked type.
                ShowBadgeFragment.showBadge(mFragmentManager,
                        mGranted.contains(badge) ? ShowBadgeFragment.TYPE_UNLOCKED : ShowBadgeFragment.TYPE_LOCKED, badge);
            }
        });
    }
}
