package com.solsator.fitzero.common.thirdparty.qq;

import com.solsator.fitzero.util.thirdparty.qq.IUiListenerImpl;

/**
 * The QQ listener as the middle screens name it (see IUiListenerImpl).
 */
public class QqAuthListener extends IUiListenerImpl {

    public QqAuthListener(int from) {
        super(from);
    }
}
