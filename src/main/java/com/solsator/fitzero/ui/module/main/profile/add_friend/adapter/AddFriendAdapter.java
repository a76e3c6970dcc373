/*
 * Shows friends grouped by category. Each row is a Pair of category name and user list, and it
 * holds its own nested vertical RecyclerView. A new AddFriendItemAdapter is built for the list on
 * each bind, and every row shares a single divider decoration created in the constructor.
 */
package com.solsator.fitzero.ui.module.main.profile.add_friend.adapter;

import android.content.Context;
import android.support.v4.util.Pair;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.solsator.fitzero.R;
import com.solsator.fitzero.data.bean.model.UserResult;
import com.solsator.fitzero.ui.module.base.adapter.RecyclerViewBaseAdapter;
import com.solsator.fitzero.ui.widget.decoration.DividerItemDecoration;

import java.util.List;

public class AddFriendAdapter extends RecyclerViewBaseAdapter<Pair<String, List<UserResult>>, BaseViewHolder> {
	
	private DividerItemDecoration mDividerItemDecoration;
	
    public AddFriendAdapter(Context context) {
        super(R.layout.holder_add_friend_category);
        // This one instance is shared by all rows' nested lists; the final argument is passed
        // through as given.
        mDividerItemDecoration = new DividerItemDecoration(context, LinearLayoutManager.VERTICAL, R.color.line, 1);
    }

    @Override
    protected void convert(BaseViewHolder helper, Pair<String, List<UserResult>> item) {
        // The category title is set even when the list is null or empty.
        helper.setText(R.id.tv_category_name, item.first);
        List<UserResult> friends = item.second;
        // For a null or empty list, the nested RecyclerView is left as it was.
        if (friends != null && !friends.isEmpty()) {
            AddFriendItemAdapter adapter = new AddFriendItemAdapter();
            adapter.setNewData(friends);
            RecyclerView rvFriends = helper.getView(R.id.rv_friends);
            rvFriends.setLayoutManager(new LinearLayoutManager(helper.itemView.getContext()));
            // The shared decoration is removed before it is added, so a recycled row bound again
            // carries it once instead of stacking dividers.
            rvFriends.removeItemDecoration(mDividerItemDecoration);
            rvFriends.addItemDecoration(mDividerItemDecoration);
            rvFriends.setAdapter(adapter);
        }
    }

}
