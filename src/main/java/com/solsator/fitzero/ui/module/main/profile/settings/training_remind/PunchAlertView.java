/*
 * Loading-state view contract that can also reschedule the training reminder.
 */
package com.solsator.fitzero.ui.module.main.profile.settings.training_remind;

import com.solsator.mvp.MoreStateLoadView;

public interface PunchAlertView extends MoreStateLoadView {

    void resetNotifyTrainingAlarm();

}
