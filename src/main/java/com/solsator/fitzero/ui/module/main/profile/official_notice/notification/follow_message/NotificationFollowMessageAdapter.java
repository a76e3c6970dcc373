/*
 * Shows follow notifications in a list whose rows come from
 * `NotificationFollowMessageHolder.create` instead of a layout id. `convert` binds each item
 * through the holder's own `onBind`. It binds only when the holder has that type.
 */
package com.solsator.fitzero.ui.module.main.profile.official_notice.notification.follow_message;

import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;
import com.solsator.fitzero.data.bean.model.NotificationFollowMessageModel;
import com.solsator.fitzero.ui.module.base.adapter.RecyclerViewBaseAdapter;
import com.solsator.fitzero.ui.module.main.profile.official_notice.notification.follow_message.holder.NotificationFollowMessageHolder;

/**
 * @desc 提醒关注的adapter
 */
public class NotificationFollowMessageAdapter extends RecyclerViewBaseAdapter<NotificationFollowMessageModel, BaseViewHolder> {

    public NotificationFollowMessageAdapter() {
        // The layout id 0 is never inflated, because `createBaseViewHolder` below builds every row
        // itself.
        super(0);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(ViewGroup parent, int layoutResId) {
        return NotificationFollowMessageHolder.create(parent);
    }

    @Override
    protected void convert(BaseViewHolder helper, NotificationFollowMessageModel item) {
        // The type check means a holder of any other type is left unbound instead of failing on a
        // cast.
        if (helper instanceof NotificationFollowMessageHolder) {
            ((NotificationFollowMessageHolder) helper).onBind(item);
        }
    }
}
