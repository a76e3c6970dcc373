/*
 * Pull-to-refresh list screen of DemoItem rows whose adapter is a DemoAdapter. It is opened
 * through SimpleFragmentActivity, which is given the fragment's class name.
 */
package com.solsator.fitzero.easydemo;

import android.content.Context;
import android.support.annotation.NonNull;

import com.solsator.ease.adapter.FeedRecyclerAdapter;
import com.solsator.ease.fragment.SwipeRecyclerFragment;
import com.solsator.fitzero.ui.activity.SimpleFragmentActivity;

public class DemoFragment extends SwipeRecyclerFragment<DemoItem> {

    public static void start(Context context) {
        // Gives the host activity the title "Demo", this class's name to create the fragment from,
        // and null arguments.
        context.startActivity(
                SimpleFragmentActivity.createIntent(context, "Demo", DemoFragment.class.getName(), null));
    }

    @NonNull
    @Override
    public FeedRecyclerAdapter<DemoItem> createAdapter(Context context) {
        // A new adapter is built for each call with the given context.
        return new DemoAdapter(context);
    }
}
