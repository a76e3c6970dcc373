package com.solsator.ease.fragment;

import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Holder of common operations.
 */
@NBSInstrumented
public abstract class EasyFragment extends Fragment {

    /**
     * Subclasses that override this must call super, or initViews is never invoked.
     */
    @CallSuper
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        initViews();
    }

    /**
     * Sets the views up once the view is made; nothing by default.
     */
    public void initViews() {
    }



}
