/*
 * Plain mutable record for one storage volume: its path, its mount state text, whether it is
 * removable, and its total and available sizes. It is Serializable, so instances can go through
 * Java serialization, and toString prints every field.
 */
package com.solsator.fitzero.common.util.api.storage;

import java.io.Serializable;

/**
 * 内置或外置存储器实体
 */
public class Storage implements Serializable {

    private String mPath;
    /**
     * Mount state is kept as the text the caller sets, not as a boolean, so comparisons need
     * string equality.
     */
    private String mMounted;
    private boolean mRemovable;
    private long mTotalSize;
    private long mAvailableSize;

    public String getPath() {
        return mPath;
    }

    public void setPath(String path) {
        mPath = path;
    }

    public String getMounted() {
        return mMounted;
    }

    public void setMounted(String mounted) {
        mMounted = mounted;
    }

    public boolean isRemovable() {
        return mRemovable;
    }

    public void setRemovable(boolean removable) {
        mRemovable = removable;
    }

    public long getTotalSize() {
        return mTotalSize;
    }

    public void setTotalSize(long totalSize) {
        mTotalSize = totalSize;
    }

    public long getAvailableSize() {
        return mAvailableSize;
    }

    public void setAvailableSize(long availableSize) {
        mAvailableSize = availableSize;
    }

    @Override
    public String toString() {
        return "Storage{" +
                "mPath='" + mPath + '\'' +
                ", mMounted='" + mMounted + '\'' +
                ", mRemovable=" + mRemovable +
                ", mTotalSize=" + mTotalSize +
                ", mAvailableSize=" + mAvailableSize +
                '}';
    }
}
