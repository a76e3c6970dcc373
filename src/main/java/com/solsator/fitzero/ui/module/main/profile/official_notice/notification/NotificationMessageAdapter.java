/*
 * Binds notification items of one MessageType to a RecyclerView, and picks a holder class for each
 * row from the item's numeric message type. The adapter registers child clicks on the avatar, and
 * on the message container for comment lists only, for the fragment's OnItemChildClickListener. It
 * then hands each item to the holder's own onBind.
 */
package com.solsator.fitzero.ui.module.main.profile.official_notice.notification;

import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.thirdparty.CrashPlatform;
import com.solsator.fitzero.data.bean.model.NotificationMessageItemModel;
import com.solsator.fitzero.ui.module.base.BaseHolder;
import com.solsator.fitzero.ui.module.base.adapter.RecyclerViewBaseAdapter;
import com.solsator.fitzero.ui.module.main.profile.official_notice.notification.holder.NotificationMessageHasBadgeHolder;
import com.solsator.fitzero.ui.module.main.profile.official_notice.notification.holder.NotificationMessageHasImageHolder;
import com.solsator.fitzero.ui.module.main.profile.official_notice.notification.holder.NotificationMessageHasPunchHolder;
import com.solsator.fitzero.ui.module.main.profile.official_notice.notification.holder.NotificationMessageHasPunchListHolder;
import com.solsator.fitzero.ui.module.main.profile.official_notice.notification.holder.NotificationMessageHasRunningTextHolder;
import com.solsator.fitzero.ui.module.main.profile.official_notice.notification.holder.NotificationMessageHasTextHolder;
import com.solsator.fitzero.ui.module.main.profile.official_notice.notification.holder.NotificationMessageHasVideoOrBlogHolder;

public class NotificationMessageAdapter extends RecyclerViewBaseAdapter<NotificationMessageItemModel, BaseViewHolder> {

    private NotificationMessageItemModel.MessageType mMessageType;

    public NotificationMessageAdapter(NotificationMessageItemModel.MessageType messageType) {
        // The layout argument is 0 because every holder is built in onCreateDefViewHolder.
        super(0);
        mMessageType = messageType;
    }

    @Override
    protected void convert(BaseViewHolder helper, NotificationMessageItemModel item) {
        // Avatar clicks are registered for every row. Only COMMENT lists also register the
        // container, which is what lets the fragment open the reply menu.
        helper.addOnClickListener(R.id.av_avatar);
        if (mMessageType == NotificationMessageItemModel.MessageType.COMMENT) {
            helper.addOnClickListener(R.id.ll_notification_base_message_container);
        }
        // Only holders that extend BaseHolder get the item bound; any other holder type is left
        // unbound.
        if (helper instanceof BaseHolder) {
            ((BaseHolder) helper).onBind(item);
        }
    }

    @Override
    protected int getDefItemViewType(int position) {
        // The view type is the item's msgType, so the switch below maps message types straight to
        // layouts.
        return getItem(position).getMsgType();
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Several types share a holder. For example, types 9, 12 and 23 all get
        // NotificationMessageHasPunchHolder, and 13 or 15 get the video-or-blog holder.
        switch (viewType) {
            case 1:
            case 3:
            case 11:
            case 17:
            case 19:
            case 20:
            case 21:
            case 22:
                return NotificationMessageHasImageHolder.create(parent, mMessageType);
            case 2:
            case 10:
                return NotificationMessageHasPunchListHolder.create(parent, mMessageType);
            case 4:
                return NotificationMessageHasBadgeHolder.create(parent, mMessageType);
            case 8:
                return NotificationMessageHasTextHolder.create(parent, mMessageType);
            case 9:
            case 12:
            case 23:
                return NotificationMessageHasPunchHolder.create(parent, mMessageType);
            case 13:
            case 15:
                return NotificationMessageHasVideoOrBlogHolder.create(parent, mMessageType);
            case 18:
                return NotificationMessageHasRunningTextHolder.create(parent, mMessageType);
            default:
                // An unknown type is reported to the crash platform instead of throwing, and then
                // falls through to the plain text holder, so the row still renders.
                CrashPlatform.postCatchedException("No has type, type is " + viewType);
                break;
        }
        return NotificationMessageHasTextHolder.create(parent, mMessageType);
    }

}
