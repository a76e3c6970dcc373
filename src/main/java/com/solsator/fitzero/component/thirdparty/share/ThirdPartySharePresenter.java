/*
 * Runs a share through ThirdPartyManager using a BaseShareModel, which supplies both the
 * per-platform ShareModel and the optional events tracked before the share and on success.
 * setShareModel must be called before share, because share reads the stored model. Success and
 * failure are forwarded to an optional ShareListener.
 */
package com.solsator.fitzero.component.thirdparty.share;

import android.content.Context;

import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.component.thirdparty.share.model.BaseShareModel;
import com.solsator.thirdparty.ThirdPartyManager;
import com.solsator.thirdparty.share.ShareCallback;
import com.solsator.thirdparty.share.ShareModel;
import com.solsator.thirdparty.share.ShareType;

public class ThirdPartySharePresenter {

    private BaseShareModel mShareModel;
    private ZhuGeIO.Event mPreviousEvent;
    private ZhuGeIO.Event mSuccessEvent;

    public void setShareModel(BaseShareModel shareModel) {
        mShareModel = shareModel;
        // The events are read once here, so the same instances are reused for every share until
        // another model is set.
        mPreviousEvent = shareModel.getPreviousEvent();
        mSuccessEvent = shareModel.getSuccessEvent();
    }

    public void share(Context context, ShareType type) {
        share(context, type, null);
    }

    public void share(Context context, ShareType type, ShareListener shareListener) {
        // A builder is requested on each share, so each platform gets the title, summary and URL
        // that the model chooses for it.
        ShareModel shareModel = mShareModel.getModelBuilder(type).build();
        shareInternal(context, shareModel, shareListener);
    }

    private void shareInternal(Context context, final ShareModel shareModel, final ShareListener shareListener) {
        // The "previous" event is tracked before the platform is opened, whatever the outcome
        // turns out to be.
        trackEvent(mPreviousEvent, shareModel.getShareType());
        ThirdPartyManager.share(context, shareModel, new ShareCallback() {
            @Override
            public void onSuccess() {
                trackEvent(mSuccessEvent, shareModel.getShareType());
                if (shareListener != null) {
                    shareListener.shareSuccess(shareModel.getShareType());
                }
            }

            @Override
            public void onFailure() {
                // Failures track no event; only the listener is told.
                if (shareListener != null) {
                    shareListener.shareFailed(shareModel.getShareType());
                }
            }
        });
    }

    private void trackEvent(ZhuGeIO.Event event, ShareType platform) {
        // Models may return null events, and then nothing is tracked; otherwise the platform's
        // description is added under the same key on every share.
        if (event != null) {
            event.put("分享平台", platform.getDesc());
            event.track();
        }
    }

    public interface ShareListener {

        void shareSuccess(ShareType shareType);

        void shareFailed(ShareType shareType);
    }

}
