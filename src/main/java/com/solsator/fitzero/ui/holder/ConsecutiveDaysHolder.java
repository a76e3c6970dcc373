/*
 * Shows a training streak header with a text of active over kept days and a progress bar filled to
 * the same ratio. create inflates the header layout, the constructor binds the two views, and
 * bindData reads both counts from the user's training record.
 */
package com.solsator.fitzero.ui.holder;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.ease.adapter.BaseViewHolder;
import com.solsator.fitzero.data.bean.model.UserResult;

public class ConsecutiveDaysHolder extends BaseViewHolder<UserResult> {

    @Bind(R.id.tv_consecutive_days)
    TextView mTvConsecutiveDays;
    @Bind(R.id.pb_consecutive_days)
    ProgressBar mPbConsecutiveDays;

    public static ConsecutiveDaysHolder create(ViewGroup parent) {
        // Passing parent with attachToRoot false applies its layout params but leaves the
        // attaching to the list.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_consecutive_days, parent, false);
        return new ConsecutiveDaysHolder(view) ;
    }

    public ConsecutiveDaysHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindData(UserResult data) {
        // Example: active_count 3 and keep_count 7 show "3/7 天" and a bar at 3 of 7. Both data and
        // data.training must be non-null here.
        int activeCount = data.training.active_count;
        int keepCount = data.training.keep_count;
        mTvConsecutiveDays.setText(String.format("%s/%s 天", activeCount, keepCount));

        // The max goes first so the progress is not clamped to the previous max
        mPbConsecutiveDays.setMax(keepCount);
        mPbConsecutiveDays.setProgress(activeCount);
    }
}
