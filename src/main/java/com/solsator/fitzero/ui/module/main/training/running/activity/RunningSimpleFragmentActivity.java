/*
 * Launches a fragment-hosting screen for the running module, inheriting its behaviour from
 * SimpleFragmentActivity and adding NBS lifecycle reporting.
 */
package com.solsator.fitzero.ui.module.main.training.running.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.solsator.fitzero.ui.module.base.activity.SimpleFragmentActivity;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class RunningSimpleFragmentActivity extends SimpleFragmentActivity implements TraceFieldInterface {

    /**
     * Packs the title, the fragment class name and its argument bundle into extras; the class
     * travels by name as a string, and a null clz fails with a NullPointerException at getName.
     */
    public static Intent newIntent(Context context, String title, Class<? extends Fragment> clz, Bundle args) {
        Intent intent = new Intent(context, RunningSimpleFragmentActivity.class);
        intent.putExtra("extra_fragment_title", title);
        intent.putExtra("extra_fragment_class_name", clz.getName());
        intent.putExtra("extra_fragment_arguments", args);
        return intent;
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        // Reports to the NBS trace engine before super, so the event is recorded ahead of the base
        // class work.
        NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
        super.onPostCreate(bundle);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        // Tells the NBS state monitor the activity started, before super.onStart runs.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        // Tells the NBS state monitor the activity stopped, before super.onStop runs.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
