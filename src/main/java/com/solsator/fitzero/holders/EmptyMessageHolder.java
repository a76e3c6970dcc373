package com.solsator.fitzero.holders;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solsator.ease.adapter.BaseViewHolder;
import com.solsator.fitzero.data.bean.model.UserProfileEmptyMessageModel;

/**
 * The row of an empty profile list: its message, centred.
 */
public class EmptyMessageHolder extends BaseViewHolder<UserProfileEmptyMessageModel> {

    private final TextView mMessage;

    private EmptyMessageHolder(TextView message) {
        super(message);
        mMessage = message;
    }

    public static EmptyMessageHolder create(Context context, ViewGroup parent) {
        TextView message = new TextView(context);
        message.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        message.setGravity(Gravity.CENTER);
        message.setPadding(0, 96, 0, 96);
        message.setTextColor(Color.GRAY);
        return new EmptyMessageHolder(message);
    }

    @Override
    public void bindData(UserProfileEmptyMessageModel model) {
        mMessage.setText(model == null ? "" : model.emptyMessage);
    }
}
