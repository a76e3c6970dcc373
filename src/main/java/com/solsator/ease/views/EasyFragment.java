/*
 * Fragment base that calls the subclass hook initView once the view exists. Anything overriding
 * onViewCreated must call super, or initView never runs.
 */
package com.solsator.ease.views;

import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.v4.app.Fragment;
import android.view.View;

public abstract class EasyFragment extends Fragment {
    public abstract void initView();

    @CallSuper
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        initView();
    }
}
