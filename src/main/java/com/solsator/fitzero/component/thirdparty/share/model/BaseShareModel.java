package com.solsator.fitzero.component.thirdparty.share.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.common.util.biz.Callback;
import com.solsator.fitzero.common.util.biz.BaseUrlUtil;
import com.solsator.thirdparty.share.ShareModel;
import com.solsator.thirdparty.share.ShareType;
import com.solsator.fitzero.util.BitmapUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * What one thing shares as on each platform, and the events tracked when the user picks a
 * platform (previous) and when the share went through (success); a null event is not tracked.
 */
public abstract class BaseShareModel {

    private static final int MAX_SUMMARY_LENGTH = 300;

    private final Context mContext;

    public BaseShareModel(Context context) {
        mContext = context;
    }

    public abstract ShareModel.Builder getModelBuilder(ShareType shareType);

    public abstract ZhuGeIO.Event getPreviousEvent();

    public abstract ZhuGeIO.Event getSuccessEvent();

    protected Context getContext() {
        return mContext;
    }

    protected String getString(int resId, Object... formatArgs) {
        return formatArgs.length == 0 ? mContext.getString(resId) : mContext.getString(resId, formatArgs);
    }

    protected Bitmap getBitmap(int resId) {
        return BitmapFactory.decodeResource(mContext.getResources(), resId);
    }

    /** The app's logo, shared where the thing has no picture of its own. */
    protected Bitmap getDefaultThumbBitmap() {
        return getBitmap(R.drawable.icon_solsator_share_logo);
    }

    /**
     * Downloads the picture at url; the callback gets it on the main thread. A picture that can't
     * be had never reaches the callback, so what the model holds meanwhile stays.
     */
    protected void fetchImageBitmap(String url, final Callback<Bitmap> callback) {
        BitmapUtils.getUrlBitmap(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Bitmap>() {
                    @Override
                    public void call(Bitmap bitmap) {
                        callback.call(bitmap);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    /** The host the shared pages are on. */
    protected String getBaseUrl() {
        return BaseUrlUtil.getBaseUrl();
    }

    /**
     * WeChat refuses a description over 1 KB: longer text is cut to {@value #MAX_SUMMARY_LENGTH}
     * characters (at most 3 bytes each).
     */
    protected String getLimitLengthString(String text) {
        return text == null || text.length() <= MAX_SUMMARY_LENGTH ? text : text.substring(0, MAX_SUMMARY_LENGTH);
    }

    /** The host the shared web pages are on. */
    protected String getBaseWebUrl() {
        return BaseUrlUtil.getBaseWebUrl();
    }
}
