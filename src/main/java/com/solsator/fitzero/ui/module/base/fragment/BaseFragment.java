package com.solsator.fitzero.ui.module.base.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.solsator.fitzero.common.util.api.BusUtils;

/**
 * The newer screens' fragment base: the old base with the event bus. Its fragments carry
 * {@code @Subscribe} handlers that redraw their views and never register themselves, so each is on
 * the bus while its view stands.
 */
public class BaseFragment extends com.solsator.fitzero.ui.fragment.BaseFragment {

    private boolean mOnBus;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        BusUtils.register(this);
        mOnBus = true;
    }

    @Override
    public void onDestroyView() {
        if (mOnBus) {
            BusUtils.unregister(this);
            mOnBus = false;
        }
        super.onDestroyView();
    }
}
