/*
 * Shows a non-cancelable prompt that sends the user to this app's system settings page to turn on
 * notifications. A display event is tracked as soon as the dialog is built. The only ways out are
 * the confirm button, which tries to open the settings page, and the close icon; both dismiss the
 * dialog.
 */
package com.solsator.fitzero.ui.module.basic.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.common.util.DisplayUtils;
import com.solsator.fitzero.ui.module.base.CustomDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * 引导开启通知权限.
 *
 */
public class NotificationPermissionDialog extends CustomDialog implements View.OnClickListener {

    public NotificationPermissionDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_notification_permission);
        setWidth(DisplayUtils.dp2px(context, 312));
        // Back presses and outside taps are turned off, so only the two buttons can close the
        // dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        // 诸葛统计:
        ZhuGeIO.Event.id("通知提醒引导 - 弹窗 - 展示").track();
    }

    @Override
    protected void initView() {
        findViewById(R.id.tv_confirm).setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.tv_confirm:
                try {
                    // 诸葛统计:
                    ZhuGeIO.Event.id("通知提醒引导 - 提醒 - 点击").track();

                    // 打开本应用的系统设置详情页
                    Context context = getContext();
                    // Targets this app's details page by building a package URI from the app's own
                    // package name.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                    // If starting the activity throws, the exception is swallowed and the dialog
                    // still closes through finally.
                    context.startActivity(intent);
                } catch (Exception e) {
                    // 无法打开设置页时仅关闭对话框
                } finally {
                    // Runs whether or not the settings page opened.
                    dismiss();
                }
                break;

            case R.id.iv_close:
                dismiss();
                break;

            // Other ids do nothing, and the trace exit call below still runs.
            default:
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
