package com.solsator.fitzero.rebirth.share;

import android.app.Activity;
import android.graphics.Bitmap;

import com.solsator.fitzero.bean.CategoryResult;
import com.solsator.fitzero.common.util.api.gson.GsonUtils;
import com.solsator.fitzero.ui.share.ShareHelper;

/**
 * The lesson share of the older lesson screens: the lesson (as their bean.CategoryResult) is
 * shared as ui.share.ShareHelper shares one, with the lesson's picture.
 */
public class ShareHelper2 {

    public void share(Activity activity, Bitmap bitmap, CategoryResult category, int shareType) {
        com.solsator.fitzero.data.bean.model.CategoryResult lesson = GsonUtils.getGson().fromJson(
                GsonUtils.getGson().toJsonTree(category), com.solsator.fitzero.data.bean.model.CategoryResult.class);
        new ShareHelper(activity).share(activity, bitmap, lesson, shareType);
    }
}
