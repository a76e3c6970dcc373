/*
 * UI-thread loading contract whose showLoading takes the prompt text; dismissing and error
 * reporting carry no extra data.
 */
package com.solsator.mvp;

import android.support.annotation.UiThread;

@UiThread
public interface MoreStateLoadView extends MvpView {

    /**
     * 显示加载中的提示。
     *
     * @param content 显示提示的文字。
     */
    void showLoading(String content);

    /**
     * 关闭加载中的提示。
     */
    void dismissLoading();

    /**
     * 加载发生错误。
     */
    void error(Throwable throwable);

}
