/*
 * Lists Weibo mutual-follow friends on the shared add-friend list, with WeiboFriendAdapter doing
 * the loading. launch opens it in SimpleFragmentActivity, titled with the weibo_bilateral string
 * and with no arguments. The fragment only supplies its empty-state text and image, which it
 * shares with the contacts screen, and a page name.
 */
package com.solsator.fitzero.ui.profile.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.base.SimpleFragmentActivity;
import com.solsator.fitzero.ui.profile.adapter.FriendListAdapter;
import com.solsator.fitzero.ui.profile.adapter.WeiboFriendAdapter;

public class AddWeiBoFriendFragment extends AddFriendBaseFragment {

    public static void launch(Context context) {
        Intent intent = SimpleFragmentActivity.createIntent(
                context,
                context.getString(R.string.weibo_bilateral),
                AddWeiBoFriendFragment.class,
                null
        );
        context.startActivity(intent);
    }

    @Override
    protected FriendListAdapter createFriendAdapter() {
        return new WeiboFriendAdapter(getActivity());
    }

    @Override
    protected String getEmptyMessage() {
        return "未发现微博上的健身好友";
    }

    @Override
    protected int getEmptyImageRes() {
        return R.drawable.contacts_list_empty_image;
    }

    /**
     * Returns a new WeiboFriendAdapter on each call, the same result as the base fragment's
     * createAdapter.
     */
    @Override
    protected RecyclerView.Adapter createAdapter() {
        return createFriendAdapter();
    }

    @Override
    public String getPageName() {
        return "微博好友页面";
    }
}
