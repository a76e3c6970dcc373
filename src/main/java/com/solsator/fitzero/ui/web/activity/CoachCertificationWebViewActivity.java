/*
 * Hosts the coach certification web page inside the shared web view screen, adding its own
 * JavaScript bridge and Chrome client. When the page asks to upload an image, it opens a
 * camera-or-gallery chooser and hands the picked URI back through the stored WebView callback. The
 * first share request loads the user's certification info plus avatar and QR code bitmaps, renders
 * two certificate bitmaps and caches all of them in fields, so later shares reuse them. The
 * current page title decides what back presses do and whether the back button and action image are
 * shown.
 */
package com.solsator.fitzero.ui.web.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.resource.ResourceUtils;
import com.solsator.fitzero.common.util.BaseUrlUtil;
import com.solsator.fitzero.common.util.BitmapUtils;
import com.solsator.fitzero.common.util.CertGenerater;
import com.solsator.fitzero.common.util.DisplayUtils;
import com.solsator.fitzero.common.util.LogUtils;
import com.solsator.fitzero.common.util.ToastUtils;
import com.solsator.fitzero.data.RepositoryFactory;
import com.solsator.fitzero.data.bean.model.CertUserInfo;
import com.solsator.fitzero.ui.main.activity.MainActivity;
import com.solsator.fitzero.ui.share.ShareManager;
import com.solsator.fitzero.ui.web.listener.CoachCertificationListener;
import com.solsator.fitzero.ui.web.listener.WebFileChooser;
import com.solsator.fitzero.ui.web.client.CoachCertificationChromeClient;
import com.solsator.fitzero.ui.web.client.CoachWebViewClient;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func3;

@NBSInstrumented
public class CoachCertificationWebViewActivity extends BaseWebViewActivity implements WebFileChooser, CoachCertificationListener, TraceFieldInterface {

    /**
     * Callback for request code 2. While it is non-null a pick is pending, and new openFileChooser
     * calls are ignored until onActivityResult answers and clears it.
     */
    private ValueCallback<Uri> uploadCallback;
    /**
     * Callback for request code 1. Each new request answers the previous one with null before
     * replacing it.
     */
    private ValueCallback<Uri[]> multiUploadCallback;
    /**
     * URI string of the camera output file, prefixed with file:. It becomes the result when the
     * camera returns no data string.
     */
    private String cameraImagePath;

    /**
     * Share type codes passed to loadCertificate and matched in shareByType; QZone uses the
     * literal 4 for its type.
     */
    public final static int TYPE_LINK = 1;
    public final static int TYPE_IMAGE = 2;
    public final static int TYPE_WEIBO = 3;

    /**
     * Certificate rendered with the last generate flag true, used for Weibo. plainCertImage is
     * rendered with false and used for the image share.
     */
    private Bitmap certImage;
    public final static String TITLE_COACH = "认证教练";
    /**
     * Modes accepted by start; each selects the page title.
     */
    public final static int MODE_LATER = 1;
    public final static int MODE_GO = 2;

    /**
     * Cached after the first successful load. Once it is set, loadCertificate skips the request
     * and shares at once.
     */
    private CertUserInfo certUserInfo;
    private Bitmap qrCodeBitmap;
    public final static String applyUrl = BaseUrlUtil.getBaseUrl() + "api/home/certapply/apply";
    private String userId;
    private Bitmap avatar;
    private Bitmap plainCertImage;


    public @interface CertActionType {
    }


