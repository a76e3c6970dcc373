/*
 * Shows one blog feed in the web view. The base activity reads the feed id and sets up the view,
 * then initViews prepares the error view and the more-actions popup and calls loadBlog. loadBlog
 * fetches the feed and loads its meta blog URL. success, error and loading update the screen as
 * the page loads: success titles the screen, builds the share model and asks the page for its
 * share data. The page's answer comes back through shareInfo, which decides whether the popup
 * offers sharing. The popup's actions share the page, open its URL in a browser, copy the URL or
 * reload.
 */
package com.solsator.fitzero.ui.module.web.blog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.common.util.api.ClipboardUtils;
import com.solsator.fitzero.common.util.api.ToastUtils;
import com.solsator.fitzero.component.thirdparty.share.ThirdPartySharePresenter;
import com.solsator.fitzero.component.thirdparty.share.model.BlogShareModel;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModelWrapper;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.fitzero.data.bean.vo.WebpageShareData;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.data.network.exception.RequestException;
import com.solsator.fitzero.data.network.subscriber.ApiSubscriber;
import com.solsator.fitzero.ui.module.web.base.AbstractBaseWebViewActivity;
import com.solsator.fitzero.ui.module.web.base.SolsaTorChromeListener;
import com.solsator.fitzero.ui.module.web.base.SolsaTorWebChromeClient;
import com.solsator.fitzero.ui.module.web.base.SolsaTorWebViewClient;
import com.solsator.fitzero.ui.module.web.common.widget.MoreActionPopupWindow;
import com.solsator.fitzero.ui.module.web.feedback.OnWebViewMoreClickListener;
import com.solsator.fitzero.ui.module.web.listener.OnNotifyRequestStatusListener;
import com.solsator.fitzero.ui.widget.EmptyView;
import com.solsator.thirdparty.share.ShareType;

/**
 * An article (blog feed) in a web view: it loads the feed, opens its blog page, and shares it with
 * the share data the page hands over.
 */
