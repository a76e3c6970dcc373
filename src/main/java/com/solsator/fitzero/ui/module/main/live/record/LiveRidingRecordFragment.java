/*
 * Shows the live riding training history as a refreshable list. The base fragment loads data
 * through the presenter from createPresenter, binds rows with the adapter from createAdapter and
 * separates rows with the decoration from createItemDecoration.
 */
package com.solsator.fitzero.ui.module.main.live.record;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.solsator.fitzero.R;
import com.solsator.fitzero.data.bean.model.LiveRidingRecord;
import com.solsator.fitzero.ui.module.base.activity.SimpleFragmentActivity;
import com.solsator.fitzero.ui.module.base.fragment.LoadRefreshRecyclerViewBaseFragment;
import com.solsator.fitzero.ui.widget.decoration.DividerItemDecoration;

public class LiveRidingRecordFragment extends LoadRefreshRecyclerViewBaseFragment<LiveRidingRecord> {

    public static void start(Context context) {
        // Hosts this fragment inside the generic single-fragment activity, with the history title
        // and no arguments.
        Intent intent = SimpleFragmentActivity.newIntent(context, "训练历史", LiveRidingRecordFragment.class, null);
        context.startActivity(intent);
    }

    @Override
    protected LiveRidingRecordPresenter createPresenter() {
        return new LiveRidingRecordPresenter();
    }

    @Override
    protected LiveRidingRecordsAdapter createAdapter() {
        return new LiveRidingRecordsAdapter();
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // Rows are separated by a divider drawn in the divider line colour.
        return new DividerItemDecoration(getActivity(), 1, R.color.divider_line_color, 1);
    }
}
