/*
 * Shows a text-only feed entry in the feed detail list. create inflates the row and fixes, per
 * holder, whether the punch row appears. bindData lets the base holder fill the shared parts,
 * renders the feed text as HTML and then shows or hides the punch row. Follow events are handed to
 * the base class's onFollowChanged, and tapping the avatar opens that user's profile.
 */
package com.solsator.fitzero.ui.explore.holder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solsator.fitzero.R;
import com.solsator.fitzero.data.bean.event.FollowEvent;
import com.solsator.fitzero.data.bean.model.FeedDetailQuery;
import com.solsator.fitzero.ui.profile.fragment.UserProfileFragment;
import com.solsator.fitzero.ui.widget.FeedTimeLinePunchTextView;
import com.solsator.fitzero.ui.widget.PunchRichTextView;
import com.solsator.fitzero.ui.widget.RichTextView;
import com.squareup.otto.Subscribe;

public class FeedDetailTextHolder extends FeedDetailBaseHolder implements PunchRichTextView.PunchCallback{

    @Bind(R.id.feed_detail_text_comment)
    RichTextView mFeedDetailTextComment;

    @Bind(R.id.feed_detail_punch)
    LinearLayout mFeedDetailPunch;

    @Bind(R.id.feed_detail_punch_textView)
    FeedTimeLinePunchTextView mFeedDetailPunchTextView;

    /**
     * Kept per holder: the create call that made this holder decides whether it shows the
     * punch row.
     */
    private boolean showPunch;

    public FeedDetailTextHolder(View itemView) {
        super(itemView);
        // Fills the @Bind fields from this row's views; this must run before bindData, which reads
        // them.
        ButterKnife.bind(this, itemView);
    }

    public static FeedDetailTextHolder create(Context context, ViewGroup parent, boolean showPunch) {
        // Stored on this holder, because bindData reads it each time the row is bound.
        final View v = LayoutInflater.from(context).inflate(R.layout.item_feed_detail_text, parent, false);
        FeedDetailTextHolder holder = new FeedDetailTextHolder(v);
        holder.showPunch = showPunch;
        return holder;
    }

    @Override
    public void bindData(@NonNull FeedDetailQuery data) {
        // The base holder binds its part first; the punch branch below uses the inherited
        // feedQuery rather than the data argument.
        super.bindData(data);
        mFeedDetailTextComment.setTextForHtmlContent(data.getFeed().getMeta().getText());

        // With showPunch false the whole punch container is GONE, so it takes no space in the row
        // and the punch text view is given no feed.
        if (showPunch) {
            mFeedDetailPunch.setVisibility(View.VISIBLE);
            mFeedDetailPunchTextView.setFeed(feedQuery.getFeed(),this);
        } else {
            mFeedDetailPunch.setVisibility(View.GONE);
        }
    }

    @Override
    public String updateFollowButton() {
        return null;
    }

    /**
     * Follow changes only pass through to the base class; this holder shows no follow button of
     * its own.
     */
    @Subscribe
    public void onFollowEvent(FollowEvent event) {
        onFollowChanged(event);
    }

    @OnClick(R.id.feed_detail_avatar)
    public void onAvatarClick() {
        UserProfileFragment.start(itemView.getContext(), feedQuery.getUser().getUid());
    }
}
