/*
 * Shows a share panel whose content comes from ShareParams in the intent; the share type is only
 * carried back in the close event. Each target button hands the texts and a picture to
 * util.ShareHelper. Then shareClose posts ShareCloseEvent and finishes. Back does the same, so
 * every way out of the panel goes through shareClose once.
 */
package com.solsator.fitzero.ui.share;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.bean.event.ShareCloseEvent;
import com.solsator.fitzero.common.util.api.BusUtils;
import com.solsator.fitzero.ui.base.BaseActivity;
import com.solsator.fitzero.ui.share.model.ShareParams;
import com.solsator.fitzero.util.ShareHelper;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

/**
 * The share panel: WeChat chat, WeChat moments, Weibo and QQ zone for one page or picture
 * (ShareParams). Closing it posts ShareCloseEvent with the share type it was opened with, so the
 * screen that opened it can enable its share button again.
 */
public class ShareActivity extends BaseActivity {

    private static final String EXTRA_SHARE_TYPE = "share_type";
    private static final String EXTRA_SHARE_PARAMS = "share_params";

    /**
     * 0 when the intent carries no share type.
     */
    private int mShareType;
    private ShareParams mParams;
    private Bitmap mBitmap;

    public static void start(Context context, int shareType, ShareParams params) {
        context.startActivity(createIntent(context, ShareActivity.class, shareType, params));
    }

    /**
     * Builds the intent for whatever screen class is given, with the share type and the params as
     * extras.
     */
    static Intent createIntent(Context context, Class<?> screen, int shareType, ShareParams params) {
        Intent intent = new Intent(context, screen);
        intent.putExtra(EXTRA_SHARE_TYPE, shareType);
        intent.putExtra(EXTRA_SHARE_PARAMS, params);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        ButterKnife.bind(this);
        mShareType = getIntent().getIntExtra(EXTRA_SHARE_TYPE, 0);
        mParams = (ShareParams) getIntent().getSerializableExtra(EXTRA_SHARE_PARAMS);
        // A missing extra gives a new ShareParams, so later field reads never meet a null params
        // object.
        if (mParams == null) {
            mParams = new ShareParams();
        }
    }

    /**
     * A bitmap set here wins over imageLocalUrl and the logo in getShareBitmap.
     */
    protected void setShareBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
    }

    /**
     * The picture that goes with the share: the one set, else the one saved at imageLocalUrl, else
     * the app's share logo.
     */
    private Bitmap getShareBitmap() {
        if (mBitmap == null && !TextUtils.isEmpty(mParams.imageLocalUrl)) {
            // decodeFile returns null for a missing or unreadable file, which falls through to the
            // logo below.
            mBitmap = BitmapFactory.decodeFile(mParams.imageLocalUrl);
        }
        if (mBitmap == null) {
            mBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_solsator_share_logo);
        }
        return mBitmap;
    }

    private void shareToWeChat(int scene) {
        // isSharePhoto sends the picture alone; otherwise the page at shareUrl goes with its
        // title, summary and the picture.
        if (mParams.isSharePhoto) {
            ShareHelper.getInstance().sharePhotoToWeichat(getShareBitmap(), scene);
        } else {
            ShareHelper.getInstance().shareWebToWX(mParams.shareUrl, mParams.title, mParams.summary, getShareBitmap(), scene);
        }
        shareClose();
    }

    void onClickWechat(View view) {
        shareToWeChat(SendMessageToWX.Req.WXSceneSession);
    }

    void onClickMoment(View view) {
        shareToWeChat(SendMessageToWX.Req.WXSceneTimeline);
    }

    void onClickWeibo(View view) {
        // With title A and summary B the text is "A B"; an empty summary leaves the title alone.
        String text = TextUtils.isEmpty(mParams.summary) ? mParams.title : mParams.title + " " + mParams.summary;
        ShareHelper.getInstance().shareToWeibo(this, text, mParams.shareUrl, getShareBitmap());
        shareClose();
    }

    void onClickQzone(View view) {
        // QQ zone takes the remote imageUrl, not a decoded bitmap, so imageLocalUrl and the logo
        // play no part here.
        ShareHelper.getInstance().shareFeedToQZone(this, mParams.title, mParams.shareUrl, mParams.summary, mParams.imageUrl);
        shareClose();
    }

    void shareClose() {
        BusUtils.mainThreadPost(new ShareCloseEvent(mShareType));
        finish();
    }

    @Override
    public void onBackPressed() {
        // super is not called here; shareClose finishes the activity after posting the close
        // event.
        shareClose();
    }
}
