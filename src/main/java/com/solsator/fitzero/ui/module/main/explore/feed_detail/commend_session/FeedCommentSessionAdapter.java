/*
 * Draws each Comment in a conversation row: avatar, user name, like count, like icon, HTML text
 * and feed-style time. It registers the like area and the user area as child-click targets. The
 * hosting fragment's item-child listener then decides what those taps do. It also lets callers
 * remove a row by comment id and redraw the row of a given comment object.
 */
package com.solsator.fitzero.ui.module.main.explore.feed_detail.commend_session;

import com.chad.library.adapter.base.BaseViewHolder;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.api.TimeUtils;
import com.solsator.fitzero.data.bean.model.Comment;
import com.solsator.fitzero.ui.module.base.adapter.RecyclerViewBaseAdapter;
import com.solsator.fitzero.ui.widget.AvatarView;
import com.solsator.fitzero.ui.widget.RichTextView;

import java.util.List;

public class FeedCommentSessionAdapter extends RecyclerViewBaseAdapter<Comment,BaseViewHolder>{
    public FeedCommentSessionAdapter() {
        super(R.layout.item_feed_detail_comment_session);
    }


    @Override
    protected void convert(BaseViewHolder helper, Comment item) {
        AvatarView avatarView = helper.getView(R.id.feed_detail_avatar);
        avatarView.setUser(item.getUid(),item.getAvatar(),item.getVerify());
        helper.setText(R.id.feed_detail_username,item.getUsername());
        // A count of 0 or less hides the number. A count of 3 shows the text "3".
        if (item.getCommentLikeCount() > 0) {
            helper.setVisible(R.id.feed_detail_comment_like_number,true);
            helper.setText(R.id.feed_detail_comment_like_number,String.valueOf(item.getCommentLikeCount()));
        } else {
            helper.setVisible(R.id.feed_detail_comment_like_number,false);
        }

        // Both branches set an icon because rows are reused. Without the else, a recycled row
        // could keep the liked icon from an earlier comment.
        if (item.isCommentLike()) {
            helper.setImageResource(R.id.feed_detail_comment_like_btn,R.drawable.comment_bottom_view_like_icon_liked);
        } else {
            helper.setImageResource(R.id.feed_detail_comment_like_btn,R.drawable.comment_bottom_view_like_icon_normal);
        }
        // These two ids are the ones the fragment's child-click switch handles.
        helper.addOnClickListener(R.id.feed_detail_comment_like_layout);
        helper.addOnClickListener(R.id.feed_detail_user_layout);

        RichTextView richTextView = helper.getView(R.id.feed_comment_text);
        richTextView.setTextForHtmlContent(item.getText());

        helper.setText(R.id.feed_detail_time, TimeUtils.getFeedTime(item.getCreatedAt()));
    }

    /**
     * Scans in list order and removes only the first comment whose id matches. The break stops the
     * loop right after the removal, so the cached size is never used on the shrunken list. If no
     * id matches, nothing changes.
     */
    public void remove(long commendId){
        List<Comment> comments = getData();
        for (int i = 0,size = comments.size(); i < size; i++) {
            if (comments.get(i).getCommentId() == commendId){
                this.remove(i);
                break;
            }
        }
    }

    public void notifyItemChanged(Comment comment) {
        // The position comes from indexOf, so the match follows Comment.equals against the
        // adapter's own list.
        int position = getData().indexOf(comment);
        notifyItemChanged(position);
    }
}
