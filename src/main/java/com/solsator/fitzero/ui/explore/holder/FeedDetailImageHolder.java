/*
 * Shows an image feed row: the shared header from FeedDetailBaseHolder, the image through an
 * ImageEventHandler, an optional sticker label that opens the sticker page, optional rich text,
 * and spacers matched to which of these are present. create inflates the row layout, and the
 * constructor binds the views before building the handler. bindData fills the header first,
 * because feedQuery, set there, is read by updateSpaces and by the click handler. Follow events
 * arriving at the Otto subscriber are passed on to the base class handler.
 */
package com.solsator.fitzero.ui.explore.holder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.app.ResourceHelper;
import com.solsator.fitzero.data.bean.event.FollowEvent;
import com.solsator.fitzero.data.bean.model.FeedDetailQuery;
import com.solsator.fitzero.ui.explore.fragment.StickerFragment;
import com.solsator.fitzero.ui.widget.HeartbeatImageView;
import com.solsator.fitzero.ui.widget.PunchRichTextView;
import com.solsator.fitzero.ui.widget.RichTextView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.squareup.otto.Subscribe;

public class FeedDetailImageHolder extends FeedDetailBaseHolder implements View.OnClickListener, PunchRichTextView.PunchCallback {

	@Bind(R.id.feed_detail_image)
	@SuppressWarnings("FieldCanBeLocal")
	HeartbeatImageView mHeartbeatView;    // 心动打卡的 View, 实际上是一个 ImageView

	@Bind(R.id.feed_detail_image_sticker)
	TextView mFeedDetailImageSticker;

	@Bind(R.id.feed_detail_image_text)
	RichTextView mFeedDetailImageText;
	@Bind(R.id.image_detail_space_top)
	Space mImageDetailSpaceTop;
	@Bind(R.id.image_detail_space_between)
	Space mImageDetailSpaceBetween;
	@Bind(R.id.image_detail_space_bottom)
	Space mImageDetailSpaceBottom;

	private ImageEventHandler imageEventHandler;

	public FeedDetailImageHolder(View itemView) {
		super(itemView);
		ButterKnife.bind(this, itemView);
		// Views must already be bound here, since the handler is given mHeartbeatView.
		imageEventHandler = new ImageEventHandler(mHeartbeatView);
	}

	public void bindWithText(@NonNull FeedDetailQuery data, String text) {
		// Hands the text to the handler before bindData, so imageEventHandler.bind runs after the
		// text is set.
		imageEventHandler.setText(text);
		bindData(data);
	}

	@Override
	public void bindData(FeedDetailQuery data) {
		// super.bindData sets feedQuery, which updateSpaces reads at the end of this method.
		super.bindData(data);
		imageEventHandler.bind(data);
		// The sticker and text views are shown when present and hidden otherwise.
		if (!TextUtils.isEmpty(data.getFeed().getMeta().getSticker_name())) {
			mFeedDetailImageSticker.setVisibility(View.VISIBLE);
			// The listener is attached on each bind that has a sticker; onClick routes it by view
			// id.
			mFeedDetailImageSticker.setOnClickListener(this);
			mFeedDetailImageSticker.setText(String.format(ResourceHelper.getString(R.string.feed_detail_image_sticker), data.getFeed().getMeta().getSticker_name()));
		} else {
			mFeedDetailImageSticker.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(data.getFeed().getMeta().getText())) {
			mFeedDetailImageText.setVisibility(View.VISIBLE);
			mFeedDetailImageText.setTextForHtmlContent(String.valueOf(data.getFeed().getMeta().getText()));
		} else {
			mFeedDetailImageText.setVisibility(View.GONE);
		}
		updateSpaces();
	}

	public static FeedDetailImageHolder create(Context context, ViewGroup parent) {
		// With attachToRoot false the parent only supplies layout parameters; the row is not added
		// to it here.
		return new FeedDetailImageHolder(LayoutInflater.from(context).inflate(R.layout.item_feed_detail_image_show, parent, false));
	}

	// Shows the spacers depending on whether a sticker name and a text are present
	private void updateSpaces() {
		// With both sticker and text, all three spacers show. With one of them, top and bottom
		// show. With neither, only the bottom shows. The other spacers are hidden.
		if (!TextUtils.isEmpty(feedQuery.getFeed().getMeta().getSticker_name()) && !TextUtils.isEmpty(feedQuery.getFeed().getMeta().getText())) {
			mImageDetailSpaceTop.setVisibility(View.VISIBLE);
			mImageDetailSpaceBetween.setVisibility(View.VISIBLE);
			mImageDetailSpaceBottom.setVisibility(View.VISIBLE);
		} else if (TextUtils.isEmpty(feedQuery.getFeed().getMeta().getSticker_name()) && TextUtils.isEmpty(feedQuery.getFeed().getMeta().getText())) {
			if (!TextUtils.isEmpty(feedQuery.getFeed().getMeta().getSticker_name()) || !TextUtils.isEmpty(feedQuery.getFeed().getMeta().getText())){
			}else {
				mImageDetailSpaceTop.setVisibility(View.GONE);
				mImageDetailSpaceBetween.setVisibility(View.GONE);
				mImageDetailSpaceBottom.setVisibility(View.VISIBLE);
			}
		} else {
			mImageDetailSpaceTop.setVisibility(View.VISIBLE);
			mImageDetailSpaceBetween.setVisibility(View.GONE);
			mImageDetailSpaceBottom.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// Only the sticker label is handled, opening the sticker page for the feed's sticker id;
		// any other id does nothing.
		int id = v.getId();
		switch (id) {
			case R.id.feed_detail_image_sticker:
				StickerFragment.start(itemView.getContext(), feedQuery.getFeed().getMeta().getStickerId());
			default:
				break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	@Override
	public String getPunchText() {
		return null;
	}

	/**
	 * Otto delivers FollowEvents here only while this holder is registered on the bus; each one is
	 * forwarded to onFollowChanged.
	 */
	@Subscribe
	public void onFollowEvent(FollowEvent event) {
		onFollowChanged(event);
	}
}
