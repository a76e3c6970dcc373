/*
 * Looks up the three views a MoreTabBaseActivity needs in the given source and assigns them to its
 * title bar, tab strip and pager fields. unbind sets the same fields back to null so the activity
 * stops holding them. bind must run before those fields are used, and a missing id makes it fail
 * at bind time rather than later.
 */
package com.solsator.fitzero.ui.base;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.widget.TitleBar;

public class MoreTabBaseActivity$$ViewBinder<T extends MoreTabBaseActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string only labels the field in the error raised when the view is absent
        // or has the wrong type.
        view = finder.findRequiredView(source, R.id.tb_more_tab_title_bar, "field 'mTbMoreTabTitleBar'");
        target.mTbMoreTabTitleBar = finder.castView(view, R.id.tb_more_tab_title_bar, "field 'mTbMoreTabTitleBar'");
        view = finder.findRequiredView(source, R.id.tl_more_tab_tab, "field 'mTlMoreTabTab'");
        target.mTlMoreTabTab = finder.castView(view, R.id.tl_more_tab_tab, "field 'mTlMoreTabTab'");
        view = finder.findRequiredView(source, R.id.vp_more_tab_pager, "field 'mVpMoreTabPager'");
        target.mVpMoreTabPager = finder.castView(view, R.id.vp_more_tab_pager, "field 'mVpMoreTabPager'");
    }

    @Override
    public void unbind(T target) {
        target.mTbMoreTabTitleBar = null;
        target.mTlMoreTabTab = null;
        target.mVpMoreTabPager = null;
    }
}
