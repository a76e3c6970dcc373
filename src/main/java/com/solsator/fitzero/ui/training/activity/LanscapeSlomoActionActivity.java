/*
 * Plays slow-motion actions full screen in landscape, reusing the SlomoActionActivity flow and
 * changing only how the screen and fragment are set up. start packs a starting index and the
 * action list into the intent. initViews then hides the system bars, fits the container to the
 * status bar and attaches or reuses a SlomoActionFragment, wiring a SlomoActionPresenterImpl to
 * it. The lifecycle overrides report post-create, post-resume, start and stop to the NBS tracing
 * classes before calling the superclass.
 */
package com.solsator.fitzero.ui.training.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.ActivityUtils;
import com.solsator.fitzero.data.bean.model.SlomoAction;
import com.solsator.fitzero.ui.module.main.training.lesson_detail.slomo.SlomoActionFragment;
import com.solsator.fitzero.ui.module.main.training.lesson_detail.slomo.SlomoActionPresenterImpl;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

/**
 * 横屏的slomo视频运动页
 */
@NBSInstrumented
public class LanscapeSlomoActionActivity extends SlomoActionActivity implements TraceFieldInterface {


    /**
     * index selects the starting entry in slomoActions. The list travels as a Serializable extra,
     * so each SlomoAction element must be serializable for the intent to be delivered.
     */
    public static void start(Context context, int index, ArrayList<? extends SlomoAction> slomoActions) {
        Intent intent = new Intent(context, LanscapeSlomoActionActivity.class);
        intent.putExtra("index", index);
        intent.putExtra("lessons", slomoActions);
        context.startActivity(intent);
        // The transition can only be overridden when the caller is an Activity; passing 0, 0 turns
        // off both the enter and exit animations, while a non-Activity context gets the default
        // animation.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.overridePendingTransition(0, 0);
        }
    }


    @Override
    protected void initViews() {
        setFullScreen();
        fitStatusBar(findViewById(R.id.container), false);
        initFragment();
    }

    private void setFullScreen() {
        // The flags accumulate. API 16 and later adds the stable, fullscreen and hide-navigation
        // layout flags, and API 19 and later adds sticky immersive mode, so the bars hide again
        // after the user swipes them in.
        int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            uiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            uiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        View decorView = findViewById(android.R.id.content);
        decorView.setSystemUiVisibility(uiOptions);
    }

    private SlomoActionFragment fragment;

    private void initFragment() {
        // A fragment found here was restored by the fragment manager. It is told its enter
        // animation has ended, and no new fragment is added.
        fragment = (SlomoActionFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        if (fragment != null) {
            fragment.onEnterAnimEnd();
        }
        // index falls back to 0 when the extra is missing, and lessonActions is null in that case.
        int index = getIntent().getIntExtra("index", 0);
        ArrayList<SlomoAction> lessonActions = (ArrayList<SlomoAction>) getIntent().getSerializableExtra("lessons");
        if (fragment == null) {
            fragment = SlomoActionFragment.getInstance(index, lessonActions, 0);
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, R.id.container);
        }
        // A presenter is built on every call, for a restored fragment as well as a new one, and
        // this activity keeps no field pointing to it.
        new SlomoActionPresenterImpl(this, fragment, lessonActions, index);
    }

    /**
     * 按返回键直接关闭
     */
    @Override
    public void onBackPressed() {
        // Calling finish instead of super skips the default back handling, such as popping a
        // fragment back stack.
        finish();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // The trace engine is notified before super runs, so its event comes before the superclass
        // work.
        NBSEventTraceEngine.onPostCreateEvent(getClass().getSimpleName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getSimpleName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        // Start and stop are reported to the application state monitor, keyed by the simple class
        // name.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
        super.onStop();
    }
}
