/*
 * Shows the comment screen for one blog feed inside SimpleFragmentActivity. start packs either a
 * feed id or a whole feed model, plus a keyboard flag, into the arguments, and onCreate reads
 * them. onViewCreated builds the list and adds a FeedCommentLogicFragment that handles comment
 * display and posting, then creates the presenter and starts loading. Presenter results are stored
 * or forwarded to the logic fragment, and pull to refresh clears it and loads again. The soft
 * keyboard listener is registered only between onStart and onStop.
 */
package com.solsator.fitzero.ui.module.main.explore.feed_detail.blog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.config.LoggedInUser;
import com.solsator.fitzero.data.bean.model.Comment;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModelWrapper;
import com.solsator.fitzero.ui.module.base.activity.SimpleFragmentActivity;
import com.solsator.fitzero.ui.module.base.fragment.BaseFragment;
import com.solsator.fitzero.ui.module.main.explore.feed_detail.base.FeedBaseMultiTypeAdapter;
import com.solsator.fitzero.ui.module.main.explore.feed_detail.comments_in_detail.FeedCommentLogicFragment;
import com.solsator.fitzero.ui.module.main.explore.feed_detail.widget.CommentBottomView;
import com.solsator.fitzero.ui.widget.EmptyView;
import com.solsator.fitzero.ui.widget.SoftKeyboardListenerRelativeLayout;

import java.util.List;

/**
 * 文章评论页面
 */

