/*
 * Text button with a comment icon that shows a feed's comment count, or the label 评论 when the
 * count is zero, and opens the feed detail on tap. It observes the feed via java.util.Observer:
 * setFeed moves the registration from the old feed to the new one and refreshes at once, and
 * update rereads the count on each notification. Styling is fixed in code: padding, one line, grey
 * 11sp text and a left icon.
 */
package com.solsator.fitzero.rebirth.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.solsator.fitzero.R;
import com.solsator.fitzero.rebirth.model.response.BaseFeed;
import com.solsator.fitzero.ui.fragment.FeedDetailFragment;
import com.solsator.fitzero.util.DisplayUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.Observable;
import java.util.Observer;

public class CommentButton extends TextView implements View.OnClickListener, Observer {
  private BaseFeed feed;
  private String fromWhere;

  public CommentButton(Context context) {
    this(context, null);
  }

  public CommentButton(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CommentButton(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context, attrs, defStyleAttr);
  }

  private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
    readAttributes(attrs);
    setupStyle(context);
  }

  private void readAttributes(AttributeSet attrs) {

  }

  private void setupStyle(Context context) {
    int horizontalPadding = DisplayUtils.dp2px(10);
    // Uses the same 10dp padding on all four sides.
    int verticalPadding = horizontalPadding;
    setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
    setGravity(Gravity.CENTER_VERTICAL);
    setLines(1);
    setCompoundDrawablesWithIntrinsicBounds(R.drawable.selector_ic_feed_comment, 0, 0, 0);
    setCompoundDrawablePadding(DisplayUtils.dp2px(6));
    setTextColor(Color.parseColor("#b3b3b3"));
    setTextSize(11f);
    setOnClickListener(this);
  }

  public void setFeed(BaseFeed feed) {
    // Unregisters from the previous feed so its later changes no longer rewrite this button's
    // text.
    if (this.feed != null) {
      this.feed.deleteObserver(this);
    }
    this.feed = feed;
    // feed must not be null, since addObserver is called on it directly.
    this.feed.addObserver(this);
    // Refreshes the text immediately; the arguments are unused by update.
    update(null, null);
  }

  //----------------------------------------------------------------------------
  //
  // override function
  //
  //----------------------------------------------------------------------------

  @Override
  public void update(Observable observable, Object data) {
    if (feed != null) {
      // A zero count shows the label instead of "0"; for example, 5 comments show "5".
      if (feed.getCommentCount() == 0) {
        setText("评论");
      } else {
        setText(String.valueOf(feed.getCommentCount()));
      }
    }
  }

  @Override
  public void onClick(View v) {
    NBSEventTraceEngine.onClickEventEnter(v, this);
    if (feed == null) {
      NBSEventTraceEngine.onClickEventExit();
      return;
    }

    // Passes the stored fromWhere, which may be null, along with the feed id.
    FeedDetailFragment.start(getContext(), feed.getFeedId(), getFromeWhere(), true);
    NBSEventTraceEngine.onClickEventExit();
  }

  /**
   * 模拟点击事件.
   */
  public void performClickAction() {
    // Calls onClick directly with this view as the source, so the feed detail opens just as it
    // does on a tap.
    onClick(this);
  }

  public void setFromWhere(String fromWhere) {
    this.fromWhere = fromWhere;
  }

  /**
   * Returns the value from setFromWhere; onClick reads it through this getter.
   */
  public String getFromeWhere() {
    return fromWhere;
  }
}
