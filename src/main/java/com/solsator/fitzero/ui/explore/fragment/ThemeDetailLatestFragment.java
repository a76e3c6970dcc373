/*
 * Latest tab of the theme detail pager: a FeedTimeLineFragment whose ThemeLatestAdapter is built
 * for the theme id that onCreate reads from arguments, and createAdapter returns that adapter.
 * newInstance stores the id under ThemeDetailFragment.EXTRA_THEME_ID. onViewCreated turns off
 * pull-to-refresh after the base setup.
 */
package com.solsator.fitzero.ui.explore.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.solsator.fitzero.ui.explore.adapter.FeedTimeLineAdapter;
import com.solsator.fitzero.ui.explore.adapter.ThemeLatestAdapter;

public class ThemeDetailLatestFragment extends FeedTimeLineFragment {

    int themeId;

    @Override
    public RecyclerView.Adapter createAdapter() {
        return createTimeLineAdapter();
    }

    public static ThemeDetailLatestFragment newInstance(int themeId) {
        Bundle args = new Bundle();
        args.putInt(ThemeDetailFragment.EXTRA_THEME_ID, themeId);
        ThemeDetailLatestFragment fragment = new ThemeDetailLatestFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // createTimeLineAdapter uses themeId, so this must be set before the adapter is built.
        // Without arguments, getArguments is null.
        themeId = getArguments().getInt(ThemeDetailFragment.EXTRA_THEME_ID);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Disabled only after super.onViewCreated has finished the base class's view setup.
        setRefreshEnabled(false);
    }

    @Override
    public FeedTimeLineAdapter createTimeLineAdapter() {
        return new ThemeLatestAdapter(getContext(), themeId);
    }

    @Override
    public String getPageName() {
        return "\u8bdd\u9898\u8be6\u60c5\u9875 - \u6700\u65b0\u9875\u9762";
    }
}
