/*
 * Shows a promotion's latest posts by reusing the FeedTimeLineFragment timeline. It uses a
 * PromotionLatestAdapter bound to the promotion id, which is read from the arguments in onCreate,
 * and it switches pull-to-refresh off.
 */
package com.solsator.fitzero.ui.explore.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.solsator.fitzero.ui.explore.adapter.FeedAdapter;
import com.solsator.fitzero.ui.explore.adapter.PromotionLatestAdapter;

public class PromotionDetailLatestFragment extends FeedTimeLineFragment {

    int promotionId;

    public static PromotionDetailLatestFragment newInstance(int promotionId) {
        Bundle args = new Bundle();
        args.putInt(PromotionDetailFragment.ARG_PROMOTION_ID, promotionId);
        PromotionDetailLatestFragment fragment = new PromotionDetailLatestFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the same key as PromotionDetailFragment. promotionId holds the int default 0 until
        // this line runs, and createAdapter passes whatever value it holds.
        promotionId = getArguments().getInt(PromotionDetailFragment.ARG_PROMOTION_ID);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Disables swipe-to-refresh on the inherited layout after the base setup in
        // super.onViewCreated.
        mSwipeRefreshLayout.setEnabled(false);
    }

    @Override
    public FeedAdapter createAdapter() {
        return new PromotionLatestAdapter(getContext(), promotionId);
    }

}
