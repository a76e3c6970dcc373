/*
 * Defines the contract between an upload screen and its presenter. The presenter's punch and
 * upload calls report back through the view's success or failure callbacks, and each failure
 * carries a Throwable.
 */
package com.solsator.fitzero.ui.module.main.training.training_result;

import com.solsator.fitzero.data.bean.model.LessonFinishTrainingResult;
import com.solsator.fitzero.data.bean.model.NewPunchResult;
import com.solsator.fitzero.data.bean.vo.CustomPunchVO;
import com.solsator.mvp.LoadView;
import com.solsator.mvp.MvpPresenter;

public interface UploadLessonTrainingResultContract {

  interface View extends LoadView {

    void onUploadSuccess(LessonFinishTrainingResult result);

    void onUploadFailed(Throwable e);

    void onPunchSuccess(NewPunchResult result);

    void onPunchFailed(Throwable e);
  }

  interface Presenter extends MvpPresenter<View> {

    void punch();

    /**
     * The outcome arrives in onUploadSuccess or onUploadFailed.
     */
    void upload(CustomPunchVO customPunch);
  }
}
