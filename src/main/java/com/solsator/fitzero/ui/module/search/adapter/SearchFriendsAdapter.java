/*
 * Lists UserResult search results. Row holders come from SearchFriendsHolder.create, and binding
 * is handed to the holder's onBind.
 */
package com.solsator.fitzero.ui.module.search.adapter;

import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;
import com.solsator.fitzero.R;
import com.solsator.fitzero.data.bean.model.UserResult;
import com.solsator.fitzero.ui.module.base.adapter.RecyclerViewBaseAdapter;
import com.solsator.fitzero.ui.module.search.holder.SearchFriendsHolder;
import com.solsator.fitzero.ui.module.search.holder.UserViewHolder;

public class SearchFriendsAdapter extends RecyclerViewBaseAdapter<UserResult, BaseViewHolder> {

    public SearchFriendsAdapter() {
        super(R.layout.holder_search_friends);
    }

    /**
     * The returned holder stands in for the base adapter's default holder. convert depends on
     * create returning a SearchFriendsHolder.
     */
    @Override
    protected UserViewHolder<UserResult> onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return SearchFriendsHolder.create(parent);
    }

    /**
     * Casts to SearchFriendsHolder and lets the holder fill the row from the user.
     */
    @Override
    protected void convert(BaseViewHolder viewHolder, UserResult userResult) {
        ((SearchFriendsHolder)viewHolder).onBind(userResult);
    }
}
