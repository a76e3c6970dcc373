/*
 * Shows one blog post from the feed. It fetches the post's metadata by feed uid, fills a bottom
 * bar of share, like and comment controls plus a favourite image in the hosting activity, and then
 * loads the post's URL into the inherited WebView. Once the page loads, the fragment asks it for
 * share data, which comes back through a JavaScript interface into mShareData and gates the share
 * button. Like, comment and share results arrive as Otto bus events that update the bar, while
 * favouriting calls the feed repository directly. mBlogDetail is the state most handlers read, and
 * it stays null until the first fetch succeeds.
 */
package com.solsator.fitzero.rebirth.ui.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.solsator.fitzero.R;
import com.solsator.fitzero.bean.event.BlogShareEvent;
import com.solsator.fitzero.bean.event.FeedDetailLikeActionEvent;
import com.solsator.fitzero.data.bean.event.FeedTimeLineEvent;
import com.solsator.fitzero.bean.event.ShareCloseEvent;
import com.solsator.fitzero.api.FeedApi;
import com.solsator.fitzero.data.RepositoryFactory;
import com.solsator.fitzero.global.Analytics2;
import com.solsator.fitzero.global.ResourceUtils;
import com.solsator.fitzero.rebirth.network.api.AccountApi;
import com.solsator.fitzero.rebirth.network.api.callback.ApiCallback;
import com.solsator.fitzero.rebirth.network.api.callback.ApiException;
import com.solsator.fitzero.data.bean.event.FeedEvent;
import com.solsator.fitzero.rebirth.model.response.BlogDetail;
import com.solsator.fitzero.ui.share.ShareHelper;
import com.solsator.fitzero.common.util.api.ToastUtils;
import com.solsator.fitzero.ui.module.base.activity.SimpleFragmentActivity;
import com.solsator.fitzero.ui.module.main.explore.feed_detail.blog.BlogDetailCommentFragment;
import com.solsator.fitzero.common.util.api.BusUtils;
import com.solsator.fitzero.util.ExceptionUtils;
import com.solsator.fitzero.util.FeedLikeActionUtils;
import com.squareup.otto.Subscribe;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Relies on WebViewBaseFragment for webView, onPageLoaded and onLoadError; the layout returned by
 * getContentLayoutId must contain every id bound below.
 */
public class BlogDetailFragment extends WebViewBaseFragment {

    /**
     * Sits inside the empty view; clicking it either reloads the page or retries the metadata
     * fetch.
     */
    @Bind(R.id.tv_reload)
    TextView mTvReload;
    /**
     * Shown in place of the WebView when either the metadata fetch or the page load fails.
     */
    @Bind(R.id.ll_blog_detail_empty_view)
    LinearLayout mLlBlogDetailEmptyView;

    @Bind(R.id.ll_blog_detail_share)
    LinearLayout mLlBlogDetailShare;
    @Bind(R.id.tv_blog_detail_share)
    TextView mTvBlogDetailShare;
    @Bind(R.id.iv_blog_detail_share)
    ImageView mIvBlogDetailShare;
    @Bind(R.id.iv_blog_detail_like)
    ImageView mIvBlogDetailLike;
    @Bind(R.id.tv_blog_detail_like)
    TextView mTvBlogDetailLike;
    @Bind(R.id.ll_blog_detail_like)
    LinearLayout mLlBlogDetailLike;
    @Bind(R.id.iv_blog_detail_comment)
    ImageView mIvBlogDetailComment;
    @Bind(R.id.tv_blog_detail_comment)
    TextView mTvBlogDetailComment;
    @Bind(R.id.ll_blog_detail_comment)
    LinearLayout mLlBlogDetailComment;

    /**
     * Written from page script through ShareJsInterface; onShareClick treats a null or empty
     * imageUrl as not ready.
     */
    private ShareData mShareData = new ShareData();
    private ShareHelper mShareHelper = new ShareHelper();
    /**
     * Belongs to the hosting activity rather than this fragment's layout and is looked up in
     * initFavButton.
     */
    private ImageView favButton;
    /**
     * Null until loadBlogDetail succeeds; refreshBlogDetail replaces it after a comment event.
     */
    private BlogDetail mBlogDetail;
    public static final String FEED_UID = "feed_uid";
    private String feedUid;

