/*
 * Shows one of three dialog layouts (progress, success or failure), with a single current instance
 * kept in a static field. Each public static show call first dismisses the showing instance, then
 * builds and shows a new one of the requested type. Success and failure dialogs close themselves
 * one second after show; a progress dialog stays until close or another show call. The dismiss
 * override clears the static field only when it still points to the dismissed instance, and
 * exceptions while showing or closing are swallowed.
 */
package com.solsator.fitzero.ui.module.basic.loading;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;

import com.solsator.fitzero.R;

public final class LoadingDialog extends Dialog {

    /**
     * A marker annotation with no members; it labels the type ints but enforces no range.
     */
    public @interface LoadingType {

    }

    /**
     * These values pick the layout in getLayoutResId and whether show schedules an auto-close.
     */
    private static final int TYPE_LOADING = 0;

    private static final int TYPE_SUCCESS = 1;

    private static final int TYPE_FAILURE = 2;

    /**
     * Fixed at construction, so one instance never changes its type.
     */
    @LoadingType
    private int mCurrentLoadingType;

    /**
     * This is replaced on every show call. The delayed auto-close acts only if the instance
     * that scheduled it is still current when it runs.
     */
    private static LoadingDialog sLoadingDialog;

    /**
     * @param context    上下文环境
     * @param loadingType 提示dialog的类型
     */
    private LoadingDialog(@NonNull Context context, @LoadingType int loadingType) {
        super(context, R.style.LoadingDialog);
        mCurrentLoadingType = loadingType;
    }

    /**
     * 显示不阻塞的Loading框
     */
    public static void showLoadingNotBlock(Context context) {
        resetDialog();
        // True makes the dialog closable by back and outside taps, so the user can keep working.
        showDialog(context, TYPE_LOADING, true);
    }

    /**
     * 显示阻塞的Loading框
     */
    public static void showLoading(Context context) {
        resetDialog();
        // False makes it ignore back and outside taps until a static close or a new show.
        showDialog(context, TYPE_LOADING, false);
    }

    public static void showSuccess(Context context) {
        resetDialog();
        showDialog(context, TYPE_SUCCESS, false);
    }

    public static void showFailure(Context context) {
        resetDialog();
        showDialog(context, TYPE_FAILURE, false);
    }

    public static void close() {
        resetDialog();
    }

    /**
     * This checks isShowing as well as null.
     */
    public static boolean showing() {
        return sLoadingDialog != null && sLoadingDialog.isShowing();
    }

    /**
     * 关闭Loading框
     */
    private static void resetDialog() {
        // A tracked dialog that is not showing is left in the field; the next show call replaces
        // it.
        try {
            if (sLoadingDialog != null && sLoadingDialog.isShowing()) {
                sLoadingDialog.dismiss();
                sLoadingDialog = null;
            }
        } catch (Exception e) {

        }
    }

    /**
     * 显示提示Dialog:此类也包括loading
     *
     * @param context    上下文情景
     * @param loadingType 提示dialog的类型
     * @param notBlockUserAction 是否阻断用户响应操作 true：显示Dialog之后不阻断用户响应 false：阻断用户响应
     */
    private static void showDialog(Context context, @LoadingType int loadingType, boolean notBlockUserAction) {
        try {
            sLoadingDialog = new LoadingDialog(context, loadingType);
            // The same flag controls back-press cancel and outside-touch cancel.
            sLoadingDialog.setCancelable(notBlockUserAction);
            sLoadingDialog.setCanceledOnTouchOutside(notBlockUserAction);
            sLoadingDialog.show();
        } catch (Exception e) {

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is picked when the dialog is first created, from the type set in the
        // constructor.
        setContentView(getLayoutResId());
    }

    private int getLayoutResId() {
        switch (mCurrentLoadingType) {
            case TYPE_LOADING:
                return R.layout.layout_loading_view_progress;
            case TYPE_SUCCESS:
                return R.layout.layout_loading_view_success;
            case TYPE_FAILURE:
                return R.layout.layout_loading_view_failure;
            // Any other int falls back to the progress layout.
            default:
                return R.layout.layout_loading_view_progress;
        }
    }

    @Override
    public void show() {
        super.show();
        // Calls super first so the window exists before the auto-close posts to its decor view.
        delayShowOtherStatus();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The identity check keeps the dismissal of an older instance from clearing a newer
        // current one.
        if (sLoadingDialog == this) {
            sLoadingDialog = null;
        }
    }

    private void delayShowOtherStatus() {
        try {
            // Only success and failure close themselves; a progress dialog never schedules this.
            if (mCurrentLoadingType != TYPE_LOADING) {
                Window window = getWindow();
                // Without a window or decor view nothing is posted, so the dialog stays until
                // closed by another call.
                if (window == null) {
                    return;
                }
                View rootView = window.getDecorView();
                if (rootView == null) {
                    return;
                }

                // The runnable calls the static reset only if this dialog is still the current
                // one, so a newer dialog shown within that second is left open.
                rootView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (sLoadingDialog == LoadingDialog.this) {
                            resetDialog();
                        }
                    }
                }, 1000);
            }
        } catch (Exception e) {

        }
    }

}
