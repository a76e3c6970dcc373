/*
 * Adapts UserResult rows for the followed-users and fans lists. Each row holder is built by
 * SimpleUserViewHolder.create, and binding is handed to that holder's onBind.
 */
package com.solsator.fitzero.ui.module.main.profile.idols_fans;

import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;
import com.solsator.fitzero.data.bean.model.UserResult;
import com.solsator.fitzero.ui.module.base.adapter.RecyclerViewBaseAdapter;
import com.solsator.fitzero.ui.module.main.profile.idols_fans.holder.SimpleUserViewHolder;

public class IdolsAndFansListAdapter extends RecyclerViewBaseAdapter<UserResult, BaseViewHolder> {

    public IdolsAndFansListAdapter() {
        super(0);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return SimpleUserViewHolder.create(parent);
    }

    @Override
    protected void convert(BaseViewHolder holder, final UserResult data) {
        // The cast relies on every holder in this adapter coming from SimpleUserViewHolder.create
        // in onCreateDefViewHolder.
        SimpleUserViewHolder userViewHolder = (SimpleUserViewHolder) holder;
        userViewHolder.onBind(data);
    }
}
