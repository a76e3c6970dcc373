/*
 * A list of MediaFeed items that acts as one stream item with view type 102, rendered through a
 * fresh PlazaStarsHolder factory.
 */
package com.solsator.fitzero.rebirth.model.response;

import com.solsator.fitzero.rebirth.ui.holder.PlazaStarsHolder;
import com.rubickcc.streaming.adapter.StreamAdapter;
import com.rubickcc.streaming.model.StreamItem;

import java.util.ArrayList;

public class PlazaStars extends ArrayList<MediaFeed> implements StreamItem {

    @Override
    public int getViewType() {
        return 102;
    }

    @Override
    public StreamAdapter.ViewHolderFactory getViewHolderFactory() {
        return new PlazaStarsHolder.PlazaStarsFactory();
    }
}
