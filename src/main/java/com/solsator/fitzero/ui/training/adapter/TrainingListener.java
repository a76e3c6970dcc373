package com.solsator.fitzero.ui.training.adapter;

import android.view.View;

/**
 * Taps on the training home's and the data centre's cards, by type (1 punch or rank, 2
 * recommendation, 3 close the plan card or training log, 4 sort or badges, 5 add training or
 * punch calendar, 6 rebuild), and the request to scroll the list back to its top.
 */
public interface TrainingListener {

    void onItemClick(View view, int type);

    void scrollToTop();
}
