package com.solsator.mvp;

/**
 * 当 {@link LoadRefreshPresenter#takeAction} 方法的参数 {@link Action#what}
 * 对应的 {@code Observable} 的实现返回 {@code null} 时使用。
 */
public class ActionObservableNullException extends RuntimeException {

    private int mWhat;

    /**
     * Package-private, so only this package throws it; what names the failed action.
     */
    ActionObservableNullException(String detailMessage, int what) {
        super(detailMessage);
        mWhat = what;
    }

    public int getWhat() {
        return mWhat;
    }

}
