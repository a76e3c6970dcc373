/*
 * Callback that lets a fragment report a clicked view, its position and an attached object.
 */
package com.solsator.fitzero.ui.module.search.lisetener;

import android.support.v4.app.Fragment;
import android.view.View;

/**
 * 用于管理Fragment间的点击事件
 */
public interface FragmentViewClickListener {
    void onFragmentViewClick(Fragment fragment, View view, int position, Object target);
}
