/*
 * Shows official notices as a refresh-only list with a header, hosted in a SimpleFragmentActivity.
 * start clears the unchecked official count first and then opens the screen. The base fragment
 * builds the presenter, adapter and divider from the create hooks. A click records the message as
 * checked, hides its dot and jumps to any link found in its custom field. Bus subscriptions
 * refetch message counts when the network reconnects and close the screen when a
 * SwitchExploreTabEvent arrives.
 */
package com.solsator.fitzero.ui.module.main.profile.official_notice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.common.util.api.BusUtils;
import com.solsator.fitzero.common.util.DisplayUtils;
import com.solsator.fitzero.common.util.biz.JumpUtils;
import com.solsator.fitzero.common.util.biz.LinkInAppUtils;
import com.solsator.fitzero.common.util.biz.NotifyMessageManager;
import com.solsator.fitzero.data.bean.event.LinkInApplicationEvent;
import com.solsator.fitzero.data.bean.event.NetworkStateChangeEvent;
import com.solsator.fitzero.data.bean.event.SwitchExploreTabEvent;
import com.solsator.fitzero.data.bean.model.OfficialMessage;
import com.solsator.fitzero.data.bean.vo.NotifyMessageEnum;
import com.solsator.fitzero.ui.module.base.activity.SimpleFragmentActivity;
import com.solsator.fitzero.ui.module.base.adapter.RecyclerViewBaseAdapter;
import com.solsator.fitzero.ui.module.base.fragment.LoadRefreshRecyclerViewBaseFragment;
import com.solsator.fitzero.ui.module.main.profile.official_notice.widget.OfficialMessageHeaderView;
import com.solsator.fitzero.ui.widget.decoration.DividerItemDecoration;
import com.solsator.mvp.LoadRefreshPresenter;
import com.solsator.mvp.LoadRefreshView;
import com.squareup.otto.Subscribe;

import java.util.List;

public class OfficialMessageFragment extends LoadRefreshRecyclerViewBaseFragment<OfficialMessage> {

    public static void start(Context context) {
        // The count is cleared before the activity starts, so the unchecked total resets as soon
        // as the screen is requested.
        NotifyMessageEnum.OFFICIAL.clearUncheckedCount();

        Intent intent = SimpleFragmentActivity.newIntent(context, "提醒", OfficialMessageFragment.class, null);
        context.startActivity(intent);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Posted on the main thread each time the view is created, before the list is set up.
        BusUtils.mainThreadPost(LinkInApplicationEvent.createJumpToSelfProfile());

        ZhuGeIO.Event.id("提醒 - 页面展示").track();

        // Paging is off; the presenter only ever requests page 0.
        setLoadMoreEnable(false);

        //添加header
        getAdapter().setHeaderView(new OfficialMessageHeaderView(getContext()));

        // Counts are fetched again every time the view is created.
        NotifyMessageManager.getInstance().fetchNotifyMessageCount();
    }

    @Override
    public boolean isVisibleToUser() {
        // Visibility follows the fragment's user visible hint rather than its resumed state.
        return getUserVisibleHint();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with onViewCreated, which adds a new header each time the view is created, so a
        // recreated view ends up with one header.
        getAdapter().removeAllHeaderView();
    }

    @Override
    protected LoadRefreshPresenter<LoadRefreshView<List<OfficialMessage>>, List<OfficialMessage>> createPresenter() {
        return new OfficialMessagePresenter();
    }

    @Override
    protected RecyclerViewBaseAdapter<OfficialMessage, BaseViewHolder> createAdapter() {
        return new OfficialMessageAdapter();
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // Rows are separated by an 8dp divider drawn in background_color2, converted from dp for
        // this screen's density.
        return new DividerItemDecoration(getContext(), 1, R.color.background_color2,
                DisplayUtils.dp2px(getContext(), 8.0F));
    }

    @Override
    protected void onItemClick(View view, int position, OfficialMessage item) {
        ZhuGeIO.Event.id("火辣通知 - 点击").put("通知名称", item.getName()).track();
        // Saving the id first means any later rebind also shows the row as read, through the
        // adapter's checked lookup.
        NotifyMessageManager.getInstance().saveCheckedOfficialMessage(item.getId());

        // The dot on the clicked view is hidden at once without rebinding; INVISIBLE keeps the
        // row's layout unchanged.
        view.findViewById(R.id.iv_new_official_message).setVisibility(View.INVISIBLE);

        // Jumps only when the custom field holds a link; the URL is taken from that HTML.
        if (LinkInAppUtils.hasLink(item.getCustom())) {
            JumpUtils.jump(getContext(), LinkInAppUtils.getUrlFromHtml(item.getCustom()));
        }
    }

    @Subscribe
    public void onEvent(NetworkStateChangeEvent event) {
        // Only a change to connected triggers a fetch; disconnects are ignored.
        if (event.isConnected()) {
            NotifyMessageManager.getInstance().fetchNotifyMessageCount();
        }
    }

    @Subscribe
    public void onEvent(SwitchExploreTabEvent event) {
        getActivity().finish();
    }

    @Override
    public String getDesc() {
        return "提醒页面";
    }
}
