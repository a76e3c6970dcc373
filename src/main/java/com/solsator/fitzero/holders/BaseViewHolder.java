package com.solsator.fitzero.holders;

import android.view.View;

import com.solsator.fitzero.ui.holder.BaseHolder;

/**
 * The older holders' name for {@link BaseHolder}: a row that gets its item through bindData.
 */
public abstract class BaseViewHolder extends BaseHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
