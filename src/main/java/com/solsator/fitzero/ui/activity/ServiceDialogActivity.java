/*
 * Shows a dialog that a background service asks for, from an activity that exists only to hold it,
 * and sends the user's choice back as a ServiceEvent on the main-thread bus. start adds
 * FLAG_ACTIVITY_NEW_TASK, which Android requires when a context that is not an activity, such as a
 * service, starts an activity. The activity finishes when the dialog goes away.
 */
package com.solsator.fitzero.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.solsator.fitzero.R;
import com.solsator.fitzero.bean.event.ServiceEvent;
import com.solsator.fitzero.common.util.api.BusUtils;

/**
 * A question a background service puts to the user from a see-through screen. Type 1: a lesson
 * download paused on mobile data; going on resumes it (ServiceEvent TYPE_RESUME_DOWNLOAD), else it
 * is cancelled (TYPE_STOP_DOWNLOAD).
 */
public class ServiceDialogActivity extends Activity {

    private static final String EXTRA_TYPE = "type";

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, ServiceDialogActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any other type, including a missing extra (read as 0), closes the screen at once without
        // a dialog.
        if (getIntent().getIntExtra(EXTRA_TYPE, 0) != 1) {
            finish();
            return;
        }
        // The dialog cannot be cancelled, so back or a tap outside does nothing and the user must
        // press a button; pressing either button dismisses the dialog, and the dismiss listener
        // then finishes the activity.
        new AlertDialog.Builder(this)
                .setMessage(R.string.service_dialog_mobile_download)
                .setPositiveButton(R.string.service_dialog_go_on, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        BusUtils.mainThreadPost(new ServiceEvent(ServiceEvent.TYPE_RESUME_DOWNLOAD));
                    }
                })
                .setNegativeButton(R.string.service_dialog_stop, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        BusUtils.mainThreadPost(new ServiceEvent(ServiceEvent.TYPE_STOP_DOWNLOAD));
                    }
                })
                .setCancelable(false)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        finish();
                    }
                })
                .show();
    }
}
