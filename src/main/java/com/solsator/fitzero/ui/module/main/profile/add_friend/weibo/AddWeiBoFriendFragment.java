/*
 * Shows the current user's mutual Weibo friends as a sectioned list, with AddWeiboFriendPresenter
 * supplying the titled section pairs and AddFriendAdapter drawing them; the base fragment drives
 * loading and hands the result to onInitDone.
 */
package com.solsator.fitzero.ui.module.main.profile.add_friend.weibo;

import android.content.Context;
import android.content.Intent;
import android.support.v4.util.Pair;

import com.chad.library.adapter.base.BaseViewHolder;
import com.solsator.fitzero.R;
import com.solsator.fitzero.data.bean.model.UserResult;
import com.solsator.fitzero.ui.module.base.activity.SimpleFragmentActivity;
import com.solsator.fitzero.ui.module.base.adapter.RecyclerViewBaseAdapter;
import com.solsator.fitzero.ui.module.base.fragment.LoadRefreshRecyclerViewBaseFragment;
import com.solsator.fitzero.ui.module.main.profile.add_friend.adapter.AddFriendAdapter;
import com.solsator.fitzero.ui.widget.EmptyView;
import com.solsator.mvp.LoadRefreshPresenter;
import com.solsator.mvp.LoadRefreshView;

import java.util.List;

/**
 * Description: 微博找好友列表，
 */
public class AddWeiBoFriendFragment extends LoadRefreshRecyclerViewBaseFragment<Pair<String, List<UserResult>>> {

    /**
     * Opens the list inside SimpleFragmentActivity, titled with the weibo_bilateral string; no
     * arguments are passed because the presenter reads the friends straight from the Weibo API.
     */
    public static void start(Context context) {
        Intent intent = SimpleFragmentActivity.newIntent(context, context.getString(R.string.weibo_bilateral), AddWeiBoFriendFragment.class, null);
        context.startActivity(intent);
    }


    @Override
    protected LoadRefreshPresenter<LoadRefreshView<List<Pair<String, List<UserResult>>>>, List<Pair<String, List<UserResult>>>> createPresenter() {
        return new AddWeiboFriendPresenter(getContext());
    }

    @Override
    protected RecyclerViewBaseAdapter<Pair<String, List<UserResult>>, BaseViewHolder> createAdapter() {
        return new AddFriendAdapter(getContext());
    }

    @Override
    protected void initEmptyView(EmptyView emptyView) {
        emptyView.setEmptyText("未发现微博上的健身好友");
        emptyView.setEmptyImage(R.drawable.ic_empty_contacts_list);
    }

    /**
     * Ends the refresh indicator first in both branches; a load error shows the empty view with
     * the text and image set in initEmptyView, while a result replaces the adapter data and hides
     * that view.
     */
    @Override
    public void onInitDone(Throwable t, List<Pair<String, List<UserResult>>> data) {
        setRefreshing(false);

        if (t != null) {
            showEmptyView();
        } else {
            setNewData(data);
            hideEmptyView();
        }
    }

    @Override
    public String getDesc() {
        return "微博好友页面";
    }
}
