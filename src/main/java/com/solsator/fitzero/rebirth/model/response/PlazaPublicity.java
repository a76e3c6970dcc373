/*
 * A list of banners that is itself a stream item, with view type 100. Because it extends
 * ArrayList, Gson can parse the nested "banners" array straight into it.
 */
package com.solsator.fitzero.rebirth.model.response;

import com.solsator.fitzero.rebirth.ui.holder.PlazaPublicityHolder;
import com.rubickcc.streaming.adapter.StreamAdapter;
import com.rubickcc.streaming.model.StreamItem;

import java.util.ArrayList;

public class PlazaPublicity extends ArrayList<PlazaSelections.Banner> implements StreamItem {

    @Override
    public int getViewType() {
        return 100;
    }

    @Override
    public StreamAdapter.ViewHolderFactory getViewHolderFactory() {
        return new PlazaPublicityHolder.PlazaPublicityFactory();
    }

}
