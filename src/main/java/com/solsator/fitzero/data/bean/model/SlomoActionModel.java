/*
 * Immutable serializable implementation of SlomoAction. The constructor stores an id, a video
 * download URL, a name, a preview image, a break flag and a size, and each interface getter
 * returns its field unchanged.
 */
package com.solsator.fitzero.data.bean.model;

import java.io.Serializable;

public class SlomoActionModel implements SlomoAction, Serializable {

    private String mId;

    private String mSlomoActionVideoDownloadUrl;

    private String mSlomoActionName;

    private String mSlomoActionPreviewImage;

    private boolean mIsBreakSlomoAction;

    private long mSlomoActionSize;

    /**
     * Arguments are stored as given without checks, so a null string is kept and the matching
     * getter returns null.
     */
    public SlomoActionModel(String id, String slomoActionVideoDownloadUrl, String slomoActionName, String slomoActionPreviewImage, boolean isBreakSlomoAction, long slomoActionSize) {
        mId = id;
        mSlomoActionVideoDownloadUrl = slomoActionVideoDownloadUrl;
        mSlomoActionName = slomoActionName;
        mSlomoActionPreviewImage = slomoActionPreviewImage;
        mIsBreakSlomoAction = isBreakSlomoAction;
        mSlomoActionSize = slomoActionSize;
    }

    @Override
    public String getActionId() {
        return mId;
    }

    @Override
    public String getSlomoActionVideoDownloadUrl() {
        return mSlomoActionVideoDownloadUrl;
    }

    @Override
    public String getSlomoActionName() {
        return mSlomoActionName;
    }

    @Override
    public String getSlomoActionPreviewImage() {
        return mSlomoActionPreviewImage;
    }

    /**
     * Returns the flag passed as isBreakSlomoAction at construction, since no method here changes
     * any field afterwards.
     */
    @Override
    public boolean isBreakSlomoAction() {
        return mIsBreakSlomoAction;
    }

    @Override
    public long getSlomoActionSize() {
        return mSlomoActionSize;
    }
}
