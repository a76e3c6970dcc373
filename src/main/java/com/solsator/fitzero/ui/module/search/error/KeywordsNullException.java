/*
 * Throwable signalling empty search keywords, carrying a fixed Chinese message.
 */
package com.solsator.fitzero.ui.module.search.error;

/**
 * 关键字为空异常
 *
 */
public class KeywordsNullException extends Throwable {

    public KeywordsNullException() {
        super("关键字不能为空");
    }

}
