/*
 * Screen that lists feeds the user's friends have liked, shown in a two-column grid. start opens
 * it inside SimpleFragmentActivity, titled from a string resource. initRecyclerView first adds 8dp
 * of left and right padding to the list. It then adds an 8dp header spacer whose negative side
 * margins cancel that padding, so the spacer runs edge to edge while the items stay inset. The
 * adapter, layout manager and presenter come from the factory overrides.
 */
package com.solsator.fitzero.ui.module.main.explore.timeline.friend_like_feed;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.config.GlobalConfig;
import com.solsator.fitzero.common.util.DisplayUtils;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModelWrapper;
import com.solsator.fitzero.ui.module.base.activity.SimpleFragmentActivity;
import com.solsator.fitzero.ui.module.base.fragment.LoadRefreshRecyclerViewBaseFragment;
import com.solsator.mvp.LoadRefreshView;

import java.util.List;

public class FriendLikeFeedTimeLineFragment extends LoadRefreshRecyclerViewBaseFragment<FeedTimeLineItemModelWrapper>
        implements LoadRefreshView<List<FeedTimeLineItemModelWrapper>> {
    private static final int SPAN_COUNT = 2;

    public static void start(Context context) {
        // The trailing null means no argument bundle is passed to the fragment.
        context.startActivity(SimpleFragmentActivity.newIntent(context, GlobalConfig.getString(context, R.string.text_friend_liked), FriendLikeFeedTimeLineFragment.class, null));
    }

    @Override
    protected void initRecyclerView(RecyclerView recyclerView) {
        super.initRecyclerView(recyclerView);
        // Both helpers run after super.initRecyclerView. addHeaderSpaceView reads
        // mRecyclerView.getAdapter() and calls addHeaderView on it, which would throw on a null
        // adapter.
        addPaddingToRecyclerView();
        addHeaderSpaceView();
    }

    /**
     * 给RecyclerView左右添加8dp内边距。
     */
    private void addPaddingToRecyclerView() {
        int padding = DisplayUtils.dp2px(getContext(), 8.0F);
        mRecyclerView.setPadding(padding, 0, padding, 0);
    }

    /**
     * 添加8dp高的Header间隔，并用负外边距抵消RecyclerView的左右内边距
     */
    private void addHeaderSpaceView() {
        // Without this, the header's negative margins would be cut off at the padding edge instead
        // of drawing into it.
        mRecyclerView.setClipToPadding(false);
        mRecyclerView.setBackgroundResource(R.color.general8_ffffff);

        BaseQuickAdapter adapter = (BaseQuickAdapter) mRecyclerView.getAdapter();
        View spaceView = new View(getContext());
        spaceView.setBackgroundResource(R.color.background_color1);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(getContext(), 8.0F));
        spaceView.setLayoutParams(lp);
        adapter.addHeaderView(spaceView);

        // Margins go on the adapter's header container rather than on the spacer itself, so every
        // header view shares the offset.
        View headerLayout = adapter.getHeaderLayout();
        ViewGroup.LayoutParams layoutParams = headerLayout.getLayoutParams();
        // The offset applies only when the container's params support margins. Otherwise the
        // header stays inset by the padding.
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            // If dp2px returns 16 px for 8dp, the padding is 16 px on each side, and margins of
            // -16 px bring the header back to the list's full width.
            int marginLeft = -DisplayUtils.dp2px(getActivity(), 8.0F);
            ((ViewGroup.MarginLayoutParams) layoutParams).setMargins(marginLeft, 0, marginLeft, 0);
            // Setting the params again makes the changed margins take effect in layout.
            headerLayout.setLayoutParams(layoutParams);
        }
    }

    @Override
    protected FriendLikeFeedTimeLineAdapter createAdapter() {
        return new FriendLikeFeedTimeLineAdapter();
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Two spans per row, so each item takes half the width.
        return new GridLayoutManager(getContext(), SPAN_COUNT);
    }


    @Override
    protected FriendLikeFeedTimeLinePresenter createPresenter() {
        return new FriendLikeFeedTimeLinePresenter();
    }

    @Override
    public String getDesc() {
        return "好友赞过页面";
    }
}
