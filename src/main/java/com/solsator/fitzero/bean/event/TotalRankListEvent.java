/*
 * Reports, for one ranking type, whether a rank list exists; type can change through setType while
 * hasRankList is fixed at construction.
 */
package com.solsator.fitzero.bean.event;

public class TotalRankListEvent {

    /**
     * Values for type; not enforced.
     */
    public static final int TYPE_TRAINING = 1;
    public static final int TYPE_CONTRIBUTE = 2;
    public static final int TYPE_POPULARITY = 3;

    private int type;

    private boolean hasRankList;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isHasRankList() {
        return hasRankList;
    }

    public TotalRankListEvent(int type, boolean hasRankList) {
        this.type = type;
        this.hasRankList = hasRankList;
    }
}
