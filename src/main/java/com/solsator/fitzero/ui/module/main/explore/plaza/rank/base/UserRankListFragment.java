/*
 * Base for the user ranking tabs: subclasses supply the presenter, the adapter and an event id.
 * This class adds a shared header, an empty state and a tap action that opens a profile, and it
 * sends an event when the tab becomes visible.
 */
package com.solsator.fitzero.ui.module.main.explore.plaza.rank.base;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.data.bean.model.RankList;
import com.solsator.fitzero.ui.module.base.adapter.RecyclerViewBaseAdapter;
import com.solsator.fitzero.ui.module.base.fragment.LoadRefreshRecyclerViewBaseFragment;
import com.solsator.fitzero.ui.module.main.explore.plaza.rank.holder.RankListHeaderHolder;
import com.solsator.fitzero.ui.module.main.profile.homepage.ProfileActivity;
import com.solsator.fitzero.ui.widget.EmptyView;

public abstract class UserRankListFragment extends LoadRefreshRecyclerViewBaseFragment<RankList> {

    @Override
    protected abstract UserRankPresenter createPresenter();

    @Override
    protected abstract RecyclerViewBaseAdapter<RankList, BaseViewHolder> createAdapter();

    protected abstract String getZhuGeIOShowId();

    @Override
    protected void initEmptyView(EmptyView emptyView){
        emptyView.setEmptyImage(R.drawable.ic_empty_rank);
        emptyView.setEmptyText(R.string.empty_rank_list_total);
    }

    @Override
    protected void initData() {
        // The header is built and bound once with null data, then added above the list rows.
        RankListHeaderHolder holder = RankListHeaderHolder.create(getActivity(), getRecyclerView());
        holder.onBind(null);
        getAdapter().addHeaderView(holder.itemView);
    }

    @Override
    public void onItemClick(View view, int position, RankList data) {
        // Tapping a row opens that user's profile by uid.
        ProfileActivity.start(getActivity(), data.getUid());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // The pager calls setUserVisibleHint(true) when it brings this tab into view, so the
            // event fires each time the tab is shown; a null or empty id skips tracking.
            if (!TextUtils.isEmpty(getZhuGeIOShowId())){
                ZhuGeIO.Event.id(getZhuGeIOShowId()).track();
            }
        }
    }
}
