/*
 * Fills a feed detail row for a punch item: the base holder's part, a punch text view, and, when
 * the holder was created with showImage, an image block. That block holds a heartbeat view, an
 * optional sticker link, optional text and three spacers whose visibility depends on which of
 * sticker and text are present. create inflates the row and sets showImage once, and bindWithExtra
 * passes the feed type to the HeartbeatHelper before calling bind. A sticker tap opens the sticker
 * page, and FollowEvents received through onFollowChanged go to the inherited onFollowEvent.
 */
package com.solsator.fitzero.ui.explore.holder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.app.ResourceHelper;
import com.solsator.fitzero.data.bean.event.FollowEvent;
import com.solsator.fitzero.data.bean.model.FeedDetailQuery;
import com.solsator.fitzero.data.bean.model.MetaModel;
import com.solsator.fitzero.ui.explore.fragment.StickerFragment;
import com.solsator.fitzero.ui.profile.fragment.UserProfileFragment;
import com.solsator.fitzero.ui.widget.FeedTimeLinePunchTextView;
import com.solsator.fitzero.ui.widget.HeartbeatImageView;
import com.solsator.fitzero.ui.widget.PunchRichTextView;
import com.solsator.fitzero.ui.widget.RichTextView;
import com.squareup.otto.Subscribe;

public class FeedDetailPunchHolder extends FeedDetailBaseHolder implements View.OnClickListener, PunchRichTextView.PunchCallback {

    /**
     * Kept per holder: the create call that made this holder decides whether it shows the image.
     */
    private boolean showImage = false;
    @Bind(R.id.feed_detail_image)
    HeartbeatImageView mHeartbeatView;
    @Bind(R.id.feed_detail_image_sticker)
    TextView mFeedDetailImageSticker;
    @Bind(R.id.feed_detail_image_text)
    RichTextView mFeedDetailImageText;
    @Bind(R.id.item_feed_detail_punch_image)
    LinearLayout mItemFeedDetailPunchImage;
    @Bind(R.id.image_detail_space_top)
    Space imageDetailSpaceTop;
    @Bind(R.id.image_detail_space_between)
    Space imageDetailSpaceBetween;
    @Bind(R.id.image_detail_space_bottom)
    Space imageDetailSpaceBottom;
    @Bind(R.id.feed_detail_punch_textView)
    FeedTimeLinePunchTextView mFeedDetailPunchTextView;

    /**
     * Cached from the feed on each bind and used by the spacer conditions below.
     */
    private MetaModel meta;
    /**
     * Built once in the constructor and reused on every bind, always wrapping the same heartbeat
     * view.
     */
    private HeartbeatHelper heartbeatHelper;

    public static FeedDetailPunchHolder create(Context context, ViewGroup parent, boolean showImage) {
        FeedDetailPunchHolder holder = new FeedDetailPunchHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_feed_detail_punch, parent, false));
        // Set after construction, so the constructor and ButterKnife binding never read it; it
        // stays fixed for this holder's lifetime.
        holder.showImage = showImage;
        return holder;
    }

    private FeedDetailPunchHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Must come after ButterKnife.bind, because before that mHeartbeatView is still null.
        heartbeatHelper = new HeartbeatHelper(mHeartbeatView);
    }

    public void bindWithExtra(@NonNull FeedDetailQuery feedQuery, String feedType) {
        // setExtra runs before bind so the helper already has the feed type when bind calls
        // heartbeatHelper.bind.
        heartbeatHelper.setExtra(feedType);
        bind(feedQuery);
    }

    @Override
    public void bind(@NonNull FeedDetailQuery feedQuery) {
        super.bind(feedQuery);
        meta = feedQuery.getFeed().getMeta();
        // Reads the inherited feedQuery field rather than the parameter, so it depends on
        // super.bind having run on the line above.
        mFeedDetailPunchTextView.bindFeed(this.feedQuery.getFeed(), this);
        // When showImage is false, nothing in the image block is touched, and its views keep the
        // visibility from the layout.
        if (showImage) {
            heartbeatHelper.bind(feedQuery);
            mItemFeedDetailPunchImage.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(feedQuery.getFeed().getMeta().getSticker_name())) {
                mFeedDetailImageSticker.setVisibility(View.VISIBLE);
                // The listener is set only when a sticker name exists; without one the view is
                // hidden, so it cannot be tapped.
                mFeedDetailImageSticker.setOnClickListener(this);
                mFeedDetailImageSticker.setText(String.format(ResourceHelper.getString(R.string.feed_detail_image_sticker), feedQuery.getFeed().getMeta().getSticker_name()));
            } else {
                mFeedDetailImageSticker.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(feedQuery.getFeed().getMeta().getText())) {
                mFeedDetailImageText.setVisibility(View.VISIBLE);
                // The text is non-empty at this point, so String.valueOf never turns null into the
                // literal "null" here.
                mFeedDetailImageText.setTextForHtmlContent(String.valueOf(feedQuery.getFeed().getMeta().getText()));
            } else {
                mFeedDetailImageText.setVisibility(View.GONE);
            }

            // With both sticker and text present, all three spacers are shown. With neither
            // present, top and between are hidden and bottom is shown. With exactly one present,
            // for example a sticker and no text, between is hidden and top and bottom are shown.
            if (!TextUtils.isEmpty(feedQuery.getFeed().getMeta().getSticker_name()) && !TextUtils.isEmpty(meta.getText())) {
                imageDetailSpaceTop.setVisibility(View.VISIBLE);
                imageDetailSpaceBetween.setVisibility(View.VISIBLE);
                imageDetailSpaceBottom.setVisibility(View.VISIBLE);
            } else if ((TextUtils.isEmpty(feedQuery.getFeed().getMeta().getSticker_name())) && TextUtils.isEmpty(meta.getText())) {
                imageDetailSpaceTop.setVisibility(View.GONE);
                imageDetailSpaceBetween.setVisibility(View.GONE);
                if (TextUtils.isEmpty(feedQuery.getFeed().getMeta().getSticker_name()) && TextUtils.isEmpty(meta.getText())) {
                    imageDetailSpaceBottom.setVisibility(View.VISIBLE);
                }
            } else {
                imageDetailSpaceBetween.setVisibility(View.GONE);
                imageDetailSpaceTop.setVisibility(View.VISIBLE);
                imageDetailSpaceBottom.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The avatar case starts the poster's profile page, the same action as in the medal
        // holder.
        switch (v.getId()) {
            case R.id.feed_detail_image_sticker:
                StickerFragment.start(itemView.getContext(), feedQuery.getFeed().getMeta().getStickerId());
                break;
            case R.id.feed_detail_avatar:
                UserProfileFragment.start(itemView.getContext(), feedQuery.getUser().getUid());
                break;
        }
    }

    @Override
    public String updateFollowButton() {
        return null;
    }

    @Subscribe
    public void onFollowChanged(FollowEvent event) {
        onFollowEvent(event);
    }
}
