// Stand-in for com.daimajia.swipe.implments.SwipeItemMangerImpl (AndroidSwipeLayout, not served):
// keeps track of which rows' SwipeLayouts are open, closes the others when one opens (Single
// mode), and closes a recycled row that is bound to a position that is not open.
package com.daimajia.swipe.implments;

import android.view.View;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.interfaces.SwipeAdapterInterface;
import com.daimajia.swipe.util.Attributes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Unlike AndroidSwipeLayout's class, this one does not implement SwipeItemMangerInterface and has
 * no openItem, closeItem or isOpen.
 */
public abstract class SwipeItemMangerImpl {

    private final SwipeAdapterInterface mAdapter;
    /**
     * Fixed at Single with no setMode, unlike the library, where Multiple can also be set.
     */
    private final Attributes.Mode mMode = Attributes.Mode.Single;
    private final Map<SwipeLayout, Integer> mPositions = new HashMap<>();
    private final Set<Integer> mOpenPositions = new HashSet<>();

    protected SwipeItemMangerImpl(SwipeAdapterInterface adapter) {
        mAdapter = adapter;
    }

    public void bindView(View view, int position) {
        SwipeLayout layout = (SwipeLayout) view.findViewById(mAdapter.getSwipeLayoutResourceId(position));
        if (layout == null) {
            return;
        }
        if (!mPositions.containsKey(layout)) {
            layout.addSwipeListener(new SwipeLayout.SwipeListener() {
                @Override
                public void onOpen(SwipeLayout openLayout) {
                    if (mMode == Attributes.Mode.Single) {
                        closeAllExcept(openLayout);
                    }
                    mOpenPositions.add(mPositions.get(openLayout));
                }

                @Override
                public void onClose(SwipeLayout closedLayout) {
                    mOpenPositions.remove(mPositions.get(closedLayout));
                }
            });
        }
        mPositions.put(layout, position);
        if (layout.isOpen() && !mOpenPositions.contains(position)) {
            layout.close();
        }
    }

    public void closeAllItems() {
        mOpenPositions.clear();
        closeAllExcept(null);
    }

    private void closeAllExcept(SwipeLayout except) {
        for (SwipeLayout layout : new ArrayList<>(mPositions.keySet())) {
            if (layout != except && layout.isOpen()) {
                layout.close();
            }
        }
    }
}
