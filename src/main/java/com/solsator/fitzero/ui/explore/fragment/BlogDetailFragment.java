/*
 * Shows one blog article: it fetches a BlogDetail by feed uid, loads the article's URL into the
 * WebView, and runs a bottom bar of comment, like and recommend buttons. onViewCreated reads the
 * arguments, greys out the bar and starts the request; on success the bar is enabled, the page is
 * loaded and the server's share fields are blanked. The page later refills those share fields
 * through ShareJsBridge, and share() refuses to run until it has. Like and recommend taps go
 * through presenters whose callbacks update the shared blogDetail model and the bar. Otto bus
 * events for likes, comments, shares and favourites keep that model in step with other screens.
 */
package com.solsator.fitzero.ui.explore.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.analytics.Analytics;
import com.solsator.fitzero.common.analytics.AnalyticsLogger;
import com.solsator.fitzero.common.util.BusUtils;
import com.solsator.fitzero.common.util.GsonUtils;
import com.solsator.fitzero.common.util.JumpUtils;
import com.solsator.fitzero.common.util.LinkInAppUtils;
import com.solsator.fitzero.common.util.NetworkUtils;
import com.solsator.fitzero.common.util.ToastUtils;
import com.solsator.fitzero.data.RepositoryFactory;
import com.solsator.fitzero.data.bean.event.BlogShareEvent;
import com.solsator.fitzero.data.bean.event.FeedEvent;
import com.solsator.fitzero.data.bean.event.FeedTimeLineEvent;
import com.solsator.fitzero.data.bean.event.ShareEvent;
import com.solsator.fitzero.data.bean.model.BlogDetail;
import com.solsator.fitzero.data.bean.model.FeedDetailQuery;
import com.solsator.fitzero.data.bean.model.MetaModel;
import com.solsator.fitzero.data.bean.model.WebViewShareData;
import com.solsator.fitzero.data.retrofit.base.ApiSubscriber;
import com.solsator.fitzero.data.retrofit.base.OkHttpException;
import com.solsator.fitzero.ui.base.SimpleFragmentActivity;
import com.solsator.fitzero.ui.base.WebViewBaseFragment;
import com.solsator.fitzero.ui.explore.contract.ExploreCallbacks;
import com.solsator.fitzero.ui.explore.contract.RecommendContract;
import com.solsator.fitzero.ui.explore.presenter.FeedLikePresenter;
import com.solsator.fitzero.ui.explore.presenter.FeedRecommendPresenter;
import com.solsator.fitzero.ui.feed.FeedShareActivity;
import com.solsator.fitzero.ui.widget.dialog.DialogHelper;
import com.squareup.otto.Subscribe;

public class BlogDetailFragment extends WebViewBaseFragment implements ExploreCallbacks.LikeView, RecommendContract.RecommendView {

    /**
     * Argument keys: the static start methods put them into the bundle, and onViewCreated reads
     * them back.
     */
    public static final String KEY_FEED_UID = "feed_uid";

    public static final String KEY_POSITION = "position";

    public static final String KEY_COMMENT = "comment";

    /**
     * Null until the first getBlogDetail succeeds, and replaced whole by refreshBlogDetail. Most
     * handlers below dereference it, so they rely on the bar buttons staying disabled until it is
     * set.
     */
    private BlogDetail blogDetail;

    private FeedLikePresenter likePresenter;

    private FeedRecommendPresenter recommendPresenter;

    /**
     * Taken from the arguments; it drives loading, commenting, recommending, share counting and
     * the timeline events.
     */
    private String feedUid;

    private String recommendText;

    private String commentText;

    private String continueRecommendText;

    private String cancelRecommendText;

    private String cancelRecommendDialogTitle;

    @Bind(R.id.tv_reload)
    TextView mTvReload;

    @Bind(R.id.ll_blog_detail_empty_view)
    LinearLayout mLlBlogDetailEmptyView;

    @Bind(R.id.comment_icon)
    ImageView mCommentIcon;

    @Bind(R.id.comment_count)
    TextView mCommentCount;

    @Bind(R.id.like_icon)
    ImageView mLikeIcon;

    @Bind(R.id.like_count)
    TextView mLikeCount;

    @Bind(R.id.recom_count)
    TextView mRecommCount;

    @Bind(R.id.recom_icon)
    ImageView mRecomIcon;

