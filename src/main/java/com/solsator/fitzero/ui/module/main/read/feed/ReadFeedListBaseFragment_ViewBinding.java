/*
 * Fills the mSpacing field of a ReadFeedListBaseFragment with the dimen_8 size in pixels, after
 * the parent binding has bound the swipe recycler views.
 */
package com.solsator.fitzero.ui.module.main.read.feed;

import android.content.Context;
import android.support.annotation.UiThread;
import android.view.View;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.module.base.fragment.SwipeRecyclerViewBaseAdapterFragment_ViewBinding;

public class ReadFeedListBaseFragment_ViewBinding extends SwipeRecyclerViewBaseAdapterFragment_ViewBinding {

    @UiThread
    public ReadFeedListBaseFragment_ViewBinding(ReadFeedListBaseFragment target, View source) {
        super(target, source);

        Context context = source.getContext();
        // getDimensionPixelSize converts the dimension to a whole pixel count, so the result fits
        // the int field.
        target.mSpacing = context.getResources().getDimensionPixelSize(R.dimen.dimen_8);
    }
}
