/*
 * Shows a web page inside SimpleFragmentActivity, using the extras that the static start helpers
 * put into a Bundle, and adds title-bar actions, a floating share menu and a retry view for failed
 * loads. onCreateView sets up the views, the WebView clients, the account cookies and a JavaScript
 * bridge named "solsator", then loads the URL. When a page finishes, default share data is built
 * for each platform and page functions are called; those functions may call the bridge back to
 * overwrite the defaults. The share buttons read that data. The bridge acts only while
 * trustedPage, set on each page start, is true. A second flow fetches certification info,
 * downloads an avatar and a QR image, and shares a generated image. File-chooser callbacks wait in
 * fields until onActivityResult answers them.
 */
package com.solsator.fitzero.ui.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.analytics.EventLogger;
import com.solsator.fitzero.global.EventTracker;
import com.solsator.fitzero.common.helper.ResourceHelper;
import com.solsator.fitzero.common.account.AccountManager;
import com.solsator.fitzero.util.BitmapUtils;
import com.solsator.fitzero.common.util.CertGenerater;
import com.solsator.fitzero.common.util.DisplayUtils;
import com.solsator.fitzero.common.util.LogUtils;
import com.solsator.fitzero.common.util.api.ToastUtils;
import com.solsator.fitzero.common.util.UserAgent;
import com.solsator.fitzero.data.RepositoryFactory;
import com.solsator.fitzero.bean.CertInfoResult;
import com.solsator.fitzero.data.bean.model.UserResult;
import com.solsator.fitzero.data.retrofit.base.ApiSubscriber;
import com.solsator.fitzero.data.retrofit.base.OkHttpException;
import com.solsator.fitzero.ui.activity.MainActivity;
import com.solsator.fitzero.ui.module.base.activity.SimpleFragmentActivity;
import com.solsator.fitzero.ui.share.ShareManager;
import com.solsator.fitzero.ui.widget.dialog.CustomViewDialog;
import com.solsator.fitzero.ui.module.basic.loading.LoadingDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Handles clicks for its own views and for the host's title bar. initViews also registers it as
 * the host activity's back and close listener, so the host must be a SimpleFragmentActivity.
 */
