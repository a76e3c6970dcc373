/*
 * Shows a feed item holding a punch record with text and no image. bindItem renders the item's
 * HTML text and the punch summary, and taps open the detail page or start sharing. share disables
 * the share button and hands the feed to ShareCardBuilder without a background bitmap. The button
 * comes back only when onShareClose, through Otto, receives a ShareCloseEvent with the same page
 * code.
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
import com.solsator.fitzero.ui.view.FeedTimeLinePunchTextView;
import com.solsator.fitzero.ui.view.PunchRichTextView;
import com.solsator.fitzero.ui.view.RichTextView;
import com.squareup.otto.Subscribe;

public class FeedTimeLinePunchTextHolder extends FeedTimeLineBaseHolder implements PunchRichTextView.ClickAnalytics {

    public static FeedTimeLinePunchTextHolder create(Context context, ViewGroup parent) {
        // attachToRoot is false, so parent only supplies layout params and the adapter adds the
        // row.
        return new FeedTimeLinePunchTextHolder(LayoutInflater.from(context).inflate(R.layout.item_feed_time_line_punch_text, parent, false));
    }

    @Bind(R.id.text)
    RichTextView mText;
    @Bind(R.id.feedTimeLinePunchTextView)
    FeedTimeLinePunchTextView mFeedTimeLinePunchTextView;

    public FeedTimeLinePunchTextHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindItem(FeedTimeLineItemModel model) {
        super.bindItem(model);
        MetaModel meta = model.getMeta();
        // The meta text is rendered as HTML. The listener is set again on every bind and points at
        // this holder's ClickAnalytics.
        mText.setTextForHtmlContent(meta.getText());
        mText.setOnRichTextClickListener(this);
        mFeedTimeLinePunchTextView.bindPunchInfo(model, this);
    }

    @OnClick({R.id.punchTextLinearLayout, R.id.rootViewLinearLayout})
    public void jumpFeedDetail() {
        FeedDetailFragment.start(itemView.getContext(), feedItem.getFeedUid(), getSourceLabel());
    }

    @OnClick(R.id.shareLinearLayout)
    public void share() {
        // The share button stays disabled until onShareClose matches this holder's page code.
        mShareLinearLayout.setEnabled(false);

        trackLike("feed流 - 分享 feed - 按钮点击", false);

        // square_feed_status_share is logged on every share, wherever the row is shown.
        Analytics.getInstance().onEvent(itemView.getContext(), "square_feed_status_share");
        ShareCardBuilder builder = new ShareCardBuilder(feedItem);
        // No bitmap is passed, so unlike the image holder there is no lookup here that can fail
        // and re-enable the button early.
        builder.share(itemView.getContext(), userResult, null, getSourcePageCode(), getZhugeInfoAt(100));
    }

    @Override
    public String getAnalyticsTag() {
        // Under FeedTimeLineFragment the tag is square_feed_trainning_click; under any other
        // caller it is null.
        if ("FeedTimeLineFragment".equals(getShowWhere())) {
            return "square_feed_trainning_click";
        }
        return null;
    }

    @Subscribe
    public void onShareClose(ShareCloseEvent event) {
        // Events carrying another page code leave the button disabled.
        if (event.shareType == getSourcePageCode()) {
            mShareLinearLayout.setEnabled(true);
        }
    }

    @Subscribe
    public void onFeedTimeLineEvent(FeedTimeLineEvent event) {
        onFeedEvent(event);
    }

}
