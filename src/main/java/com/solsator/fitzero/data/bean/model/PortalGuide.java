/*
 * Pairs a guide image with its caption as Android resource ids, checked by the drawable and string
 * annotations; it has no setters once built.
 */
package com.solsator.fitzero.data.bean.model;

import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

public class PortalGuide {

    private int mGuideResId;

    private int mContentResId;

    public PortalGuide(@DrawableRes int guideResId, @StringRes int contentResId) {
        mGuideResId = guideResId;
        mContentResId = contentResId;
    }

    @DrawableRes
    public int getGuideResId() {
        return mGuideResId;
    }

    @StringRes
    public int getContentResId() {
        return mContentResId;
    }
}
