/*
 * Top level of the training timeline response: an overall value, the current punch count and the
 * list of day nodes that the timeline shows.
 */
package com.solsator.fitzero.data.bean.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TrainingTimelineModel {

    @SerializedName("overall")
    private int overall;

    /**
     * Filled from the JSON key "active_count", although the getter names it the current punch
     * count.
     */
    @SerializedName("active_count")
    private int mCurrentPunchCount;

    @SerializedName("list")
    private List<TrainingTimelineNode> list;

    public int getOverall() {
        return overall;
    }

    public List<TrainingTimelineNode> getList() {
        return list;
    }

    public int getCurrentPunchCount() {
        return mCurrentPunchCount;
    }
}
