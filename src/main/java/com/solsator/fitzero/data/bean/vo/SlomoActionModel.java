/*
 * Immutable serializable value object that satisfies the SlomoAction interface by handing back the
 * six values passed to its constructor; there are no setters, so every field keeps its constructor
 * value for the life of the object.
 */
package com.solsator.fitzero.data.bean.vo;

import com.solsator.fitzero.data.bean.model.SlomoAction;

import java.io.Serializable;

public class SlomoActionModel implements SlomoAction, Serializable {

    private String mId;
    private String mSlomoActionVideoDownloadUrl;
    private String mSlomoActionName;
    private String mSlomoActionPreviewImage;
    private boolean mIsBreakSlomoAction;
    private long mSlomoActionSize;

    /**
     * Stores each argument exactly as given, with no null or range checks; the size stays a long
     * and is returned unchanged by getSlomoActionSize.
     */
    public SlomoActionModel(String id, String slomoActionVideoDownloadUrl,
                            String slomoActionName, String slomoActionPreviewImage,
                            boolean isBreakSlomoAction, long slomoActionSize){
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

    @Override
    public boolean isBreakSlomoAction() {
        return mIsBreakSlomoAction;
    }

    @Override
    public long getSlomoActionSize() {
        return mSlomoActionSize;
    }
}
