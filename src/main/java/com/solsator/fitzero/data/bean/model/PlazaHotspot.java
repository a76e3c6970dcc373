/*
 * A list of banners that is itself a stream item, with view type 101; each call to
 * getViewHolderFactory creates a new PlazaHotspotHolder factory.
 */
package com.solsator.fitzero.data.bean.model;

import com.solsator.fitzero.ui.holder.PlazaHotspotHolder;
import com.rubickcc.streaming.adapter.StreamAdapter;
import com.rubickcc.streaming.item.StreamItem;

import java.io.Serializable;
import java.util.ArrayList;

public class PlazaHotspot extends ArrayList<PlazaSelections.Banner> implements StreamItem, Serializable {

    @Override
    public int getViewType() {
        return 101;
    }

    @Override
    public StreamAdapter.ViewHolderFactory getViewHolderFactory() {
        return new PlazaHotspotHolder.PlazaHotspotFactory();
    }
}
