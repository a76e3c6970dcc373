/*
 * Plays slow-motion actions in a landscape screen with the system bars hidden. launch() packs a
 * start index and an action list into intent extras, and setupFragment() reads them back.
 * setupViews() first sets the immersive flags and the container. It then reuses the fragment
 * already in the container, or creates a new one from the extras. Either way it attaches a new
 * LessonActionPresenter to that fragment. The lifecycle overrides report to the NBS tracing agent
 * before calling super.
 */
package com.solsator.fitzero.presenter.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.solsator.fitzero.R;
import com.solsator.fitzero.bean.SlomoAction;
import com.solsator.fitzero.presenter.LessonActionPresenter;
import com.solsator.fitzero.presenter.fragment.SlomoActionFragment;
import com.solsator.fitzero.util.ActivityUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

/**
 * 横屏显示的页面
 */
@SuppressWarnings({"unchecked", "unused"})
@NBSInstrumented
public class LanscapeSlomoActionActivity extends SlomoActionActivity implements TraceFieldInterface{

    // The extra keys "index" and "lessons" must match the keys setupFragment() reads. The list
    // goes in as a Serializable extra. The transition override needs an Activity, so when the
    // context is not an Activity the default animation still plays.
    public static void launch(Context context, int index, ArrayList<? extends SlomoAction> lessons) {
        Intent intent = new Intent(context, LanscapeSlomoActionActivity.class);
        intent.putExtra("index", index);
        intent.putExtra("lessons", lessons);
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(0, 0);
        }
    }

    private SlomoActionFragment fragment;

    @Override
    protected void setupViews() {
        // Order matters: the system UI flags are set before the fragment is attached to the
        // container.
        setupSystemUi();
        setupContainer(findViewById(R.id.container), false);
        setupFragment();
    }



    /**
     * 初始化状态栏
     * 隐藏状态栏和导航栏,内容铺满全屏
     */
    private void setupSystemUi() {
        // The flags are built up by API level. Hiding the navigation bar works everywhere. API 16+
        // adds fullscreen and the layout flags, so content is laid out behind the hidden bars
        // without jumping. API 19+ adds sticky immersive mode, so a swipe shows the bars only
        // briefly.
        int flag = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        if (Build.VERSION.SDK_INT >= 16) {
            flag |= View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        }
        // SYSTEM_UI_FLAG_IMMERSIVE_STICKY 这个特性只有在Kikat以上
        if (Build.VERSION.SDK_INT >= 19) {
            flag |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }

        // The flags are applied to the root content view, so they cover the whole window.
        findViewById(android.R.id.content).setSystemUiVisibility(flag);
    }


    private void setupFragment(){
        // After the activity is recreated, the fragment manager has already restored the fragment
        // into the container. In that case it is reused and marked ready instead of being created
        // again.
        fragment = (SlomoActionFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        if (fragment != null) {
            fragment.setReady();
        }
        // If the index extra is missing, it defaults to 0. The lessons cast is unchecked, and
        // lessons is null when the extra is absent.
        int index = getIntent().getIntExtra("index", 0);
        ArrayList<? extends SlomoAction> lessons =
                (ArrayList<? extends SlomoAction>) getIntent().getSerializableExtra("lessons");
        if (fragment == null) {
            // A new fragment is created and added only when none was restored, so recreation never
            // stacks a second fragment.
            fragment = SlomoActionFragment.newInstance(index, lessons, 0);
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, R.id.container);
        }
        // Create the Presenter which is responsible for interacting with the Fragment
        new LessonActionPresenter(this, fragment, lessons, index);
    }

    @Override
    public void onBackPressed() {
        // Finishes directly instead of calling super, so the default back handling is skipped.
        finish();
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        // Each lifecycle hook reports to the tracing engine first, then runs the normal lifecycle.
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getSimpleName());
        super.onPostCreate(bundle);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getSimpleName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getSimpleName());
        super.onStart();
    }


    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getSimpleName());
        super.onStop();
    }
}
