/*
 * Adapts a list of recommended users to rows in a BaseQuickAdapter. It creates every row through
 * InterestedFriendsHolder.create, binds each item by calling the holder's onBind, and calls
 * detchView when a row leaves the window.
 */
package com.solsator.fitzero.ui.module.main.profile.add_friend;

import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solsator.fitzero.R;
import com.solsator.fitzero.data.bean.model.UserRecommendedResult;
import com.solsator.fitzero.ui.module.main.profile.add_friend.holder.InterestedFriendsHolder;

public class InterestedFriendsAdapter extends BaseQuickAdapter<UserRecommendedResult, BaseViewHolder> {

    public InterestedFriendsAdapter() {
        // Passing null as the initial data means the adapter starts with an empty list until data
        // is set on it.
        super(R.layout.holder_interested_friends, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, UserRecommendedResult feedDetail) {
        // Only InterestedFriendsHolder rows are bound, which are the only kind
        // onCreateDefViewHolder returns.
        if (holder instanceof InterestedFriendsHolder) {
            InterestedFriendsHolder interestedFriendsHolder = ((InterestedFriendsHolder) holder);
            interestedFriendsHolder.onBind(feedDetail);
        }
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // The same holder type is returned for every viewType.
        return InterestedFriendsHolder.create(parent);
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        // Base detach handling runs first, then the holder's own detchView.
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof InterestedFriendsHolder) {
            InterestedFriendsHolder interestedFriendsHolder = (InterestedFriendsHolder) holder;
            interestedFriendsHolder.detchView();
        }
    }

}
