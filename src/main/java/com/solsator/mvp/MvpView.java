package com.solsator.mvp;

/**
 * 泛化的 {@link MvpView}.
 */
public interface MvpView {
}
