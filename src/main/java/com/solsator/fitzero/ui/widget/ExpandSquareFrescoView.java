/*
 * Feed tile showing a small image and a short description for one BaseFeed; tapping anywhere on it
 * opens that feed's detail screen. setFeed stores the feed and fills both children. setEventLog
 * supplies the extra value passed along when the detail screen starts.
 */
package com.solsator.fitzero.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.image.ImageSize;
import com.solsator.fitzero.common.util.LinkInAppUtils;
import com.solsator.fitzero.common.util.StringUtils;
import com.solsator.fitzero.data.bean.model.BaseFeed;
import com.solsator.fitzero.ui.feed.FeedDetailActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class ExpandSquareFrescoView extends FrameLayout implements View.OnClickListener {

	@Bind(R.id.sfv_expand_square_fresco_view)
	ExImageView mSfvExpandSquareFrescoView;

	@Bind(R.id.tv_expand_square_fresco_view)
	TextView mTvExpandSquareFrescoView;

	private BaseFeed mFeed;
	private String mEventLog;

	public ExpandSquareFrescoView(Context context) {
		this(context, null);
	}

	public ExpandSquareFrescoView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ExpandSquareFrescoView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	private void initView(Context context) {
		LayoutInflater.from(context).inflate(R.layout.view_expand_square_fresco, this);
		ButterKnife.bind(this);
		setOnClickListener(this);
	}

	public void setFeed(BaseFeed baseFeed) {
		mFeed = baseFeed;
		// baseFeed must not be null; its image URL is formatted for the FEED_SMALL size before
		// loading.
		mSfvExpandSquareFrescoView.loadImage(ImageSize.FEED_SMALL.formatUrl(baseFeed.getImageUrl()));
		setDescText(mFeed.getText());
	}

	public void setEventLog(String eventLog) {
		mEventLog = eventLog;
	}

	private void setDescText(String text) {

		if (text == null) {
			mTvExpandSquareFrescoView.setText(null);
			return;
		}

		// When the text contains a link, the shown text is pulled from the raw text's tag, not the
		// filtered one; otherwise the filtered string is shown.
		String filteredText = StringUtils.filterStr(text);

		//如果包含标签
		String finalText = LinkInAppUtils.hasLink(text) ? LinkInAppUtils.getContentFromATag(text) : filteredText;

		mTvExpandSquareFrescoView.setText(finalText);

	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// Taps before setFeed do nothing; the trace exit call is made on both return paths so
		// enter and exit stay paired.
		if (mFeed == null) {
			NBSEventTraceEngine.onClickEventExit();
			return;
		}

		// mEventLog is null unless setEventLog was called first.
		FeedDetailActivity.start(v.getContext(), mFeed.getFeedId(), mEventLog);
		NBSEventTraceEngine.onClickEventExit();
	}
}
