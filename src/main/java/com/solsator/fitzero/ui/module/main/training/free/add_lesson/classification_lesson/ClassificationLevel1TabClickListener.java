/*
 * Forwards a click on a tab's view to the activity's onTabClicked, passing the tab and the view.
 * The call is bracketed by the trace engine's enter and exit hooks.
 */
package com.solsator.fitzero.ui.module.main.training.free.add_lesson.classification_lesson;

import android.support.design.widget.TabLayout;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

final class ClassificationLevel1TabClickListener implements View.OnClickListener {

    private final ClassificationLevel1Activity activity;
    private final TabLayout.Tab tab;

    ClassificationLevel1TabClickListener(ClassificationLevel1Activity activity, TabLayout.Tab tab) {
        this.activity = activity;
        this.tab = tab;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.onTabClicked(tab, v);
        NBSEventTraceEngine.onClickEventExit();
    }
}
