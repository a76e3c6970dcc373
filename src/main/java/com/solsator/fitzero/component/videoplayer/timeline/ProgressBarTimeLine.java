/*
 * Drives a progress bar. The constructor registers the models by time, init hands the total
 * duration and that key map to the bar, and start moves the bar to the key time. pause, resume,
 * onDestroy and resetData do nothing.
 */
package com.solsator.fitzero.component.videoplayer.timeline;

import com.solsator.fitzero.component.videoplayer.model.CalorieAndDueModel;
import com.solsator.fitzero.component.videoplayer.views.ProgressBar;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class ProgressBarTimeLine extends AbstractTimeLine<CalorieAndDueModel> {

    private ProgressBar mProgressBar;
    private long mDue;

    public ProgressBarTimeLine(ProgressBar progressBar, Map<Long, CalorieAndDueModel> widget, long due) {
        mProgressBar = progressBar;
        mDue = due;
        Set<Map.Entry<Long, CalorieAndDueModel>> entries = widget.entrySet();
        for (Map.Entry<Long, CalorieAndDueModel> entry : entries) {
            addKeyPoint(entry.getKey(), entry.getValue());
        }
    }

    @Override
    public void init(List<CalorieAndDueModel> data) {
        initProgressData();
    }

    private void initProgressData() {
        mProgressBar.initProgressData(mDue, getKeyTimePoint());
    }

    @Override
    public void start(long startAt) {
        // The bar is set to the key time itself, with no lookup in the map.
        mProgressBar.setProgress(startAt);
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void resetData() {

    }

}
