/*
 * Event reporting, for one ranking type (training, contribute or popularity), whether a rank list
 * exists.
 */
package com.solsator.fitzero.data.bean.event;

public class TotalRankListEvent {

    /**
     * The constants numbered 1 to 3 name the kinds of ranking; type is expected to hold one of
     * them.
     */
    public static final int TYPE_TRAINING = 1;
    public static final int TYPE_CONTRIBUTE = 2;
    public static final int TYPE_POPULARITY = 3;

    private boolean hasRankList;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The type can be replaced through setType, while hasRankList is set only by the constructor.
     */
    private int type;

    public boolean isHasRankList() {
        return hasRankList;
    }

    public TotalRankListEvent(int type, boolean hasRankList) {
        this.type = type;
        this.hasRankList = hasRankList;
    }
}
