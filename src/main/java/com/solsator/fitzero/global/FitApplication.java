package com.solsator.fitzero.global;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;

import com.solsator.fitzero.common.util.api.FontUtils;
import com.solsator.fitzero.component.running.StepCounter;
import com.solsator.fitzero.data.bean.model.TrainingPlanDetail;
import com.liulishuo.filedownloader.FileDownloader;
import com.zxinsight.Session;

public class FitApplication extends android.support.multidex.MultiDexApplication {

    /**
     * Activities created and not yet destroyed, and of those the ones started and not yet stopped.
     */
    private static int sLiveActivities;
    private static int sStartedActivities;
    private static Activity sResumedActivity;

    /** The user's plan as the plan page last loaded it. */
    private TrainingPlanDetail mTrainingPlanDetail;

    @Override
    public void onCreate() {
        super.onCreate();
        // initApp gets the application first, and the other init calls follow in this fixed order
        // on every start.
        ResourceUtils.initApp(this);
        ResourceUtils.initNetwork();
        ResourceUtils.initStatistics();
        ResourceUtils.initCrash();
        ResourceUtils.initPush();
        ResourceUtils.initLogger();
        ResourceUtils.initCache();
        ResourceUtils.initStetho(this);
        ResourceUtils.initShare();
        ResourceUtils.initFresco(this);
        ResourceUtils.initZhuge(this);
        Session.setAutoSession(this);
        FontUtils.init(this);
        // the step counter's screens read it before any receiver has given it the context
        StepCounter.getInstance().init(this);
        FileDownloader.setup(this);
        registerActivityLifecycleCallbacks(new ActivityCounter());
    }

    public void setTrainingPlanDetail(TrainingPlanDetail trainingPlanDetail) {
        mTrainingPlanDetail = trainingPlanDetail;
    }

    /**
     * True while the app has a screen open, in front or behind.
     */
    public static boolean isApplicationRunning() {
        return sLiveActivities > 0;
    }

    /**
     * True while one of the app's screens is visible.
     */
    public static boolean isRunningProcessActive() {
        return sStartedActivities > 0;
    }

    /**
     * The screen in front, or null while none is resumed.
     */
    public static Activity getResumedActivity() {
        return sResumedActivity;
    }

    /**
     * True in the app's main process, not in the processes of its services.
     */
    public static boolean isMainProcess(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null || manager.getRunningAppProcesses() == null) {
            return true;
        }
        int pid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
            if (process.pid == pid) {
                return context.getPackageName().equals(process.processName);
            }
        }
        return true;
    }

    private static class ActivityCounter implements ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            sLiveActivities++;
        }

        @Override
        public void onActivityStarted(Activity activity) {
            sStartedActivities++;
        }

        @Override
        public void onActivityResumed(Activity activity) {
            sResumedActivity = activity;
        }

        @Override
        public void onActivityPaused(Activity activity) {
            if (sResumedActivity == activity) {
                sResumedActivity = null;
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            sStartedActivities--;
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            sLiveActivities--;
        }
    }
}
