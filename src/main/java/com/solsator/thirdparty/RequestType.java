/*
 * Turns a request kind plus an int platform code into the IPlatform object that carries out the
 * request. AUTH decodes the int against AuthType and SHARE against ShareType, then builds the
 * matching auth or share class around the given activity. Only the Weibo share path uses the saved
 * instance state and intent; the other platforms take the activity alone.
 */
package com.solsator.thirdparty;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.solsator.thirdparty.auth.AuthType;
import com.solsator.thirdparty.auth.platform.QQAuth;
import com.solsator.thirdparty.auth.platform.WeChatAuth;
import com.solsator.thirdparty.auth.platform.WeiboAuth;
import com.solsator.thirdparty.share.ShareType;
import com.solsator.thirdparty.share.platform.QQShare;
import com.solsator.thirdparty.share.platform.WeChatShare;
import com.solsator.thirdparty.share.platform.WeiboShare;

public enum RequestType {

    AUTH {
        @Override
        public IPlatform getPlatform(int platformType, Activity activity, Bundle savedInstanceState, Intent intent) {
            IPlatform platform;
            // platformType is an ordinal: 0 selects AuthType's first declared constant, and a
            // value outside 0..values().length-1 throws ArrayIndexOutOfBoundsException before the
            // switch is reached.
            AuthType type = AuthType.values()[platformType];
            switch (type) {
                case WECHAT:
                    platform = new WeChatAuth(activity);
                    break;
                case QQ:
                    platform = new QQAuth(activity);
                    break;
                case WEIBO:
                    platform = new WeiboAuth(activity);
                    break;
                default:
                    throw new IllegalArgumentException("Wrong auth type, type : " + type);
            }
            return platform;
        }
    },

    SHARE {
        @Override
        public IPlatform getPlatform(int platformType, Activity activity, Bundle savedInstanceState, Intent intent) {
            IPlatform platform;
            ShareType type = ShareType.values()[platformType];
            switch (type) {
                // Both WeChat targets build the same WeChatShare, and the switch passes no
                // ShareType to it.
                case WECHAT_SESSION:
                case WECHAT_TIMELINE:
                    platform = new WeChatShare(activity);
                    break;
                case QZONE:
                    platform = new QQShare(activity);
                    break;
                case WEIBO:
                    platform = new WeiboShare(activity, savedInstanceState, intent);
                    break;
                default:
                    throw new IllegalArgumentException("Wrong share type, type : " + type);
            }
            return platform;
        }
    },

    ;

    /**
     * Each constant overrides this; callers pass savedInstanceState and intent for every type,
     * though only the Weibo share uses them.
     */
    public abstract IPlatform getPlatform(int platformType, Activity activity, Bundle savedInstanceState, Intent intent);

}
