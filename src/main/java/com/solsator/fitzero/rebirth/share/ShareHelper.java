package com.solsator.fitzero.rebirth.share;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;

import com.solsator.fitzero.bean.event.ShareCloseEvent;
import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.common.util.api.BusUtils;
import com.solsator.fitzero.component.thirdparty.share.model.AppShareModel;
import com.solsator.fitzero.component.thirdparty.share.model.BaseShareModel;
import com.solsator.fitzero.ui.module.basic.dialog.ShareDialogFragment;
import com.solsator.thirdparty.share.ShareModel;
import com.solsator.thirdparty.share.ShareType;

/**
 * The share panel of the rebirth screens: a web page (its title, text, thumbnail, picture and
 * address) or, given only a share type, the app itself. When the panel closes it posts
 * ShareCloseEvent with the caller's share type (202 the app, 209 a blog).
 */
public class ShareHelper {

    public void share(Context context, int shareType) {
        show(context, shareType, new AppShareModel(context));
    }

    public void share(Context context, int shareType, final String title, final String content, final Bitmap thumb,
                      final String imageUrl, final String webUrl) {
        show(context, shareType, new BaseShareModel(context) {
            @Override
            public ShareModel.Builder getModelBuilder(ShareType type) {
                return new ShareModel.Builder(type).title(title).summary(content).thumbBitmap(thumb)
                        .imageUrl(imageUrl).webUrl(webUrl);
            }

            @Override
            public ZhuGeIO.Event getPreviousEvent() {
                return null;
            }

            @Override
            public ZhuGeIO.Event getSuccessEvent() {
                return null;
            }
        });
    }

    private void show(Context context, final int shareType, BaseShareModel model) {
        new ShareDialogFragment.Builder(context)
                .setShareModel(model)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        BusUtils.mainThreadPost(new ShareCloseEvent(shareType));
                    }
                })
                .show();
    }
}
