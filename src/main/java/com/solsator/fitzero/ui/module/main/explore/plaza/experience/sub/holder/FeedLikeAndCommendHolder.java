/*
 * Shows and updates the like and comment buttons of one feed item, used inside another card's
 * holder over the same item view. onBind copies the item's like state and counts onto the buttons
 * and hides the comment button for link items. A like tap goes to a FeedLikePresenter attached to
 * the like button, and a comment tap opens the item. While attached to the window the holder is on
 * the event bus. Each FeedTimeLineEvent whose id matches the bound item changes that item's like
 * flag or comment count and redraws the buttons.
 */
package com.solsator.fitzero.ui.module.main.explore.plaza.experience.sub.holder;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.api.BusUtils;
import com.solsator.fitzero.common.util.biz.JumpUtils;
import com.solsator.fitzero.data.bean.event.FeedTimeLineEvent;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModelWrapper;
import com.solsator.fitzero.data.bean.model.MetaModelWrapper;
import com.solsator.fitzero.ui.module.base.BaseHolder;
import com.solsator.fitzero.ui.module.main.explore.like.FeedLikeContract;
import com.solsator.fitzero.ui.module.main.explore.like.FeedLikePresenter;
import com.solsator.fitzero.ui.module.main.explore.widget.LikeButton;
import com.solsator.fitzero.ui.widget.CommentButton;
import com.squareup.otto.Subscribe;

import rx.functions.Action1;

public class FeedLikeAndCommendHolder extends BaseHolder<FeedTimeLineItemModelWrapper> implements FeedLikeContract.View {
    @BindView(R.id.btn_like)
    public LikeButton mFeedLikeBtn;
    @BindView(R.id.btn_comment)
    public CommentButton mFeedCommentBtn;

    private FeedLikePresenter mLikePresenter;

    private FeedTimeLineItemModelWrapper mFeed;
    /**
     * Source string passed to the comment jump; stays null unless setFromWhere is called.
     */
    private String mFromWhere;

    public FeedLikeAndCommendHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mLikePresenter = new FeedLikePresenter();
        // The presenter's view is the like button itself, not this holder.
        mLikePresenter.attachView(mFeedLikeBtn);
    }

    public void setFromWhere(String fromWhere) {
        mFromWhere = fromWhere;
    }

    @Override
    public void onBind(FeedTimeLineItemModelWrapper model) {
        mFeed = model;
        showLike(model.isLike(), model.getLikeCount());

        final MetaModelWrapper meta = model.getMeta();
        // A non-empty link URL hides the comment button; otherwise the button is shown with the
        // current comment count.
        if (!TextUtils.isEmpty(meta.getLinkUrl())) {
            mFeedCommentBtn.setVisibility(View.GONE);
        } else {
            mFeedCommentBtn.setVisibility(View.VISIBLE);
            showComment(model.getCommentCount());
        }
    }


    private void showComment(int count) {
        mFeedCommentBtn.showComment(count);
    }

    public void showLike(boolean like, int count) {
        mFeedLikeBtn.showLike(like, count);
    }

    @OnClick(R.id.btn_like)
    void onClickLike(View v) {
        // Taps that come before the first bind are ignored.
        if (mFeed != null) {
            onHolderViewClick(v);
            // Passes the state from before the toggle, and the holder does nothing on success or
            // failure. Its own mFeed changes only through onEvent or a new bind.
            mLikePresenter.doLikeOrDislike(mFeed.getFeedId(), mFeed.isLike(),
                    mFeed.getLikeCount(), new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            // no-op
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                        }
                    });
        }
    }

    @OnClick(R.id.btn_comment)
    void onClickComment(View v) {
        if (mFeed != null) {
            onHolderViewClick(v);
            JumpUtils.jump(v.getContext(), mFeed, mFromWhere);
        }
    }


    public void attachedToWindow() {
        super.attachedToWindow();
        // Attach and detach must come in pairs: each attach subscribes this holder to the bus and
        // each detach removes it, so onEvent runs only while the row is attached.
        BusUtils.register(this);
    }

    public void detachedFromWindow() {
        super.detachedFromWindow();
        BusUtils.unregister(this);
    }


    @Subscribe
    public void onEvent(FeedTimeLineEvent feedTimeLineEvent) {
        // An event may carry a like change, a comment change or both; a null type skips that part.
        if (mFeed != null) {
            if (feedTimeLineEvent.likeType != null) {
                changeLikeCount(feedTimeLineEvent.feedUid, feedTimeLineEvent.likeType, feedTimeLineEvent.likeCount);
            }
            if (feedTimeLineEvent.commentType != null) {
                changeCommentCount(feedTimeLineEvent.feedUid, feedTimeLineEvent.commentType, feedTimeLineEvent.commentCount);
            }
        }
    }

    private void changeLikeCount(@NonNull String uid, FeedTimeLineEvent.LikeType likeType, int likeCount) {
        // Only events for the bound feed id apply, and uid must be non-null since equals is called
        // on it.
        if (mFeed != null && uid.equals(mFeed.getFeedId())) {
            // Any like type other than add or delete only redraws the current state.
            if (FeedTimeLineEvent.LikeType.add.equals(likeType)) {
                mFeed.like(true);
            } else if (FeedTimeLineEvent.LikeType.delete.equals(likeType)) {
                mFeed.like(false);
            }
            showLike(mFeed.isLike(), mFeed.getLikeCount());
        }

    }

    private void changeCommentCount(@NonNull String uid, FeedTimeLineEvent.CommentType commentType, int commentCount) {
        if (mFeed != null && uid.equals(mFeed.getFeedId())) {
            // Example: a count of 5 becomes 6 on add, 4 on delete, or the event's commentCount on
            // updateCommentCount, and the new value is then shown.
            if (FeedTimeLineEvent.CommentType.add.equals(commentType)) {
                mFeed.increaseCommentCount();
            } else if (FeedTimeLineEvent.CommentType.delete.equals(commentType)) {
                mFeed.decreaseCommentCount();
            } else if (FeedTimeLineEvent.CommentType.updateCommentCount.equals(commentType)) {
                mFeed.setCommentCount(commentCount);
            }
            showComment(mFeed.getCommentCount());
        }
    }
}
