/*
 * A list of BaseUser that acts as one stream item with view type 104, built by a new
 * PlazaTarentoHolder factory on each call.
 */
package com.solsator.fitzero.rebirth.model.response;

import com.solsator.fitzero.rebirth.ui.holder.PlazaTarentoHolder;
import com.rubickcc.streaming.adapter.StreamAdapter;
import com.rubickcc.streaming.model.StreamItem;

import java.util.ArrayList;

public class PlazaTarento extends ArrayList<BaseUser> implements StreamItem {

    @Override
    public int getViewType() {
        return 104;
    }

    @Override
    public StreamAdapter.ViewHolderFactory getViewHolderFactory() {
        return new PlazaTarentoHolder.PlazaTarentoFactory();
    }
}
