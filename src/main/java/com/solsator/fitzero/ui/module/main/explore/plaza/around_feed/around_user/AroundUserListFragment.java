/*
 * Shows a paged list of nearby users in a generic fragment host, loading through
 * AroundUserPresenter into AroundUserListAdapter. Tapping a row, or the user info container or
 * avatar inside it, opens that user's profile by user id. createAdapter registers this fragment as
 * the adapter's child-click listener, which routes those two child views to onItemChildClick.
 */
package com.solsator.fitzero.ui.module.main.explore.plaza.around_feed.around_user;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.DisplayUtils;
import com.solsator.fitzero.data.bean.model.AroundUser;
import com.solsator.fitzero.ui.module.base.activity.SimpleFragmentActivity;
import com.solsator.fitzero.ui.module.base.adapter.RecyclerViewBaseAdapter;
import com.solsator.fitzero.ui.module.base.fragment.LoadRefreshRecyclerViewBaseFragment;
import com.solsator.fitzero.ui.module.main.profile.homepage.ProfileActivity;
import com.solsator.fitzero.ui.widget.decoration.DividerItemDecoration;
import com.solsator.mvp.LoadRefreshPresenter;
import com.solsator.mvp.LoadRefreshView;

import java.util.List;

public class AroundUserListFragment extends LoadRefreshRecyclerViewBaseFragment<AroundUser> implements BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Opens the list in SimpleFragmentActivity with the title "附近的人" and no arguments.
     * FLAG_ACTIVITY_NEW_TASK lets the call work from a context that is not an activity.
     */
    public static void start(Context context) {
        Intent intent = SimpleFragmentActivity.newIntent(context, "附近的人",
            AroundUserListFragment.class, null);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override protected void initRecyclerView(RecyclerView recyclerView) {
        super.initRecyclerView(recyclerView);
        recyclerView.setBackgroundColor(Color.WHITE);
    }

    @Override
    protected LoadRefreshPresenter<? extends LoadRefreshView<List<AroundUser>>, List<AroundUser>> createPresenter() {
        return new AroundUserPresenter();
    }

    @Override
    protected RecyclerViewBaseAdapter<AroundUser, BaseViewHolder> createAdapter() {
        RecyclerViewBaseAdapter<AroundUser, BaseViewHolder> adapter = new AroundUserListAdapter();
        adapter.setOnItemChildClickListener(this);
        return adapter;
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        Context context = getContext();
        // The divider uses background_color2, with 8 dp converted to pixels for this device.
        return new DividerItemDecoration(context, 1, R.color.background_color2,
            DisplayUtils.dp2px(context, 8));
    }

    /**
     * item 点击事件，跳转到用户主页
     */
    @Override
    protected void onItemClick(View view, int position, AroundUser item) {
        ProfileActivity.start(view.getContext(), item.getUserId());
    }

    /**
     * 子 view 的点击事件：点击用户信息或头像，跳转到用户主页
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.ll_user_info_container:
            case R.id.av_user_avatar:
                // Both ids lead to the same profile as a row tap; other child ids do nothing. The
                // user is looked up by position in the adapter's data list.
                ProfileActivity.start(view.getContext(), getAdapter().getData().get(position).getUserId());
                break;
        }
    }

    @Override
    public String getDesc() {
        return "附近的人页面";
    }

}
