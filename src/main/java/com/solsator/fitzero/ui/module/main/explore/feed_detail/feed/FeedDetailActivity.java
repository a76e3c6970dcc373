/*
 * Builds the feed detail list in stages. onCreate reads the extras, sets up the views and the
 * comment fragment, attaches four presenters, and asks FeedDetailPresenter for the feed. When the
 * feed arrives, fetchDetailSuccess hands it to the comment fragment and to the like, recommend and
 * favourite presenters, enables the input bar and the favourite icon, then asks for the recommend
 * data. indexAfterFeedRows places the recommend-and-like row and the hot feeds right after the
 * feed, ahead of any comment rows. The bottom bar sends likes, recommends and posts back here, and
 * a pending reply is dropped when the keyboard closes on an empty input.
 */
package com.solsator.fitzero.ui.module.main.explore.feed_detail.feed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.config.LoggedInUser;
import com.solsator.fitzero.common.util.biz.ToolTipUtils;
import com.solsator.fitzero.component.thirdparty.share.model.FeedShareModel;
import com.solsator.fitzero.data.bean.model.Comment;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModelWrapper;
import com.solsator.fitzero.data.bean.vo.EmptyViewData;
import com.solsator.fitzero.data.bean.vo.HotRecommendData;
import com.solsator.fitzero.data.bean.vo.RecommendLikeData;
import com.solsator.fitzero.ui.base.BaseActivity;
import com.solsator.fitzero.ui.module.basic.dialog.ShareDialogFragment;
import com.solsator.fitzero.ui.module.main.explore.fav.FeedFavContract;
import com.solsator.fitzero.ui.module.main.explore.fav.FeedFavPresenter;
import com.solsator.fitzero.ui.module.main.explore.feed_detail.comments_in_detail.FeedCommentLogicFragment;
import com.solsator.fitzero.ui.module.main.explore.feed_detail.widget.CommentBottomView;
import com.solsator.fitzero.ui.module.main.explore.feed_recommend.FeedRecommContract;
import com.solsator.fitzero.ui.module.main.explore.feed_recommend.FeedRecommPresenter;
import com.solsator.fitzero.ui.module.main.explore.like.FeedLikeContract;
import com.solsator.fitzero.ui.module.main.explore.like.FeedLikePresenter;
import com.solsator.fitzero.ui.widget.SoftKeyboardListenerRelativeLayout;
import com.tomergoldst.tooltips.CustomToolTipsManager;

import java.util.List;

/**
 * Detail page of one feed (every type but blogs and videos): the feed, who recommended and liked
 * it, related hot feeds and its comments, with like, recommend, favourite, share and comment
 * actions. Opened with the whole feed, or with its id only, which loads the rest.
 */