public class BlogDetailWebViewActivity extends AbstractBaseWebViewActivity
        implements BlogDetailJavaScriptBridgeCallbackListener, OnNotifyRequestStatusListener, SolsaTorChromeListener,
        OnWebViewMoreClickListener.Share, OnWebViewMoreClickListener.Other {

    private static final String EXTRA_FEED_ID = "feed_id_key";

    LinearLayout mLlRootView;
    LinearLayout mTitleView;
    ImageView mTitleIvBack;
    TextView mTitleTvText;
    TextView mActionText2;
    ImageView mActionImage2;
    TextView mActionText1;
    ImageView mActionImage1;
    ProgressBar mPbProgress;
    LinearLayout mLlContentContainer;
    WebView mWvContent;
    EmptyView mEvContentError;

    private String mFeedId;
    /**
     * Stays null until a feed with a blog URL arrives; reloadPage uses this to choose between
     * fetching the feed again and reloading the page.
     */
    private FeedTimeLineItemModelWrapper mFeed;
    /**
     * Sharing is hidden at first and again on each load or error; only a shareable answer from the
     * page shows it.
     */
    private MoreActionPopupWindow mMoreActionPopWindow;
    private ThirdPartySharePresenter mSharePresenter;
    /**
     * Rebuilt on each page success while a feed is held, so it describes the page currently shown.
     */
    private BlogShareModel mShareModel;

    public static void start(Context context, String feedId) {
        start(context, feedId, 0);
    }

    public static void start(Context context, String feedId, int position) {
        start(context, feedId, null, position);
    }

    /**
     * The group of a link and the article's place in its list are its callers' and not read here.
     */
    public static void start(Context context, String feedId, String groupId, int position) {
        Intent intent = new Intent(context, BlogDetailWebViewActivity.class);
        intent.putExtra(EXTRA_FEED_ID, feedId);
        // Starting from a context that is not an activity, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_common_webview;
    }

    @Nullable
    @Override
    protected WebView getWebView() {
        return mWvContent;
    }

    @Override
    protected void getArguments() {
        mFeedId = getIntent().getStringExtra(EXTRA_FEED_ID);
    }

    @Override
    protected void initViews() {
        mEvContentError.setEmptyImage(R.drawable.ic_empty_wifi_unable);
        mEvContentError.setEmptyText(
                Html.fromHtml("<font color=#b3b3b3>网络不太给力，</font><font color=#4e89af>点击重试</font>"));
        mTitleIvBack.setImageResource(R.drawable.icon_close_dark);
        mActionImage1.setVisibility(View.VISIBLE);
        mActionImage1.setImageResource(R.drawable.selector_ic_title_bar_more);

        mMoreActionPopWindow = new MoreActionPopupWindow(this, this, this);
        // Sharing stays hidden until the page confirms its share data.
        mMoreActionPopWindow.hideShare();
        loadBlog();
    }

    /** Loads the feed for its blog page, then opens the page. */
    private void loadBlog() {
        addSubscription(RepositoryFactory.getFeedRepo().getFeedDetail(mFeedId, "user,meta,other")
                .compose(RxSchedulers.<Resp<FeedTimeLineItemModelWrapper>>applyIOToMainThreadSchedulers())
                .subscribe(new ApiSubscriber<Resp<FeedTimeLineItemModelWrapper>>() {
                    @Override
                    public void onSuccess(Resp<FeedTimeLineItemModelWrapper> resp) {
                        // A null response, a feed without meta, or an empty blog URL all lead to
                        // the error view, so mFeed is set only for a feed whose page can load.
                        FeedTimeLineItemModelWrapper feed = resp == null ? null : resp.getData();
                        if (feed == null || feed.getMeta() == null || TextUtils.isEmpty(feed.getMeta().getBlogUrl())) {
                            error();
                            return;
                        }
                        mFeed = feed;
                        if (mWvContent != null) {
                            mWvContent.loadUrl(feed.getMeta().getBlogUrl());
                        }
                    }

                    @Override
                    public void onFailure(RequestException exception) {
                        super.onFailure(exception);
                        // Shows the error view after the subscriber's own failure handling; mFeed
                        // stays null, so reloadPage fetches the feed again.
                        error();
                    }
                }));
    }

    @Override
    protected Object createJavaScriptBridge() {
        return new BlogDetailJavaScriptBridge(this);
    }

    @Override
    protected WebViewClient createWebViewClient() {
        return new SolsaTorWebViewClient(this);
    }

    @Override
    protected WebChromeClient createWebChromeClient() {
        return new SolsaTorWebChromeClient(this);
    }

    @Override
    public void onProgressChange(int progress) {
        // At 100 the bar is hidden; below that it shows at least 10, so a page at 3% still shows
        // 10%.
        if (progress >= 100) {
            mPbProgress.setVisibility(View.GONE);
        } else {
            mPbProgress.setVisibility(View.VISIBLE);
            mPbProgress.setProgress(Math.max(progress, 10));
        }
    }

    @Override
    public void loading() {
        // A new load hides sharing until the new page answers shareInfo.
        mMoreActionPopWindow.hideShare();
    }

    @Override
    public void success() {
        mLlContentContainer.setVisibility(View.VISIBLE);
        mEvContentError.setVisibility(View.GONE);
        // A missing title, or about:blank, leaves the title bar as it was.
        String title = mWvContent == null ? null : mWvContent.getTitle();
        if (!TextUtils.isEmpty(title) && !"about:blank".equals(title)) {
            mTitleTvText.setText(title);
        }
        // Without a fetched feed, no share model is built and the page is not asked for share
        // data.
        if (mFeed != null && mWvContent != null) {
            // The share title comes from the feed's meta, while the link is the URL the web view
            // is on now, which may differ from the blog URL after navigation.
            mShareModel = new BlogShareModel(this, mFeed.getMeta().getTitle(), mWvContent.getUrl());
            mShareModel.setFeed(mFeed);
            mShareModel.setEventLocation("文章详情");
            mSharePresenter = new ThirdPartySharePresenter();
            mSharePresenter.setShareModel(mShareModel);
            // The page answers through shareInfo(json).
            execJavaScriptMethod("shareInfo()");
        }
    }

    @Override
    public void error() {
        // Sharing is hidden as well, since no loaded page has confirmed its share data.
        mLlContentContainer.setVisibility(View.GONE);
        mEvContentError.setVisibility(View.VISIBLE);
        mMoreActionPopWindow.hideShare();
    }

    @Override
    public void shareInfo(String shareDataJson) {
        final WebpageShareData data = WebpageShareData.parse(shareDataJson);
        // The model and popup updates are posted to the UI thread, since this method may be called
        // off it; only the parsing runs on the calling thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // An answer that arrives before success has built a share model is dropped.
                if (mShareModel != null) {
                    mShareModel.setData(BlogDetailWebViewActivity.this, data);
                    // The page's data decides: unshareable data hides the share entries even if
                    // they were shown before.
                    if (mShareModel.isShareable()) {
                        mMoreActionPopWindow.showShare();
                    } else {
                        mMoreActionPopWindow.hideShare();
                    }
                }
            }
        });
    }

    @Override
    public void showMoreActionPopWindow() {
        // Posted to the UI thread, since the popup may be requested from another thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mMoreActionPopWindow.showAtBottom(mLlRootView);
            }
        });
    }

    /**
     * No event of the tree is an article's: the one that a page sends (feedback's device_info) asks
     * for the feedback screen's device info, and the older blog screens' bridges take no events.
     */
    @Override
    public void doAction(String actionJson) {
    }

    void onShowMoreAction() {
        showMoreActionPopWindow();
    }

    void onBack() {
        finish();
    }

    void reloadPage() {
        // Before a feed is fetched there is no page to reload, so the feed request runs again;
        // after that, only the web view reloads.
        if (mFeed == null) {
            loadBlog();
        } else if (mWvContent != null) {
            mWvContent.reload();
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes through the web view's history first and closes the screen only from its first
        // page.
        if (mWvContent != null && mWvContent.canGoBack()) {
            mWvContent.goBack();
        } else {
            finish();
        }
    }

    private void share(ShareType type) {
        // Share actions do nothing until a page success has built the presenter.
        if (mSharePresenter != null) {
            mSharePresenter.share(this, type);
        }
    }

    @Override
    public void shareToWeChat() {
        share(ShareType.WECHAT_SESSION);
    }

    @Override
    public void shareToWeChatMoment() {
        share(ShareType.WECHAT_TIMELINE);
    }

    @Override
    public void shareToWeibo() {
        share(ShareType.WEIBO);
    }

    @Override
    public void shareToQZone() {
        share(ShareType.QZONE);
    }

    @Override
    public void useBrowserOpenUrl() {
        // Opens the web view's current URL with whatever app handles ACTION_VIEW.
        if (mWvContent != null && !TextUtils.isEmpty(mWvContent.getUrl())) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mWvContent.getUrl())));
        }
    }

    @Override
    public void copyLink() {
        if (mWvContent != null && !TextUtils.isEmpty(mWvContent.getUrl())) {
            ClipboardUtils.copyingToClipboard(this, mWvContent.getUrl());
            ToastUtils.showToast("链接已复制");
        }
    }

    @Override
    public void refresh() {
        // Refresh from the popup follows the same rule as reloadPage.
        reloadPage();
    }
}
