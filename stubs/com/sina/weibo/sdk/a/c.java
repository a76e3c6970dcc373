package com.sina.weibo.sdk.a;

import android.os.Bundle;

/**
 * Stand-in for the Weibo SDK's sign-in listener as the obfuscated SDK (com.sina.weibo.sdk.a; not
 * served here) names its methods: a(Bundle) on completion, a(WeiboException) on an error, a() on cancel.
 */
public interface c {

    void a(Bundle values);

    void a(com.sina.weibo.sdk.exception.WeiboException e);

    void a();
}
