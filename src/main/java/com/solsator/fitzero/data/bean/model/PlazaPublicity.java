/*
 * A banner list that doubles as a stream item, with view type 100; it shares PlazaHotspot's
 * element type but uses its own view type and a new PlazaPublicityHolder factory on each call.
 */
package com.solsator.fitzero.data.bean.model;

import com.solsator.fitzero.ui.holder.PlazaPublicityHolder;
import com.rubickcc.streaming.adapter.StreamAdapter;
import com.rubickcc.streaming.item.StreamItem;

import java.io.Serializable;
import java.util.ArrayList;

public class PlazaPublicity extends ArrayList<PlazaSelections.Banner> implements StreamItem, Serializable {

    @Override
    public int getViewType() {
        return 100;
    }

    @Override
    public StreamAdapter.ViewHolderFactory getViewHolderFactory() {
        return new PlazaPublicityHolder.PublicityViewHolderFactory();
    }
}
