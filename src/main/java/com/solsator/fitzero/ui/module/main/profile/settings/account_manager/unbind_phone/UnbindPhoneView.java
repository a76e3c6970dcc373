/*
 * Screen contract for phone unbinding: supplies the password and receives the outcome.
 */
package com.solsator.fitzero.ui.module.main.profile.settings.account_manager.unbind_phone;

import com.solsator.mvp.LoadView;

public interface UnbindPhoneView extends LoadView {

    String getPassword();

    void unbindSuccess(int registerSource);
}
