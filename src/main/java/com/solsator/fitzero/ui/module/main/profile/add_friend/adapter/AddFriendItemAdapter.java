/*
 * Lists the users of one friend category inside an AddFriendAdapter row. Every holder comes from
 * AddFriendHolder.create, and each UserResult is bound through BaseHolder.onBind.
 */
package com.solsator.fitzero.ui.module.main.profile.add_friend.adapter;

import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;
import com.solsator.fitzero.R;
import com.solsator.fitzero.data.bean.model.UserResult;
import com.solsator.fitzero.ui.module.base.BaseHolder;
import com.solsator.fitzero.ui.module.base.adapter.RecyclerViewBaseAdapter;
import com.solsator.fitzero.ui.module.main.profile.add_friend.holder.AddFriendHolder;

public class AddFriendItemAdapter extends RecyclerViewBaseAdapter<UserResult, BaseViewHolder> {

    public AddFriendItemAdapter() {
        super(R.layout.holder_add_friend);
    }

    @Override
    protected void convert(BaseViewHolder holder, UserResult userResult) {
        // Only holders that are BaseHolder instances get bound; any other holder keeps its
        // inflated state.
        if (holder instanceof BaseHolder) {
            ((BaseHolder) holder).onBind(userResult);
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return AddFriendHolder.create(parent);
    }
}
