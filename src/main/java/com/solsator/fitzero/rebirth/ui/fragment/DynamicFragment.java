/*
 * Shows one user's posts in a two-tab pager inside a single-fragment activity that start opens,
 * passing the user id and a show-media flag as arguments. onCreate reads the id. onViewCreated
 * builds the tabs, hides the post button unless the id belongs to the signed-in account, and jumps
 * to the second tab when the flag is set. Bus events move the pager back to the first tab after
 * the current user adds a post, or close the activity. The static postedFromProfile flag is set
 * here before the post screen opens.
 */
package com.solsator.fitzero.rebirth.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solsator.fitzero.R;
import com.solsator.fitzero.global.AccountManager;
import com.solsator.fitzero.global.Analytics;
import com.solsator.fitzero.rebirth.model.event.CloseFragmentEvent;
import com.solsator.fitzero.data.bean.event.FeedEvent;
import com.solsator.fitzero.ui.module.base.activity.SimpleFragmentActivity;
import com.solsator.fitzero.ui.adapter.TabPagerAdapter;
import com.solsator.fitzero.ui.widget.TabTextView;
import com.solsator.fitzero.ui.widget.TitleBar;
import com.solsator.fitzero.ui.module.main.explore.post_feed.CreateFeedActivity;
import com.solsator.fitzero.ui.module.main.profile.homepage.timeline.TimelineFragment;
import com.solsator.fitzero.ui.module.main.profile.homepage.image_feed.MediaFeedFragment;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import com.solsator.fitzero.ui.fragment.BaseFragment;

public class DynamicFragment extends BaseFragment {

    /**
     * This flag is shared across screens: it is set true by this fragment's post button, and
     * ExploreFragment resets it to false before opening its own post screen.
     */
    public static boolean postedFromProfile = false;

    public static void start(Context context, String userId, boolean showMedia) {
        // These keys must match the ones read in onCreate and onViewCreated. The capacity of 2
        // fits the two entries.
        Bundle bundle = new Bundle(2);
        bundle.putString("extra_userinfo_id", userId);
        bundle.putBoolean("extra_show_media", showMedia);
        Intent intent = SimpleFragmentActivity.newIntent(context,
                null,
                DynamicFragment.class,
                bundle);
        context.startActivity(intent);
    }


    @Bind (R.id.tb_dynamic_title)
    TitleBar mTbDynamicTitle;
    @Bind (R.id.tl_dynamic_tabs)
    TabLayout mTlDynamicTabs;
    @Bind (R.id.vp_dynamic_pagers)
    ViewPager mVpDynamicPagers;

    private String userId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dynamic;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This throws if the fragment was created without an arguments bundle.
        userId = getArguments().getString("extra_userinfo_id");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter has to be in place before setCurrentItem below; otherwise there are no pages
        // to select.
        setupPager();

        if (!AccountManager.isCurrentUser(userId)) {
            mTbDynamicTitle.getRightButton().setVisibility(View.GONE);
        }

        if (getArguments().getBoolean("extra_show_media")) {
            // Index 1 is the media tab, the second item added in createPagerAdapter. Passing false
            // skips the scroll animation.
            mVpDynamicPagers.setCurrentItem(1, false);
        }
    }

    private void setupPager() {
        mVpDynamicPagers.setAdapter(createPagerAdapter());
        mTlDynamicTabs.setupWithViewPager(mVpDynamicPagers);

        // This runs after setupWithViewPager so the tab views already exist when they are
        // centered.
        TabTextView.forEachTabTextView(mTlDynamicTabs, new ButterKnife.Action<TabTextView>() {
            @Override
            public void apply(TabTextView view, int index) {
                view.setGravity(Gravity.CENTER);
            }
        });
    }

    private FragmentPagerAdapter createPagerAdapter() {
        ArrayList<TabPagerAdapter.TabItem> tabItems = new ArrayList<>(2);

        // The order of these items fixes the tab indices (0 is the timeline, 1 is the media feed)
        // that onViewCreated and onFeedEvent rely on.
        tabItems.add(new TabPagerAdapter.TabItem("动态", TimelineFragment.newInstance(userId)));
        tabItems.add(new TabPagerAdapter.TabItem("照片", MediaFeedFragment.newInstance(userId)));

        return new TabPagerAdapter(getChildFragmentManager(), tabItems);
    }

    @OnClick (R.id.fl_title_bar_btn_left)
    void onClickNotification() {
        getActivity().finish();
    }

    @OnClick (R.id.fl_title_bar_btn_right)
    void onClickPost() {
        postedFromProfile = true;
        CreateFeedActivity.start(getActivity(), 6);
        Analytics.getInstance().onEvent(getActivity(), "profile_status_upload_click");
    }

    @Subscribe
    public void onFeedEvent(FeedEvent event) {
        if (AccountManager.isCurrentUser(userId)) {
            // The null check covers events that arrive after unbind has cleared the pager field.
            // Only ADD events move the pager back to the first tab.
            if (mVpDynamicPagers != null && FeedEvent.Type.ADD.equals(event.getType())) {
                mVpDynamicPagers.setCurrentItem(0, false);
            }
        }
    }

    @Subscribe
    public void onCloseFragment(CloseFragmentEvent event) {
        // Every CloseFragmentEvent finishes the host activity, whatever it contains.
        getActivity().finish();
    }

}