public class BlogDetailCommentFragment extends BaseFragment implements SoftKeyboardListenerRelativeLayout.SoftKeyboardListener,
        CommentBottomView.OnPostCommentListener, BlogDetailCommentContract.View,
        SwipeRefreshLayout.OnRefreshListener{
    /**
     * Argument keys shared by start and initArguments; FEED_UID and FEED_MODEL are alternatives,
     * and initArguments prefers the model when it is present.
     */
    private static final String FEED_UID = "feed_uid";
    private static final String FEED_MODEL = "feed_model";
    private static final String POP_UP_KEYBOARD = "pop_up_keyboard";

    //评论相关
    private FeedCommentLogicFragment mFeedCommentLogicFragment;

    @BindView(R.id.softKeyboardListenerRelativeLayout)
    SoftKeyboardListenerRelativeLayout mBlogInputLayout;

    @BindView(R.id.input_comment_bottom_view)
    CommentBottomView mCommentBottomView;

    @BindView(R.id.swipe_root)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.empty_view)
    EmptyView mEmptyView;

    @BindView(R.id.feed_detail_recycler_view)
    RecyclerView mRecyclerView;

    //Adapter
    private FeedBaseMultiTypeAdapter mAdapter;

    //其他
    private boolean mIsRefreshing = true;
    /**
     * Set from the arguments and consumed by the first showFeedBaseViews, so a refresh does not
     * open the input again.
     */
    private boolean mPopUpKeyboard;

    //数据源
    private FeedTimeLineItemModelWrapper mFeedTimeLineItemModelWrapper;

    //Presenter
    private BlogDetailCommentPresenter mBlogDetailCommentPresenter;

    /**
     * Opens the screen with only a feed id; initArguments then builds a wrapper holding just that
     * id.
     */
    public static void start(Context context, String feedUid, boolean isPopUpKeyboard) {
        Bundle bundle = new Bundle();
        bundle.putString(FEED_UID, feedUid);
        bundle.putBoolean(POP_UP_KEYBOARD, isPopUpKeyboard);
        Intent intent = SimpleFragmentActivity.newIntent(context, "评论", BlogDetailCommentFragment.class, bundle);
        context.startActivity(intent);
    }

    /**
     * Opens the screen with a full feed model, stored as a Serializable in the arguments.
     */
    public static void start(Context context, FeedTimeLineItemModelWrapper feedTimeLineItemModelWrapper, boolean isPopUpKeyboard) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(FEED_MODEL, feedTimeLineItemModelWrapper);
        bundle.putBoolean(POP_UP_KEYBOARD, isPopUpKeyboard);
        Intent intent = SimpleFragmentActivity.newIntent(context, "评论", BlogDetailCommentFragment.class, bundle);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initArguments();
    }

    private void initArguments() {
        Bundle bundle = getArguments();
        // Without arguments the wrapper stays null; getBoolean gives false when the keyboard key
        // is missing.
        if (bundle != null) {
            String mFeedUid = bundle.getString(FEED_UID);
            mFeedTimeLineItemModelWrapper = (FeedTimeLineItemModelWrapper) bundle.getSerializable(FEED_MODEL);
            mPopUpKeyboard = bundle.getBoolean(POP_UP_KEYBOARD);
            // When only an id was passed, a new wrapper with that id goes to the logic fragment
            // and the presenter until showFeedBaseViews replaces it.
            if (mFeedTimeLineItemModelWrapper == null) {
                mFeedTimeLineItemModelWrapper = new FeedTimeLineItemModelWrapper();
                mFeedTimeLineItemModelWrapper.setFeedId(mFeedUid);
            }
        }

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_blog_detail_comment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views and the logic fragment must exist before the presenter is created and loads,
        // because the view callbacks use them directly.
        initViews();
        initPresenter();
    }

    private void initViews() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        initRecyclerView();
        initCommentBottomView();
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new FeedBaseMultiTypeAdapter();
        mRecyclerView.setAdapter(mAdapter);
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        initFeedCommentLogicFragment();
    }

    /**
     * 初始化Feed评论逻辑Fragment
     */
    private void initFeedCommentLogicFragment() {
        // 评论逻辑
        mFeedCommentLogicFragment = FeedCommentLogicFragment.getInstance(getContext(), mFeedTimeLineItemModelWrapper);
        // The logic fragment decides when the list is empty, and this screen only toggles
        // mEmptyView.
        mFeedCommentLogicFragment.setEmptyViewListener(new FeedCommentLogicFragment.OnEmptyViewListener() {
            @Override
            public void showEmptyView() {
                mEmptyView.setVisibility(View.VISIBLE);
            }

            @Override
            public void hideEmptyView() {
                mEmptyView.setVisibility(View.GONE);
            }
        });
        // Added to the activity's fragment manager without a container; commitAllowingStateLoss
        // does not throw if state was already saved.
        getActivity().getSupportFragmentManager().beginTransaction().add(mFeedCommentLogicFragment, FeedCommentLogicFragment.class.getName()).commitAllowingStateLoss();
    }

    private void initCommentBottomView() {
        // Loads the logged-in user into the input bar, sets edit-only mode and routes the send
        // button to onCommentBtnClick.
        mCommentBottomView.setUserResult(LoggedInUser.getUserInfo());
        mCommentBottomView.initOnlyShowEditView();
        mCommentBottomView.setOnPostCommentListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with onStop, so keyboard events reach this fragment only while it is started.
        mBlogInputLayout.addSoftKeyboardListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        mBlogInputLayout.removeSoftKeyboardListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The check covers a fragment destroyed before onViewCreated created the presenter.
        if (mBlogDetailCommentPresenter != null) {
            mBlogDetailCommentPresenter.detachView();
        }
    }

    private void initPresenter() {
        mBlogDetailCommentPresenter = new BlogDetailCommentPresenter(mFeedTimeLineItemModelWrapper);
        mBlogDetailCommentPresenter.attachView(this);
        mBlogDetailCommentPresenter.loadBlogDetail();
    }

    @Override
    public String getDesc() {
        return "评论页面";
    }

    @Override
    public void onSoftKeyboardShow() {
        mCommentBottomView.getCommentEditText().requestFocus();
    }

    @Override
    public void onSoftKeyboardHide() {
        // An empty input releases the logic fragment's reply state and restores the default hint,
        // while a draft keeps both; focus is cleared either way.
        if (mCommentBottomView.getCommentEditText().getText().toString().length() == 0) {
            mFeedCommentLogicFragment.releaseCommentReplay();
            mCommentBottomView.resumeDefaultHint();
        }
        mCommentBottomView.getCommentEditText().clearFocus();
    }

    @Override
    public void onCommentBtnClick(EditText commentTextView, View view, String content) {
        // Posting is done by the logic fragment, which gets the edit text and its content.
        mFeedCommentLogicFragment.postComment(commentTextView, content);
    }

    @Override
    public void showFeedBaseViews(FeedTimeLineItemModelWrapper feedTimeLineItemModelWrapper) {
        // The views may already be unbound when this arrives.
        if (mSwipeRefreshLayout == null || mCommentBottomView == null) {
            return;
        }
        mSwipeRefreshLayout.setRefreshing(false);
        // The loaded wrapper replaces the one built from the arguments and is pushed to the logic
        // fragment.
        mFeedTimeLineItemModelWrapper = feedTimeLineItemModelWrapper;
        mFeedCommentLogicFragment.updateFeedData(mFeedTimeLineItemModelWrapper);
        if (mPopUpKeyboard) {
            mCommentBottomView.showEditTextView();
            mPopUpKeyboard = false;
        }
    }

    @Override
    public void showSwipeRefreshing() {
        mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void showHotComments(List<Comment> comments) {
        mFeedCommentLogicFragment.showHotComments(comments);
    }

    @Override
    public void showAllComments(List<Comment> data) {
        mFeedCommentLogicFragment.showAllComments(data);
    }

    @Override
    public void showEmptyView() {
        // Stops the spinner and shows the empty view, and skips both once the bound views are
        // gone.
        if (mSwipeRefreshLayout != null && mEmptyView != null) {
            mSwipeRefreshLayout.setRefreshing(false);
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }

    //Pull to refresh
    @Override
    public void onRefresh() {
        mIsRefreshing = true;
        // Clears the logic fragment's comments first, so the reload starts from an empty list.
        mFeedCommentLogicFragment.clearData();
        mBlogDetailCommentPresenter.loadBlogDetail();
    }


}
