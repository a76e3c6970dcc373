/*
 * Event object carrying one TrainingResult, which is set at construction and read through the
 * public field or getTrainingResult.
 */
package com.solsator.fitzero.data.bean.model;

public class TargetCompleteEvent {

    public TrainingResult mTrainingResult;

    public TargetCompleteEvent(TrainingResult trainingResult){
        mTrainingResult = trainingResult;
    }

    public TrainingResult getTrainingResult(){
        return mTrainingResult;
    }
}
