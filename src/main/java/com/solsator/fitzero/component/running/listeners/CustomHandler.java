/*
 * Handles Messages passed through a Handler, so listeners can receive their own messages.
 */
package com.solsator.fitzero.component.running.listeners;

import android.os.Message;

public interface CustomHandler {

    /**
     * 处理自定义Handler消息{@link android.os.Handler#handleMessage(Message)}
     *
     * @param msg
     */
    void handleMessage(Message msg);
}
