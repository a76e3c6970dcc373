/*
 * Callbacks through which NewMessageAlertsPresenter sets the checked and enabled state of both
 * checkboxes, on top of LoadView's loading and error methods.
 */
package com.solsator.fitzero.ui.module.main.profile.settings.new_message_remind;

import com.solsator.mvp.LoadView;

public interface NewMessageAlertView extends LoadView {

    void resetAcceptNewMessageAlertsCheckBox(boolean isReceiveGlobalAlert);

    void resetNightNoDisturbCheckBox(boolean isNightNoDisturb);

    void changeCheckBoxEnableStatus(boolean isEnable);

}
