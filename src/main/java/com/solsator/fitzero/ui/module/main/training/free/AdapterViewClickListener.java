/*
 * Reports a click on a view inside an adapter item, together with the item's position.
 */
package com.solsator.fitzero.ui.module.main.training.free;

import android.view.View;

public interface AdapterViewClickListener {

    void onAdapterViewClick(View view, int position);

}
