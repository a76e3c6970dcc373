package com.solsator.fitzero.common.thirdparty.weibo;

import com.solsator.fitzero.util.thirdparty.weibo.WeiboAuthListenerImpl;

/**
 * The Weibo sign-in listener as the middle screens name it (see WeiboAuthListenerImpl).
 */
public class WeiboAuthListener extends WeiboAuthListenerImpl {

    public WeiboAuthListener(int from) {
        super(from);
    }
}
