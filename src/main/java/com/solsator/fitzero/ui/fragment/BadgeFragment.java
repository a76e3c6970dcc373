/*
 * Shows a user's badges in a three-column grid. The fragment is built with a "uuid" argument,
 * either directly by newInstance or through launch, which opens it inside SimpleFragmentActivity.
 * onCreate reads the uuid and onViewCreated installs the grid layout manager. loadData requests
 * the badges for that uuid, and the callback passes the granted and ungranted lists to showBadges.
 * showBadges uses layoutManager, so it depends on onViewCreated having run first.
 */
package com.solsator.fitzero.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.solsator.ease.fragment.EasyRecyclerFragment;
import com.solsator.fitzero.adapter.BadgeAdapter;
import com.solsator.fitzero.bean.BadgeResult;
import com.solsator.fitzero.global.Analytics;
import com.solsator.fitzero.global.Analytics2;
import com.solsator.fitzero.models.bean.BadgeQuery;
import com.solsator.fitzero.rebirth.network.api.AccountApi;
import com.solsator.fitzero.rebirth.network.api.callback.ApiCallback;
import com.solsator.fitzero.rebirth.network.api.callback.ApiException;
import com.solsator.fitzero.rebirth.tool.util.ToastUtils;
import com.solsator.fitzero.ui.activity.SimpleFragmentActivity;

import java.util.List;

/**
 * 描述个人勋章的额Fragment
 */

public class BadgeFragment extends EasyRecyclerFragment {

    /**
     * Stores the uuid under the same "uuid" key that onCreate reads back.
     */
    public static BadgeFragment newInstance(String uuid) {
        BadgeFragment fragment = new BadgeFragment();
        Bundle args = new Bundle();
        args.putString("uuid", uuid);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Logs the event, then starts SimpleFragmentActivity with this class name and a bundle holding
     * "uuid", so the activity can create the fragment with its arguments.
     */
    public static void launch(Context context, String uuid) {
        Analytics.getInstance().onEvent(context, "all_medal_show");
        Bundle bundle = new Bundle();
        bundle.putString("uuid", uuid);
        Intent intent = SimpleFragmentActivity.createIntent(context, "全部勋章", BadgeFragment.class.getName(), bundle);
        context.startActivity(intent);
    }

    private String uuid;
    private GridLayoutManager layoutManager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be set, as newInstance and launch both do; if they are missing, this line
        // throws before uuid is read.
        uuid = getArguments().getString("uuid");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // getSpanSize in showBadges returns this count of 3 for header rows, so a header fills a
        // whole row.
        layoutManager = new GridLayoutManager(getActivity(), 3);

        recyclerView.setLayoutManager(layoutManager);

        Analytics2.EventBuilder.create("全部勋章页面 - 展示").send();
    }

    @Override
    public void loadData() {
        // The result arrives asynchronously, and onSuccess casts the untyped payload to
        // BadgeQuery.
        AccountApi.ApiClient.getBadges(uuid).execute(new ApiCallback() {
            @Override
            public void onSuccess(Object o) {
                this.handleQuery((BadgeQuery) o);
            }

            public void handleQuery(BadgeQuery data) {
                showBadges(data.granted, data.ungranted);
            }

            @Override
            public void onFailure(ApiException e) {
                // Runs the base callback's failure handling before showing the toast.
                super.onFailure(e);
                ToastUtils.show("获取勋章数据失败,请稍后重试");
            }
        });
    }

    /**
     * Each call builds a new adapter and a new span lookup bound to it. With 3 spans, a header at
     * position 0 gets 3, and each badge gets 1, so three badges share a row.
     */
    public void showBadges(List<BadgeResult> granted, List<BadgeResult> ungranted) {
        final BadgeAdapter adapter = new BadgeAdapter(getActivity(), getFragmentManager(), granted, ungranted);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // header items take the whole row
                return adapter.isHeader(position) ? layoutManager.getSpanCount() : 1;
            }
        });

        recyclerView.setAdapter(adapter);
    }
}
