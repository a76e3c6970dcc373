package com.solsator.fitzero.ui.module.main.training.step.widget;

/**
 * One bar of a histogram: the date label under it and its value (steps, minutes or kilometres).
 */
public class BarModel {

    private String mDate;
    private float mBarValue;

    public BarModel() {
    }

    public BarModel(String date, float barValue) {
        mDate = date;
        mBarValue = barValue;
    }

    public String getDate() {
        return mDate;
    }

    public void setDate(String date) {
        mDate = date;
    }

    public float getBarValue() {
        return mBarValue;
    }

    public void setBarValue(float barValue) {
        mBarValue = barValue;
    }
}