    /**
     * Kept so onDestroyView can cancel requests whose callbacks would otherwise write to views
     * after unbind.
     */
    private Subscription loadSubscription;
    private Subscription favSubscription;
    private Subscription unfavSubscription;

    /** The old screens' name for start. */
    public static void startDetail(Context context, String feedUid) {
        start(context, feedUid);
    }

    /**
     * Hosts the fragment in SimpleFragmentActivity with a fixed title and passes the uid in the
     * argument bundle that onViewCreated reads back.
     */
    public static void start(Context context, String feedUid) {

        Bundle bundle = new Bundle();
        bundle.putString(FEED_UID, feedUid);
        context.startActivity(SimpleFragmentActivity.newIntent(context, "详情", BlogDetailFragment.class.getName(), bundle));
    }

    @Subscribe
    public void onShareClose(ShareCloseEvent shareCloseEvent) {
        // 209 is the share type used for blog shares
        if (209 == shareCloseEvent.shareType) {
            // Re-enables the share button that onShareClick disabled before handing off to
            // ShareHelper.
            setShareState(true);
        }
    }

    @Subscribe
    public void onFeedTimeLine(FeedTimeLineEvent feedTimeLineEvent) {

        // Like events take precedence, so an event carrying both likeType and commentType only
        // updates the like state. Events that arrive before the first fetch are ignored because
        // mBlogDetail is still null.
        if (feedTimeLineEvent != null && feedTimeLineEvent.likeType != null && mBlogDetail != null) {

            if (FeedTimeLineEvent.LikeType.add.equals(feedTimeLineEvent.likeType)) {

                // setLikeState also re-enables the like row that onLikeClick disabled while its
                // request was pending.
                setLikeState(true);
                // Updating the cached meta means the next onLikeClick picks the opposite action.
                mBlogDetail.getFeed().getMeta().like(true);
                Analytics2.EventBuilder.create("对文章点赞").send();
            } else if (FeedTimeLineEvent.LikeType.delete.equals(feedTimeLineEvent.likeType)) {

                setLikeState(false);
                mBlogDetail.getFeed().getMeta().like(false);
            }

            // A count of zero shows the placeholder label instead of 0.
            setLikeCount(mBlogDetail.getFeed().getMeta().getLikeCount());
        } else if (feedTimeLineEvent != null && feedTimeLineEvent.commentType != null && mBlogDetail != null) {

            // Comment changes trigger a full refetch so the comment count comes from the server.
            refreshBlogDetail();
        }
    }

    private void refreshBlogDetail() {

        // Does nothing when no uid was passed.
        if (!TextUtils.isEmpty(feedUid)) {
            // The comment button is disabled during the refetch, and both callbacks re-enable it.
            setCommentState(false);
            // The returned subscription overwrites loadSubscription, so onDestroyView cancels this
            // request rather than the initial load.
            loadSubscription = AccountApi.ApiClient.getBlogDetail(feedUid).refresh(true).subscribe(new ApiCallback<BlogDetail>() {
                @Override
                public void onSuccess(BlogDetail blogDetail) {

                    mBlogDetail = blogDetail;
                    setCommentState(true);
                    setCommentCount(blogDetail.getFeed().getMeta().getCommentCount());
                    // The page then re-renders its comment list through its own script.
                    reloadComments2();
                }

                @Override
                public void onFailure(ApiException e) {
                    super.onFailure(e);

                    setCommentState(true);
                }
            });
        }
    }

    private void reloadComments2() {

        // Runs script in the current page and assumes the page defines a reloadComments function.
        webView.loadUrl("javascript:reloadComments()");
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_blog_detail;
    }

    @Override
    protected void onPageLoaded(WebView view, String url) {

        // The page's getShareData() is expected to answer through the "solsator" interface and fill
        // mShareData. Until it does, imageUrl is empty and sharing only shows a toast.
        webView.loadUrl("javascript:getShareData()");
    }

    @Override
    protected void onLoadError() {

        showEmptyView();
    }

    private void showEmptyView() {

        // The visibility check makes repeated calls harmless, so a failed fetch and onLoadError
        // can both call it.
        if (mLlBlogDetailEmptyView.getVisibility() != View.VISIBLE) {
            mLlBlogDetailEmptyView.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
        }
    }

