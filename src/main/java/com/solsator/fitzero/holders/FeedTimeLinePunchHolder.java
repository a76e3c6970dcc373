/*
 * Shows a punch entry in the feed timeline. Binding hands the item and this holder, as its
 * ClickAnalytics, to the punch text view. Taps on the text or the root open the feed detail. share
 * sends the card with no bitmap and keeps the share button disabled until a ShareCloseEvent for
 * the same source page code arrives.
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
import com.solsator.fitzero.rebirth.share.ShareCardBuilder;
import com.solsator.fitzero.ui.fragment.FeedDetailFragment;
import com.solsator.fitzero.ui.view.FeedTimeLinePunchTextView;
import com.solsator.fitzero.ui.view.PunchRichTextView;
import com.squareup.otto.Subscribe;

public class FeedTimeLinePunchHolder extends FeedTimeLineBaseHolder implements PunchRichTextView.ClickAnalytics {
  
  public static FeedTimeLinePunchHolder createHolder(Context context, ViewGroup parent) {
    View view = LayoutInflater.from(context).inflate(R.layout.item_feed_time_line_punch, parent, false);
    return new FeedTimeLinePunchHolder(view);
  }

  @Bind(R.id.feedTimeLinePunchTextView)
  FeedTimeLinePunchTextView mFeedTimeLinePunchTextView;
  
  public FeedTimeLinePunchHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }

  @Override
  public void bindItem(FeedTimeLineItemModel item) {
    super.bindItem(item);
    mFeedTimeLinePunchTextView.setFeedItem(item, this);
  }
  
  @OnClick({R.id.punchTextLinearLayout, R.id.rootViewLinearLayout})
  public void jumpFeedDetail() {
    FeedDetailFragment.start(itemView.getContext(), feedItem.getFeedUid(), getSourceLabel());
  }

  @OnClick(R.id.shareLinearLayout)
  public void share() {
    // Disabled before the share starts so repeated taps cannot open several shares; unlike the
    // image holder, there is no failure path that re-enables it here.
    mShareLinearLayout.setEnabled(false);
    trackLike("feed流 - 分享 feed - 按钮点击", false);
    Analytics.getInstance().onEvent(this.itemView.getContext(), "square_feed_status_share");
    new ShareCardBuilder(feedItem).share(itemView.getContext(), userResult, null, getSourcePageCode(), getZhugeInfoAt(100));
  }

  @Subscribe
  public void onShareClose(ShareCloseEvent event) {
    // Matches by source page code, so close events from other pages leave this button disabled.
    if (event.shareType == getSourcePageCode()) {
      mShareLinearLayout.setEnabled(true);
    }
  }

  @Subscribe
  public void onFeedTimeLineEvent(FeedTimeLineEvent event) {
    onFeedEvent(event);
  }

  @Override
  public String getAnalyticsTag() {
    // Only the FeedTimeLineFragment placement gets a tag; everywhere else null is returned.
    if ("FeedTimeLineFragment".equals(getShowWhere())) {
      return "square_feed_trainning_click";
    } else {
      return null;
    }
  }
}
