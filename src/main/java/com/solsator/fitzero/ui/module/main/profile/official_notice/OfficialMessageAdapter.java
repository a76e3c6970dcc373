/*
 * Fills each official-message row with an unread dot, a feed-style time, HTML content and an
 * optional image. The shared NotifyMessageManager decides which rows count as checked.
 */
package com.solsator.fitzero.ui.module.main.profile.official_notice;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.imageload.ImageType;
import com.solsator.fitzero.common.util.api.TimeUtils;
import com.solsator.fitzero.common.util.biz.NotifyMessageManager;
import com.solsator.fitzero.data.bean.model.OfficialMessage;
import com.solsator.fitzero.ui.module.base.adapter.RecyclerViewBaseAdapter;
import com.solsator.fitzero.ui.widget.ExImageView;
import com.solsator.fitzero.ui.widget.RichTextView;

public class OfficialMessageAdapter extends RecyclerViewBaseAdapter<OfficialMessage, BaseViewHolder> {

    public OfficialMessageAdapter() {
        super(R.layout.item_official_message);
    }

    @Override
    protected void convert(BaseViewHolder helper, OfficialMessage item) {
        // The dot shows until the message id has been saved as checked, which the fragment's click
        // handler does.
        helper.setVisible(R.id.iv_new_official_message, !NotifyMessageManager.getInstance().hasCheckedOfficialMessage(item.getId()));
        helper.setText(R.id.tv_message_time, TimeUtils.getFeedTime(item.getCreatedAt()));

        RichTextView richTextView = helper.getView(R.id.Official_notification_des);
        richTextView.setTextForHtmlContent(item.getContent());

        ExImageView exImageView = helper.getView(R.id.eiv_official_notification_image);
        // Both branches set visibility because rows are recycled; a null or empty image hides the
        // view, and otherwise the URL goes through FEED_LARGE_1_1.formatUrl before loading.
        if (!TextUtils.isEmpty(item.getImage())) {
            exImageView.loadCacheSource(ImageType.FEED_LARGE_1_1.formatUrl(item.getImage()));
            exImageView.setVisibility(View.VISIBLE);
        } else {
            exImageView.setVisibility(View.GONE);
        }
    }
}
