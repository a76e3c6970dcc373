/*
 * Loading-view contract over a list of users, which also exposes the search input field.
 */
package com.solsator.fitzero.ui.module.main.explore.post_feed.choose_at;

import android.widget.EditText;

import com.solsator.fitzero.data.bean.model.AtList;
import com.solsator.mvp.LceView;

import java.util.List;

public interface AtListSearchUserView extends LceView<List<AtList.UserBean>> {
	EditText getSearchEditText();
}
