/*
 * Mutable holder of a finished training's results: duration in minutes, calories, experience and a
 * saved flag. Each value is set and read through plain accessors with no validation, so unset ints
 * read 0 and the flag reads false.
 */
package com.solsator.fitzero.data.bean.model;

import java.io.Serializable;

public class TrainingFinishData implements Serializable{

    private int mTrainingDurationMinute;
    private int mTrainingCalories;
    private int mExperience;
    private boolean mSaved;

    public int getTrainingDurationMinute() {
        return mTrainingDurationMinute;
    }

    public void setTrainingDurationMinute(int trainingDurationMinute) {
        mTrainingDurationMinute = trainingDurationMinute;
    }

    public int getTrainingCalories() {
        return mTrainingCalories;
    }

    public void setTrainingCalories(int trainingCalories) {
        mTrainingCalories = trainingCalories;
    }

    public int getExperience() {
        return mExperience;
    }

    public void setExperience(int experience) {
        mExperience = experience;
    }

    public boolean isSaved() {
        return mSaved;
    }

    public void setSaved(boolean saved) {
        mSaved = saved;
    }
}
