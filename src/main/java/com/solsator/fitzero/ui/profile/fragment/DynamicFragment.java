/*
 * Shows one user's feed screen as two tabs: the ordinary timeline at index 0 and the media feed at
 * index 1, both built for the same user id. start packs the user id and a show-media flag into the
 * arguments, and onCreate reads the id back. onViewCreated builds the pager, hides the title bar's
 * right button for other users, and jumps to the media tab when asked. Event-bus handlers switch
 * back to the timeline after the current user adds a post, and close the screen on a close event.
 */
package com.solsator.fitzero.ui.profile.fragment;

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
import com.solsator.fitzero.common.app.UserSession;
import com.solsator.fitzero.data.bean.event.CloseFragmentEvent;
import com.solsator.fitzero.data.bean.event.FeedEvent;
import com.solsator.fitzero.ui.adapter.TabPagerAdapter;
import com.solsator.fitzero.ui.base.BaseFragment;
import com.solsator.fitzero.ui.base.SimpleFragmentActivity;
import com.solsator.fitzero.ui.widget.TabTextView;
import com.solsator.fitzero.ui.widget.TitleBar;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class DynamicFragment extends BaseFragment {

    /**
     * Passes no title to the host activity; the fragment's layout brings its own title bar.
     */
    public static void start(Context context, String userId, boolean showMedia) {
        Bundle args = new Bundle(2);
        args.putString("extra_userinfo_id", userId);
        args.putBoolean("extra_show_media", showMedia);

        Intent intent = SimpleFragmentActivity.newIntent(context, null, DynamicFragment.class, args);
        context.startActivity(intent);
    }

    //用户 id
    private String userId;

    //标题
    @Bind(R.id.tb_dynamic_title)
    TitleBar mTbDynamicTitle;

    //标签栏
    @Bind(R.id.tl_dynamic_tabs)
    TabLayout mTlDynamicTabs;

    //页面
    @Bind(R.id.vp_dynamic_pagers)
    ViewPager mVpDynamicPagers;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dynamic;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Null if the argument was not set; the tabs and the isCurrentUser checks receive it as it
        // is.
        this.userId = getArguments().getString("extra_userinfo_id");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The pager must have its adapter before setCurrentItem below, or the jump to the media
        // tab would have no page to select.
        setupViewPager();

        //屏蔽右侧按钮
        if (!UserSession.isCurrentUser(userId)) {
            mTbDynamicTitle.getRightButton().setVisibility(View.GONE);
        }

        //需要时打开界面后默认进入照片页面
        if (getArguments().getBoolean("extra_show_media")) {
            // Index 1 is the "照片" tab from createPagerAdapter; false skips the scroll animation.
            mVpDynamicPagers.setCurrentItem(1, false);
        }
    }

    /**
     * 设置 ViewPager
     */
    private void setupViewPager() {
        //适配器
        mVpDynamicPagers.setAdapter(createPagerAdapter());

        //与标签栏绑定
        mTlDynamicTabs.setupWithViewPager(mVpDynamicPagers);

        //标签栏按钮样式
        TabTextView.applyToTabs(mTlDynamicTabs, new ButterKnife.Action<TabTextView>() {
            // Runs once for each tab view; only the text gravity is changed.
            @Override
            public void apply(TabTextView view, int index) {

                //设置居中
                view.setGravity(Gravity.CENTER);
            }
        });
    }

    /**
     * 创建页面的适配器
     */
    private FragmentPagerAdapter createPagerAdapter() {
        // The order of adds fixes the tab indices used elsewhere: 0 is the timeline and 1 is the
        // media feed.
        List<TabPagerAdapter.TabItem> tabItems = new ArrayList<>(2);

        //添加普通动态Fragment
        tabItems.add(new TabPagerAdapter.TabItem("动态", TimelineFragment.newInstance(userId)));

        //添加媒体动态 Fragment
        tabItems.add(new TabPagerAdapter.TabItem("照片", DynamicMediaFeedFragment.newInstance(userId)));

        // getFragmentManager returns the manager this fragment is attached to, so the tab
        // fragments are managed alongside this fragment rather than as its children.
        return new TabPagerAdapter(getFragmentManager(), tabItems);
    }

    /**
     * 点击 返回
     */
    @OnClick(R.id.fl_title_bar_btn_left)
    void onClickNotification() {
        // The left title-bar button closes the host activity, which ends this screen.
        getActivity().finish();
    }

    /**
     * 动态发布事件，自动切换至普通动态页面
     */
    @Subscribe
    public void onFeedEvent(FeedEvent feedEvent) {
        // Only the owner's own screen reacts, and only to ADD events. The null check covers events
        // that arrive after unbind has cleared the pager.
        if (UserSession.isCurrentUser(userId)) {
            if (mVpDynamicPagers != null && FeedEvent.Type.ADD.equals(feedEvent.getType())) {
                mVpDynamicPagers.setCurrentItem(0, false);
            }
        }
    }

    /**
     * 关闭界面事件
     */
    @Subscribe
    public void onCloseFragmentEvent(CloseFragmentEvent closeFragmentEvent) {
        // Any CloseFragmentEvent finishes the host activity; the event's content is not checked.
        getActivity().finish();
    }
}