    private void hideEmptyView() {

        if (mLlBlogDetailEmptyView.getVisibility() != View.GONE) {
            mLlBlogDetailEmptyView.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // getArguments() must be non-null, so the fragment has to be created through start or
        // given a FEED_UID bundle.
        feedUid = (String) getArguments().get(FEED_UID);

        // Must run before setFavEnabled, which dereferences favButton.
        initFavButton();
        // Every control starts disabled; bindBlogDetail enables them once the fetch succeeds.
        setFavEnabled(false);
        setLikeEnabled(false);
        setShareState(false);
        setCommentState(false);
        loadBlogDetail(feedUid);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unsubscribing before unbind stops pending callbacks from reaching null view fields.
        cancelSubscription(loadSubscription);
        cancelSubscription(favSubscription);
        cancelSubscription(unfavSubscription);
        ButterKnife.unbind(this);
    }

    private void initFavButton() {

        favButton = (ImageView) getActivity().findViewById(R.id.action_image_1);
        favButton.setVisibility(View.VISIBLE);
        setFavIcon(false);
        // Taps before the first fetch are ignored; after it, the cached isFaved flag chooses
        // between removing and adding the favourite.
        favButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mBlogDetail == null) {
                    return;
                }

                if (mBlogDetail.getFeed().getMeta().isFaved()) {
                    delFav2(feedUid);
                } else {
                    addFav2(feedUid);
                }
            }
        });
    }

    private void cancelSubscription(Subscription subscription) {
        // Null and already finished subscriptions are skipped, so this can be called for requests
        // that never started.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    private void loadBlogDetail(String feedUid) {

        loadSubscription = AccountApi.ApiClient.getBlogDetail(feedUid).subscribe(new ApiCallback<BlogDetail>() {
            @Override
            public void onSuccess(BlogDetail blogDetail) {

                mBlogDetail = blogDetail;
                bindBlogDetail();
                // The page is loaded only after the metadata arrives, because the URL itself comes
                // from the metadata.
                loadBlogUrl();
            }

            @Override
            public void onFailure(ApiException e) {
                super.onFailure(e);
                showEmptyView();
            }
        });
    }

    private void bindBlogDetail() {

        if (mBlogDetail != null) {
            setFavEnabled(true);
            setLikeEnabled(true);
            setShareState(true);
            setCommentState(true);

            BlogDetail.FeedEntity.MetaEntity meta = mBlogDetail.getFeed().getMeta();

            setFavIcon(meta.isFaved());
            setLikeState(meta.isLiked());
            // Zero counts leave the layout's default label text unchanged.
            if (meta.getShareCount() > 0) {
                mTvBlogDetailShare.setText(String.valueOf(meta.getShareCount()));
            }

            if (meta.getLikeCount() > 0) {
                mTvBlogDetailLike.setText(String.valueOf(meta.getLikeCount()));
            }

            if (meta.getCommentCount() > 0) {
                mTvBlogDetailComment.setText(String.valueOf(meta.getCommentCount()));
            }

        }
    }

    private void loadBlogUrl() {

        if (mBlogDetail != null) {
            BlogDetail.FeedEntity.MetaEntity meta = mBlogDetail.getFeed().getMeta();

            // With an empty URL nothing is loaded and the WebView stays blank.
            if (!TextUtils.isEmpty(meta.getBlogUrl())) {
                // Registered before loadUrl because WebView exposes a newly added interface only
                // to pages loaded afterwards.
                webView.addJavascriptInterface(new ShareJsInterface(), "solsator");
                webView.loadUrl(meta.getBlogUrl());
            }
        }
    }

    @OnClick(R.id.tv_reload)
    public void onReloadClick() {
        hideEmptyView();
        // If the metadata is present, only the page failed, so the page alone reloads; otherwise
        // the whole fetch-then-load chain restarts.
        if (mBlogDetail != null) {
            webView.reload();
        } else {
            loadBlogDetail(feedUid);
        }
    }

    @OnClick(R.id.ll_blog_detail_like)
    public void onLikeClick() {

        // Stays disabled until a like-type FeedTimeLineEvent arrives, whose handler calls
        // setLikeState to re-enable the row.
        setLikeEnabled(false);

        // The cached liked flag chooses the action: a liked post sends an unlike, any other post
        // sends a like.
        if (mBlogDetail.getFeed().getMeta().isLiked()) {
            // unlike
            FeedDetailLikeActionEvent feedDetailLikeActionEvent = FeedDetailLikeActionEvent.createUnLikeAction(mBlogDetail.getFeed().getFeedUid());
            FeedLikeActionUtils.feedLikeAndUnLikeAction(feedDetailLikeActionEvent);
        } else {
            // like
            FeedDetailLikeActionEvent feedDetailLikeActionEvent = FeedDetailLikeActionEvent.createLikeAction(mBlogDetail.getFeed().getFeedUid());
            FeedLikeActionUtils.feedLikeAndUnLikeAction(feedDetailLikeActionEvent);
        }
    }

    @OnClick(R.id.ll_blog_detail_comment)
    public void onCommentClick() {
        // Opens the comment screen for the same uid.
        BlogDetailCommentFragment.start(getContext(), feedUid, true);
    }

    @OnClick(R.id.ll_blog_detail_share)
    public void onShareClick() {

        // Disabled first so repeated taps cannot start a second image load; onShareClose
        // re-enables the button after the share flow closes.
        setShareState(false);

        // Share data comes only from the page script, so until it arrives the button is re-enabled
        // immediately and a toast is shown.
        if (TextUtils.isEmpty(mShareData.imageUrl)) {
            setShareState(true);
            ToastUtils.show("生成分享链接中，请稍后再试");
        } else {

            // 确保图片一定已经下载下来
            Glide.with(getContext())
                    .load(mShareData.imageUrl)
                    .asBitmap()
                    .dontAnimate()
                    .into(new SimpleTarget<Bitmap>(360, 360) {
                        // Runs once the cover image has been fetched and decoded for a 360 by 360
                        // target, then hands the bitmap, the text, the image URL and the blog URL
                        // to ShareHelper.
                        @Override
                        public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
                            Analytics2.EventBuilder.create("分享文章 - 按钮点击").put("文章名称", mShareData.title).send();
                            mShareHelper.share(getContext(), 209, mShareData.title, mShareData.content, bitmap, mShareData.imageUrl, mBlogDetail.getFeed().getMeta().getBlogUrl());
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            // Re-enables the button and reports the error, since no share sheet
                            // will open to trigger the close event.
                            super.onLoadFailed(e, errorDrawable);

                            setShareState(true);
                            ToastUtils.show("图片未下载成功，无法分享");
                            ExceptionUtils.handleException(e, getActivity(), "OssUtils.defaultDownload");
                        }
                    });
        }
    }

    private void addFav2(final String feedUid) {

        // doOnSubscribe disables the button as the request starts and both callbacks re-enable it,
        // so the button cannot be tapped again while the request runs.
        favSubscription = RepositoryFactory.getFeedRepo().addFav(feedUid)
                .getObservable()
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {

                        if (favButton != null) {
                            setFavEnabled(false);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiCallback<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {

                        // The FeedEvent lets other screens update their favourite state. Setting
                        // the local flag to 1 sends the next tap down the delete path.
                        BusUtils.mainThreadPost(FeedEvent.createFavouriteEvent(feedUid, true));
                        setFavEnabled(true);
                        setFavIcon(true);
                        mBlogDetail.getFeed().getMeta().setIsFaved(1);
                        ToastUtils.show("收藏成功");
                        Analytics2.EventBuilder.create("收藏 - 点击").put("对象", "文章").send();
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);

                        setFavEnabled(true);
                        ToastUtils.show("收藏失败");
                    }
                });
    }

    private void delFav2(final String feedUid) {

        unfavSubscription = RepositoryFactory.getFeedRepo().delFav(feedUid)
                .getObservable()
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {

                        if (favButton != null) {
                            setFavEnabled(false);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiCallback<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {

                        // Mirrors addFav2: the flag goes back to 0, so the next tap adds the
                        // favourite again.
                        BusUtils.mainThreadPost(FeedEvent.createFavouriteEvent(feedUid, false));
                        setFavEnabled(true);
                        setFavIcon(false);
                        mBlogDetail.getFeed().getMeta().setIsFaved(0);
                        Analytics2.EventBuilder.create("取消收藏 - 点击").put("对象", "文章").send();
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);

                        setFavEnabled(true);
                    }
                });
    }

    private void setFavIcon(boolean isFaved) {
        favButton.setImageResource(isFaved ? R.drawable.ic_favorite_selected : R.drawable.ic_favorite);
    }

    /**
     * Re-enables the row and restores the normal text color whether the post is liked or not.
     */
    private void setLikeState(boolean isLiked) {

        mIvBlogDetailLike.setImageResource(isLiked ? R.drawable.comment_bottom_view_like_icon_liked : R.drawable.selector_comment_bottom_like_image);
        mLlBlogDetailLike.setEnabled(true);
        mTvBlogDetailLike.setTextColor(ResourceUtils.getColor(R.color.general5_808080));

    }

    /**
     * The disabled look uses its own image and a lighter text color; it is used at startup and
     * while a like request is pending.
     */
    private void setLikeEnabled(boolean enabled) {

        if (enabled) {
            mIvBlogDetailLike.setImageResource(R.drawable.selector_comment_bottom_like_image);
            mTvBlogDetailLike.setTextColor(ResourceUtils.getColor(R.color.general5_808080));
        } else {
            mIvBlogDetailLike.setImageResource(R.drawable.comment_bottom_view_like_icon_selected);
            mTvBlogDetailLike.setTextColor(ResourceUtils.getColor(R.color.general3_cccccc));
        }
        mLlBlogDetailLike.setEnabled(enabled);
    }

    private void setLikeCount(int likeCount) {

        // Counts of zero or below show a label string instead of a number.
        if (likeCount > 0) {
            mTvBlogDetailLike.setText(String.valueOf(likeCount));
        } else {
            mTvBlogDetailLike.setText("点赞");
        }

    }

    /**
     * Same enabled and disabled pattern as setLikeEnabled, applied to the comment row.
     */
    private void setCommentState(boolean enabled) {

        if (enabled) {
            mIvBlogDetailComment.setImageResource(R.drawable.selector_ic_comment);
            mTvBlogDetailComment.setTextColor(ResourceUtils.getColor(R.color.general5_808080));
        } else {
            mIvBlogDetailComment.setImageResource(R.drawable.ic_comment_pressed);
            mTvBlogDetailComment.setTextColor(ResourceUtils.getColor(R.color.general3_cccccc));
        }
        mLlBlogDetailComment.setEnabled(enabled);
    }

    private void setCommentCount(int commentCount) {

        if (commentCount > 0) {
            mTvBlogDetailComment.setText(String.valueOf(commentCount));
        } else {
            mTvBlogDetailComment.setText("评论");
        }
    }

    /**
     * Same pattern for the share row; onShareClick toggles it around each share attempt.
     */
    private void setShareState(boolean enabled) {

        if (enabled) {
            mIvBlogDetailShare.setImageResource(R.drawable.selector_ic_share_blog_detail);
            mTvBlogDetailShare.setTextColor(ResourceUtils.getColor(R.color.general5_808080));
        } else {
            mIvBlogDetailShare.setImageResource(R.drawable.ic_share_blog_detail_pressed);
            mTvBlogDetailShare.setTextColor(ResourceUtils.getColor(R.color.general3_cccccc));
        }
        mLlBlogDetailShare.setEnabled(enabled);
    }

    private void setFavEnabled(boolean enabled) {

        // Throws if called before initFavButton has assigned favButton.
        favButton.setEnabled(enabled);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding right after inflation makes the fields valid before onViewCreated, which uses
        // them at once.
        ButterKnife.bind(this, view);
        return view;
    }

    @Subscribe
    public void onBlogShare(BlogShareEvent blogShareEvent) {

        if (blogShareEvent != null) {
            // Each share event records the share type on the server for this post.
            shareBlog(blogShareEvent.shareType);
        }
    }

    private void shareBlog(int type) {

        if (!TextUtils.isEmpty(feedUid)) {
            // Runs the request on an IO thread and ignores both its result and any error; the
            // subscription is not kept, so onDestroyView does not cancel it.
            FeedApi.CommentApi.recordShare(feedUid, type)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            // do nothing
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // the result is ignored
                        }
                    });
        }
    }

    /**
     * blog分享时用的封面图片, 标题和内容
     */
    public class ShareData {
        /**
         * Each field starts null and is written only by ShareJsInterface.
         */
        public String title;
        public String content;
        public String imageUrl;
    }

    public class ShareJsInterface {

        @JavascriptInterface
        public void getShareData(String shareTitle, String shareContent, String shareImageUrl) {
            // WebView calls this on a background thread, and the three fields are written one
            // after another without locking.
            mShareData.title = shareTitle;
            mShareData.content = shareContent;
            mShareData.imageUrl = shareImageUrl;
        }
    }
}
