/*
 * View contract: LCE states for a Location list, plus the search box and a hook to scroll to the
 * top.
 */
package com.solsator.fitzero.ui.module.main.explore.post_feed.choose_location;

import android.widget.EditText;

import com.solsator.fitzero.data.bean.vo.Location;
import com.solsator.mvp.LceView;

import java.util.List;

public interface ChooseLocationView extends LceView<List<Location>> {

  EditText getSearchEditText();

  void scrollToTop();

}
