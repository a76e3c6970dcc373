/*
 * Section header row of the add-friend list: create inflates holder_add_friend_label and the
 * private constructor binds the label through ButterKnife. The bound item carries no data, so the
 * text comes only from the caller choosing showInviteLabel or showJoinedLabel.
 */
package com.solsator.fitzero.ui.profile.holder;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.holder.BaseHolder;

/**
 * Description: 添加好友项页面标签信息。
 */
public final class AddFriendLabelHolder extends BaseHolder {

    @Bind(R.id.tv_label)
    TextView mTvLabel;

    @Override
    public void bindItem(Object item) {
        // A cast to Void succeeds only for null; passing any other object throws
        // ClassCastException.
        bindEmpty((Void) item);
    }

    public static AddFriendLabelHolder create(ViewGroup parent) {
        return new AddFriendLabelHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_add_friend_label, parent, false));
    }

    private AddFriendLabelHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindEmpty(Void t) {
    }

    public void showInviteLabel() {
        mTvLabel.setText("邀请好友");
    }

    public void showJoinedLabel() {
        mTvLabel.setText("已加入示例应用");
    }

}
