/*
 * Builds geometry for a running-distance chart with an average line. initData stores the models,
 * passes calculateAverageBarValue through Utils.setScale with scale 1, and then calls
 * calculateBarDate. The scale top rounds the largest distance up to the next multiple of 5, or to
 * 1 when it is below 1. The builder checks the paints and hands setup to the inherited
 * initDelegate.
 */
package com.solsator.fitzero.ui.widget.histogram.delegate;

import android.content.Context;
import android.graphics.Paint;

import com.solsator.fitzero.component.running.helper.Utils;
import com.solsator.fitzero.ui.module.main.training.step.widget.BarModel;

import java.util.List;

public class RunningCalculateDelegate extends TrainingCalculateDelegate {

    private float mAverageRunningKilometerNum;
    private float mAverageLineHeight;



    private RunningCalculateDelegate() {

    }


    @Override
    public void initData(List<BarModel> barModels) {
        mBarModels = barModels;
        // The average must be stored before calculateBarDate, because initLinesHeight reads it.
        initAverageRunningKilometerNum();
        calculateBarDate();
    }

    private void initAverageRunningKilometerNum() {
        mAverageRunningKilometerNum = Utils.setScale(calculateAverageBarValue(), 1);
    }


    @Override
    protected float getMaxBarValue() {
        float maxRunningDistanceNum = 0;
        for (BarModel barModel : mBarModels) {
            float barValue = barModel.getBarValue();
            if (maxRunningDistanceNum < barValue) {
                maxRunningDistanceNum = barValue;
            }
        }
        // Examples: a maximum of 0.4 gives 1, 4.99 gives 5, 7.3 gives 10, and exactly 10 gives 15.
        // Values already on a multiple of 5 still step up.
        return maxRunningDistanceNum < 1 ? 1 : ((int) (maxRunningDistanceNum / 5) + 1) * 5;
    }


    @Override
    protected void initLinesHeight() {
        // This stores the screen Y (axis minus height) directly, and getAverageLineY returns it
        // unchanged.
        mAverageLineHeight = getAxisY() - getBarHeight(mAverageRunningKilometerNum);
    }


    @Override
    public float getAverageLineY() {
        return mAverageLineHeight;
    }

    @Override
    public float getAverageNum() {
        return mAverageRunningKilometerNum;
    }



    public static class Builder extends TrainingCalculateDelegate.Builder {

        public Builder(Context context) {
            super(context);
        }

        @Override
        public Builder setDateTextPaint(Paint dateTextPaint) {
            this.dateTextPaint = dateTextPaint;
            return this;
        }

        @Override
        public Builder setAverageTextPaint(Paint backgroundTextPaint) {
            this.backgroundTextPaint = backgroundTextPaint;
            return this;
        }

        @Override
        public Builder setAverageLinePaintStrokeWidth(float averageLinePaintStrokeWidth) {
            this.averageLinePaintStrokeWidth = averageLinePaintStrokeWidth;
            return this;
        }

        @Override
        public Builder setAverageText(String averageText) {
            this.averageText = averageText;
            return this;
        }

        @Override
        public RunningCalculateDelegate build() {
            // The same paint check as the other builders runs before the delegate is created, so a
            // missing paint throws IllegalArgumentException.
            checkPaintsIsNull();
            RunningCalculateDelegate runningCalculateDelegate = new RunningCalculateDelegate();
            initDelegate(runningCalculateDelegate);
            return runningCalculateDelegate;
        }
    }
}
