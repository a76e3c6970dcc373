/*
 * Schedules a periodic JobScheduler job under a fixed id. On each run it asks RunningHelper for an
 * intent to restart running, and launches it as an activity when one comes back. startWatch
 * cancels any job with that id before scheduling, so only one such job is pending.
 */
package com.solsator.fitzero.service;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;

import com.solsator.fitzero.common.rx.ActionOnSubscriber;
import com.solsator.fitzero.component.running.helper.RunningHelper;

import rx.functions.Action0;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class MyJobService extends JobService {

    private static final int ID = 1;

    public static void startWatch(Context context, int interval) {
        JobInfo.Builder builder = new JobInfo.Builder(ID, new ComponentName(context, MyJobService.class));
        // The interval is in milliseconds; the platform enforces its own minimum period.
        builder.setPeriodic(interval);
        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        jobScheduler.cancel(ID);
        jobScheduler.schedule(builder.build());
    }

    public static void stopWatch(Context context) {
        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        jobScheduler.cancel(ID);
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        restartRunningIfNecessary(params);
        // Returning true keeps the job, and the device awake, until the restart lookup ends and
        // calls jobFinished.
        return true;
    }

    private void restartRunningIfNecessary(final JobParameters params) {
        RunningHelper.getRestartIntent(MyJobService.this)
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        // Runs after success or error, so the job always ends. false means the run
                        // is not rescheduled as a failure; the periodic schedule continues.
                        jobFinished(params, false);
                    }
                })
                .subscribe(new ActionOnSubscriber<Intent>() {
                    @Override
                    protected void success(Intent intent) {
                        if (intent != null) {
                            startActivity(intent);
                        }
                    }
                });
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // false: a run stopped by the system is not retried.
        return false;
    }
}