    @Bind(R.id.comment_btn)
    LinearLayout mCommentBtn;

    @Bind(R.id.like_btn)
    LinearLayout mLikeBtn;

    @Bind(R.id.recom_btn)
    LinearLayout mRecommBtn;

    @Bind(R.id.loading_progress_bar)
    ProgressBar mLoadingProgressBar;

    /**
     * Passed unchanged to logFeedShown. It is 0 when the screen is opened through startDetail or
     * startWithComment.
     */
    private int position;

    /**
     * When true, onViewCreated opens the comment screen straight away.
     */
    private boolean commentFlag;

    /**
     * Found in the host activity's layout (action_image_1), not in this fragment's own layout.
     */
    private ImageView shareButton;

    // Platform chosen for the pending share, reported once the share succeeds
    private int shareType = 4;

    /**
     * Same as startAtPosition with position 0, plus KEY_COMMENT=true so the comment screen opens
     * on top as soon as the view is created.
     */
    public static void startWithComment(Context context, String feedUid) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_FEED_UID, feedUid);
        bundle.putInt(KEY_POSITION, 0);
        bundle.putBoolean(KEY_COMMENT, true);
        context.startActivity(SimpleFragmentActivity.newIntent(context, "详情", BlogDetailFragment.class, bundle));
    }

    public static void startDetail(Context context, String feedUid) {
        startAtPosition(context, feedUid, 0);
    }

    /**
     * KEY_COMMENT is not put here, so getBoolean in onViewCreated yields false and no comment
     * screen is opened.
     */
    public static void startAtPosition(Context context, String feedUid, int position) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_FEED_UID, feedUid);
        bundle.putInt(KEY_POSITION, position);
        context.startActivity(SimpleFragmentActivity.newIntent(context, "详情", BlogDetailFragment.class, bundle));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_blog_detail;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Presenters are created before any view exists. recommendPresenter is detached in
        // onDestroy, while likePresenter is detached in onDestroyView.
        initPresenters();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (recommendPresenter != null) {
            recommendPresenter.detachView();
            recommendPresenter = null;
        }
    }

    private void initPresenters() {
        likePresenter = new FeedLikePresenter();
        likePresenter.attachView(this);
        recommendPresenter = new FeedRecommendPresenter();
        recommendPresenter.attachView(this);
    }

    /**
     * Routes links tapped inside the page. App-scheme links are either the page's stop-loading
     * signal, which cross-fades the spinner away, or a jump to an in-app screen. Links on the
     * article's own host stay in this WebView. Anything else is handed to an external ACTION_VIEW
     * activity.
     */
    @Override
    protected void onUrlOverride(WebView webView, String url) {
        if (LinkInAppUtils.getInstance().isSupportUriType(url)) {
            if (LinkInAppUtils.BLOG_STOP_LOADING.getLink().equals(url)) {
                fadeOutLoadingAndShowContent();
            } else {
                JumpUtils.jump(getContext(), url);
            }
        } else if (isBlogHost(url)) {
            webView.loadUrl(url);
        } else {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    /**
     * Compares only the host part of the two URLs, so scheme, path and query may differ. Until
     * blogDetail carries a non-empty blog URL it returns false, and every non-app link opens
     * externally.
     */
    private boolean isBlogHost(String url) {
        if (blogDetail == null || blogDetail.getFeed() == null || blogDetail.getFeed().getMeta() == null
                || TextUtils.isEmpty(blogDetail.getFeed().getMeta().getBlogUrl())) {
            return false;
        }
        String host = Uri.parse(blogDetail.getFeed().getMeta().getBlogUrl()).getHost();
        return host != null && host.equals(Uri.parse(url).getHost());
    }

    /**
     * Cross-fades the two views: the progress bar fades out and is set GONE when its animation
     * ends, while the WebView fades in and is set VISIBLE when its animation ends.
     */
    private void fadeOutLoadingAndShowContent() {
        Animation loadingFadeOutAnim = createFadeOutAnimation();
        mLoadingProgressBar.startAnimation(loadingFadeOutAnim);
        loadingFadeOutAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mLoadingProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        Animation contentFadeInAnim = createFadeInAnimation();
        mWebView.startAnimation(contentFadeInAnim);
        contentFadeInAnim.setAnimationListener( new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mWebView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    protected void onPageLoaded(WebView webView, String url) {
        // Runs for every finished load, including reloads and same-host navigations, so the share
        // data is requested again each time.
        requestShareInfo();
    }

    // Asks the page to report its share data through ShareJsBridge.shareInfo
    private void requestShareInfo() {
        if (mWebView != null) {
            // Calls the page's global shareInfo function. If the page has none, the bridge is
            // never called, the share image URL stays empty, and share() keeps showing its retry
            // toast.
            mWebView.loadUrl("javascript:shareInfo()");
        }
    }

    @Override
    protected void onLoadError() {
        // On error the spinner is hidden at once, with no fade.
        mLoadingProgressBar.setVisibility(View.GONE);
        showEmptyView();
    }

    private void showEmptyView() {
        // The visibility guard makes repeated calls do nothing. The WebView is always set to the
        // opposite visibility of the empty view.
        if (mLlBlogDetailEmptyView != null && mLlBlogDetailEmptyView.getVisibility() != View.VISIBLE) {
            mLlBlogDetailEmptyView.setVisibility(View.VISIBLE);
            mWebView.setVisibility(View.GONE);
        }
    }

    private void hideEmptyView() {
        if (mLlBlogDetailEmptyView != null && mLlBlogDetailEmptyView.getVisibility() != View.GONE) {
            mLlBlogDetailEmptyView.setVisibility(View.GONE);
            mWebView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // Assumes a non-null arguments bundle; both start paths always supply one.
        feedUid = getArguments().getString(KEY_FEED_UID);
        position = getArguments().getInt(KEY_POSITION);
        commentFlag = getArguments().getBoolean(KEY_COMMENT);

        // The bar starts greyed out and disabled so no button can act on a null blogDetail.
        // updateViews enables it once the detail has loaded.
        initShareButton();
        setLikeButtonState(false);
        setCommentState(false);
        setRecommendState(false);
        loadBlogDetail(feedUid);
        bindStrings(view);

        // onCommentClick needs only feedUid, so it works here even though the detail request may
        // still be pending.
        if (commentFlag) {
            onCommentClick();
        }
    }

    private void bindStrings(View view) {
        recommendText = view.getContext().getString(R.string.recommend);
        commentText = view.getContext().getString(R.string.comment);
        continueRecommendText = view.getContext().getString(R.string.continue_recommend);
        cancelRecommendText = view.getContext().getString(R.string.cancel_recommend);
        cancelRecommendDialogTitle = view.getContext().getString(R.string.cancel_recommend_dialog_title);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views and detaches likePresenter, matching the view's lifetime rather
        // than the fragment's.
        ButterKnife.unbind(this);
        likePresenter.detachView();
    }

    private void initShareButton() {
        shareButton = (ImageView) getActivity().findViewById(R.id.action_image_1);
        shareButton.setVisibility(View.VISIBLE);
        shareButton.setClickable(false);

        shareButton.setImageResource(R.drawable.selector_ic_share_red);
        shareButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                share();
            }
        });
    }

    /**
     * Checks run in order: network, then that the model exists, then that the share image URL is
     * non-empty. That URL is blanked after each detail load and only set again by
     * ShareJsBridge.shareInfo, so until the page reports it the user gets a retry toast. Only then
     * is the share logged and FeedShareActivity opened with the feed and its user.
     */
    public void share() {
        if (!NetworkUtils.getInstance(getContext()).isNetworkConnected()) {
            ToastUtils.showToast(R.string.net_status_error_no_connection);
            return;
        }

        if (blogDetail == null || blogDetail.getFeed() == null || blogDetail.getFeed().getMeta() == null) {
            return;
        }

        if (TextUtils.isEmpty(blogDetail.getFeed().getMeta().getShareBitmapUrl())) {
            ToastUtils.showToast("生成分享链接中，请稍后再试");
            return;
        }

        AnalyticsLogger.logFeedEvent("文章 - 分享 - 点击", blogDetail.getFeed());
        Analytics.EventBuilder.create("分享文章 - 按钮点击").put("文章名称", blogDetail.getFeed().getMeta().getTitle()).send();

        FeedDetailQuery query = new FeedDetailQuery();
        query.setFeed(blogDetail.getFeed());
        query.setUser(blogDetail.getUser());
        FeedShareActivity.start(getActivity(), query, "分享文章 - 第三方平台选择");
    }

    private void loadBlogDetail(String feedUid) {

        // On success: store the model, enable and fill the bar, start the page load, log the view,
        // then blank the share fields. On failure: hide the spinner and show the empty view, whose
        // reload button retries this request because blogDetail is still null.
        addSubscription(RepositoryFactory.getFeedRepo().getBlogDetail(feedUid).subscribe(new ApiSubscriber<BlogDetail>() {
            @Override
            public void onSuccess(BlogDetail data) {
                shareButton.setClickable(true);
                blogDetail = data;
                updateViews();
                loadBlogUrl();
                trackFeedView();
                // Drops the title, description and image that came from the server. This runs
                // after loadUrl has been issued in the same callback, so only values later
                // reported by the page are used for sharing.
                clearShareMeta();
            }

            @Override
            public void onFailure(OkHttpException httpException) {
                super.onFailure(httpException);
                hideLoading();
                showEmptyView();
            }
        }));
    }

    // Share data is filled in later by the page through ShareJsBridge.shareInfo
    private void clearShareMeta() {
        blogDetail.getFeed().getMeta().setTitle("");
        blogDetail.getFeed().getMeta().setDescription("");
        blogDetail.getFeed().getMeta().setShareBitmapUrl("");
    }

    private void trackFeedView() {
        // Logs with the list position taken from the arguments.
        AnalyticsLogger.logFeedShown(position, blogDetail.getFeed());
    }

    private void updateViews() {
        if (blogDetail != null) {

            setLikeButtonState(true);
            setCommentState(true);
            setRecommendState(true);

            MetaModel meta = blogDetail.getFeed().getMeta();
            // The like count is written only when it is positive; otherwise the layout's own text
            // stays. initLikeState then hands the server's like state to the presenter, which
            // onLikeClick later toggles.
            if (meta.getLikeCount() > 0) {
                mLikeCount.setText(String.valueOf(meta.getLikeCount()));
            }
            setCommentCountText(meta.getCommentCount());
            likePresenter.initLikeState(meta.isLike(), meta.getLikeCount());

            updateRecommendCount();
        }
    }

    private void updateRecommendCount() {
        updateRecommendIcon();
        int recommendCount = blogDetail.getFeed().getMeta().getRecommendCount();
        // For example, a count of 0 shows the localised "recommend" label, and a count of 3 shows
        // "3".
        mRecommCount.setText(recommendCount > 0 ? String.valueOf(recommendCount) : recommendText);
    }

    private void loadBlogUrl() {

        if (blogDetail == null) {
            return;
        }

        MetaModel meta = blogDetail.getFeed().getMeta();
        if (!TextUtils.isEmpty(meta.getBlogUrl())) {
            // The bridge is registered under "solsator" before the load starts, so page scripts
            // can call solsator.shareInfo(...) and solsator.showMoreActionPopWindow(). With an
            // empty blog URL nothing is loaded.
            mWebView.addJavascriptInterface(new ShareJsBridge(), "solsator");
            mWebView.loadUrl(meta.getBlogUrl());
        }
    }

    @Override
    public void onLikeStateChanged(boolean isLike, int linkCount) {
        setLikeState(isLike);
        setLikeCountText(linkCount);
    }

    /**
     * If the detail is known, only the page is reloaded and the spinner is shown again; the page's
     * stop-loading link fades it out later. Otherwise the whole detail request is retried.
     */
    @OnClick(R.id.tv_reload)
    public void onReloadClick() {
        hideEmptyView();
        if (blogDetail != null) {
            mWebView.reload();
            mLoadingProgressBar.setVisibility(View.VISIBLE);
        } else {
            loadBlogDetail(feedUid);
        }
    }

    @OnClick(R.id.like_btn)
    public void onLikeClick() {

        Analytics.EventBuilder.create("对文章点赞").send();

        // Passes the model's current like flag and count; the presenter works out the toggled
        // state. The model itself is updated only when a FeedTimeLineEvent with a matching feed
        // uid arrives.
        likePresenter.toggleLike(blogDetail.getFeed().getFeedUid(), blogDetail.getFeed().getMeta().isLike(), blogDetail.getFeed().getMeta().getLikeCount());
    }

    @OnClick(R.id.comment_btn)
    public void onCommentClick() {
        // The third argument is passed through as true on both entry paths: the button tap and the
        // KEY_COMMENT start.
        BlogDetailCommentFragment.start(getContext(), feedUid, true);
    }

    @OnClick(R.id.recom_btn)
    public void onRecommendClick(View v) {
        // Disabled for the length of the action. It is re-enabled by the dialog's positive button,
        // by cancelling the dialog, by onRecommendSuccess or by the presenter's
        // enableRecommendButton.
        mRecommBtn.setEnabled(false);
        // If the article is already recommended by this user, a confirmation is shown first:
        // "continue" keeps the state and "cancel" asks the presenter to withdraw. If it is not,
        // recommending starts at once.
        if (blogDetail.getFeed().getMeta().isRecommendBySelf()) {
            new AlertDialog.Builder(v.getContext())
                    .setTitle(cancelRecommendDialogTitle)
                    .setPositiveButton(continueRecommendText, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mRecommBtn.setEnabled(true);
                        }
                    })
                    .setNegativeButton(cancelRecommendText, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            recommendPresenter.recommend(false, feedUid);
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            mRecommBtn.setEnabled(true);
                        }
                    })
                    .show();
        } else {
            recommendPresenter.recommend(true, feedUid);
        }
    }

    @Override
    public void onRecommendSuccess() {
        if (!blogDetail.getFeed().getMeta().isRecommendBySelf()) {
            AnalyticsLogger.logFeedEvent("文章 - 推荐 - 成功", blogDetail.getFeed());
        }
        mRecommBtn.setEnabled(true);
        blogDetail.getFeed().getMeta().covertRecommendStatus();
        updateRecommendIcon();
        updateRecommendCountAfterToggle();
        resetRecommendState();
        postTimelineEvent();
    }

    private void postTimelineEvent() {
        // Recommended after the toggle posts a recommend message; otherwise it posts a cancel
        // message.
        BusUtils.mainThreadPost(blogDetail.getFeed().getMeta().isRecommendBySelf() ?
                FeedTimeLineEvent.createRecommendMessage(feedUid)
                : FeedTimeLineEvent.createCancelRecommendMessage(feedUid));
    }

    private void resetRecommendState() {

    }

    private void updateRecommendIcon() {
        // Level 1 means recommended and level 0 means not. This relies on the level-list drawable
        // that setRecommendState(true) installed.
        mRecomIcon.getDrawable().setLevel(blogDetail.getFeed().getMeta().isRecommendBySelf() ? 1 : 0);
    }

    // Runs after the status was toggled, so the stored count is still the old one
    private void updateRecommendCountAfterToggle() {
        int recommendCount = blogDetail.getFeed().getMeta().getRecommendCount();
        if (!blogDetail.getFeed().getMeta().isRecommendBySelf()) {
            if ((recommendCount - 1) == 0) {
                mRecommCount.setText(recommendText);
            } else {
                mRecommCount.setText(String.valueOf(recommendCount - 1));
            }

            blogDetail.getFeed().getMeta().setRecommendCount(recommendCount - 1);
        } else {
            mRecommCount.setText(String.valueOf(recommendCount + 1));
            blogDetail.getFeed().getMeta().setRecommendCount(recommendCount + 1);
        }
    }

    @Override
    public void enableRecommendButton() {
        // The null check covers presenter callbacks that arrive after ButterKnife.unbind has
        // cleared the field.
        if (mRecommBtn != null) {
            mRecommBtn.setEnabled(true);
        }
    }

    @Override
    public void showRecommendingDialog() {
        DialogHelper.showProgress(getActivity(), "推荐中");
    }

    @Override
    public void showRecommendSuccess() {
        DialogHelper.showSuccess("推荐成功");
    }

    @Override
    public void showRecommendFailure() {
        DialogHelper.showFailure("推荐失败");
    }

    @Override
    public void showCancelRecommendingDialog() {
        DialogHelper.showProgress(getActivity(), "取消推荐中");
    }

    @Override
    public void showCancelRecommendSuccess() {
        DialogHelper.showSuccess("取消推荐成功");
    }

    @Override
    public void showCancelRecommendFailure() {
        DialogHelper.showFailure("取消推荐失败");
    }

    /**
     * Always re-enables the like button and uses the normal text colour, whichever icon is chosen.
     */
    private void setLikeState(boolean isLike) {
        mLikeIcon.setImageResource(isLike ? R.drawable.comment_bottom_view_like_icon_liked : R.drawable.selector_comment_bottom_like_image);
        mLikeBtn.setEnabled(true);
        mLikeCount.setTextColor(getContext().getResources().getColor(R.color.general5_808080));
    }

    /**
     * false gives the greyed, disabled look used while loading; true gives the normal, enabled
     * look.
     */
    private void setLikeButtonState(boolean isNormal) {
        if (isNormal) {
            mLikeIcon.setImageResource(R.drawable.selector_comment_bottom_like_image);
            mLikeCount.setTextColor(getContext().getResources().getColor(R.color.general5_808080));
        } else {
            mLikeIcon.setImageResource(R.drawable.comment_bottom_view_like_icon_selected);
            mLikeCount.setTextColor(getContext().getResources().getColor(R.color.general3_cccccc));
        }
        mLikeBtn.setEnabled(isNormal);
    }

    private void setLikeCountText(int likeCount) {
        if (likeCount > 0) {
            mLikeCount.setText(String.valueOf(likeCount));
        } else {
            mLikeCount.setText("点赞");
        }
    }

    private void setCommentState(boolean isNormal) {
        if (isNormal) {
            mCommentIcon.setImageResource(R.drawable.selector_ic_comment);
            mCommentCount.setTextColor(getContext().getResources().getColor(R.color.general5_808080));
        } else {
            mCommentIcon.setImageResource(R.drawable.ic_comment_pressed);
            mCommentCount.setTextColor(getContext().getResources().getColor(R.color.general3_cccccc));
        }
        mCommentBtn.setEnabled(isNormal);
    }

    private void setCommentCountText(int commentCount) {
        if (commentCount > 0) {
            mCommentCount.setText(String.valueOf(commentCount));
        } else {
            mCommentCount.setText(commentText);
        }
    }

    /**
     * The normal state installs the level-list drawable reset to level 0, and updateRecommendCount
     * then picks the correct level.
     */
    private void setRecommendState(boolean isNormal) {
        if (isNormal) {
            mRecomIcon.setImageResource(R.drawable.comment_bottom_recom_selector);
            mRecomIcon.getDrawable().setLevel(0);
            mRecommCount.setTextColor(getContext().getResources().getColor(R.color.general5_808080));
        } else {
            mRecomIcon.setImageResource(R.drawable.comment_bottom_view_recom_pressed);
            mRecommCount.setTextColor(getContext().getResources().getColor(R.color.general3_cccccc));
        }
        mRecommBtn.setEnabled(isNormal);
    }

    @Subscribe
    public void onBlogShared(BlogShareEvent event) {
        if (event != null) {
            addShareCount(event.shareType);
        }
    }

    private void addShareCount(int shareType) {
        // Fire and forget: nothing is sent when feedUid is empty, success is ignored, and the
        // network-error toast is suppressed.
        if (!TextUtils.isEmpty(feedUid)) {
            RepositoryFactory.getFeedRepo().addFeedShareCount(feedUid, shareType)
                    .getObservable(true)
                    .b(new ApiSubscriber<Void>(){
                        @Override
                        public void onSuccess(Void data) {

                        }

                        @Override
                        protected boolean isShowNetErrorToast() {
                            return false;
                        }
                    });
        }
    }

    @Subscribe
    public void onFeedTimeLineEvent(FeedTimeLineEvent event) {
        // Events for other feeds are ignored. Like add and delete update the model with like() and
        // then redraw the bar from the model's count. Comment events trigger a forced refresh of
        // the detail.
        if (event != null && blogDetail != null && blogDetail.getFeed() != null) {
            if (blogDetail.getFeed().getFeedUid().equals(event.feedUid)) {
                if (event.likeType != null) {
                    if (FeedTimeLineEvent.LikeType.add.equals(event.likeType)) {
                        blogDetail.getFeed().getMeta().like(true);
                        onLikeStateChanged(true, blogDetail.getFeed().getMeta().getLikeCount());
                        AnalyticsLogger.logFeedEvent("文章 - 点赞 - 成功", blogDetail.getFeed());
                    } else if (FeedTimeLineEvent.LikeType.delete.equals(event.likeType)) {
                        blogDetail.getFeed().getMeta().like(false);
                        onLikeStateChanged(false, blogDetail.getFeed().getMeta().getLikeCount());
                    }
                } else if (event.commentType != null) {
                    refreshBlogDetail();
                }
            }
        }
    }

    private void refreshBlogDetail() {
        if (!TextUtils.isEmpty(feedUid)) {
            setCommentState(false);

            // Forced refresh skips any cached detail. The comment button is greyed out for the
            // duration and re-enabled on both success and failure.
            addSubscription(RepositoryFactory.getFeedRepo().getBlogDetail(feedUid).setForceRefresh(true).subscribe(new ApiSubscriber<BlogDetail>() {
                @Override
                public void onSuccess(BlogDetail data) {
                    // Must run before blogDetail is replaced, because it reads the old model.
                    // Without it, the share data reported by the page would be lost and share()
                    // would refuse to run.
                    copyShareMeta(data);
                    blogDetail = data;
                    setCommentState(true);
                    setCommentCountText(blogDetail.getFeed().getMeta().getCommentCount());
                    // Asks the page to redraw its comment list through its own reloadComments
                    // function.
                    reloadComments();
                }

                // Keeps the share data the page already reported
                private void copyShareMeta(BlogDetail newData) {
                    MetaModel oldMeta = blogDetail.getFeed().getMeta();
                    newData.getFeed().getMeta().setTitle(oldMeta.getTitle());
                    newData.getFeed().getMeta().setDescription(oldMeta.getDescription());
                    newData.getFeed().getMeta().setShareBitmapUrl(oldMeta.getShareBitmapUrl());
                }

                @Override
                public void onFailure(OkHttpException httpException) {
                    super.onFailure(httpException);
                    setCommentState(true);
                }
            }));
        }
    }

    private void reloadComments() {
        mWebView.loadUrl("javascript:reloadComments()");
    }

    @Subscribe
    public void onShareEvent(ShareEvent shareEvent) {
        if (blogDetail != null) {
            // Status 100 stores the event's type code in the shareType field. Status 1 logs a
            // completed share, with a label taken from the stored code; a code outside 1 to 4
            // gives an empty label.
            if (shareEvent.status == 100) {
                shareType = shareEvent.type;
            } else if (shareEvent.status == 1) {
                String shareType = "";
                switch (this.shareType) {
                    case 4:
                        shareType = "QQ 空间";
                        break;
                    case 3:
                        shareType = "微博";
                        break;
                    case 2:
                        shareType = "朋友圈";
                        break;
                    case 1:
                        shareType = "微信";
                        break;
                }
                AnalyticsLogger.logFeedShared(blogDetail.getFeed(), shareType);
            }

        }
    }

    @Subscribe
    public void onFeedEvent(FeedEvent feedEvent) {
        if (feedEvent != null && feedEvent.isFavouriteType() && blogDetail != null) {
            // favFlag becomes 1 for an added favourite and 0 for a removed one.
            blogDetail.getFeed().getMeta().favFlag = feedEvent.isAddFav() ? 1 : 0;
        }
    }

    @Override
    public String getPageName() {
        return "文章详情页面";
    }

    private Animation createFadeInAnimation() {
        // Each call loads a fresh Animation instance, so the two fade calls never share one.
        return AnimationUtils.loadAnimation(getActivity(), R.anim.train_sensation_layout_fadein);
    }

    private Animation createFadeOutAnimation() {
        return AnimationUtils.loadAnimation(getActivity(), R.anim.train_sensation_layout_fadeout);
    }

    // Methods called from the blog page's JavaScript
    public class ShareJsBridge {

        @JavascriptInterface
        public void shareInfo(String data) {
            WebViewShareData shareData = GsonUtils.fromJson(data, WebViewShareData.class);
            WebViewShareData.WeChatFriend weChatFriend = shareData.getWeChatFriend();
            blogDetail.getFeed().getMeta().setTitle(weChatFriend.getTitle());
            blogDetail.getFeed().getMeta().setDescription(weChatFriend.getSubtitle());
            blogDetail.getFeed().getMeta().setShareBitmapUrl(weChatFriend.getIcon());
        }

        @JavascriptInterface
        public void showMoreActionPopWindow() {
            share();
        }
    }
}
