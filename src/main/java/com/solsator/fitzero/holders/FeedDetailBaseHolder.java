/*
 * Shows and updates the like and comment counts on a feed detail item. bind stores the
 * FeedDetailQuery and paints the counts and like icon from its feed meta. Tapping the like button
 * sends an add-like or delete-like request on an IO thread and, only once it succeeds, updates the
 * meta, icon and count on the main thread and posts a FeedTimeLineEvent; tapping the comment count
 * posts PopupKeyboard. query is shared state set by bind, so bind must run before like or
 * onFeedTimeLineEvent.
 */
package com.solsator.fitzero.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.solsator.ease.holder.BaseViewHolder;
import com.solsator.fitzero.R;
import com.solsator.fitzero.api.Solsator;
import com.solsator.fitzero.bean.event.FeedTimeLineEvent;
import com.solsator.fitzero.bean.event.PopupKeyboard;
import com.solsator.fitzero.global.EventTracker;
import com.solsator.fitzero.models.FeedTimeLineItemModel;
import com.solsator.fitzero.models.bean.FeedDetailQuery;
import com.solsator.fitzero.util.BusUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class FeedDetailBaseHolder extends BaseViewHolder<FeedDetailQuery> {

    /**
     * Null until bind runs; like, toggleLike and onFeedTimeLineEvent all read it.
     */
    private FeedDetailQuery query;

    @InjectView(R.id.feed_detail_like_number)
    TextView mFeedDetailLikeNumber;

    @InjectView(R.id.feed_detail_comment_number)
    TextView mFeedDetailCommentNumber;

    @InjectView(R.id.feed_detail_like_image)
    ImageView mFeedDetailLikeImage;

    @InjectView(R.id.feed_detail_like_btn)
    RelativeLayout mFeedDetailLikeBtn;

    public FeedDetailBaseHolder(View itemView) {
        super(itemView);
        
    }

    @Override
    public void bind(FeedDetailQuery object) {
        query = object;
        mFeedDetailCommentNumber.setText(String.valueOf(object.getFeed().getMeta().getComment_count()));
        if (object.getFeed().getMeta().isLike()) {
            mFeedDetailLikeImage.setBackgroundResource(R.drawable.icon_feed_time_line_card_like);
        } else {
            mFeedDetailLikeImage.setBackgroundResource(R.drawable.icon_feed_time_line_card_unlike);
        }
        mFeedDetailLikeNumber.setText(String.valueOf(object.getFeed().getMeta().getLike_count()));
    }

    /**
     * The current like state picks the request: a liked feed has its like removed, otherwise the
     * thumbs-up click is tracked and a like is added, so only adding is tracked.
     */
    @OnClick(R.id.feed_detail_like_btn)
    public void like() {
        if (query.getFeed().getMeta().isLike()) {
            toggleLike(true);
        } else {
            EventTracker.getInstance().onEvent(itemView.getContext(),
                    "statusdetail_thumbup_click");
            toggleLike(false);
        }
    }

    @OnClick(R.id.feed_detail_comment_number)
    public void commentEvent() {
        BusUtils.mainThreadPost(new PopupKeyboard());
    }
    /**
     * isLiked is the state before the tap; true means the request deletes the like.
     */
    private void toggleLike(final boolean isLiked) {
        final FeedTimeLineItemModel feed = query.getFeed();
        (isLiked ? Solsator.feedService.feedDeleteLike(feed.getFeed_uid()) : Solsator.feedService.feedAddLike(feed.getFeed_uid()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Example: a liked feed showing 5 drops to 4 with the unlike icon and
                        // is_like 0; an unliked feed showing 5 rises to 6 with the like icon and
                        // is_like 1.
                        int likeCount = feed.getMeta().getLike_count();
                        if (isLiked) {
                            feed.getMeta().setLike_count(--likeCount);
                            mFeedDetailLikeImage.setBackgroundResource(R.drawable.icon_feed_time_line_card_unlike);
                            feed.getMeta().setIs_like(0);
                            BusUtils.mainThreadPost(FeedTimeLineEvent.createLikeMessage(feed.getFeed_uid(), FeedTimeLineEvent.LikeType.delete));
                        } else {
                            feed.getMeta().setLike_count(++likeCount);
                            mFeedDetailLikeImage.setBackgroundResource(R.drawable.icon_feed_time_line_card_like);
                            feed.getMeta().setIs_like(1);
                            BusUtils.mainThreadPost(FeedTimeLineEvent.createLikeMessage(feed.getFeed_uid(), FeedTimeLineEvent.LikeType.add));
                        }
                        mFeedDetailLikeNumber.setText(String.valueOf(feed.getMeta().getLike_count()));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure only the stack trace is printed; meta, icon and count are
                        // left as they were, so the screen keeps showing the state from before the
                        // tap.
                        throwable.printStackTrace();
                    }
                });

    }

    /**
     * Acts only when commentType is set: add raises the stored comment count by one, delete lowers
     * it, and the text is then refreshed from meta.
     */
    public void onFeedTimeLineEvent(FeedTimeLineEvent feedTimeLineEvent){
        if(feedTimeLineEvent.commentType != null){
            int count = query.getFeed().getMeta().getComment_count();
            if(FeedTimeLineEvent.CommentType.add.equals(feedTimeLineEvent.commentType)){
                query.getFeed().getMeta().setComment_count(++count);
            }else if(FeedTimeLineEvent.CommentType.delete.equals(feedTimeLineEvent.commentType)){
                // The guard keeps the count from going negative: a delete at 0 leaves it at 0.
                if(count > 0){
                    query.getFeed().getMeta().setComment_count(--count);
                }
            }
            mFeedDetailCommentNumber.setText(String.valueOf(query.getFeed().getMeta().getComment_count()));
        }
    }

}
