/*
 * Links Training objects into a doubly linked chain. setNextTraining also sets the back-pointer on
 * the new next item, so callers only need to set the forward link.
 */
package com.solsator.fitzero.data.bean.model;

import com.solsator.fitzero.common.util.api.gson.GsonRepellent;

import java.io.Serializable;

public class Training implements Serializable{

    @GsonRepellent
    private Training mNextTraining;
    @GsonRepellent
    private Training mPreTraining;

    public Training getNextTraining() {
        return mNextTraining;
    }

    /**
     * Passing null clears only this forward link; the former next item keeps its pointer back to
     * this one.
     */
    public void setNextTraining(Training nextTraining) {
        mNextTraining = nextTraining;
        if (mNextTraining != null) {
            mNextTraining.setPreTraining(this);
        }
    }

    public Training getPreTraining() {
        return mPreTraining;
    }

    public void setPreTraining(Training preTraining) {
        mPreTraining = preTraining;
    }

}
