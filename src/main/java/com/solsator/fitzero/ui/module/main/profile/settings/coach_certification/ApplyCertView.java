/*
 * Callbacks the presenter uses to show the certification status code, then the application check
 * result, plus the loading calls inherited from LoadView.
 */
package com.solsator.fitzero.ui.module.main.profile.settings.coach_certification;

import com.solsator.fitzero.data.bean.model.ApplyCertCheckStatus;
import com.solsator.fitzero.data.bean.model.CertStatus;
import com.solsator.mvp.LoadView;

public interface ApplyCertView extends LoadView {

  void showCertStatus(@CertStatus.CertStatusConstant int certStatus);

  void showApplyCertCheckStatus(ApplyCertCheckStatus applyCertCheckStatus);
}
