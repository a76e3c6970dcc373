package com.solsator.fitzero.ui.share;

import android.content.Context;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.share.model.ShareParams;

/**
 * Shares the app itself (its site) through the share panel.
 */
public class ShareHelper2 {

    public void share(Context context, int shareType) {
        ShareParams params = new ShareParams();
        params.title = context.getString(R.string.share_app_title_default);
        params.summary = context.getString(R.string.share_app_summary_default);
        params.shareUrl = context.getString(R.string.offical_web_site);
        ShareActivity.start(context, shareType, params);
    }
}
