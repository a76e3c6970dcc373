/*
 * Sends a ShareModel through the Tencent QQ SDK and reports the outcome to ThirdPartyManager.
 * sendRequest first checks QQ share support; if it is missing, the user gets a toast naming what
 * is absent and a failure is reported. Otherwise, a model with a web URL goes out as a link share,
 * and one without goes out as an image-only publish. Both requests use this object as the SDK
 * listener. onNewIntent forwards returned data to Tencent.handleResultData so that onComplete,
 * onError or onCancel fire.
 */
package com.solsator.thirdparty.share.platform;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.solsator.thirdparty.IPlatform;
import com.solsator.thirdparty.R;
import com.solsator.thirdparty.ThirdPartyApiFactory;
import com.solsator.thirdparty.ThirdPartyManager;
import com.solsator.thirdparty.share.ShareModel;
import com.solsator.thirdparty.util.Utils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

/**
 * 分享到 QQ
 */
public class QQShare implements IPlatform, IUiListener {

    private final Activity mActivity;
    private final Tencent mTencent;

    public QQShare(Activity activity) {
        mActivity = activity;
        mTencent = ThirdPartyApiFactory.createQQApi(activity.getApplicationContext());
    }

    @Override
    public void sendRequest(Parcelable extra) {
        // The two toasts separate two cases: QQ installed but unable to share, and QQ not
        // installed at all. Both end with a failure report and no request is sent.
        if (!ThirdPartyManager.isQQShareAvailable(mActivity)) {
            if (ThirdPartyManager.isQQAvailable(mActivity)) {
                Utils.showToast(mActivity, R.string.not_installed_qq_shareable);
            } else {
                Utils.showToast(mActivity, R.string.not_installed_qq);
            }
            ThirdPartyManager.onShareFailure(mActivity, false);
            return;
        }

        ShareModel shareModel = (ShareModel) extra;
        // A non-empty web URL selects the link share; otherwise only the image file path is sent.
        if (!TextUtils.isEmpty(shareModel.getWebUrl())) {
            shareToQzone(shareModel);
        } else {
            shareToQQ(shareModel);
        }
    }

    @Override
    public void onNewIntent(int requestCode, int resultCode, Intent data) {
        Tencent.handleResultData(data, this);
    }

    private void shareToQQ(ShareModel shareModel) {
        ArrayList<String> image = new ArrayList<>();
        // This is the model's local temp file path, which is null when no image bitmap was built.
        image.add(shareModel.getImageFile());

        Bundle params = new Bundle();
        params.putInt("req_type", 3);
        params.putStringArrayList("imageUrl", image);

        mTencent.publishToQzone(mActivity, params, this);
    }

    private void shareToQzone(ShareModel shareModel) {
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", shareModel.getTitle());
        params.putString("summary", shareModel.getSummary());
        params.putString("targetUrl", shareModel.getWebUrl());

        ArrayList<String> imageUrls = new ArrayList<>(1);
        // When the model has no image URL, the logo URL string resource is used, so the list
        // always holds exactly one entry.
        imageUrls.add(!TextUtils.isEmpty(shareModel.getImageUrl()) ? shareModel.getImageUrl() : mActivity.getString(R.string.share_logo_url));
        params.putStringArrayList("imageUrl", imageUrls);

        mTencent.shareToQzone(mActivity, params, this);
    }

    @Override
    public void onComplete(Object o) {
        ThirdPartyManager.onShareSuccess(mActivity);
    }

    @Override
    public void onError(UiError uiError) {
        ThirdPartyManager.onShareFailure(mActivity);
    }

    @Override
    public void onCancel() {
        ThirdPartyManager.onShareCancel(mActivity, false);
    }

}
