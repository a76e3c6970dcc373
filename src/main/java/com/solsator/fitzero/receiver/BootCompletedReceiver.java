/*
 * On any broadcast it receives, starts the training notification presenter, then initializes the
 * shared step counter with the context and switches it into background counting.
 */
package com.solsator.fitzero.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solsator.fitzero.component.running.StepCounter;
import com.solsator.fitzero.ui.module.basic.NotifyTrainingPresenter;

public class BootCompletedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        NotifyTrainingPresenter.start(context);
        StepCounter.getInstance().init(context).startForBackground();
    }
}
