/*
 * Binds a FitnessTopicActivity by running the parent tab-layout bindings and then filling its
 * mFitnessTopicStr field with a string resource, read through the context of the root view it was
 * given.
 */
package com.solsator.fitzero.ui.module.main.explore.plaza.fitness_topic;

import android.content.Context;
import android.support.annotation.UiThread;
import android.view.View;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.module.base.activity.TabLayoutActivity_ViewBinding;

public class FitnessTopicActivity_ViewBinding extends TabLayoutActivity_ViewBinding {
    @UiThread
    public FitnessTopicActivity_ViewBinding(FitnessTopicActivity target) {
        // With no explicit root, the window's decor view is the source for both the parent
        // bindings and the resource lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FitnessTopicActivity_ViewBinding(FitnessTopicActivity target, View source) {
        super(target, source);
        Context context = source.getContext();
        target.mFitnessTopicStr = context.getResources().getString(R.string.fitness_topic);
    }
}
