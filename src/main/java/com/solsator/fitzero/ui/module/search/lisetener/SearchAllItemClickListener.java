/*
 * Callback for a tapped search item or a section's more button, each tagged with a click type.
 */
package com.solsator.fitzero.ui.module.search.lisetener;

import android.view.View;

public interface SearchAllItemClickListener {

    void onItemClick(int clickType, View attachView);

    void onMoreButtonClick(int clickType, View attachView);
}
