/*
 * A list of MediaFeed entries that is also a stream item, with view type 102; each call to
 * getViewHolderFactory returns a new PlazaStarsHolder factory.
 */
package com.solsator.fitzero.data.bean.model;

import com.solsator.fitzero.ui.holder.PlazaStarsHolder;
import com.rubickcc.streaming.adapter.StreamAdapter;
import com.rubickcc.streaming.item.StreamItem;

import java.io.Serializable;
import java.util.ArrayList;

public class PlazaStars extends ArrayList<MediaFeed> implements StreamItem, Serializable {


    @Override
    public int getViewType() {
        return 102;
    }

    @Override
    public StreamAdapter.ViewHolderFactory getViewHolderFactory() {
        return new PlazaStarsHolder.StarsViewHolderFactory();
    }
}
