/*
 * A list of banners that is itself a stream item, with view type 101. Because it extends
 * ArrayList, Gson can parse the "sub_banners" JSON array straight into it.
 */
package com.solsator.fitzero.rebirth.model.response;

import com.solsator.fitzero.rebirth.ui.holder.PlazaHotspotHolder;
import com.rubickcc.streaming.adapter.StreamAdapter;
import com.rubickcc.streaming.model.StreamItem;

import java.util.ArrayList;

public class PlazaHotspot extends ArrayList<PlazaSelections.Banner> implements StreamItem {

    @Override
    public int getViewType() {
        return 101;
    }

    @Override
    public StreamAdapter.ViewHolderFactory getViewHolderFactory() {
        return new PlazaHotspotHolder.PlazaHotspotFactory();
    }
}
