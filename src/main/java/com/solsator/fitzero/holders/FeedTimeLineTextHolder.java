/*
 * Shows a text-only feed item. bindItem renders the item's text as HTML, a tap on the row opens
 * the detail page, and share hands the feed to ShareCardBuilder with no bitmap. The share button
 * stays disabled from share until onShareClose receives, via Otto, a ShareCloseEvent whose
 * shareType equals this holder's page code.
 */
package com.solsator.fitzero.holders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solsator.fitzero.R;
import com.solsator.fitzero.bean.event.FeedTimeLineEvent;
import com.solsator.fitzero.bean.event.ShareCloseEvent;
import com.solsator.fitzero.global.Analytics;
import com.solsator.fitzero.models.FeedTimeLineItemModel;
import com.solsator.fitzero.models.MetaModel;
import com.solsator.fitzero.rebirth.share.ShareCardBuilder;
import com.solsator.fitzero.ui.fragment.FeedDetailFragment;
import com.solsator.fitzero.ui.view.RichTextView;
import com.squareup.otto.Subscribe;

public class FeedTimeLineTextHolder extends FeedTimeLineBaseHolder  {
    @Bind(R.id.text)
    RichTextView mText;

    /**
     * Returns the base type, so callers can treat it like any feed row holder; the row is inflated
     * without attaching it to parent.
     */
    public static FeedTimeLineBaseHolder create(Context context, ViewGroup parent) {
        return new FeedTimeLineTextHolder(LayoutInflater.from(context).inflate(R.layout.item_feed_time_line_text, parent, false));
    }

    public FeedTimeLineTextHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindItem(FeedTimeLineItemModel model) {
        super.bindItem(model);
        MetaModel meta = model.getMeta();
        String content = meta.getText();
        // The meta text is rendered as HTML, and the click listener is reset on every bind, since
        // rows are recycled.
        mText.setTextForHtmlContent(content);
        mText.setOnRichTextClickListener(this);
    }

    @OnClick(R.id.rootViewLinearLayout)
    public void jumpFeedDetail() {
        // Opens the detail page for the bound feed, using feedItem and the source label from the
        // base class.
        FeedDetailFragment.start(itemView.getContext(), feedItem.getFeedUid(), getSourceLabel());
    }

    @OnClick(R.id.shareLinearLayout)
    public void share() {
        // share disables the button first, so repeated taps cannot start a second share before the
        // first one closes.
        mShareLinearLayout.setEnabled(false);

        trackLike("feed流 - 分享 feed - 按钮点击", false);

        // The share is logged and the card is built without a background bitmap.
        Analytics.getInstance().onEvent(itemView.getContext(), "square_feed_status_share");
        ShareCardBuilder builder = new ShareCardBuilder(feedItem);
        builder.share(itemView.getContext(), userResult, null, getSourcePageCode(), getZhugeInfoAt(100));
    }

    @Subscribe
    public void onShareClose(ShareCloseEvent event) {
        // Only a close event with the same page code re-enables the button.
        if (event.shareType == getSourcePageCode()) {
            mShareLinearLayout.setEnabled(true);
        }
    }

    @Subscribe
    public void onFeedTimeLineEvent(FeedTimeLineEvent event) {
        // Feed events received through Otto are passed to the base class's onFeedEvent.
        onFeedEvent(event);
    }

}
