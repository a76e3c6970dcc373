package com.solsator.fitzero.common.constant;

import com.solsator.thirdparty.auth.AuthType;

/**
 * The account types the server knows a user's sign-in by: 0 phone, 1 WeChat, 2 QQ, 3 Weibo.
 */
public final class Account {

    public static final int TYPE_PHONE = 0;
    public static final int TYPE_WECHAT = 1;
    public static final int TYPE_QQ = 2;
    public static final int TYPE_WEIBO = 3;

    private Account() {
    }

    /** The account type of a third-party sign-in platform. */
    public static int getAccountType(AuthType authType) {
        switch (authType) {
            case WECHAT:
                return TYPE_WECHAT;
            case QQ:
                return TYPE_QQ;
            default:
                return TYPE_WEIBO;
        }
    }
}
