/*
 * Binds the data-center fragment's one dimension after the base list binding runs: it reads the
 * bottom-space dimension as whole pixels from the source's context resources and stores it on the
 * target.
 */
package com.solsator.fitzero.ui.training.fragment;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.base.RecyclerViewFragment$$ViewBinder;

public class DataCenterFragment$$ViewBinder<T extends DataCenterFragment> extends RecyclerViewFragment$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);
        target.mDataCenterHolderBottomSpace = finder.getContext(source).getResources().getDimensionPixelSize(R.dimen.data_center_holder_bottom_space);
    }

    @Override
    public void unbind(T target) {
        // Unbinding only delegates, because the bound value is a plain int and holds no view.
        super.unbind(target);
    }
}
