/*
 * Fills each row of the blacklist with a user's name and avatar. The row layout is given to the
 * base adapter, and convert binds one BlacklistUserData item at a time.
 */
package com.solsator.fitzero.ui.module.main.profile.settings.black_list;

import com.chad.library.adapter.base.BaseViewHolder;
import com.solsator.fitzero.R;
import com.solsator.fitzero.data.bean.model.BlacklistUserData;
import com.solsator.fitzero.ui.module.base.adapter.RecyclerViewBaseAdapter;
import com.solsator.fitzero.ui.widget.AvatarView;

public class BlacklistAdapter extends RecyclerViewBaseAdapter<BlacklistUserData, BaseViewHolder> {

    public BlacklistAdapter() {
        super(R.layout.holder_blacklist);
    }

    @Override
    protected void convert(BaseViewHolder helper, BlacklistUserData item) {
        helper.setText(R.id.tv_name, item.getUsername());
        AvatarView avatarView = helper.getView(R.id.avatar_view);
        // The avatar widget takes the user's uniqid, avatar and verify values together.
        avatarView.setUser(item.getUniqid(), item.getAvatar(), item.getVerify());
    }
}
