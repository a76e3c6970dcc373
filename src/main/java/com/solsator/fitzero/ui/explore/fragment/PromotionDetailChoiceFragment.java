/*
 * Shows the choice tab of a promotion as a two-column grid. The promotion id arrives in the
 * arguments under PromotionDetailFragment's key and is read in onCreate. Once the view exists, the
 * id is handed to PromotionChoiceAdapter and the grid gets a margin-based item decoration;
 * onDestroyView detaches the adapter.
 */
package com.solsator.fitzero.ui.explore.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.RecyclerViewItemDecorationUtils;
import com.solsator.fitzero.ui.base.BaseFragment;
import com.solsator.fitzero.ui.explore.adapter.PromotionChoiceAdapter;

public class PromotionDetailChoiceFragment extends BaseFragment {

    /**
     * Used by both the GridLayoutManager and the item decoration, so the column count and the
     * spacing stay in step.
     */
    private static final int SPAN_COUNT = 2;

    @Bind(R.id.rv_promotion_detail_choice)
    RecyclerView mRvPromotionDetailChoice;

    int promotionId;

    public static PromotionDetailChoiceFragment newInstance(int topicId) {
        Bundle args = new Bundle();
        args.putInt(PromotionDetailFragment.ARG_PROMOTION_ID, topicId);
        PromotionDetailChoiceFragment fragment = new PromotionDetailChoiceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments set by newInstance; getArguments returns null otherwise, and this
        // line throws.
        promotionId = getArguments().getInt(PromotionDetailFragment.ARG_PROMOTION_ID);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_promotion_detail_choice_list;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The resource dimension in pixels, truncated to int. Each item's offsets are computed
        // from its position, the span count and this margin.
        final int margin = (int) getResources().getDimension(R.dimen.feed_time_line_item_margin);
        mRvPromotionDetailChoice.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
                RecyclerViewItemDecorationUtils.calculateItemDecoration(outRect, itemPosition, SPAN_COUNT, true, margin);
            }
        });
        mRvPromotionDetailChoice.setLayoutManager(new GridLayoutManager(
                getContext(),
                SPAN_COUNT
        ));
        mRvPromotionDetailChoice.setAdapter(new PromotionChoiceAdapter(getContext(), promotionId));
    }

    @Override
    public void onDestroyView() {
        // The bound field may be null here, and the guard avoids a NullPointerException. Clearing
        // the adapter before super lets the RecyclerView drop it.
        if (mRvPromotionDetailChoice != null) {
            mRvPromotionDetailChoice.setAdapter(null);
        }
        super.onDestroyView();
    }


}
