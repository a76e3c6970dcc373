/*
 * One tab of the theme detail pager: a two-column grid whose ThemeChoiceAdapter is built for the
 * theme id read from arguments in onCreate. The layout manager and the item decoration share
 * COLUMN_COUNT. loadData is empty, so this fragment starts no request of its own.
 */
package com.solsator.fitzero.ui.explore.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.RecyclerViewItemDecorationUtils;
import com.solsator.fitzero.ui.base.RecyclerViewFragment;
import com.solsator.fitzero.ui.explore.adapter.ThemeChoiceAdapter;

public class ThemeDetailChoiceFragment extends RecyclerViewFragment {

    private static final int COLUMN_COUNT = 2;

    int themeId;

    public static ThemeDetailChoiceFragment newInstance(int themeId) {
        Bundle args = new Bundle();
        // Uses the same argument key as ThemeDetailFragment, which passes the theme id down to its
        // tabs.
        args.putInt(ThemeDetailFragment.EXTRA_THEME_ID, themeId);
        ThemeDetailChoiceFragment fragment = new ThemeDetailChoiceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        themeId = getArguments().getInt(ThemeDetailFragment.EXTRA_THEME_ID);
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        return new ThemeChoiceAdapter(getContext(), themeId);
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // The margin is resolved once when the decoration is created and captured by the anonymous
        // decoration.
        final int margin = (int) getResources().getDimension(R.dimen.feed_time_line_item_margin);
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
                // Offsets depend only on the adapter position, COLUMN_COUNT and margin. This
                // overrides the deprecated position-based getItemOffsets overload.
                RecyclerViewItemDecorationUtils.calculateItemDecoration(outRect, itemPosition, COLUMN_COUNT, true, margin);
            }
        };
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(getContext(), COLUMN_COUNT);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onDestroyView() {
        // The recycler view is released before the base class's own onDestroyView runs.
        releaseRecyclerView(getRecyclerView());
        super.onDestroyView();
    }

    @Override
    public String getPageName() {
        return "\u8bdd\u9898\u8be6\u60c5\u9875 - \u7cbe\u9009\u9875\u9762";
    }
}
