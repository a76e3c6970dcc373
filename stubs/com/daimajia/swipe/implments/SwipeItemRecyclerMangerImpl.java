// Stand-in for com.daimajia.swipe.implments.SwipeItemRecyclerMangerImpl (AndroidSwipeLayout, not
// served): the swipe-row manager for a RecyclerView adapter.
package com.daimajia.swipe.implments;

import com.daimajia.swipe.interfaces.SwipeAdapterInterface;

public class SwipeItemRecyclerMangerImpl extends SwipeItemMangerImpl {

    public SwipeItemRecyclerMangerImpl(SwipeAdapterInterface adapter) {
        super(adapter);
    }
}
