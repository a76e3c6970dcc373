/*
 * Shows a user's badges grouped by category, passing the user id from the launch arguments to
 * BadgeListPresenter for loading and to BadgeListAdapter for display and badge taps.
 */
package com.solsator.fitzero.ui.module.main.profile.badge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.solsator.fitzero.common.util.api.ToastUtils;
import com.solsator.fitzero.data.bean.model.Badges;
import com.solsator.fitzero.ui.module.base.activity.SimpleFragmentActivity;
import com.solsator.fitzero.ui.module.base.adapter.RecyclerViewBaseAdapter;
import com.solsator.fitzero.ui.module.base.fragment.LoadRefreshRecyclerViewBaseFragment;
import com.solsator.fitzero.ui.widget.decoration.BottomSpaceDecoration;
import com.solsator.mvp.LoadRefreshPresenter;
import com.solsator.mvp.LoadRefreshView;

import java.util.List;

public class BadgeListFragment extends LoadRefreshRecyclerViewBaseFragment<Badges> {

    /**
     * Stores the user id under extra_userinfo_id, which onAttach reads back;
     * FLAG_ACTIVITY_NEW_TASK lets callers start it from a context that is not an Activity.
     */
    public static void launch(Context context, String userId) {

        Bundle bundle = new Bundle(1);
        bundle.putString("extra_userinfo_id", userId);

        Intent intent = SimpleFragmentActivity.newIntent(context, "勋章", BadgeListFragment.class, bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private String mUserId;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The id is read here because createPresenter and createAdapter both pass mUserId on; an
        // empty or missing id shows a toast and finishes the host, which assumes the context is an
        // Activity.
        mUserId = getArguments().getString("extra_userinfo_id");
        if (TextUtils.isEmpty(mUserId)) {
            ToastUtils.showToast("勋章获取出错，请重试");
            ((Activity) context).finish();
        }
    }

    @Override
    protected LoadRefreshPresenter<? extends LoadRefreshView<List<Badges>>, List<Badges>> createPresenter() {
        return new BadgeListPresenter(mUserId);
    }

    @Override
    protected RecyclerViewBaseAdapter<Badges, BaseViewHolder> createAdapter() {
        return new BadgeListAdapter(getContext(), mUserId);
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // Spaces the category rows apart; the nested grids get their own decoration from the
        // adapter.
        return new BottomSpaceDecoration(getContext(), 8);
    }
}
