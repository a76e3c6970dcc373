/*
 * Shows one text feed entry in a feed detail list: the author's avatar, name and time, a featured
 * mark, the HTML comment text, and optionally the punch block. create inflates the layout and
 * fixes showPunch for the holder. bindData and bindQuery store the query and fill every view. The
 * stored query is what onAvatarClick later reads, after the view binder routes the avatar tap to
 * it.
 */
package com.solsator.fitzero.holders;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solsator.fitzero.R;
import com.solsator.fitzero.bean.event.FeedTimeLineEvent;
import com.solsator.fitzero.models.bean.FeedDetailQuery;
import com.solsator.fitzero.rebirth.tool.util.ImageLoader;
import com.solsator.fitzero.ui.fragment.ProfileFragment2;
import com.solsator.fitzero.ui.view.FeedTimeLinePunchTextView;
import com.solsator.fitzero.ui.view.PunchRichTextView;
import com.solsator.fitzero.ui.view.RichTextView;
import com.solsator.fitzero.ui.widget.view.imageview.AvatarView;
import com.solsator.fitzero.util.BitmapUtils;
import com.solsator.fitzero.util.TimeUtils;
import com.squareup.otto.Subscribe;

/**
 * Implements PunchRichClickListener so the holder can pass itself to bindPunch.
 */
public class FeedDetailTextHolder extends BaseViewHolder implements PunchRichTextView.PunchRichClickListener {

    /**
     * This belongs to each holder. The create call that made the holder sets it.
     */
    private boolean showPunch = false;

    @Bind(R.id.feed_detail_avatar)
    AvatarView mFeedDetailAvatar;
    @Bind(R.id.feed_detail_username)
    TextView mFeedDetailUsername;
    @Bind(R.id.feed_detail_time)
    TextView mFeedDetailTime;
    @Bind(R.id.feed_detail_text_comment)
    RichTextView mFeedDetailTextComment;
    @Bind(R.id.feed_detail_punch)
    LinearLayout mFeedDetailPunch;
    @Bind(R.id.feed_detail_punch_textView)
    FeedTimeLinePunchTextView mFeedDetailPunchTextView;
    @Bind(R.id.feed_detail_is_selected)
    ImageView mFeedDetailIsSelected;

    /**
     * Null until the first bindQuery call. The avatar click reads the user's uid from it.
     */
    private FeedDetailQuery detailQuery;

    /**
     * Building a holder with this constructor directly leaves showPunch false. Only create sets
     * it.
     */
    public FeedDetailTextHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public static FeedDetailTextHolder create(Context context, ViewGroup parent, boolean showPunch) {
        // The inflater uses the parent for layout params without attaching the view.
        FeedDetailTextHolder holder = new FeedDetailTextHolder(LayoutInflater.from(context).inflate(R.layout.item_feed_detail_text, parent, false));
        holder.showPunch = showPunch;
        return holder;
    }

    @Override
    public void bindData(@NonNull Object data) {
        // A data object that is not a FeedDetailQuery throws ClassCastException here.
        bindQuery((FeedDetailQuery) data);
    }

    public void bindQuery(@NonNull FeedDetailQuery query) {
        this.detailQuery = query;

        mFeedDetailTime.setText(TimeUtils.getFeedTime(query.getFeed().getCreatedAt()));
        mFeedDetailUsername.setText(query.getUser().getUsername());
        // Only null falls back to the placeholder. An empty string is passed to loadImage as it
        // is.
        if (query.getUser().getAvatar() != null) {
            ImageLoader.loadImage(mFeedDetailAvatar, query.getUser().getAvatar());
        } else {
            // The placeholder drawable is drawn into a 100 by 100 bitmap and cut to a circle.
            Drawable drawable = itemView.getContext().getResources().getDrawable(R.drawable.placeholder_avatar_normal);
            Bitmap bitmap = BitmapUtils.getBitmapFromDrawable(drawable, 100, 100);
            Bitmap circleBitmap = BitmapUtils.createCircleBitmapFromSource(bitmap);
            mFeedDetailAvatar.setImageBitmap(circleBitmap);
        }
        mFeedDetailAvatar.setMedalType(detailQuery.getUser().getMedalType());

        // Both branches set the visibility, so a reused holder does not keep an earlier feed's
        // mark.
        if (query.getFeed().getMeta().isSelected()) {
            mFeedDetailIsSelected.setVisibility(View.VISIBLE);
        } else {
            mFeedDetailIsSelected.setVisibility(View.GONE);
        }

        mFeedDetailTextComment.setTextForHtmlContent(query.getFeed().getMeta().getText());
        // Because showPunch is fixed in create, a given holder either calls bindPunch on every
        // bind or never calls it.
        if (showPunch) {
            mFeedDetailPunch.setVisibility(View.VISIBLE);
            mFeedDetailPunchTextView.bindPunch(detailQuery.getFeed(), this);
        } else {
            mFeedDetailPunch.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.feed_detail_avatar)
    public void onAvatarClick() {
        ProfileFragment2.launch(itemView.getContext(), detailQuery.getUser().getUid());
    }

    @Subscribe
    public void onTimeLineEvent(FeedTimeLineEvent event) {

    }

    @Override
    public String getAnalyticsTag() {
        return null;
    }
}
