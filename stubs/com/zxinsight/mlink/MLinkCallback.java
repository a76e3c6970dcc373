package com.zxinsight.mlink;

import android.content.Context;
import android.net.Uri;

import java.util.Map;

/**
 * Stand-in for MagicWindow's (com.zxinsight, not served here) handler of a deep link: the link's
 * parameters, its uri and a context.
 */
public interface MLinkCallback {

    void execute(Map<String, String> params, Uri uri, Context context);
}
