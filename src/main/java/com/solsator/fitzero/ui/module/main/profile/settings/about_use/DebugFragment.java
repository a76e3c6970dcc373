/*
 * Debug screen for editing the step counter's coefficient: the field is prefilled from the
 * StepCounter singleton when the view is created, and a save action in the host activity's title
 * bar writes a parsed value back and closes the screen. The save action is only installed when the
 * host is a SimpleFragmentActivity, which start() arranges.
 */
package com.solsator.fitzero.ui.module.main.profile.settings.about_use;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.solsator.fitzero.R;
import com.solsator.fitzero.component.running.StepCounter;
import com.solsator.fitzero.ui.module.base.activity.SimpleFragmentActivity;
import com.solsator.fitzero.ui.module.base.fragment.BaseFragment;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class DebugFragment extends BaseFragment {

    @BindView(R.id.et_step)
    EditText mEtStep;

    public static void start(Context context) {
        Intent intent = SimpleFragmentActivity.newIntent(context, "调试", DebugFragment.class, null);
        context.startActivity(intent);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Hosts other than SimpleFragmentActivity get no save action, so edits there cannot be
        // stored.
        if (context instanceof SimpleFragmentActivity) {
            ((SimpleFragmentActivity) context).setRightAction("保存", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    String step = mEtStep.getText().toString();
                    // Empty input keeps the current coefficient; non-numeric or out-of-int-range
                    // input such as "12a" throws NumberFormatException, which is only printed, and
                    // also keeps it.
                    if(!TextUtils.isEmpty(step)){
                        try {
                            int s = Integer.parseInt(step);
                            StepCounter.getInstance().setStepCoefficient(s);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                    // The screen closes whether or not the value was saved.
                    getActivity().finish();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_debug;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The live value is shown, so saving without editing writes the same number back.
        mEtStep.setText(String.valueOf(StepCounter.getInstance().getStepCoefficient()));
    }
}