    /**
     * The title is picked from mode: MODE_GO and MODE_LATER have their own titles, and any other
     * value falls back to TITLE_COACH, which onBackPressed and updateTitle treat as the first
     * page.
     */
    public static void start(Context context, String userId, @CertActionType int mode) {
        String url = applyUrl;
        String title;
        switch (mode) {
            case MODE_GO:
                title = "去认证";
                break;
            case MODE_LATER:
                title = "稍后认证";
                break;
            default:
                title = TITLE_COACH;
                break;
        }

        Intent intent = new Intent(context, CoachCertificationWebViewActivity.class);
        intent.putExtra("url_key", url);
        intent.putExtra("user_id_key", userId);
        intent.putExtra("title_key", title);
        context.startActivity(intent);
    }

    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        // Read after the base class's extras; loadCertificate uses it as the key for the
        // certification info request.
        userId = getIntent().getStringExtra("user_id_key");
    }

    @Override
    protected Object createJsBridge() {
        return new CoachWebViewClient(this);
    }

    @Override
    protected WebChromeClient createWebChromeClient() {
        return new CoachCertificationChromeClient(this);
    }

    @Override
    public void initErrorView() {
        // Instead of showing an error view, a load error opens the main screen and closes this
        // one.
        MainActivity.start(context);
        finish();
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> uploadCallbacks) {
        if (uploadCallback == null) {
            uploadCallback = uploadCallbacks;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            startActivityForResult(Intent.createChooser(i, "选择图片"), 2);
        }
    }

    @Override
    public boolean onShowFileChooser(ValueCallback<Uri[]> filePathCallback) {
        if (multiUploadCallback != null) {
            multiUploadCallback.onReceiveValue(null);
        }
        multiUploadCallback = filePathCallback;

        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (cameraIntent.resolveActivity(activity.getPackageManager()) != null) {
            File photoFile = null;
            try {
                photoFile = updateShareMenu();
                cameraIntent.putExtra("PhotoPath", cameraImagePath);
            } catch (IOException ex) {
                LogUtils.e("Unable to create Image File");
            }

            if (photoFile != null) {
                // The camera writes its image to this file, and the stored path serves as the
                // result when the camera returns without a data URI.
                cameraImagePath = "file:" + photoFile.getAbsolutePath();
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
            } else {
                cameraIntent = null;
            }
        }

        Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
        contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
        contentSelectionIntent.setType("image/*");

        Intent[] intentArray;
        if (cameraIntent != null) {
            intentArray = new Intent[]{cameraIntent};
        } else {
            intentArray = new Intent[0];
        }

        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "选择图片");
        // Initial intents add the camera option beside the gallery choice; an empty array leaves
        // only the gallery.
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);

        startActivityForResult(chooserIntent, 1);
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == 2) {
            if (uploadCallback != null) {
                // Cancelled or dataless results are passed as null, so the page's upload request
                // still completes.
                Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
                uploadCallback.onReceiveValue(result);
                uploadCallback = null;
            }
        } else if (requestCode == 1 && multiUploadCallback != null) {
            // A cancelled pick is answered with null, so the page is not left waiting
            Uri[] results = null;
            if (resultCode == RESULT_OK) {
                if (intent == null || TextUtils.isEmpty(intent.getDataString())) {
                    if (!TextUtils.isEmpty(cameraImagePath)) {
                        results = new Uri[]{Uri.parse(cameraImagePath)};
                    }
                } else {
                    String dataString = intent.getDataString();
                    if (!TextUtils.isEmpty(dataString)) {
                        results = new Uri[]{Uri.parse(dataString)};
                    }
                }

            }

            // Results stays null when the pick was cancelled or neither source gave a URI, and the
            // callback is still answered.
            multiUploadCallback.onReceiveValue(results);
            // Cleared so the next onShowFileChooser does not answer this already-answered callback
            // again.
            multiUploadCallback = null;
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public void onBackPressed() {
        // Back is only handled on the first page, where it asks for confirmation
        if (TITLE_COACH.equals(getTitleText())) {
            showContentView();
        }
    }

    @Override
    protected void updateTitle() {
        super.updateTitle();
        if (TITLE_COACH.equals(getTitleText())) {
            hideActionImage();
            hideBackButton();
        } else if (getTitleText().equals("认证教练(1/3)")) {
            showActionImage();
            hideBackButton();
        }

    }


    /**
     * Each share entry point only chooses a type code; loadCertificate fetches data if needed and
     * then dispatches.
     */
    @Override
    public void shareToWeChatFriend() {
        loadCertificate(TYPE_LINK);
    }

    @Override
    public void shareToWechatMoment() {
        loadCertificate(TYPE_IMAGE);
    }

    @Override
    public void shareToWeibo() {
        loadCertificate(TYPE_WEIBO);
    }

    @Override
    public void shareToQzone() {
        loadCertificate(4);
    }

    /**
     * On the first call it requests the user's info, waits for the avatar and QR code bitmaps,
     * stores them and renders both certificates before sharing. Later calls share from the cached
     * fields. On failure a toast is shown and nothing is cached, so the next share tries again.
     */
    private void loadCertificate(final int shareType) {

        if (certUserInfo == null) {
            // Loads the user info together with the avatar and QR code bitmaps, then builds the certificate images
            final Observable<CertUserInfo> certUserInfoObservable = RepositoryFactory.getUserRepo()
                    .getCertificationInfo(userId).getObservable(true)
                    .n(new Func1<CertUserInfo, Observable<CertUserInfo>>() {

                        @Override
                        public Observable<CertUserInfo> call(CertUserInfo certUserInfo) {
                           Observable<Bitmap> avatarObservable;

                            // With no avatar URL, the bundled placeholder is decoded locally, so
                            // the combination still receives three values.
                            if (!TextUtils.isEmpty(certUserInfo.getImage())) {
                                avatarObservable = BitmapUtils.getUrlBitmap(certUserInfo.getImage());
                            } else {
                                avatarObservable = Observable.just(fillShareData());
                            }
                            Observable<Bitmap> qrCodeObservable = BitmapUtils.getUrlBitmap(certUserInfo.getQrCodeUrl());
                            Observable<CertUserInfo> certUserInfoObservable = Observable.just(certUserInfo);

                            return Observable.b(certUserInfoObservable, avatarObservable, qrCodeObservable,
                                    new Func3<CertUserInfo, Bitmap, Bitmap, CertUserInfo>() {
                                        @Override
                                        public CertUserInfo call(CertUserInfo certUserInfo,
                                                                 Bitmap bitmap,
                                                                 Bitmap bitmap1) {
                                            // The bitmaps go into fields because the combined
                                            // result carries only the info object, and the
                                            // subscriber reads them when it renders the
                                            // certificates.
                                            avatar = bitmap;
                                            qrCodeBitmap=bitmap1;
                                            return certUserInfo;
                                        }
                                    });
                        }
                    });

            addSubscription(certUserInfoObservable.subscribe(new Action1<CertUserInfo>() {
                @Override
                public void call(CertUserInfo certUserInfo) {
                    // Set only here on success, which is what lets later shares skip the load.
                    CoachCertificationWebViewActivity.this.certUserInfo=certUserInfo;

                    certImage = CertGenerater
                            .generate(activity, certUserInfo, avatar, qrCodeBitmap, true);

                    plainCertImage=CertGenerater.generate(activity, certUserInfo, avatar, qrCodeBitmap, false);

                    // The share type captured when the load began is dispatched once the images
                    // exist.
                    shareByType(shareType);
                }}, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    ToastUtils.showToast(ResourceUtils.getString(R.string.get_vert_info_error) );
                }
            }));
        } else {
            shareByType(shareType);
        }
    }

    // Decodes the placeholder avatar downsampled to about 50dp
    private Bitmap fillShareData() {
        int sampleSize = DisplayUtils.dp2px(50.0F);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.placeholder_avatar_normal, options);

        // The first decode only read the bounds; the sample size is the larger side divided by the
        // target. For example, a 300px placeholder with a 150px target gives 2, halving each side.
        // Results below 1 are treated as 1 by BitmapFactory.
        options.inSampleSize = Math.max(options.outWidth, options.outHeight) / sampleSize;
        options.inJustDecodeBounds = false;

        return NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.placeholder_avatar_normal, options);
    }


    /**
     * Type 4 shares text with the avatar's image URL; an unmatched type shares nothing.
     */
    private void shareByType(int type) {
        switch (type) {
            case TYPE_LINK:
                shareLink(certUserInfo, avatar);
                break;
            case TYPE_IMAGE:
                shareImage(plainCertImage);
                break;
            case TYPE_WEIBO:
                shareWeibo(certUserInfo, certImage);
                break;
            case 4:
                shareText(certUserInfo);
                break;
        }

    }

    private void shareLink(CertUserInfo certUserInfo, Bitmap bitmap) {
        // The title joins the user's name and certification number; this share sends the avatar
        // bitmap as its image.
        String shareTitle = certUserInfo.getName() + "示例运动" + "第" + certUserInfo.getNumid() + "位荣誉认证教练";

        ShareManager.getInstance().share(activity, certUserInfo.getWapUrl(), shareTitle, "#示例认证教练# 在示例运动，做不一样的自己！Build Your Samplefit", bitmap, 0, false);
    }

    private void shareImage(Bitmap certImage) {
        // URL, title and text are empty, so only the plain certificate bitmap is shared.
        ShareManager.getInstance().share(activity, "", "", "", certImage, 1, true);
    }

    private void shareWeibo(CertUserInfo certUserInfo, Bitmap bitmap) {
        // The resource format string receives the name, number and wap URL in that order, and is
        // sent with the certificate rendered with flag true.
        String title = String.format(ResourceUtils.getString(R.string.share_cert_info_weibo), certUserInfo.getName(), certUserInfo.getNumid(), certUserInfo.getWapUrl());
        ShareManager.getInstance().shareToWeibo(activity, title, "", bitmap);
    }

    private void shareText(CertUserInfo certUserInfo) {
        String shareText = String.format(ResourceUtils.getString(R.string.share_cert_info_text), certUserInfo.getName(), certUserInfo.getNumid());
        ShareManager.getInstance().shareWithImageUrl(activity, shareText, certUserInfo.getWapUrl(), "", certUserInfo.getImage());
    }

    /**
     * Creates an empty, uniquely named JPEG file in the public Pictures directory for the camera
     * to write to. It throws IOException if the file cannot be created, and onShowFileChooser then
     * drops the camera option.
     */
    private File updateShareMenu() throws IOException {

        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File imageFile = File.createTempFile(imageFileName, ".jpg", storageDir);
        return imageFile;

    }

    /**
     * Only the negative button finishes the activity; the positive button has no callback of its
     * own, so the user stays on the page.
     */
    private void showContentView() {
        new MaterialDialog.Builder(context)
                .title("确认操作")
                .content("确定要稍后认证吗？未来可继续完善信息")
                .positiveText("继续完善")
                .positiveColorRes(R.color.bind_account_unbind)
                .negativeText("稍后认证")
                .negativeColorRes(R.color.bind_account_cancel)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        activity.finish();
                    }
                })
                .build().show();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Performance tracing hooks record each lifecycle event before delegating to the base
        // activity.
        NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
