/*
 * Renders one comment row: the avatar with its medal, the username, the like count and like icon,
 * the comment text with an optional colored reply prefix, and the creation time. bind casts its
 * argument to Comment and hands it to bindComment, which writes every bound view from that
 * Comment. buildReplyText prepares the colored prefix used when the comment is a reply.
 */
package com.solsator.fitzero.holders;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.global.ResourceUtils;
import com.solsator.fitzero.models.Comment;
import com.solsator.fitzero.rebirth.tool.util.ImageLoader;
import com.solsator.fitzero.ui.view.CommentRichTextView;
import com.solsator.fitzero.ui.widget.view.imageview.AvatarView;
import com.solsator.fitzero.util.BitmapUtils;
import com.solsator.fitzero.util.TimeUtils;

public class CommentSessionHolder extends BaseViewHolder {

    @Bind(R.id.feed_detail_avatar)
    AvatarView mFeedDetailAvatar;
    @Bind(R.id.feed_detail_username)
    TextView mFeedDetailUsername;
    @Bind(R.id.feed_detail_time)
    TextView mFeedDetailTime;
    @Bind(R.id.feed_detail_comment_like_btn)
    ImageView mFeedDetailCommentLikeBtn;
    @Bind(R.id.feed_detail_comment_like_number)
    TextView mFeedDetailCommentLikeNumber;
    @Bind(R.id.feed_comment_text)
    CommentRichTextView  mFeedCommentText;

    public CommentSessionHolder(@NonNull View itemView) {
        super(itemView);
        // Fills the @Bind fields from itemView; bindComment relies on them already being set.
        ButterKnife.bind(this, itemView);
    }

    public static CommentSessionHolder create(Context context, ViewGroup viewGroup){
        // Inflating against viewGroup with attachToRoot false resolves the row's layout_
        // attributes against that parent, but leaves the row unattached.
        return new CommentSessionHolder(LayoutInflater.from(context).inflate(R.layout.item_feed_detail_comment_session, viewGroup, false));
    }

    @Override
    public void bind(Object data) {
        bindComment((Comment) data);
    }

    /**
     * Both branches of each if write their view, so a reused row keeps nothing from the comment it
     * showed before.
     */
    public void bindComment(Comment comment){
        // A null or empty avatar URL falls back to the placeholder drawable. That drawable is
        // rendered into a 100 by 100 bitmap and passed through createCircleBitmapFromSource before
        // being shown.
        if(!TextUtils.isEmpty(comment.getAvatar())){
            ImageLoader.loadImage(mFeedDetailAvatar,comment.getAvatar());
        } else {
            Bitmap mapNormal = BitmapUtils.getBitmapFromDrawable(itemView.getContext().getResources().getDrawable(R.drawable.placeholder_avatar_normal), 100, 100);
            Bitmap bitmapCircle = BitmapUtils.createCircleBitmapFromSource(mapNormal);
            mFeedDetailAvatar.setImageBitmap(bitmapCircle);
        }
        mFeedDetailUsername.setText(comment.getUsername());
        mFeedDetailAvatar.setMedalType(comment.getMedalType());

        // A count of 7 shows "7", while a count of 0 or less hides the number instead of showing
        // 0.
        if (comment.getCommentLikeCount() > 0) {
            mFeedDetailCommentLikeNumber.setVisibility(View.VISIBLE);
            mFeedDetailCommentLikeNumber.setText(String.valueOf(comment.getCommentLikeCount()));
        } else {
            mFeedDetailCommentLikeNumber.setVisibility(View.GONE);
        }
        if (comment.isCommentLike()) {
            mFeedDetailCommentLikeBtn.setImageResource(R.drawable.comment_like_selected);
        } else {
            mFeedDetailCommentLikeBtn.setImageResource(R.drawable.comment_like_normal);
        }

        // For a reply, the colored prefix from buildReplyText is passed along with the text.
        // Otherwise the prefix is null, and a null or empty text is replaced by "".
        if (comment.isReplyTo()) {
            SpannableString replyText = buildReplyText(comment);
            mFeedCommentText.appendHtml(replyText, comment.getText());
        } else {
            mFeedCommentText.appendHtml(null, TextUtils.isEmpty(comment.getText()) ? "" : comment.getText());
        }

        mFeedDetailTime.setText(TimeUtils.getFeedTime(comment.getCreatedAt()));

    }

    /**
     * Formats the feed_detail_comment_to string with the replied-to username and colors a leading
     * range of it with #4e89af. The range end is the length of the two-character literal plus the
     * username's length; for "amy" that is 2 + 3 = 5, so characters 0 to 4 are colored. This
     * relies on the formatted string starting with that literal directly followed by the name.
     * SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the span.
     */
    private SpannableString buildReplyText(Comment comment) {
        String replyText = String.format(ResourceUtils.getString(R.string.feed_detail_comment_to), comment.getInReplyToUsername());
        SpannableString sp = new SpannableString(replyText);
        int textColor = Color.parseColor("#4e89af");
        // colors the reply prefix together with the replied user's name
        int endLength = "\u56de\u590d".length() + comment.getInReplyToUsername().length();
        sp.setSpan(new ForegroundColorSpan(textColor), 0,endLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sp;
    }
}
