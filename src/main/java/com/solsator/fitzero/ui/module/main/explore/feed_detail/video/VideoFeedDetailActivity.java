/*
 * Runs one video feed's detail page and keeps the player, the list and the comment bar in step.
 * onCreate builds the feed from the intent (a full model or just an id), adds the comment logic
 * fragment, attaches two presenters and then requests the detail. Results arrive through the
 * VideoFeedContract.View methods; each one is routed to the adapter, the PlayerFragment or the
 * comment fragment. Like clicks from the bar and from onClickLike go through FeedLikePresenter,
 * and showLike mirrors the state to both the bar and the player. Switching to a related video runs
 * hideFeedDetailViews and then showFeedBaseViews, which reuses the existing player.
 */
package com.solsator.fitzero.ui.module.main.explore.feed_detail.video;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.config.LoggedInUser;
import com.solsator.fitzero.common.util.biz.FeedTimeLineSupportTypeUtils;
import com.solsator.fitzero.data.bean.model.Comment;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModelWrapper;
import com.solsator.fitzero.data.bean.vo.EmptyViewData;
import com.solsator.fitzero.data.bean.vo.RelatedRecommendData;
import com.solsator.fitzero.ui.base.BaseActivity;
import com.solsator.fitzero.ui.module.main.explore.feed_detail.comments_in_detail.FeedCommentLogicFragment;
import com.solsator.fitzero.ui.module.main.explore.feed_detail.player.fragment.PlayerFragment;
import com.solsator.fitzero.ui.module.main.explore.feed_detail.video.widget.VideoFeedDetailView;
import com.solsator.fitzero.ui.module.main.explore.feed_detail.widget.CommentBottomView;
import com.solsator.fitzero.ui.module.main.explore.like.FeedLikeContract;
import com.solsator.fitzero.ui.module.main.explore.like.FeedLikePresenter;
import com.solsator.fitzero.ui.widget.SoftKeyboardListenerRelativeLayout;

import java.util.List;

/**
 * Detail page of a video feed: the player on top, then the video's text, related videos and its
 * comments, with the comment bar below. A related video opens in the same page.
 */
