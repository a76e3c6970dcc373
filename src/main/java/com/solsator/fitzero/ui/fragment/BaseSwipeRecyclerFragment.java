/*
 * Base for swipe-to-refresh recycler fragments that keeps each instance registered on the event
 * bus from onCreate until onDestroy, so subclasses can declare subscriber methods without
 * registering themselves.
 */
package com.solsator.fitzero.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.solsator.fitzero.common.util.BusUtils;
import com.rubickcc.streaming.fragment.SwipeRecyclerFragment;

public abstract class BaseSwipeRecyclerFragment extends SwipeRecyclerFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BusUtils.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusUtils.unregister(this);
    }

}
