/*
 * A list of BaseUser entries that acts as a stream item, with view type 104; each call to
 * getViewHolderFactory creates a fresh PlazaTarentoHolder factory.
 */
package com.solsator.fitzero.data.bean.model;

import com.solsator.fitzero.ui.holder.PlazaTarentoHolder;
import com.rubickcc.streaming.adapter.StreamAdapter;
import com.rubickcc.streaming.item.StreamItem;

import java.io.Serializable;
import java.util.ArrayList;

public class PlazaTarento extends ArrayList<BaseUser> implements StreamItem, Serializable {
    //大拿列表

    @Override
    public int getViewType() {
        return 104;
    }

    @Override
    public StreamAdapter.ViewHolderFactory getViewHolderFactory() {
        return new PlazaTarentoHolder.PlazaTarentoHolderFactory();
    }
}
