/*
 * Shows one tab of featured reading per category. onCreate sets the bound title, attaches a
 * presenter and asks it for the categories. showTopicContent, the contract's view callback, turns
 * the categories into tabs on the pager adapter inherited from TabLayoutActivity.
 */
package com.solsator.fitzero.ui.module.main.explore.plaza.fitness_topic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.BindString;

import com.solsator.fitzero.R;
import com.solsator.fitzero.data.bean.model.Classification;
import com.solsator.fitzero.ui.adapter.TabPagerAdapter;
import com.solsator.fitzero.ui.module.base.activity.TabLayoutActivity;
import com.solsator.fitzero.ui.module.main.explore.plaza.fitness_topic.sub.FeaturedReadFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 健身专题: one tab of featured reading per knowledge category.
 */
public class FitnessTopicActivity extends TabLayoutActivity implements FitnessTopicContract.View {

    @BindString(R.string.fitness_topic)
    String mFitnessTopicStr;

    private FitnessTopicPresenter mPresenter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, FitnessTopicActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mFitnessTopicStr must already be bound when this runs, which is after super.onCreate;
        // otherwise the title is null.
        setTitle(mFitnessTopicStr);
        mPresenter = new FitnessTopicPresenter();
        // The view is attached before the fetch starts, so a result always has a view to reach.
        mPresenter.attachView(this);
        mPresenter.fetchTopicTheme();
    }

    @Override
    protected void onDestroy() {
        // Detaches before the view is torn down, so a late result is not delivered to a destroyed
        // screen.
        mPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public void showTopicContent(List<Classification> tags) {
        // A null or empty list shows the empty view and leaves any earlier tabs in place.
        if (tags == null || tags.isEmpty()) {
            showEmptyView();
            return;
        }
        List<TabPagerAdapter.Tab> tabs = new ArrayList<>(tags.size());
        for (Classification tag : tags) {
            // Tabs keep the list's order; each fragment loads the reads for its own category id.
            tabs.add(new TabPagerAdapter.Tab(tag.name, FeaturedReadFragment.newInstance(tag.id)));
        }
        mTabPagerAdapter.setTabs(tabs);
    }
}
