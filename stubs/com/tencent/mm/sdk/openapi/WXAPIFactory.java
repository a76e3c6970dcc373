package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;

/**
 * Stand-in for the WeChat SDK's (com.tencent.mm.sdk, not served here) factory. WeChat can't be had
 * here, so the API it makes answers as if the WeChat app were not installed: nothing is sent, and a
 * sign-in, which WeChat can't make, is answered as WeChat answers one that fails: its reply goes to
 * the app's entry activity (PACKAGE.wxapi.WXEntryActivity), whose intent handleIntent reads.
 */
public final class WXAPIFactory {

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new NotInstalledApi(context.getApplicationContext());
    }

    private static final class NotInstalledApi implements IWXAPI {

        private static final String EXTRA_AUTH_ERR_CODE = "wechat_auth_err_code";

        private final Context mContext;

        NotInstalledApi(Context context) {
            mContext = context;
        }

        @Override
        public boolean registerApp(String appId) {
            return false;
        }

        @Override
        public void unregisterApp() {
        }

        @Override
        public boolean isWXAppInstalled() {
            return false;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (req instanceof SendAuth.Req) {
                mContext.startActivity(new Intent().setClassName(mContext, mContext.getPackageName() + ".wxapi.WXEntryActivity")
                        .putExtra(EXTRA_AUTH_ERR_CODE, BaseResp.ErrCode.ERR_SENT_FAILED).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
            return false;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || !intent.hasExtra(EXTRA_AUTH_ERR_CODE)) {
                return false;
            }
            SendAuth.Resp resp = new SendAuth.Resp();
            resp.errCode = intent.getIntExtra(EXTRA_AUTH_ERR_CODE, BaseResp.ErrCode.ERR_SENT_FAILED);
            handler.onResp(resp);
            return true;
        }

        @Override
        public void detach() {
        }
    }
}
