package com.zxinsight;

import android.content.Context;

import com.zxinsight.mlink.MLinkCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for MagicWindow's (com.zxinsight, not served here) deep link router. Its link service can't
 * be had, so no link arrives; the handlers registered by key are kept in memory.
 */
public class MLink {

    private static MLink instance;

    private final Map<String, MLinkCallback> callbacks = new HashMap<>();

    private MLink() {
    }

    public static synchronized MLink getInstance(Context context) {
        if (instance == null) {
            instance = new MLink();
        }
        return instance;
    }

    public void register(String key, MLinkCallback callback) {
        callbacks.put(key, callback);
    }
}
