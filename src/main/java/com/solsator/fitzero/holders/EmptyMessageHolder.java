/*
 * Shows the message of an empty profile list in one centred grey text row that is built in code
 * rather than inflated from a layout. create makes the TextView and wraps it, and both bindData
 * and bind set its text from the model.
 */
package com.solsator.fitzero.holders;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solsator.ease.adapter.BaseViewHolder;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.DisplayUtils;
import com.solsator.fitzero.data.bean.model.UserProfileEmptyMessageModel;

/**
 * The row of an empty profile list: its message, centred.
 */
public class EmptyMessageHolder extends BaseViewHolder<UserProfileEmptyMessageModel> {

    private final TextView mMessage;

    /**
     * The row has no other views, so the same TextView serves as both the itemView and mMessage.
     */
    private EmptyMessageHolder(TextView message) {
        super(message);
        mMessage = message;
    }

    public static EmptyMessageHolder create(Context context, ViewGroup parent) {
        TextView message = new TextView(context);
        message.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        message.setGravity(Gravity.CENTER);
        // Gives 32 dp of space above and below the text, passed to setPadding in pixels through
        // DisplayUtils.dp2px.
        message.setPadding(0, DisplayUtils.dp2px(32), 0, DisplayUtils.dp2px(32));
        message.setTextColor(ContextCompat.getColor(context, R.color.general2_999999));
        return new EmptyMessageHolder(message);
    }

    @Override
    public void bindData(UserProfileEmptyMessageModel model) {
        bind(model);
    }

    public void bind(UserProfileEmptyMessageModel model) {
        // A null model clears the text instead of throwing, so a reused row bound with no model
        // shows nothing.
        mMessage.setText(model == null ? "" : model.emptyMessage);
    }
}
