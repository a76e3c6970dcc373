/*
 * Shows a user's training progress in a list header as text and a progress bar. create inflates
 * the header layout without attaching it to parent, and the constructor binds the views through
 * ButterKnife. bindData casts its argument to UserResult and passes it to bindUserResult.
 */
package com.solsator.fitzero.rebirth.ui.holder;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.bean.UserResult;
import com.solsator.fitzero.holders.BaseViewHolder;

public class ConsecutiveDaysHolder extends BaseViewHolder{

    @Bind(R.id.tv_consecutive_days)
    TextView mTvConsecutiveDays;
    @Bind(R.id.pb_consecutive_days)
    ProgressBar mPbConsecutiveDays;

    @Override
    public void bindData(@NonNull Object o) {
        UserResult userResult = (UserResult) o;
        bindUserResult(userResult);
    }

    public static ConsecutiveDaysHolder create(ViewGroup parent){
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_consecutive_days, parent, false);
        return new ConsecutiveDaysHolder(view);
    }

    public ConsecutiveDaysHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindUserResult(@NonNull UserResult userResult){
        int active_count = userResult.training.active_count;
        int keep_count = userResult.training.keep_count;

        // With active_count 3 and keep_count 7, the text reads "3/7" plus a fixed suffix, and the
        // bar is filled to 3 of 7.
        mTvConsecutiveDays.setText(String.format("%s/%s 天", active_count, keep_count));
        mPbConsecutiveDays.setProgress(active_count);
        mPbConsecutiveDays.setMax(keep_count);
    }
}
