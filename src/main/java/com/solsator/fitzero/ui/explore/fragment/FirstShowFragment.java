/*
 * Opens a curated feed in a SimpleFragmentActivity. The title comes from the ForumDebutConfig when
 * it has a non-empty title, with a fixed fallback otherwise. The presenter is a
 * ForumDebutConfigProvider built with 20. createAdapter and createItemAdapter both go through
 * createFeedAdapter, which puts a header above the items.
 */
package com.solsator.fitzero.ui.explore.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.solsator.fitzero.R;
import com.solsator.fitzero.data.bean.model.ForumDebutConfig;
import com.solsator.fitzero.ui.adapter.BaseFeedAdapter;
import com.solsator.fitzero.ui.base.SimpleFragmentActivity;
import com.solsator.fitzero.ui.explore.adapter.ForumFeedAdapter;
import com.solsator.fitzero.ui.explore.contract.FeedContract.FeedPresenter;
import com.solsator.fitzero.ui.explore.presenter.ForumDebutConfigProvider;

public class FirstShowFragment extends SelectedFeedFragment {

    public static void start(Context context) {
        Intent intent = SimpleFragmentActivity.createIntent(context, buildTitle(context),
                FirstShowFragment.class, null);
        context.startActivity(intent);
    }

    private static String buildTitle(Context context) {
        ForumDebutConfig forumDebutConfig = ForumDebutConfigProvider.getConfig(context);
        // A null config or an empty title falls back to the fixed title.
        return forumDebutConfig != null && !TextUtils.isEmpty(forumDebutConfig.title)
                ? forumDebutConfig.title : "首秀精选";
    }

    @Override
    protected FeedPresenter createPresenter() {
        return new ForumDebutConfigProvider(20);
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        return createFeedAdapter();
    }

    @Override
    protected ForumFeedAdapter createFeedAdapter() {
        // Each call builds a new adapter with its own header. createAdapter and createItemAdapter
        // therefore each get a separate instance.
        ForumFeedAdapter adapter = super.createFeedAdapter();
        ForumDebutConfig config = ForumDebutConfigProvider.getConfig(getActivity());
        // Inflating against the list with attachToRoot false applies the list's layout params
        // without adding the header to it.
        View header = LayoutInflater.from(getActivity())
                .inflate(R.layout.layout_header_first_show, getRecyclerView(), false);
        // Without a config or subtitle, the header keeps the layout's own text.
        if (config != null && !TextUtils.isEmpty(config.subTitle)) {
            ((TextView) header.findViewById(R.id.tv_sub_title)).setText(config.subTitle);
        }
        adapter.addHeaderView(header);

        return adapter;
    }

    @Override
    protected BaseFeedAdapter createItemAdapter() {
        return createFeedAdapter();
    }

    @Override
    public String getPageName() {
        return "首秀精选页面";
    }
}
