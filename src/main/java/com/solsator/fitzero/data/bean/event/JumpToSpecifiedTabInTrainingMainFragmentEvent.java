/*
 * Asks the training screen to switch to the tab given by an integer that should be a
 * CreateNotificationParam.TrainingType value.
 */
package com.solsator.fitzero.data.bean.event;

import com.solsator.fitzero.data.bean.vo.CreateNotificationParam;

public class JumpToSpecifiedTabInTrainingMainFragmentEvent {

    @CreateNotificationParam.TrainingType
    private int mType;

    public JumpToSpecifiedTabInTrainingMainFragmentEvent(int type) {
        mType = type;
    }

    @CreateNotificationParam.TrainingType
    public int getType() {
        return mType;
    }

}
