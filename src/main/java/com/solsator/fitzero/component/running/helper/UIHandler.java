package com.solsator.fitzero.component.running.helper;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.solsator.fitzero.component.running.listeners.CustomHandler;

import java.lang.ref.WeakReference;

/**
 * A Handler on the main thread that hands each message to its {@link CustomHandler}; it holds the
 * handler weakly, so a queued message keeps no finished owner alive.
 */
public class UIHandler extends Handler {

    private final WeakReference<CustomHandler> mHandler;

    public UIHandler(CustomHandler handler) {
        super(Looper.getMainLooper());
        mHandler = new WeakReference<>(handler);
    }

    @Override
    public void handleMessage(Message msg) {
        CustomHandler handler = mHandler.get();
        if (handler != null) {
            handler.handleMessage(msg);
        }
    }
}
