/*
 * Fallback timeline holder for items this timeline does not render. It keeps the base holder's
 * binding and shows a fixed HTML link message in place of the item's content.
 */
package com.solsator.fitzero.ui.module.main.explore.timeline.holder;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.biz.LinkInAppUtils;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModelWrapper;
import com.solsator.fitzero.ui.widget.RichTextView;

public class FeedTimeLineUnSupportHolder extends FeedTimeLineBaseHolder {

    @BindView(R.id.rtv_unSupport)
    RichTextView mRtvUnSupport;

    public FeedTimeLineUnSupportHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * Inflates holder_feed_timeline_unsupport under parent and wraps it in a new holder.
     */
    public static FeedTimeLineBaseHolder createHolderUseInTimeLine(ViewGroup parent) {
        return new FeedTimeLineUnSupportHolder(createView(parent, R.layout.holder_feed_timeline_unsupport));
    }

    @Override
    public void onBind(FeedTimeLineItemModelWrapper data) {
        super.onBind(data);
        // The message is the same for every item; data reaches only the base holder's binding.
        mRtvUnSupport.setTextForHtmlContent(LinkInAppUtils.createUnsupportedHtmlLink());
    }
}