public class FeedDetailActivity extends BaseActivity implements FeedDetailContract.View,
        FeedLikeContract.View, FeedRecommContract.View, FeedFavContract.View,
        CommentBottomView.OnLikeClickListener, CommentBottomView.OnShareClickListener,
        CommentBottomView.OnPostCommentListener, SoftKeyboardListenerRelativeLayout.SoftKeyboardListener {

    /**
     * A launch carries either the whole feed or only its id; initExtras prefers the whole feed.
     */
    private static final String EXTRA_FEED = "extra_feed";
    private static final String EXTRA_FEED_ID = "extra_feed_id";
    /**
     * Passed on to the adapter when the feed row type is registered.
     */
    private static final String EXTRA_REFER = "extra_refer";
    /**
     * When true, the comment input opens once, after the feed has loaded.
     */
    private static final String EXTRA_IS_REPLY = "extra_is_reply";

    @BindView(R.id.title_tv_text)
    TextView mTitle;
    @BindView(R.id.action_image_2)
    ImageView mFavIcon;
    @BindView(R.id.action_image_1)
    ImageView mShareIcon;
    @BindView(R.id.input_comment_bottom_view)
    CommentBottomView mCommentBottomView;
    @BindView(R.id.feed_detail_recycler_view)
    RecyclerView mFeedDetailRecyclerView;
    @BindView(R.id.softKeyboardListenerRelativeLayout)
    SoftKeyboardListenerRelativeLayout mSoftKeyboardListenerRelativeLayout;
    @BindString(R.string.feed_detail_share_tooltips_msg)
    String mShareTooltipsMsg;

    private Unbinder mUnbinder;
    /**
     * Replaced by the fetched feed in fetchDetailSuccess; the like callback flips its state in
     * place.
     */
    private FeedTimeLineItemModelWrapper mFeed;
    private String mRefer;
    private boolean mIsReply;
    /**
     * Makes the first showFeedBaseViews register the row type and insert the feed at 0; later
     * calls only update that row.
     */
    private boolean mFeedTypeRegistered;

    private FeedDetailAdapter mAdapter;
    private FeedDetailPresenter mFeedDetailPresenter;
    private FeedLikePresenter mFeedLikePresenter;
    private FeedRecommPresenter mFeedRecommPresenter;
    private FeedFavPresenter mFeedFavPresenter;
    /**
     * Has no view of its own and works on this activity's list and bottom bar.
     */
    private FeedCommentLogicFragment mFeedCommentLogicFragment;
    /**
     * Created on the first showShareTips call and reused after that.
     */
    private CustomToolTipsManager mToolTipsManager;

    public static void start(Context context, String feedUid, String refer) {
        start(context, feedUid, refer, false, 0);
    }

    public static void start(Context context, String feedUid, String refer, int position) {
        start(context, feedUid, refer, false, position);
    }

    public static void start(Context context, String feedUid, String refer, boolean isReply, int position) {
        Intent intent = new Intent(context, FeedDetailActivity.class);
        intent.putExtra(EXTRA_FEED_ID, feedUid);
        startWith(context, intent, refer, isReply, position);
    }

    public static void start(Context context, FeedTimeLineItemModelWrapper feed, String refer, int position) {
        start(context, feed, refer, false, position);
    }

    public static void start(Context context, FeedTimeLineItemModelWrapper feed, String refer, boolean isReply, int position) {
        Intent intent = new Intent(context, FeedDetailActivity.class);
        intent.putExtra(EXTRA_FEED, feed);
        startWith(context, intent, refer, isReply, position);
    }

    /**
     * Adds the refer and reply extras for both kinds of launch.
     */
    private static void startWith(Context context, Intent intent, String refer, boolean isReply, int position) {
        intent.putExtra(EXTRA_REFER, refer);
        intent.putExtra(EXTRA_IS_REPLY, isReply);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_module_feed_detail);
        mUnbinder = ButterKnife.bind(this);
        initExtras();
        initViews();
        initPresenters();
        // The views come first because the comment fragment and the list adapter must exist before
        // fetchDetailSuccess and the fragment's lazy adapter lookup use them.
        mFeedDetailPresenter.fetchFeedDetail();
    }

    private void initExtras() {
        Intent intent = getIntent();
        mFeed = (FeedTimeLineItemModelWrapper) intent.getSerializableExtra(EXTRA_FEED);
        if (mFeed == null) {
            // For a launch with only the id, this wrapper holds just that id until fetchFeedDetail
            // fills in the rest.
            mFeed = new FeedTimeLineItemModelWrapper();
            mFeed.setFeedId(intent.getStringExtra(EXTRA_FEED_ID));
        }
        mRefer = intent.getStringExtra(EXTRA_REFER);
        mIsReply = intent.getBooleanExtra(EXTRA_IS_REPLY, false);
    }

    private void initViews() {
        mTitle.setText(R.string.feed_detail_title);
        mShareIcon.setImageResource(R.drawable.ic_title_bar_share);
        mShareIcon.setVisibility(View.VISIBLE);
        mFavIcon.setVisibility(View.VISIBLE);
        // Stays disabled until fetchDetailSuccess, so favouriting waits for a loaded feed.
        mFavIcon.setEnabled(false);
        mShareIcon.setOnClickListener(v -> onShareClick());
        mFavIcon.setOnClickListener(v -> onFavClick());

        mAdapter = new FeedDetailAdapter();
        mFeedDetailRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mFeedDetailRecyclerView.setAdapter(mAdapter);
        ((SimpleItemAnimator) mFeedDetailRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        mCommentBottomView.setUserResult(LoggedInUser.getUserInfo());
        mCommentBottomView.setOnLikeClickListener(this);
        mCommentBottomView.setOnShareCLickListener(this);
        mCommentBottomView.setOnPostCommentListener(this);

        // The fragment is added with no container and this activity as its host;
        // commitAllowingStateLoss does not throw if the state has already been saved.
        mFeedCommentLogicFragment = FeedCommentLogicFragment.getInstance(this, mFeed);
        getSupportFragmentManager().beginTransaction()
                .add(mFeedCommentLogicFragment, FeedCommentLogicFragment.class.getName())
                .commitAllowingStateLoss();
    }

    private void initPresenters() {
        mFeedDetailPresenter = new FeedDetailPresenter(mFeed);
        mFeedDetailPresenter.attachView(this);
        mFeedLikePresenter = new FeedLikePresenter();
        mFeedLikePresenter.attachView(this);
        mFeedRecommPresenter = new FeedRecommPresenter();
        mFeedRecommPresenter.attachView(this);
        mFeedFavPresenter = new FeedFavPresenter();
        mFeedFavPresenter.attachView(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mSoftKeyboardListenerRelativeLayout.addSoftKeyboardListener(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mSoftKeyboardListenerRelativeLayout.removeSoftKeyboardListener(this);
    }

    @Override
    protected void onDestroy() {
        // The comment fragment detaches its own presenter in its onDestroy.
        mFeedDetailPresenter.detachView();
        mFeedLikePresenter.detachView();
        mFeedRecommPresenter.detachView();
        mFeedFavPresenter.detachView();
        mUnbinder.unbind();
        super.onDestroy();
    }

    void onBackClick() {
        finish();
    }

    void onShareClick() {
        new ShareDialogFragment.Builder(this)
                .setShareModel(new FeedShareModel(this, mFeed))
                .setFeed(mFeed)
                .show();
    }

    void onFavClick() {
        mFeedFavPresenter.onUpdateFav(this);
    }

    // FeedDetailContract.View

    @Override
    public void fetchDetailSuccess(FeedTimeLineItemModelWrapper feedModel) {
        mFeed = feedModel;
        // The comment fragment swaps its presenter only if the fetched id differs from the one it
        // had.
        mFeedCommentLogicFragment.updateFeedData(feedModel);
        mFeedLikePresenter.setLikeState(feedModel.isLike(), feedModel.getLikeCount());
        mFeedRecommPresenter.setFeed(feedModel);
        mFeedFavPresenter.setFeed(feedModel);
        mCommentBottomView.enable();
        mFavIcon.setEnabled(true);
        if (mIsReply) {
            // Cleared so that a later reload does not open the input again.
            mIsReply = false;
            mCommentBottomView.showEditTextView();
        }
        // The recommend data is asked for only after the detail has arrived.
        mFeedDetailPresenter.fetchRecommendData();
    }

    @Override
    public void fetchDetailFailed() {
        // On failure the input bar is disabled and the favourite icon stays disabled.
        mCommentBottomView.disable();
    }

    @Override
    public void bindOtherData(FeedTimeLineItemModelWrapper feedModel) {
        showLike(feedModel.isLike(), feedModel.getLikeCount());
        showRecomm(feedModel.isRecommendBySelf(), feedModel.getRecommendCount());
        showFav(feedModel.isAlreadyFav());
    }

    @Override
    public void showFeedBaseViews(FeedTimeLineItemModelWrapper feedModel) {
        mTitle.setText(feedModel.getMsgTypeStr());
        if (!mFeedTypeRegistered) {
            mFeedTypeRegistered = true;
            // The row type is registered before the first add, using the type of the fetched feed.
            mAdapter.registerFeedType(feedModel.getFeedType(), mRefer, getSupportFragmentManager());
            mAdapter.add(0, feedModel);
        } else {
            mAdapter.update(feedModel);
        }
    }

    @Override
    public void showRecommendViews(List<FeedTimeLineItemModelWrapper> list) {
        HotRecommendData data = new HotRecommendData();
        data.mFeeds = list;
        mAdapter.registerHotRecommendType();
        // Inserted after the feed rows, so the hot feeds sit before any comments.
        mAdapter.add(indexAfterFeedRows(), data);
    }

    /**
     * Position after the feed and its recommend-and-like row, where the comments begin.
     */
    private int indexAfterFeedRows() {
        List<Object> items = mAdapter.getData();
        int index = 0;
        // Worked example: for rows [feed, RecommendLikeData, hot feeds, title, ...] the loop stops
        // at index 2.
        while (index < items.size() && (items.get(index) instanceof FeedTimeLineItemModelWrapper
                || items.get(index) instanceof RecommendLikeData)) {
            index++;
        }
        return index;
    }

    @Override
    public void showRecommendLikeView(FeedTimeLineItemModelWrapper feedModel) {
        RecommendLikeData data = new RecommendLikeData();
        data.feedUid = feedModel.getFeedId();
        data.likeCount = feedModel.getLikeCount();
        data.likes = feedModel.getLikeUsers();
        data.recommendCount = feedModel.getRecommendCount();
        data.recommends = feedModel.getRecommendUsers();
        // Only the first old row is removed, and the new one goes back at the same spot, so the
        // row refreshes without a duplicate.
        for (Object item : mAdapter.getData()) {
            if (item instanceof RecommendLikeData) {
                mAdapter.remove(item);
                break;
            }
        }
        mAdapter.add(indexAfterFeedRows(), data);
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
        // Appended at the end; the comment fragment removes it once comments are shown or posted.
        mAdapter.add(new EmptyViewData());
    }

    @Override
    public void fetchRecommendDataFailed() {
    }

    // FeedLikeContract.View

    @Override
    public void showLike(boolean isLike, int likeCount) {
        mCommentBottomView.setLikeStatus(isLike);
        mCommentBottomView.setLikeCount(likeCount);
    }

    // FeedRecommContract.View

    @Override
    public void showRecomm(boolean isRecommendedBySelf, int recommendCount) {
        // The bottom bar's share slot shows the recommend count.
        mCommentBottomView.setShareCount(recommendCount);
    }

    @Override
    public void setRecommEnabled(boolean enabled) {
        mCommentBottomView.setShareViewEnable(enabled);
    }

    @Override
    public void recOrDelRecActionDone() {
        // Rebuilds the recommend-and-like row from mFeed after a recommend action.
        showRecommendLikeView(mFeed);
    }

    // FeedFavContract.View

    @Override
    public void showFav(boolean isFav) {
        mFavIcon.setImageResource(isFav ? R.drawable.ic_fav_red_selected : R.drawable.ic_fav_normal);
    }

    @Override
    public void setFavEnabled(boolean enable) {
        mFavIcon.setEnabled(enable);
    }

    @Override
    public void showShareTips() {
        if (mToolTipsManager == null) {
            mToolTipsManager = new CustomToolTipsManager();
        }
        // The tooltip manager created above is reused on later calls.
        ToolTipUtils.show(this, ToolTipUtils.createToolTipBelow(this,
                (ViewGroup) getWindow().getDecorView(), mShareIcon, mShareTooltipsMsg, 2), mToolTipsManager);
    }

    // CommentBottomView listeners

    @Override
    public void onLikeBtnClick() {
        // The current like state and count are passed in; on success the callback flips mFeed's
        // like state and rebuilds the recommend-and-like row, and no failure callback is given.
        mFeedLikePresenter.doLikeOrDislike(mFeed.getFeedId(), mFeed.isLike(), mFeed.getLikeCount(),
                aVoid -> {
                    mFeed.like(!mFeed.isLike());
                    showRecommendLikeView(mFeed);
                }, null);
    }

    @Override
    public void onShowEditTextView() {
    }

    @Override
    public void onShareBtnClick(View view) {
        // The bottom bar's share button recommends the feed, while the title bar icon opens the
        // share dialog.
        mFeedRecommPresenter.recommendFeed(this);
    }

    @Override
    public void onCommentBtnClick(EditText commentEditText, View postCommentButton, String commentContent) {
        // The fragment checks the content and sends it, as a reply when a reply target is set.
        mFeedCommentLogicFragment.postComment(commentEditText, commentContent);
    }

    @Override
    public void onSoftKeyboardShow() {
        mCommentBottomView.keyBoardShow();
    }

    @Override
    public void onSoftKeyboardHide() {
        mCommentBottomView.keyBoardHide();
        // An empty input when the keyboard closes drops the reply target and restores the default
        // hint; typed text keeps the reply target.
        if (mCommentBottomView.getCommentEditText().getText().length() == 0) {
            mFeedCommentLogicFragment.releaseCommentReplay();
            mCommentBottomView.resumeDefaultHint();
        }
    }
}
