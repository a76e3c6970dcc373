package com.solsator.fitzero.ui.module.main.live.detail.playback;

import com.solsator.fitzero.common.util.biz.preferences.IPreferences;
import com.solsator.fitzero.data.bean.model.TrainingVideo;
import com.solsator.fitzero.ui.module.main.live.detail.CyclingTrainingContract;
import com.solsator.fitzero.ui.module.main.live.detail.CyclingTrainingPresenter;

public class TapedCyclingTrainingPresenter extends CyclingTrainingPresenter<CyclingTrainingContract.TapedCyclingTrainingView> {

    TapedCyclingTrainingPresenter(TrainingVideo trainingVideo) {
        super(trainingVideo);
        // The start time is taken when the presenter is built, not when playback begins.
        setStartTime(System.currentTimeMillis());
    }

    public void playEnd() {
        // The result is shown before clearAll() would wipe the stored preferences; a taped ride
        // keeps none (createPreferences), so there is nothing to clear.
        getMvpView().showTrainingResult(getTrainingResult());
        if (getPreferences() != null) {
            getPreferences().clearAll();
        }
    }

    @Override
    protected IPreferences createPreferences() {
        return null;
    }
}
