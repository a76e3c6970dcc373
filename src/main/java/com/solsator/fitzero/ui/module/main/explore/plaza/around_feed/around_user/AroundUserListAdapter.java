/*
 * Binds each AroundUser to a row whose holder comes from AroundUserHolder.create, passing the item
 * to that holder's onBind.
 */
package com.solsator.fitzero.ui.module.main.explore.plaza.around_feed.around_user;

import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;
import com.solsator.fitzero.data.bean.model.AroundUser;
import com.solsator.fitzero.ui.module.base.adapter.RecyclerViewBaseAdapter;
import com.solsator.fitzero.ui.module.main.explore.plaza.around_feed.around_user.holder.AroundUserHolder;

public class AroundUserListAdapter extends RecyclerViewBaseAdapter<AroundUser, BaseViewHolder> {

    public AroundUserListAdapter() {
        super(0);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(ViewGroup parent, int viewType) {
        return AroundUserHolder.create(parent);
    }

    @Override
    protected void convert(BaseViewHolder holder, AroundUser item) {
        // Holders of any other type are skipped without binding.
        if(holder instanceof AroundUserHolder) {
            ((AroundUserHolder) holder).onBind(item);
        }
    }

}
