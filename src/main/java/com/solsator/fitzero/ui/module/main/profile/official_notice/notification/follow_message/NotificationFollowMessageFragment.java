/*
 * Shows the list of follow notifications, loaded by `NotificationFollowMessagePresenter` through
 * the base load-and-refresh fragment. Creating the fragment clears the follower unchecked count.
 * Once the view exists, the fragment registers itself for child clicks and records a tracking
 * event. A tap on a row or on its avatar opens that user's profile. The base class assembles the
 * list from the adapter, divider and empty view that this class supplies.
 */
package com.solsator.fitzero.ui.module.main.profile.official_notice.notification.follow_message;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.data.bean.model.NotificationFollowMessageModel;
import com.solsator.fitzero.data.bean.vo.NotifyMessageEnum;
import com.solsator.fitzero.ui.module.base.activity.SimpleFragmentActivity;
import com.solsator.fitzero.ui.module.base.adapter.RecyclerViewBaseAdapter;
import com.solsator.fitzero.ui.module.base.fragment.LoadRefreshRecyclerViewBaseFragment;
import com.solsator.fitzero.ui.module.main.profile.homepage.ProfileActivity;
import com.solsator.fitzero.ui.widget.EmptyView;
import com.solsator.fitzero.ui.widget.decoration.DividerItemDecoration;
import com.solsator.mvp.LoadRefreshPresenter;
import com.solsator.mvp.LoadRefreshView;

import java.util.List;

/**
 * @desc 关注我的Fragment
 */
public class NotificationFollowMessageFragment extends LoadRefreshRecyclerViewBaseFragment<NotificationFollowMessageModel> implements BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Hosts this fragment inside the generic fragment activity with a fixed title.
     */
    public static void start(Context context) {
        Intent intent = SimpleFragmentActivity.newIntent(context, "关注我的", NotificationFollowMessageFragment.class, null);
        // `FLAG_ACTIVITY_NEW_TASK` lets the screen start from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The count is cleared on creation, before any data loads, so it resets even if the load
        // fails.
        NotifyMessageEnum.FOLLOWER.clearUncheckedCount();
    }

    @Override
    protected LoadRefreshPresenter<LoadRefreshView<List<NotificationFollowMessageModel>>, List<NotificationFollowMessageModel>> createPresenter() {
        return new NotificationFollowMessagePresenter();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This must follow `super.onViewCreated`, which is where the adapter used here is
        // available.
        getAdapter().setOnItemChildClickListener(this);
        ZhuGeIO.Event.id("提醒 - 提到我的 - 页面展示").track();
    }

    @Override
    protected void initRecyclerView(RecyclerView recyclerView) {
        super.initRecyclerView(recyclerView);
        // The list is given an explicit white background, matching the empty view below.
        recyclerView.setBackgroundColor(getResources().getColor(R.color.white));
    }

    @Override
    protected void initEmptyView(EmptyView emptyView) {
        super.initEmptyView(emptyView);
        // The white background keeps the empty state the same color as the list it replaces.
        emptyView.setBackgroundColor(Color.WHITE);
        emptyView.setEmptyImage(R.drawable.ic_empty_alert_list);
        emptyView.setEmptyText("还没有人关注你");
    }

    @Override
    protected RecyclerViewBaseAdapter<NotificationFollowMessageModel, BaseViewHolder> createAdapter() {
        return new NotificationFollowMessageAdapter();
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL, R.color.line, 1);
    }

    @Override
    protected void onItemClick(View view, int position, NotificationFollowMessageModel item) {
        // Row taps and avatar taps both lead to the same profile, keyed by the follower's uid.
        ProfileActivity.start(getContext(), item.getUid());
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the adapter's data list directly, and the item is fetched before
        // the id check, even for views this method ignores.
        NotificationFollowMessageModel item = getAdapter().getData().get(position);
        switch (view.getId()) {
            case R.id.av_avatar:
                ProfileActivity.start(getContext(), item.getUid());
                break;
            default:
                break;
        }
    }

    @Override
    public boolean isVisibleToUser() {
        // Visibility follows the user-visible hint, which a pager sets as its pages change.
        return getUserVisibleHint();
    }

    @Override
    public String getDesc() {
        return "提醒 - 关注页面";
    }
}
