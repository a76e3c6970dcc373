/*
 * Shows four fixed cards for one DataCenter object: setData stores it and refreshes, and each
 * position is its own view type. onCreateViewHolder builds the matching holder, and
 * onBindViewHolder passes it the whole object, its punch calendar list or its badges. The punch,
 * histogram and badge holders report taps back to this adapter, which turns the holder's view type
 * into a type code for the TrainingListener.
 */
package com.solsator.fitzero.ui.training.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.solsator.fitzero.data.bean.model.DataCenter;
import com.solsator.fitzero.ui.holder.BaseHolder;
import com.solsator.fitzero.ui.holder.PunchCalendarWeekHolder;
import com.solsator.fitzero.ui.training.holders.DataCenterBadgeHolder;
import com.solsator.fitzero.ui.training.holders.DataCenterHistogramHolder;
import com.solsator.fitzero.ui.training.holders.TrainingTimeDataHolder;

/**
 * The data centre's cards: the totals, this week's punches (a tap opens the punch calendar, type 5),
 * this week's training (a tap opens the training log, type 3) and the badges (a tap opens them, type 4).
 */
public class DataCenterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements BaseHolder.OnItemClickListener {

    /**
     * Card positions, also used as view types: 0 totals, 1 punches, 2 histogram, 3 badges.
     */
    static final int TYPE_TOTAL = 0;
    static final int TYPE_PUNCH = 1;
    static final int TYPE_HISTOGRAM = 2;
    static final int TYPE_BADGES = 3;

    private DataCenter mData;
    private TrainingListener mTrainingListener;

    public void setTrainingListener(TrainingListener listener) {
        mTrainingListener = listener;
    }

    public void setData(DataCenter data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // No cards until data arrives; afterwards always four, matching the four type constants.
        return mData == null ? 0 : 4;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is a distinct type, so every card gets its own holder and holders are
        // never swapped between cards.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            // The totals holder gets no click listener, so it never reports taps.
            case TYPE_TOTAL:
                return TrainingTimeDataHolder.create(parent);
            case TYPE_PUNCH: {
                PunchCalendarWeekHolder holder = PunchCalendarWeekHolder.create(parent);
                holder.setOnItemClickListener(this);
                return holder;
            }
            case TYPE_HISTOGRAM: {
                DataCenterHistogramHolder holder = DataCenterHistogramHolder.createHolder(parent);
                holder.setOnItemClickListener(this);
                return holder;
            }
            default: {
                DataCenterBadgeHolder holder = DataCenterBadgeHolder.createHolder(parent);
                holder.setOnItemClickListener(this);
                return holder;
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Switches on position, which equals the view type, so each cast matches the holder built
        // for that type.
        switch (position) {
            case TYPE_TOTAL:
                ((TrainingTimeDataHolder) holder).bindData(mData);
                break;
            case TYPE_PUNCH:
                ((PunchCalendarWeekHolder) holder).bindData(mData.getPunchCalendarList());
                break;
            case TYPE_HISTOGRAM:
                ((DataCenterHistogramHolder) holder).bindData(mData);
                break;
            default:
                ((DataCenterBadgeHolder) holder).bindData(mData.getBadges());
                break;
        }
    }

    @Override
    public void onItemClick(int viewType, BaseHolder holder, View view, int position) {
        if (mTrainingListener != null) {
            // Maps the card to the listener's code: punches give 5, the histogram 3, and anything
            // else (the badges) 4.
            mTrainingListener.onItemClick(view, viewType == TYPE_PUNCH ? 5 : viewType == TYPE_HISTOGRAM ? 3 : 4);
        }
    }
}