public class WebViewFragment extends BaseFragment implements View.OnClickListener,
        SimpleFragmentActivity.OnBackClickListener, SimpleFragmentActivity.OnCloseListener {

    private static final int RESULT_NONE = 0;
    public static final String LICENSE_URL = "http://fitapp.example/license.html?nsukey=NSUKEY_PLACEHOLDER";

    private FloatingActionsMenu mShareMenu;
    private FloatingActionButton mShareFab;
    private ViewGroup mTranslateBg;

    /**
     * Bundle keys that start writes and onCreate reads back. Both sides must use the same
     * constants, or the fragment gets null or false defaults.
     */
    private static final String KEY_TITLE = "TITLE";
    private static final String KEY_WEB_URL = "WEB_URL";
    private static final String KEY_SHOW_SHARE = "SHOW_SHARE";
    private static final String KEY_SHOW_AUTH = "SHOW_AUTH";
    private static final String KEY_GOTO_AUTH = "GOTO_AUTH";
    private static final String KEY_USER_ID = "USER_ID";
    private String url;
    private boolean showShare;
    private boolean showAuth;
    private boolean gotoAuth;
    private String userId;
    private WebView webView;
    private ProgressBar progressBar;
    /**
     * Popup holding the copy-link, refresh and open-in-browser buttons. initActionPopup builds it,
     * and showActionPopup builds it again if it is null.
     */
    private PopupWindow actionPopup;

    /**
     * Static and public, so it outlives the fragment. It is set to true just before the moments
     * share call, and nothing in this class clears it.
     */
    public static boolean sharing = false;
    private TextView actionText;

    /**
     * Built by initShareFeed, which runs when the page calls the bridge's clickShareCertInfo.
     * shareFeed dereferences it, so it must exist before shareFeed runs.
     */
    private CustomViewDialog shareFeedPopup;

    /**
     * Pending upload callback from the older openFileChooser path, answered under
     * REQUEST_FILE_CHOOSER. While it is non-null, new requests on that path are ignored.
     */
    private ValueCallback<Uri> fileCallback;
    /**
     * Pending callback from onShowFileChooser, answered under REQUEST_FILE_LOLLIPOP.
     * onActivityResult must call it exactly once and then clear it.
     */
    private ValueCallback<Uri[]> filePathCallbacks;
    /**
     * "file:" URI of the camera output file. onActivityResult returns it when the chooser result
     * carries no data string.
     */
    private String photoPath;

    /**
     * Certification info cached after the first successful fetch in shareWebPage. Later shares
     * reuse it without another request.
     */
    private CertInfoResult certInfo;

    private String shareTitle;
    private String shareText;
    private String shareUrl;
    public static final int REQUEST_FILE_LOLLIPOP = 1;

    private String shareImageUrl;
    private String shareDesc;
    private Bitmap shareLogo;

    private ViewGroup emptyView;
    /**
     * Set by onReceivedError and cleared by the retry click. The delayed check in initEmptyView
     * reads it to choose between the error view and the page.
     */
    private boolean loadError;
    /**
     * Written on the UI thread in onPageStarted and read by bridge methods, which JavaScript calls
     * on a WebView background thread. volatile makes the latest value visible across those
     * threads.
     */
    private volatile boolean trustedPage;


    /**
     * Packs every option into the arguments Bundle and launches SimpleFragmentActivity, naming
     * this class so the host can create it. The title is passed both in the Bundle and to
     * newIntent.
     */
    public static void start(Context context, String title, String url, boolean showShare, boolean showAuth,
                             boolean gotoAuth,String userId) {
        Bundle args = new Bundle();
        args.putString(KEY_TITLE, title);
        args.putString(KEY_WEB_URL, url);
        args.putBoolean(KEY_SHOW_SHARE, showShare);
        args.putBoolean(KEY_SHOW_AUTH, showAuth);
        args.putBoolean(KEY_GOTO_AUTH,gotoAuth);
        args.putString(KEY_USER_ID,userId);
        context.startActivity(SimpleFragmentActivity
                .newIntent(context, title, WebViewFragment.class.getName(), args));
    }

    /**
     * Same as startWithTitle, but with an empty title. updateTitle ignores empty titles, so the
     * page's own title fills the bar later.
     */
    public static void startWithUrl(Context context, String url, boolean showMoreAction) {
        startWithTitle(context, "", url, showMoreAction);
    }

    /**
     * showMoreAction becomes showShare. Both auth flags are false and userId is empty, so a later
     * certification fetch would send an empty id.
     */
    public static void startWithTitle(Context context, String title, String url, boolean showMoreAction) {
        start(context, title, url, showMoreAction,false,false,"");
    }

    /**
     * Sets showAuth, so the action text reads the later-certification label and opens
     * showCertLaterDialog. The title begins with the prefix that handleBack checks.
     */
    public static void startCertApply(Context context){
        start(context,"认证教练", "http://api2.fitapp.example/api/home/certapply/apply",false,true,false,"");
    }

    /**
     * Opens LICENSE_URL with no share or auth actions.
     */
    public static void startLicense(Context context){
        start(context,"用户协议",LICENSE_URL,false,false,false,"");
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the screen rotate with the device while this page is open, whatever the host
        // declares.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        // Assumes the fragment came through start, which always sets arguments. A missing Bundle
        // would throw here.
        url = getArguments().getString(KEY_WEB_URL);
        showShare = getArguments().getBoolean(KEY_SHOW_SHARE);
        showAuth = getArguments().getBoolean(KEY_SHOW_AUTH);
        gotoAuth = getArguments().getBoolean(KEY_GOTO_AUTH);
        userId = getArguments().getString(KEY_USER_ID);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters. initShareMenu must run before initViews, which changes the visibility of
        // mShareMenu and mShareFab. initViews must run before setupWebView, because it assigns
        // webView.
        View view = inflater.inflate(R.layout.fragment_webview, container, false);
        initShareMenu(view);
        initViews(view);
        setupWebView();
        initActionPopup();
        initEmptyView(view);
        // Cookies are copied into the WebView cookie store before loadUrl, so the first request
        // already carries the account session.
        syncCookies(getActivity());
        // The bridge is registered before the first load, so scripts on the first page can already
        // call window.solsator.
        webView.addJavascriptInterface(new JsBridge(getActivity()), "solsator");

        webView.loadUrl(url);

        shareLogo = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.icon_solsator_share_logo);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The back arrow belongs to the host's title bar, not to this fragment's layout, so it is
        // looked up through getActivity once the view exists.
        bindBackButton();
    }

    private void bindBackButton() {
        ((ImageView) getActivity().findViewById(R.id.title_iv_back)).setOnClickListener(this);
    }

    /**
     * Called from both onReceivedTitle and onPageFinished, so the bar follows every navigation. An
     * exact match on the certification title hides both the action text and the title-bar button;
     * any other title shows them. For the step title with the (1/3) suffix, the first test fails
     * and both are shown, then the second test hides the button again, leaving only the action
     * text.
     */
    private void updateTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            SimpleFragmentActivity simpleFragmentActivity = (SimpleFragmentActivity) getActivity();
            if (simpleFragmentActivity != null) {
                simpleFragmentActivity.setTitleText(title);
                if (title.equals("认证教练")) {
                    hideActionText();
                    simpleFragmentActivity.hideTitleBarButton();
                } else {
                    showActionText();
                    simpleFragmentActivity.showTitleBarButton();
                }

                if (title.equals("认证教练(1/3)")){
                    simpleFragmentActivity.hideTitleBarButton();
                }
            }
        }
    }

    @Override
    public void handleBack() {
        // Any title that begins with the certification prefix, step titles included, opens the
        // confirmation dialog and logs an event instead of closing. Other titles finish the
        // activity at once.
        SimpleFragmentActivity activity = (SimpleFragmentActivity) getActivity();
        if (activity.getTitleText().startsWith("认证教练")) {
            showCertLaterDialog();
            EventTracker.getInstance().track(getActivity(),"verify_later");
        } else {
            getActivity().finish();
        }
    }

    /**
     * For http and https URLs it calls loadUrl itself. For every scheme it returns false, which
     * lets the WebView carry on with its own handling.
     */
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (isHttpScheme(url)) {
                view.loadUrl(url);
            }
            return false;
        }

        private boolean isHttpScheme(String url) {
            // Uri.parse does not fail on odd input. A relative or scheme-less URL gives a null
            // scheme, and "http".equals(null) is false. The comparison is case-sensitive.
            Uri uri = Uri.parse(url);
            String scheme = "";
            if (uri != null) {
                scheme = uri.getScheme();
            }

            if ("http".equals(scheme) || "https".equals(scheme)) {
                return true;
            } else {
                return false;
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Recomputed at the start of every page. Moving to a host outside the accepted set
            // turns the bridge off until a matching page starts again.
            trustedPage = isTrustedHost(url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // Each default is built before its page function is called. The bridge writes into
            // these objects, so a callback that arrived before the object existed would hit null.
            // If the page lacks a function, the call fails in JavaScript and the defaults stay in
            // place.
            weixinShareData = buildWeixinShareData();
            webView.loadUrl("javascript:getWeChatFriendsShareDataAndroid()");

            momentsShareData = buildMomentsShareData();
            webView.loadUrl("javascript:getWeChatMomentsShareDataAndroid()");

            weiboShareData = buildWeiboShareData();
            webView.loadUrl("javascript:getWeiboShareDataAndroid()");

            qzoneShareData = buildQzoneShareData();
            webView.loadUrl("javascript:getQzoneShareDataAndroid()");

            updateTitle(view.getTitle());

            // A height of 0 means nothing has been laid out yet, so the bar stays up.
            // onProgressChanged still hides it when progress reaches 100.
            int height = webView.getContentHeight();
            if (height != 0) {
                progressBar.setVisibility(View.GONE);
            }

        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // This older four-argument callback fires for main-frame load failures. It records the
            // failure for the retry check, stops the load, blanks the view and swaps in the empty
            // view.
            super.onReceivedError(view, errorCode, description, failingUrl);

            loadError = true;

            webView.stopLoading();
            webView.clearView();

            showErrorView();

        }
    };

    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Progress is floored at 10 so the bar shows some fill at once; a reported 3 is drawn
            // as 10. Only 100 hides the bar, and any lower value makes it visible again.
            if (newProgress < 10) {
                newProgress = 10;
            }
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                if (progressBar.getVisibility() == View.GONE) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                progressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            updateTitle(title);
        }

        // These three overloads carry no @Override. All of them funnel into the two-argument form.
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            openFileChooser(uploadMsg, "");
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String
                acceptType) {
            if (fileCallback == null) {
                fileCallback = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i, "选择图片"), REQUEST_FILE_CHOOSER);
            }
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            openFileChooser(uploadMsg, acceptType);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Double check that we don't have any existing callbacks
            if (filePathCallbacks != null) {
                // Any earlier pending callback is answered with null before it is replaced, so the
                // page's earlier request still completes.
                filePathCallbacks.onReceiveValue(null);
            }
            filePathCallbacks = filePathCallback;

            // The camera is offered only if some activity can take a picture. If the output file
            // cannot be created, the camera intent is dropped and the chooser shows only the
            // gallery picker.
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Ensure that there's a camera activity to handle the intent
            if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                // Create the File where the photo should go
                File photoFile = null;
                try {
                    photoFile = createImageFile();
                    takePictureIntent.putExtra("PhotoPath", photoPath);
                } catch (IOException ex) {
                    LogUtils.e("Unable to create Image File");
                }
                // Continue only if the File was successfully created
                if (photoFile != null) {
                    // The "file:" prefix lets onActivityResult turn the stored path straight into
                    // a URI. The "output" extra is the MediaStore key that tells the camera where
                    // to write.
                    photoPath = "file:"+photoFile.getAbsolutePath();
                    takePictureIntent.putExtra("output", Uri.fromFile(photoFile));
                }
                else
                    takePictureIntent = null;
            }

            Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
            contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
            contentSelectionIntent.setType("image/*");

            Intent[] intentArray;
            if(takePictureIntent != null) {
                intentArray = new Intent[]{takePictureIntent};
            } else {
                intentArray = new Intent[0];
            }

            // EXTRA_INTENT is the gallery pick, and EXTRA_INITIAL_INTENTS adds the camera entry
            // beside it. Returning true tells the WebView that this code now owns filePathCallback
            // and will answer it.
            Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
            chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
            chooserIntent.putExtra(Intent.EXTRA_TITLE, "选择图片");
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);

            startActivityForResult(chooserIntent, REQUEST_FILE_LOLLIPOP);
            return true;
        }

    };

    /**
     * Share platform ids, used by both shareCert's switch and trackShareSuccess. The names in
     * trackShareSuccess are keyed to these same values, 1 to 4.
     */
    private static final int SHARE_WEIXIN = 1;
    private static final int SHARE_MOMENTS = 2;
    private static final int SHARE_WEIBO = 3;
    private static final int SHARE_QQ = 4;

    /**
     * Rebuilt on every page finish and patched by bridge callbacks. The share buttons skip sharing
     * while a field is still null, that is, before the first page finishes.
     */
    private ShareData weixinShareData;
    private ShareData momentsShareData;
    private ShareData weiboShareData;
    private ShareData qzoneShareData;

    /**
     * Reads the WebView's current title and URL at page finish and uses the resource logo URL as
     * the image. The description is a fixed literal; the page can replace it.
     */
    private ShareData buildWeixinShareData() {
        ShareData shareData = new ShareData();
        shareData.imageUrl = ResourceHelper.getString(R.string.share_logo_url);
        shareData.title = webView.getTitle();
        shareData.description = "来自FitApp";
        shareData.shareUrl = webView.getUrl();
        return shareData;
    }

    /**
     * Has no description, so the moments share sends an empty description string.
     */
    private ShareData buildMomentsShareData() {
        ShareData shareData = new ShareData();
        shareData.imageUrl = ResourceHelper.getString(R.string.share_logo_url);
        shareData.title = webView.getTitle();
        shareData.shareUrl = webView.getUrl();
        return shareData;
    }

    /**
     * The weibo text is the title and URL joined by a single space: a title "Plan" and URL "u"
     * give "Plan u". Its image goes into weiboImageUrl, not imageUrl.
     */
    private ShareData buildWeiboShareData() {
        ShareData shareData = new ShareData();
        shareData.weiboImageUrl = ResourceHelper.getString(R.string.share_logo_url);
        shareData.weiboText = String.format("%s %s", webView.getTitle(), webView.getUrl());
        shareData.shareUrl = webView.getUrl();
        return shareData;
    }

    private ShareData buildQzoneShareData() {
        ShareData shareData = new ShareData();
        shareData.imageUrl = ResourceHelper.getString(R.string.share_logo_url);
        shareData.title = webView.getTitle();
        shareData.description = "来自FitApp";
        shareData.shareUrl = webView.getUrl();
        return shareData;
    }

    /**
     * Builds a new dialog on every call, replacing the previous one. Its four buttons go to
     * onClick, which starts shareWebPage and then calls shareFeed. The operate button is hidden,
     * and the tip text is overwritten.
     */
    private void initShareFeed(Context context) {
        View contentView = View.inflate(context, R.layout.layout_share_feed, null);
        contentView.findViewById(R.id.share_feed_to_moment).setOnClickListener(this);
        contentView.findViewById(R.id.share_feed_to_session).setOnClickListener(this);
        contentView.findViewById(R.id.share_feed_to_weibo).setOnClickListener(this);
        contentView.findViewById(R.id.share_feed_to_qzone).setOnClickListener(this);
        contentView.findViewById(R.id.share_button_operate).setVisibility(View.GONE);
        ((TextView)contentView.findViewById(R.id.tv_share_tip)).setText("分享");

        shareFeedPopup = new CustomViewDialog(context, contentView);
    }


    /**
     * The retry click resets loadError, reloads, and after one second picks a view by whether
     * onReceivedError fired in that time. An error that arrives later still shows the error view
     * through onReceivedError itself. new Handler() binds to the looper of the click thread, the
     * main thread.
     */
    private void initEmptyView(View rootView) {

        emptyView = (ViewGroup) rootView.findViewById(R.id.rlEmpty);
        emptyView.setVisibility(View.GONE);

        ImageView icon = (ImageView) rootView.findViewById(R.id.ivEmpty);
        icon.setImageResource(R.drawable.icon_webview_refresh);

        TextView text = (TextView) rootView.findViewById(R.id.tvEmpty);
        text.setText(ResourceHelper.getString(R.string.empty_webview));

        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                closeShareMenu();
                loadError = false;

                reloadPage();

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (loadError) {
                            showErrorView();
                        } else {
                            showWebContent();
                        }
                    }
                }, 1000);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    private void showErrorView() {
        webView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    private void showWebContent() {
        webView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }

    /**
     * The menu and its button start hidden. initViews shows them only when showShare is set.
     */
    private void initShareMenu(View rootView) {
        mShareMenu = (FloatingActionsMenu) rootView.findViewById(R.id.menu_share_actions);
        mShareMenu.setVisibility(View.GONE);
        rootView.findViewById(R.id.fb_share_weixin_moment).setOnClickListener(this);
        rootView.findViewById(R.id.fb_share_weixin).setOnClickListener(this);
        rootView.findViewById(R.id.fb_share_weibo).setOnClickListener(this);
        rootView.findViewById(R.id.fb_share_qq).setOnClickListener(this);

        mShareFab = (FloatingActionButton) rootView.findViewById(R.id.fb_share_menu);
        mShareFab.setVisibility(View.GONE);
        mShareFab.setOnClickListener(this);
    }

    /**
     * actionText sits in the host's title bar. With showShare it gets a "more" icon, and its
     * horizontal padding is three times the vertical: 8 px vertical gives 24 px sides. showAuth
     * and gotoAuth each replace the text. If several flags are set, the last text written stays,
     * but onClick checks showAuth first, then showShare, then gotoAuth.
     */
    private void initViews(View rootView) {
        progressBar = (ProgressBar) rootView.findViewById(R.id.pbWeb);
        webView = (WebView) rootView.findViewById(R.id.webview);

        actionText = (TextView) getActivity().findViewById(R.id.action_text_1);
        if (showShare) {
            Drawable actionImg = getResources().
                    getDrawable(R.drawable.selector_ic_title_bar_more);
            actionImg.setBounds(0, 0, actionImg.getMinimumWidth(), actionImg.getMinimumHeight());
            actionText.setCompoundDrawables(actionImg, null, null, null);
            actionText.setCompoundDrawablePadding(0);
            int paddingV = ResourceHelper.getDimen(R.dimen.category_banner_padding);
            int paddingH = paddingV * 3;
            actionText.setPadding(paddingH, paddingV, paddingH, paddingV);

            actionText.setVisibility(View.VISIBLE);
            actionText.setOnClickListener(this);
            mShareMenu.setVisibility(View.VISIBLE);
            mShareFab.setVisibility(View.VISIBLE);
        }

        if (showAuth) {
            actionText.setText("稍后认证");
            actionText.setOnClickListener(this);
            actionText.setVisibility(View.VISIBLE);
        }

        if (gotoAuth) {
            actionText.setText("去认证");
            actionText.setOnClickListener(this);
            actionText.setVisibility(View.VISIBLE);
        }

        ((SimpleFragmentActivity)getActivity()).setOnBackClickListener((SimpleFragmentActivity.OnBackClickListener)this);
        ((SimpleFragmentActivity)getActivity()).setOnCloseListener((SimpleFragmentActivity.OnCloseListener)this);

        mTranslateBg = (ViewGroup) rootView.findViewById(R.id.fl_translate_bg);
        // INVISIBLE rather than GONE, so the overlay keeps its layout space and only needs to
        // become visible when the menu opens.
        hideTranslateBg();
    }

    /**
     * updateTitle reaches this through the title callbacks. The null check covers a host title bar
     * without this view.
     */
    private void hideActionText() {
        if (actionText != null) {
            actionText.setVisibility(View.GONE);
        }
    }

    private void showActionText() {
        if (actionText != null) {
            actionText.setVisibility(View.VISIBLE);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void setupWebView() {
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);
        // Returning false lets the WebView still get every touch; the touch only closes the share
        // menu on the way through.
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 触摸网页时收起分享菜单，事件继续交给 WebView
                closeShareMenu();
                return false;
            }
        });

        WebSettings webSettings = webView.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setMixedContentMode exists only from API 21, so older versions keep the platform
            // default.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webSettings.setJavaScriptEnabled(true);

        // 支持双击缩放
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // 设置内置的缩放控件
        webSettings.setBuiltInZoomControls(true);

        // Pinch zoom stays on, and only the on-screen zoom buttons are hidden. That setter was
        // added in API 11, hence the check.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
            webSettings.setDisplayZoomControls(false);
        }
        // Remote debugging of page content is turned on only in builds flagged debuggable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (getActivity().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        // LOAD_NO_CACHE sends every load to the network. The DOM storage, database and app cache
        // settings control page-side storage separately.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);

        // The user agent is built from the platform default by UserAgent.newWebView and applied
        // before the first loadUrl.
        String defaultUserAgent = webSettings.getUserAgentString();
        String newUserAgent = UserAgent.newWebView(defaultUserAgent);
        webSettings.setUserAgentString(newUserAgent);

        // 4.2版本支持
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            // Lets pages start media without a tap. The setter exists from API 17, which the check
            // above covers.
            webSettings.setMediaPlaybackRequiresUserGesture(false);
        }
        // Downloads are not handled in the WebView. The URL goes to whatever activity handles
        // ACTION_VIEW for it.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            }
        });
    }

    private void initActionPopup() {
        View view = View.inflate(getActivity(), R.layout.layout_webview_action, null);
        view.findViewById(R.id.bt_copy_url).setOnClickListener(this);
        view.findViewById(R.id.bt_refresh_web).setOnClickListener(this);
        view.findViewById(R.id.bt_open_by_brower).setOnClickListener(this);

        // Focusable and outside-touchable, together with a non-null background (ColorDrawable(0)
        // is fully transparent), so a tap outside or the back key dismisses the popup.
        actionPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        actionPopup.setFocusable(true);
        actionPopup.setOutsideTouchable(true);
        actionPopup.update();
        actionPopup.setBackgroundDrawable(new ColorDrawable(0));
        actionPopup.setAnimationStyle(R.style.PopupAnimationBottom);
    }

    private void showActionPopup() {
        if (actionPopup == null) {
            initActionPopup();
        }
        // Anchored to the WebView only to get a window token; the gravity places the popup at the
        // bottom centre.
        actionPopup.showAtLocation(webView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void dismissActionPopup() {
        if (actionPopup != null) {
            actionPopup.dismiss();
        }
    }

    private void closeShareMenu() {
        // Does nothing when the menu is already collapsed. Touch events call this on every
        // gesture, so the check keeps that cheap.
        if (mShareMenu.isExpanded()) {
            hideTranslateBg();
            mShareMenu.collapse();
            mShareFab.setIcon(R.drawable.btn_web_share);
        }
    }

    private void openShareMenu() {
        showTranslateBg();
        mShareMenu.expand();
        mShareFab.setIcon(R.drawable.btn_web_share_close);
    }

    private void showTranslateBg() {
        mTranslateBg.setVisibility(View.VISIBLE);
    }

    private void hideTranslateBg() {
        mTranslateBg.setVisibility(View.INVISIBLE);
    }

    private void reloadPage() {
        webView.reload();
    }

    private boolean isTrustedHost(String pageUrl) {
        // A null URL or a URL without a host, such as about:blank, gives false. Otherwise it
        // accepts the hard-coded domain itself, any host ending in a dot plus that domain, or the
        // exact host of the URL the fragment opened with. A host that merely ends with the
        // domain's letters, with no dot before them, fails.
        String host = pageUrl == null ? null : Uri.parse(pageUrl).getHost();
        if (host == null) {
            return false;
        }
        return host.equals("fitapp.example") || host.endsWith(".fitapp.example")
                || (url != null && host.equals(Uri.parse(url).getHost()));
    }

    private void openInBrowser(String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    /**
     * Does nothing when the account has no cookie string. The string is split on ';' and each
     * piece is set for each of the four hard-coded hosts, so "a=1; b=2" gives "a=1" and " b=2",
     * with the leading space kept, across 8 setCookie calls.
     */
    private void syncCookies(Context context) {
        CookieManager cookieManager = CookieManager.getInstance();
        String cookiesStr = AccountManager.getCookies();
        if (TextUtils.isEmpty(cookiesStr)) {
            return;
        }

        String[] cookies = cookiesStr.split(";");

        if (cookies == null || cookies.length == 0) {
            return;
        }

        // CookieSyncManager must be created before getInstance is used, and its sync pushes the
        // cookies to storage on older platforms.
        CookieSyncManager.createInstance(context);
        cookieManager.setAcceptCookie(true);

        String[] hosts = {"admin.fitapp.example", "api2.fitapp.example", "www.fitapp.example", "fitapp.example"};

        for (String host : hosts) {
            for (String cookie : cookies) {
                cookieManager.setCookie(host, cookie);
            }
        }

        CookieSyncManager.getInstance().sync();
    }

    /**
     * Every branch sits between the click-trace enter and exit calls. Share buttons do nothing
     * while their ShareData is still null.
     */
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.title_iv_back:
                // Walks the page history first and hands the press to the activity only once no
                // history is left.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    getActivity().onBackPressed();
                }
                break;
            case R.id.action_text_1:
                // showAuth wins over showShare, and showShare over gotoAuth, whatever text
                // initViews left on the button.
                if (showAuth) {
                    showCertLaterDialog();

                } else if (showShare) {
                    showActionPopup();
                } else if (gotoAuth){
                    SettingsFragment.start(getActivity());
                }
                break;
            case R.id.fb_share_menu:
                if (mShareMenu.isExpanded()) {
                    closeShareMenu();
                } else {
                    openShareMenu();
                    EventLogger.AnalyticsEventBuilder.event("分享网页 - 按钮点击")
                            .put("网页 tittle", webView.getTitle())
                            .track();
                }
                break;
            case R.id.fb_share_weixin_moment:
                // The platform ids passed to trackShare are their own codes, not the SHARE_
                // constants of this class.
                EventTracker.getInstance().trackShare(3, 3);
                EventLogger.AnalyticsEventBuilder.event("分享网页 - 第三方平台选择")
                        .put("分享平台名称", "朋友圈")
                        .put("网页 tittle", webView.getTitle())
                        .track();
                if (momentsShareData != null) {
                    // 加载图标
                    this.loadShareBitmap(momentsShareData.imageUrl)
                            .subscribe(new Action1<Bitmap>() {
                                @Override
                                public void call(Bitmap bitmap) {
                                    sharing = true;
                                    ShareManager.getInstance().shareToWeChat(getActivity(), momentsShareData.shareUrl,
                                            momentsShareData.title, "", bitmap, 1, false);
                                    closeShareMenu();

                                    trackShareSuccess(SHARE_MOMENTS);
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    ToastUtils.showToast("分享失败");
                                    closeShareMenu();
                                }
                            });
                }
                break;
            case R.id.fb_share_weixin:
                EventTracker.getInstance().trackShare(2, 3);
                EventLogger.AnalyticsEventBuilder.event("分享网页 - 第三方平台选择")
                        .put("分享平台名称", "微信")
                        .put("网页 tittle", webView.getTitle())
                        .track();
                if (weixinShareData != null) {
                    // 加载图标
                    this.loadShareBitmap(weixinShareData.imageUrl)
                            .subscribe(new Action1<Bitmap>() {
                                @Override
                                public void call(Bitmap bitmap) {
                                    ShareManager.getInstance().shareToWeChat(getActivity(), weixinShareData.shareUrl,
                                            weixinShareData.title, weixinShareData.description, bitmap, 0, false);
                                    closeShareMenu();
                                    trackShareSuccess(SHARE_WEIXIN);
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    ToastUtils.showToast("分享失败");
                                    closeShareMenu();
                                }
                            });
                }
                break;
            case R.id.fb_share_weibo:
                EventTracker.getInstance().trackShare(1, 3);
                EventLogger.AnalyticsEventBuilder.event("分享网页 - 第三方平台选择")
                        .put("分享平台名称", "微博")
                        .put("网页 tittle", webView.getTitle())
                        .track();
                if (weiboShareData != null) {
                    // 加载图标
                    this.loadShareBitmap(weiboShareData.weiboImageUrl)
                            .subscribe(new Action1<Bitmap>() {
                                @Override
                                public void call(Bitmap bitmap) {
                                    // Same pattern as the other platforms, but with the weibo text
                                    // and weiboImageUrl, so the page can supply a different image.
                                    ShareManager.getInstance().shareToWeibo(getActivity(), weiboShareData.weiboText, weiboShareData.shareUrl, bitmap == null ? null : bitmap);
                                    closeShareMenu();
                                    trackShareSuccess(SHARE_WEIBO);
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    ToastUtils.showToast("分享失败");
                                    closeShareMenu();
                                }
                            });
                }
                break;
            case R.id.fb_share_qq:
                EventTracker.getInstance().trackShare(4, 3);
                EventLogger.AnalyticsEventBuilder.event("分享网页 - 第三方平台选择")
                        .put("分享平台名称", "QQ空间")
                        .put("网页title", webView.getTitle())
                        .track();
                if (qzoneShareData != null) {
                    // No bitmap is loaded here: the image URL goes straight to shareToQzone, and
                    // success is logged at once.
                    ShareManager.getInstance().shareToQzone(getActivity(), qzoneShareData.title,
                            qzoneShareData.shareUrl, qzoneShareData.description, qzoneShareData.imageUrl);
                    closeShareMenu();
                    trackShareSuccess(SHARE_QQ);
                }
                break;
            case R.id.bt_copy_url:
                ClipboardManager clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // Falls back to the starting URL when the WebView has no current URL yet.
                ClipData mClipData = ClipData.newPlainText("newPlainTextLabel",
                        TextUtils.isEmpty(webView.getUrl()) ? url : webView.getUrl());
                clipboardManager.setPrimaryClip(mClipData);
                ToastUtils.showToast("链接已复制");
                dismissActionPopup();
                break;
            case R.id.bt_refresh_web:
                reloadPage();
                dismissActionPopup();
                break;
            case R.id.bt_open_by_brower:
                openInBrowser(TextUtils.isEmpty(webView.getUrl()) ? url : webView.getUrl());
                dismissActionPopup();
                break;
            case R.id.share_feed_to_moment:
                // Starts the async certification share for the chosen platform and shows the share
                // dialog while it runs.
                shareWebPage(SHARE_MOMENTS);
                shareFeed();
                break;
            case R.id.share_feed_to_session:
                shareWebPage(SHARE_WEIXIN);
                shareFeed();
                break;
            case R.id.share_feed_to_weibo:
                shareWebPage(SHARE_WEIBO);
                shareFeed();
                break;
            case R.id.share_feed_to_qzone:
                shareWebPage(SHARE_QQ);
                shareFeed();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Glide's get() blocks, so the work is subscribed on the io scheduler and delivered on the
     * main thread. Each subscription downloads again, and the bitmap is requested at 200 by 200.
     * Any exception goes to onError, which shows the failure toast in the callers.
     */
    private Observable<Bitmap> loadShareBitmap(@NonNull final String imageUrl) {
        return Observable.create(new Observable.OnSubscribe<Bitmap>() {
            @Override
            public void call(Subscriber<? super Bitmap> subscriber) {
                try {
                    Bitmap bitmap = Glide.with(getActivity())
                            .load(imageUrl)
                            .asBitmap()
                            .into(200, 200)
                            .get();
                    subscriber.onNext(bitmap);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).compose(new Observable.Transformer<Bitmap, Bitmap>() {
            @Override
            public Observable<Bitmap> call(Observable<Bitmap> observable) {
                return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        });
    }

    /**
     * Exposed to pages as window.solsator. JavaScript calls these methods on a WebView background
     * thread, so UI work is posted with runOnUiThread. Every method returns at once unless
     * trustedPage is set.
     */
    public class JsBridge {
        Context context;

        public JsBridge(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void clickShareCertInfo() {
            // Only builds the share dialog, on the UI thread; shareFeed is what shows it.
            if (!trustedPage) return;
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    initShareFeed(getActivity());
                }
            });
        }

        @JavascriptInterface
        public void clickGoHome() {
            if (!trustedPage) return;
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MainActivity.start(getActivity());
                }
            });
        }

        /**
         * Empty arguments keep the defaults from buildWeixinShareData. It writes into the object
         * created at page finish, so it needs onPageFinished to have run first.
         */
        @JavascriptInterface
        public void getWeChatFriendsShareDataAndroid(String imageUrl, String title, String description, String shareUrl) {
            if (!trustedPage) return;
            if (!TextUtils.isEmpty(imageUrl)) {
                weixinShareData.imageUrl = imageUrl;
            }
            if (!TextUtils.isEmpty(title)) {
                weixinShareData.title = title;
            }
            if (!TextUtils.isEmpty(description)) {
                weixinShareData.description = description;
            }
            if (!TextUtils.isEmpty(shareUrl)) {
                weixinShareData.shareUrl = shareUrl;
            }
        }

        @JavascriptInterface
        public void getWeChatMomentsShareDataAndroid(String imageUrl, String title, String shareUrl) {
            if (!trustedPage) return;
            if (!TextUtils.isEmpty(imageUrl)) {
                momentsShareData.imageUrl = imageUrl;
            }
            if (!TextUtils.isEmpty(title)) {
                momentsShareData.title = title;
            }
            if (!TextUtils.isEmpty(shareUrl)) {
                momentsShareData.shareUrl = shareUrl;
            }
        }

        @JavascriptInterface
        public void getWeiboShareDataAndroid(String weiboImageUrl, String weiboText, String shareUrl) {
            if (!trustedPage) return;
            if (!TextUtils.isEmpty(weiboImageUrl)) {
                weiboShareData.weiboImageUrl = weiboImageUrl;
            }
            if (!TextUtils.isEmpty(weiboText)) {
                weiboShareData.weiboText = weiboText;
            }
            if (!TextUtils.isEmpty(shareUrl)) {
                weiboShareData.shareUrl = shareUrl;
            }
        }

        @JavascriptInterface
        public void getQzoneShareDataAndroid(String imageUrl, String title, String description, String shareUrl) {
            if (!trustedPage) return;
            if (!TextUtils.isEmpty(imageUrl)) {
                qzoneShareData.imageUrl = imageUrl;
            }
            if (!TextUtils.isEmpty(title)) {
                qzoneShareData.title = title;
            }
            if (!TextUtils.isEmpty(description)) {
                qzoneShareData.description = description;
            }
            if (!TextUtils.isEmpty(shareUrl)) {
                qzoneShareData.shareUrl = shareUrl;
            }
        }

        @JavascriptInterface
        public void userApplyBananaPunchSuccess() {
            if (!trustedPage) return;
            UserResult userResult = AccountManager.getUser();
            userResult.setIsBanana(true);
            AccountManager.saveUser(userResult);
        }
    }

    /**
     * Plain holder. The weibo path reads weiboImageUrl and weiboText, and the other platforms read
     * imageUrl, title and description. All of them use shareUrl.
     */
    public static class ShareData {
        public String imageUrl;
        public String weiboImageUrl;
        public String title;
        public String description;
        public String weiboText;
        public String shareUrl;
    }

    private void showCertLaterDialog() {
        // The positive button only closes the dialog and stays on the page. The negative button
        // finishes the activity.
        new MaterialDialog.Builder(getActivity())
                .title("确认操作")
                .content("确定要稍后认证吗？未来可继续完善信息")
                .positiveText("继续完善")
                .positiveColorRes(R.color.bind_account_unbind)
                .negativeText("稍后认证")
                .negativeColorRes(R.color.bind_account_cancel)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        super.onNegative(dialog);
                        getActivity().finish();
                    }

                    @Override
                    public void onNeutral(MaterialDialog dialog) {
                        super.onNeutral(dialog);
                    }
                })
                .build()
                .show();
    }

    /**
     * Host close callback. It always finishes, unlike handleBack, which may ask first.
     */
    @Override
    public void onBackClick() {
        getActivity().finish();
    }

    private void shareFeed() {
        shareFeedPopup.show();
    }

    /**
     * Turns a SHARE_ constant into the platform name for analytics. Any other value logs an empty
     * name.
     */
    private void trackShareSuccess(int platForm) {
        String platformName = "";
        switch (platForm) {
            case 1:
                platformName = "微信";
                break;
            case 2:
                platformName = "朋友圈";
                break;
            case 3:
                platformName = "微博";
                break;
            case 4:
                platformName = "QQ空间";
                break;
        }
        EventLogger.AnalyticsEventBuilder.event("分享网页成功")
                .put("分享平台名称", platformName)
                .put("网页 tittle", webView.getTitle())
                .track();
    }


    /**
     * Second stage of the certification share: it downloads the QR image and passes it to
     * shareCert as the logo. A null bitmap or an error closes the dialog and shows the info-error
     * toast.
     */
    private void loadQrCodeAndShare(final CertInfoResult certInfo, final Bitmap background, final int shareType) {
        BitmapUtils.getUrlBitmap(certInfo.qrcodeurl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Bitmap>() {
                    @Override
                    public void call(final Bitmap bitmap) {
                        if (bitmap == null) {
                            dismissErrorDialog();
                            ToastUtils.showToast(ResourceHelper.getString(R.string.get_vert_info_error));
                            return;
                        }
                        shareCert(certInfo, background, bitmap, shareType);
                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        dismissErrorDialog();
                        ToastUtils.showToast(ResourceHelper.getString(R.string.get_vert_info_error));
                    }
                });
    }

    private Bitmap createCertImage(CertInfoResult certInfo, Bitmap background, Bitmap logo, boolean isWeibo) {
        return CertGenerater.generate(getActivity(), certInfo, background, logo, isWeibo);
    }

    /**
     * Reset by shareWebPage and set by the first shareCert call. Extra deliveries for the same
     * request are ignored.
     */
    private boolean certSharing = false;

    /**
     * Closes the loading dialog first. Friends gets the plain avatar background as the link
     * thumbnail. Moments and weibo get a generated certificate image, with isWeibo true only for
     * weibo. QQ gets only text, a link and the image URL. Any other shareType shares nothing but
     * still closes the dialog.
     */
    private void shareCert(CertInfoResult certInfo, Bitmap background, Bitmap logo, int shareType) {
        if (!certSharing) {
            certSharing = true;
            LoadingDialog.close();

            switch (shareType) {
                case SHARE_WEIXIN:
                    shareCertImage(certInfo, background, 0);
                    break;
                case SHARE_MOMENTS:
                    shareCertImage(certInfo, createCertImage(certInfo, background, logo, false), 1);
                    break;
                case SHARE_WEIBO:
                    shareCertWeibo(certInfo, createCertImage(certInfo, background, logo, true));
                    break;
                case SHARE_QQ:
                    shareCertText(certInfo);
                    break;
            }
        }
    }

    private void shareCertImage(CertInfoResult certInfo, Bitmap bitmap, int type) {
        // Type 0 is a link share whose title joins name, fixed text and numid with no separators.
        // Any other type is an image-only share with empty URL, title and description and the
        // final flag set to true.
        if (type == 0) {
            String title = certInfo.name + "FitApp第" + certInfo.numid + "位荣誉认证教练";
            ShareManager.getInstance().shareToWeChat(getActivity(), certInfo.wapurl, title
                    , "#FitApp认证教练# 在FitApp，做不一样的自己！Build Your FitApp", bitmap, type, false);
        } else {
            ShareManager.getInstance().shareToWeChat(getActivity(), "", "", "", bitmap, type, true);
        }
    }

    private void shareCertWeibo(CertInfoResult certInfoResult, Bitmap bitmap) {
        final String sinaTextFormat = ResourceHelper.getString(R.string.share_cert_info_weibo);
        // The format arguments are name, numid and wapurl, in that order, and must match the
        // placeholders in the string resource.
        String weiboText = String.format(sinaTextFormat, certInfoResult.name, certInfoResult.numid, certInfoResult.wapurl);
        ShareManager.getInstance().shareToWeibo(getActivity(), weiboText, "", bitmap);
    }

    private void shareCertText(CertInfoResult certInfoResult) {
        final String shareTextFormat = ResourceHelper.getString(R.string.share_cert_info_text);
        String shareText = String.format(shareTextFormat, certInfoResult.name, certInfoResult.numid);
        ShareManager.getInstance().shareToQzone(getActivity(), shareText, certInfoResult.wapurl, "", certInfoResult.image);
    }


    /**
     * Different from REQUEST_FILE_LOLLIPOP, so onActivityResult can tell which callback field to
     * answer.
     */
    public static final int REQUEST_FILE_CHOOSER = 2;

    /**
     * Shows the loading dialog, then fetches certification info for userId only if none is cached.
     * The cast assumes the repository returns a CertInfoResult. A failed fetch closes the dialog
     * and shows the info-error toast.
     */
    private void shareWebPage(final int shareType) {
        certSharing = false;
        showLoadingDialog();
        if (certInfo == null) {
            RepositoryFactory.getUserRepo()
                    .getCertificationInfo(userId)
                    .subscribe(new ApiSubscriber() {
                        @Override
                        public void onSuccess(Object data) {
                            certInfo = (CertInfoResult) data;
                            shareWebPageWithImage(certInfo.image, certInfo, shareType);
                        }

                        @Override
                        public void onFailure(OkHttpException e) {
                            super.onFailure(e);
                            dismissErrorDialog();
                            ToastUtils.showToast(ResourceHelper.getString(R.string.get_vert_info_error));
                        }
                    });
        } else {
            shareWebPageWithImage(certInfo.image, certInfo, shareType);
        }
    }

    private void shareWebPageWithImage(String imgUrl, final CertInfoResult certInfo, final int shareType) {
        // The target size is 50 dp in pixels. For the placeholder, a bounds-only decode reads the
        // size, then inSampleSize = max(w,h)/dstWidth shrinks it: 300 by 300 with a 150 px target
        // gives 2. A result of 0 or 1 means no scaling. With an avatar URL, the avatar is
        // downloaded first and then handed to the QR stage.
        int dstWidth = DisplayUtils.dp2px(50.0F);
        if (TextUtils.isEmpty(imgUrl)) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(getResources(), R.drawable.placeholder_avatar_normal, options);
            int w = options.outWidth;
            int h = options.outHeight;
            options.inSampleSize = Math.max(w, h) / dstWidth;
            options.inJustDecodeBounds = false;
            loadQrCodeAndShare(certInfo, BitmapFactory.decodeResource(getResources(), R.drawable.placeholder_avatar_normal, options), shareType);
        } else {
            BitmapUtils.getUrlBitmap(imgUrl)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Bitmap>() {
                        @Override
                        public void call(final Bitmap bitmap) {
                            if (bitmap == null) {
                                dismissErrorDialog();
                                ToastUtils.showToast(ResourceHelper.getString(R.string.get_vert_info_error));
                                return;
                            }

                            loadQrCodeAndShare(certInfo, bitmap, shareType);
                        }

                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            dismissErrorDialog();
                            ToastUtils.showToast(ResourceHelper.getString(R.string.get_vert_info_error));
                        }
                    });
        }
    }

    /**
     * Named from the current time in the public Pictures folder. createTempFile adds random
     * characters between prefix and suffix, so two calls in the same second still get different
     * files. It throws IOException if the folder cannot be written.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES);
        File imageFile = File.createTempFile(imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
        return imageFile;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_FILE_CHOOSER) {
            if (null != fileCallback) {
                // A cancel or a missing result sends null. The callback is then cleared so
                // openFileChooser accepts the next request.
                Uri result = data == null || resultCode != Activity.RESULT_OK ? null : data.getData();
                fileCallback.onReceiveValue(result);
                fileCallback = null;
            }
        } else if (requestCode == REQUEST_FILE_LOLLIPOP && null != filePathCallbacks) {
            Uri results[] = null;
            if (resultCode == Activity.RESULT_OK) {
                // A successful result with no data string is taken to be a camera capture, and the
                // stored photoPath is returned. A picked item returns its own URI, and a cancel
                // returns null. The callback is always answered, then cleared.
                if (data == null || data.getDataString() == null) {
                    // If there is not data, then we may have taken a photo
                    if (photoPath != null) {
                        results = new Uri[]{Uri.parse(photoPath)};
                    }
                } else {
                    String dataString = data.getDataString();
                    if (dataString != null) {
                        results = new Uri[]{Uri.parse(dataString)};
                    }
                }
            }
            filePathCallbacks.onReceiveValue(results);
            filePathCallbacks = null;
        } else super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Frees the WebView's native resources when the view goes away. The field keeps the
        // destroyed instance until onCreateView assigns a new one.
        if(webView != null){
            webView.destroy();
        }
    }
}