public class VideoFeedDetailActivity extends BaseActivity implements VideoFeedContract.View,
        FeedLikeContract.View, PlayerFragment.OnPlayerListener, CommentBottomView.OnLikeClickListener,
        CommentBottomView.OnShareClickListener, CommentBottomView.OnPostCommentListener,
        SoftKeyboardListenerRelativeLayout.SoftKeyboardListener {

    /**
     * A launch carries either EXTRA_FEED together with EXTRA_IS_REPLY, or only EXTRA_FEED_ID.
     * onCreate falls back to the id when no feed is present.
     */
    private static final String EXTRA_FEED = "extra_feed";
    private static final String EXTRA_FEED_ID = "extra_feed_id";
    private static final String EXTRA_IS_REPLY = "extra_is_reply";

    VideoFeedDetailView mVideoFeedDetailView;
    LinearLayout mLlCommentBottom;
    CommentBottomView mCommentBottomView;
    SoftKeyboardListenerRelativeLayout mSoftKeyboardListenerRelativeLayout;
    String mPlayCountFormatStr;

    private Unbinder mUnbinder;
    private FeedTimeLineItemModelWrapper mFeed;
    /**
     * Opens the comment editor once, after the first successful detail load. It is then cleared so
     * that later loads do not reopen the editor.
     */
    private boolean mIsReply;
    //切换到相关视频时为true，下次展示时播放新视频
    private boolean mSwitchingVideo;

    private VideoFeedDetailAdapter mAdapter;
    private VideoFeedPresenter mVideoFeedPresenter;
    private FeedLikePresenter mFeedLikePresenter;
    /**
     * Null until the first showFeedBaseViews. Every call into the player checks this first.
     */
    private PlayerFragment mPlayerFragment;
    private FeedCommentLogicFragment mFeedCommentLogicFragment;

    public static void start(Context context, String feedUid) {
        start(context, feedUid, 0);
    }

    public static void start(Context context, String feedUid, int position) {
        Intent intent = new Intent(context, VideoFeedDetailActivity.class);
        intent.putExtra(EXTRA_FEED_ID, feedUid);
        context.startActivity(intent);
    }

    public static void start(Context context, FeedTimeLineItemModelWrapper feed) {
        start(context, feed, false, 0);
    }

    public static void start(Context context, FeedTimeLineItemModelWrapper feed, boolean isReply, int position) {
        Intent intent = new Intent(context, VideoFeedDetailActivity.class);
        intent.putExtra(EXTRA_FEED, feed);
        intent.putExtra(EXTRA_IS_REPLY, isReply);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_module_video_feed_detail);
        mUnbinder = ButterKnife.bind(this);

        mFeed = (FeedTimeLineItemModelWrapper) getIntent().getSerializableExtra(EXTRA_FEED);
        if (mFeed == null) {
            // A feed built from only the id has type VIDEO and no other data until the detail
            // fetch fills it in.
            mFeed = new FeedTimeLineItemModelWrapper(FeedTimeLineSupportTypeUtils.VIDEO);
            mFeed.setFeedId(getIntent().getStringExtra(EXTRA_FEED_ID));
        }
        mIsReply = getIntent().getBooleanExtra(EXTRA_IS_REPLY, false);

        mAdapter = new VideoFeedDetailAdapter();
        mVideoFeedDetailView.mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mVideoFeedDetailView.mRecyclerView.setAdapter(mAdapter);
        ((SimpleItemAnimator) mVideoFeedDetailView.mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        mCommentBottomView.setUserResult(LoggedInUser.getUserInfo());
        mCommentBottomView.setOnLikeClickListener(this);
        mCommentBottomView.setOnShareCLickListener(this);
        mCommentBottomView.setOnPostCommentListener(this);

        // Added without a container view, so it carries comment logic but no UI. It has to exist
        // before the presenter results call into it.
        mFeedCommentLogicFragment = FeedCommentLogicFragment.getInstance(this, mFeed);
        getSupportFragmentManager().beginTransaction()
                .add(mFeedCommentLogicFragment, FeedCommentLogicFragment.class.getName())
                .commitAllowingStateLoss();

        mVideoFeedPresenter = new VideoFeedPresenter(mFeed);
        mVideoFeedPresenter.attachView(this);
        mFeedLikePresenter = new FeedLikePresenter();
        mFeedLikePresenter.attachView(this);
        // Runs last, after both presenters are attached and the comment fragment exists; the
        // result callbacks use all of them.
        mVideoFeedPresenter.fetchFeedDetail();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The keyboard listener is registered only while the activity is started. onStop removes
        // it again to pair with this call.
        mSoftKeyboardListenerRelativeLayout.addSoftKeyboardListener(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mSoftKeyboardListenerRelativeLayout.removeSoftKeyboardListener(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (mPlayerFragment != null) {
            // Passes the restart on to the player fragment once it exists.
            mPlayerFragment.onRestart();
        }
    }

    @Override
    protected void onDestroy() {
        mVideoFeedPresenter.detachView();
        mFeedLikePresenter.detachView();
        mUnbinder.unbind();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (mPlayerFragment != null) {
            // Once a player exists, the back press goes entirely to it. super.onBackPressed runs
            // only before the player is created.
            mPlayerFragment.onBackClick();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * In landscape the player fills the screen and the list and comment bar are hidden.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean landscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        ViewGroup.LayoutParams params = mVideoFeedDetailView.mFlPlayer.getLayoutParams();
        // Landscape stretches the player container to the full height. Portrait restores the fixed
        // pixel height stored in mPlayerHeightPx.
        params.height = landscape ? ViewGroup.LayoutParams.MATCH_PARENT : mVideoFeedDetailView.mPlayerHeightPx;
        mVideoFeedDetailView.mFlPlayer.setLayoutParams(params);
        mVideoFeedDetailView.mRecyclerView.setVisibility(landscape ? View.GONE : View.VISIBLE);
        mLlCommentBottom.setVisibility(landscape ? View.GONE : View.VISIBLE);
    }

    // VideoFeedContract.View

    @Override
    public void showFeedBaseViews(FeedTimeLineItemModelWrapper feedModel) {
        mFeed = feedModel;
        mAdapter.clearData();
        mAdapter.add(feedModel);
        // The first call creates the player and puts it in fl_player. Later calls touch the player
        // only while a related-video switch is pending, so a plain reload leaves current playback
        // alone.
        if (mPlayerFragment == null) {
            mPlayerFragment = PlayerFragment.newInstance(feedModel);
            mPlayerFragment.setVideoFeedPresenter(mVideoFeedPresenter);
            mPlayerFragment.setOnPlayerListener(this);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_player, mPlayerFragment)
                    .commitAllowingStateLoss();
        } else if (mSwitchingVideo) {
            // Cleared before playNewVideo, so one switch starts exactly one new video.
            mSwitchingVideo = false;
            mPlayerFragment.setVideoData(feedModel);
            mPlayerFragment.playNewVideo();
        }
    }

    @Override
    public void fetchDetailSuccess(FeedTimeLineItemModelWrapper feedModel) {
        mFeed = feedModel;
        mFeedCommentLogicFragment.updateFeedData(feedModel);
        mAdapter.update(feedModel);
        // The comment bar is enabled only after a successful load; fetchDetailFailed disables it.
        mCommentBottomView.enable();
        if (mIsReply) {
            mIsReply = false;
            mCommentBottomView.showEditTextView();
        }
        // Tags reach the presenter before fetchRecommendData. Recommendations are fetched after
        // every successful detail load.
        mVideoFeedPresenter.setTags(feedModel.getTags());
        mVideoFeedPresenter.fetchRecommendData();
    }

    @Override
    public void fetchDetailFailed() {
        mCommentBottomView.disable();
    }

    @Override
    public void bindOtherData(FeedTimeLineItemModelWrapper feedModel) {
        // Routes the like state through showLike so the bar and the player agree.
        showLike(feedModel.isLike(), feedModel.getLikeCount());
        mCommentBottomView.setShareCount(feedModel.getShareCount());
        if (mPlayerFragment != null) {
            mPlayerFragment.updateLikeFavRecommendState(feedModel);
        }
    }

    @Override
    public void showRecommendViews(List<FeedTimeLineItemModelWrapper> list) {
        RelatedRecommendData data = new RelatedRecommendData();
        data.mVideos = list;
        // Inserts the block right after the feed's row: with the feed at index 0, the block goes
        // to index 1. If the list does not contain mFeed, indexOf returns -1 and the block goes to
        // index 0.
        mAdapter.add(mAdapter.getData().indexOf(mFeed) + 1, data);
    }

    @Override
    public void showRecommendLikeView(FeedTimeLineItemModelWrapper feedModel) {
    }

    @Override
    public void showHotCommentViews(List<Comment> hotComments) {
        mFeedCommentLogicFragment.showHotComments(hotComments);
    }

    @Override
    public void showAllCommentViews(List<Comment> comments) {
        mFeedCommentLogicFragment.showAllComments(comments);
    }

    @Override
    public void showCommentEmptyView() {
        // Appended at the end of whatever the list currently holds.
        mAdapter.add(new EmptyViewData());
    }

    @Override
    public void fetchRecommendDataFailed() {
    }

    @Override
    public void hideFeedDetailViews() {
        // Marks the switch so the next showFeedBaseViews reloads the existing player instead of
        // skipping it. Both the comment data and the list are emptied.
        mSwitchingVideo = true;
        mFeedCommentLogicFragment.clearData();
        mAdapter.clearData();
    }

    @Override
    public void showRelatedRecommendVideo(List<FeedTimeLineItemModelWrapper> data) {
        // Ignores null or empty lists, and any call that arrives before the player exists.
        if (mPlayerFragment != null && data != null && !data.isEmpty()) {
            mPlayerFragment.showRelatedRecommendVideoView(data);
        }
    }

    // FeedLikeContract.View

    @Override
    public void showLike(boolean isLike, int likeCount) {
        mCommentBottomView.setLikeStatus(isLike);
        mCommentBottomView.setLikeCount(likeCount);
        if (mPlayerFragment != null) {
            mPlayerFragment.showLike(isLike, likeCount);
        }
    }

    @Override
    public void onClickLike() {
        onLikeBtnClick();
    }

    @Override
    public void onLikeBtnClick() {
        // Sends the current id, like flag and count. The lambda flips mFeed's like flag to the
        // opposite of its value at the time the lambda runs.
        mFeedLikePresenter.doLikeOrDislike(mFeed.getFeedId(), mFeed.isLike(), mFeed.getLikeCount(),
                aVoid -> mFeed.like(!mFeed.isLike()), null);
    }

    @Override
    public void onShowEditTextView() {
        if (mPlayerFragment != null) {
            // Opening the comment editor pauses the video.
            mPlayerFragment.pausePlay();
        }
    }

    @Override
    public void onShareBtnClick(View view) {
        if (mPlayerFragment != null) {
            // Sharing is handled by the player fragment; with no player, the click does nothing.
            mPlayerFragment.onShareClick(view);
        }
    }

    @Override
    public void onCommentBtnClick(EditText commentEditText, View postCommentButton, String commentContent) {
        mFeedCommentLogicFragment.postComment(commentEditText, commentContent);
    }

    @Override
    public void onSoftKeyboardShow() {
        mCommentBottomView.keyBoardShow();
    }

    @Override
    public void onSoftKeyboardHide() {
        mCommentBottomView.keyBoardHide();
        // Only an empty editor drops the reply target and restores the default hint. Typed text
        // keeps the reply context when the keyboard closes.
        if (mCommentBottomView.getCommentEditText().getText().length() == 0) {
            mFeedCommentLogicFragment.releaseCommentReplay();
            mCommentBottomView.resumeDefaultHint();
        }
    }
}
