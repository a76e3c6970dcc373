/*
 * Lets code that may hold only an application or service context show one of three dialogs. start
 * packs a type and a params Bundle into the Intent. onCreate builds the matching dialog on this
 * activity and shows it, and the dialog's dismissal finishes the activity. The activity sets no
 * content of its own, so its life is bound to its dialog.
 */
package com.solsator.fitzero.ui.module.base.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.solsator.fitzero.ui.module.basic.dialog.AppScoreDialog;
import com.solsator.fitzero.ui.module.main.training.dialog.FeedbackSubjectDialog;
import com.solsator.fitzero.ui.module.main.training.plan.settings.FeedbackPlanDialog;

/**
 * A see-through screen that holds one dialog, so that a dialog can be opened from any context:
 * type 1 the lesson feedback, 2 the plan feedback, 3 the rating prompt, each made with the params
 * given. The screen closes with its dialog.
 */
public class DialogContainerActivity extends Activity implements DialogInterface.OnDismissListener {

    private static final String EXTRA_TYPE = "dialog_type";
    private static final String EXTRA_PARAMS = "dialog_params";

    public static void start(Context context, int type, Bundle params) {
        Intent intent = new Intent(context, DialogContainerActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_PARAMS, params);
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle params = getIntent().getBundleExtra(EXTRA_PARAMS);
        // A missing Bundle becomes an empty one, so each dialog's constructor gets non-null
        // params.
        if (params == null) {
            params = new Bundle();
        }
        Dialog dialog;
        switch (getIntent().getIntExtra(EXTRA_TYPE, 0)) {
            case 1:
                dialog = new FeedbackSubjectDialog(this, params);
                break;
            case 2:
                dialog = new FeedbackPlanDialog(this, params);
                break;
            case 3:
                dialog = new AppScoreDialog(this, params);
                break;
            // An unknown or missing type (0 by default) closes the screen at once, before any
            // dialog is made.
            default:
                finish();
                return;
        }
        // Listening for dismissal ties the activity's end to the dialog's.
        dialog.setOnDismissListener(this);
        dialog.show();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        finish();
        // Zero for both animations makes the see-through screen close with no transition of its
        // own.
        overridePendingTransition(0, 0);
    }
}
