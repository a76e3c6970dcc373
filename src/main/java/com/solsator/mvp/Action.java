package com.solsator.mvp;

import android.os.Bundle;

/**
 * 用于保存一次操作的数据。
 */
public class Action {

    /**
     * 操作的类型。
     */
    public int what;

    /**
     * 操作的第一个 int 数据。
     */
    public int arg1;

    /**
     * 操作的第二个 int 数据。
     */
    public int arg2;

    /**
     * 操作的任意数据。
     */
    public Object obj;

    /**
     * 操作的结果，{@code true} 表示成功，
     * {@code false} 表示失败。
     */
    public boolean success;

    /**
     * 操作的任意数据集合。
     */
    public Bundle data;

    /**
     * Private: instances come only from obtain, which always allocates a new one.
     */
    private Action() {
    }

    public static Action obtain() {
        return new Action();
    }

    /**
     * The presenter passes its view here; the result or the error later replaces it.
     */
    public static Action obtain(Object obj) {
        Action action = new Action();
        action.obj = obj;
        return action;
    }

}
