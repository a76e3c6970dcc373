/*
 * Base for swipe-refresh recycler fragments that keeps each instance registered on the event bus
 * from onCreate to onDestroy, so subclass subscriber methods receive events even while no view
 * exists.
 */
package com.solsator.fitzero.rebirth.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.solsator.fitzero.common.util.api.BusUtils;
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
