/*
 * Connects DynamicFragment's views to its fields. bind looks up the title bar, tab layout and view
 * pager by id, casts each into its field, and wires the left title-bar button to
 * onClickNotification. unbind clears those three fields, while the click listener stays on the
 * view.
 */
package com.solsator.fitzero.ui.profile.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.widget.TitleBar;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class DynamicFragment$$ViewBinder<T extends DynamicFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails with the given description when an id is missing from the layout,
     * naming the field or method that needed it.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tb_dynamic_title, "field 'mTbDynamicTitle'");
        target.mTbDynamicTitle = finder.castView(view, R.id.tb_dynamic_title, "field 'mTbDynamicTitle'");
        view = finder.findRequiredView(source, R.id.tl_dynamic_tabs, "field 'mTlDynamicTabs'");
        target.mTlDynamicTabs = finder.castView(view, R.id.tl_dynamic_tabs, "field 'mTlDynamicTabs'");
        view = finder.findRequiredView(source, R.id.vp_dynamic_pagers, "field 'mVpDynamicPagers'");
        target.mVpDynamicPagers = finder.castView(view, R.id.vp_dynamic_pagers, "field 'mVpDynamicPagers'");
        view = finder.findRequiredView(source, R.id.fl_title_bar_btn_left, "method 'onClickNotification'");
        // DebouncingOnClickListener drops extra taps that arrive before the first one has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.onClickNotification();
            }
        });
    }

    /**
     * Afterwards the three fields are null, which is why the fragment's event handler checks the
     * view pager for null.
     */
    @Override public void unbind(T target) {
        target.mTbDynamicTitle = null;
        target.mTlDynamicTabs = null;
        target.mVpDynamicPagers = null;
    }
}
