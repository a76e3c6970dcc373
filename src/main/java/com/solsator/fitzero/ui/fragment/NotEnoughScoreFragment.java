/*
 * Shows a dialog telling the user their score falls short, filled from a UserCheckUserScoreResult
 * with the needed and the current score. show() creates the fragment and passes the result through
 * its arguments under the "data" key. onCreateDialog() reads the result back under that key to
 * fill the hint text. The close icon is the one wired control and it dismisses the dialog.
 */
package com.solsator.fitzero.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.solsator.fitzero.R;
import com.solsator.fitzero.bean.UserCheckUserScoreResult;
import com.solsator.fitzero.ui.module.base.CustomDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class NotEnoughScoreFragment extends DialogFragment implements View.OnClickListener {

    public static final String lastWeekSummaryTime = "last_week_summary_time";
    private static final String TAG = NotEnoughScoreFragment.class.getName();
    private TextView hintView;

    public static void show(FragmentManager manager, UserCheckUserScoreResult data) {
        // If a fragment with this tag is already attached, the call does nothing, so repeated
        // calls never stack a second dialog.
        if (manager.findFragmentByTag(TAG) == null) {
            FragmentTransaction transaction = manager.beginTransaction();
            NotEnoughScoreFragment fragment = new NotEnoughScoreFragment();
            Bundle argument = new Bundle(1);
            // The result goes into the arguments rather than a field so it is restored with the
            // fragment; onCreateDialog must read it with the same key.
            argument.putParcelable("data", data);
            fragment.setArguments(argument);
            transaction.add(fragment, TAG);
            // Allowing state loss avoids an exception when called after the activity saved its
            // state, at the cost that the dialog may not come back after restore.
            transaction.commitAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        UserCheckUserScoreResult data = bundle.getParcelable("data");

        CustomDialog dialog = new CustomDialog(getActivity());
        dialog.setContentView(R.layout.dialog_not_enough_score);
        dialog.findViewById(R.id.iv_close).setOnClickListener(this);
        hintView = (TextView) dialog.findViewById(R.id.tv_hint);

        // The format string gets the needed score as its first argument and the current score as
        // its second.
        hintView.setText(getString(R.string.formatter_current_score_hint, data.needscore, data.score));

        return dialog;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Only the close icon registers this listener; any other id falls through, still bracketed
        // by the trace enter and exit calls.
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
