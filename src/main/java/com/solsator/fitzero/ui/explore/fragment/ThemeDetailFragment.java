/*
 * Theme detail screen with a header (banner image and expandable description) above a two-tab
 * pager of ThemeDetailChoiceFragment and ThemeDetailLatestFragment for the same theme id. The
 * theme id comes from arguments in onAttach, and onViewCreated wires the host activity's share
 * button, the pager, the tab strip and the post button. The ThemeDetailModel arrives through an
 * Otto subscriber, which stores it, sets the toolbar title and fills the header. Until it arrives,
 * share and post clicks do nothing. getPageName reports the page name of the current tab's
 * fragment.
 */
package com.solsator.fitzero.ui.explore.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.BindDimen;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.image.ImageSize;
import com.solsator.fitzero.common.analytics.Analytics;
import com.solsator.fitzero.common.util.NetworkUtils;
import com.solsator.fitzero.common.util.ToastUtils;
import com.solsator.fitzero.component.tracking.PageNameProvider;
import com.solsator.fitzero.component.tracking.PageTracker;
import com.solsator.fitzero.data.bean.event.SwitchExploreTabEvent;
import com.solsator.fitzero.data.bean.model.ThemeDetailModel;
import com.solsator.fitzero.ui.base.BaseFragment;
import com.solsator.fitzero.ui.base.SimpleFragmentActivity;
import com.solsator.fitzero.ui.explore.activity.CreateFeedActivity;
import com.solsator.fitzero.ui.share.ShareHelper;
import com.solsator.fitzero.ui.widget.ExImageView;
import com.solsator.fitzero.ui.widget.ExpandRichTextView;
import com.solsator.fitzero.ui.widget.TabTextView;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class ThemeDetailFragment extends BaseFragment implements View.OnClickListener, PageNameProvider {

    /**
     * Static and shared by every instance: whichever of start or startForShare ran last decides
     * its value.
     */
    public static boolean shareEntry;

    /**
     * Builds the same intent as start but sets shareEntry to true. The empty toolbar title is
     * replaced once the theme details load.
     */
    public static void startForShare(Context context, int themeId) {
        shareEntry = true;
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_THEME_ID, themeId);
        Intent intent = SimpleFragmentActivity.createIntent(context, "", ThemeDetailFragment.class, bundle);
        context.startActivity(intent);
    }

    public static void start(Context context, int themeId) {
        shareEntry = false;
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_THEME_ID, themeId);
        Intent intent = SimpleFragmentActivity.createIntent(context, "", ThemeDetailFragment.class, bundle);
        context.startActivity(intent);
    }

    private static final int MODE_FIRST = 1;
    private static final int MODE_SECOND = 2;

    /**
     * Key under which the theme id is passed to this fragment and to both tab fragments.
     */
    public static final String EXTRA_THEME_ID = "THEME_ID";

    @Bind(R.id.themeImageView)
    ExImageView mThemeImageView;
    @Bind(R.id.contentExpandRichTextView)
    ExpandRichTextView mContentExpandRichTextView;
    @Bind(R.id.collapsing_toolbar)
    FrameLayout mCollapsingToolbar;
    @Bind(R.id.tl_tab)
    TabLayout mTlTab;
    @Bind(R.id.vp_pager)
    ViewPager mVpPager;
    @Bind(R.id.iv_postFeed)
    ImageView mIvPostFeed;

    /**
     * Set to the banner height in pixels by ThemeDetailFragment$$ViewBinder during binding.
     */
    @BindDimen(R.dimen.theme_banner_background_height)
    int mThemeImageHeight;

    /**
     * Null until the first ThemeDetailModel event. hasThemeDetail and the first-load check in
     * onThemeDetailLoaded both depend on this.
     */
    ThemeDetailModel detail;
    int themeId;

    public static ThemeDetailFragment newInstance(int themeId) {
        Bundle args = new Bundle();
        args.putInt(EXTRA_THEME_ID, themeId);
        ThemeDetailFragment fragment = new ThemeDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The literal key equals EXTRA_THEME_ID. Reading it in onAttach sets themeId before
        // onViewCreated builds the TabAdapter with it.
        themeId = getArguments().getInt("THEME_ID");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_theme_detail;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // setupViewPager must run before setupTabLayout, because setupWithViewPager builds the
        // tabs from the pager's adapter titles.
        setupShareButton();
        setupViewPager();
        setupTabLayout();
        setupPostFeedButton();
    }

    private void setupShareButton() {
        // The share button belongs to the host activity's layout, not this fragment's. A host
        // without action_image_1 makes findViewById return null and the next line throw.
        ImageView mShareBtn = (ImageView) getActivity().findViewById(R.id.action_image_1);
        mShareBtn.setImageResource(R.drawable.selector_ic_share_red);
        mShareBtn.setVisibility(View.VISIBLE);
        mShareBtn.setOnClickListener(this);
    }

    private void setupViewPager() {
        // The child fragment manager makes the two tab fragments children of this fragment.
        mVpPager.setAdapter(new TabAdapter(themeId, getChildFragmentManager()));
    }

    private void setupTabLayout() {
        mTlTab.setupWithViewPager(mVpPager);
        TabTextView.setUpTabTextView(mTlTab);
    }

    private void setupPostFeedButton() {
        mIvPostFeed.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The offline check comes first. With no connection, a network error toast is shown and
        // neither button acts, even when details are loaded.
        if (!NetworkUtils.getInstance(getContext()).isNetworkConnected()) {
            ToastUtils.showNetworkError();
        } else {
            // Both actions read title, count or image from detail, so clicks before the model
            // arrives are dropped silently.
            if (hasThemeDetail()) {
                switch (v.getId()) {
                    case R.id.action_image_1:
                        Analytics.EventBuilder.event("\u5206\u4eab\u8bdd\u9898 - \u6309\u94ae\u70b9\u51fb ")
                                .param("\u8bdd\u9898\u540d\u79f0", detail.getTitle())
                                .param("\u8bdd\u9898\u53c2\u4e0e\u4eba\u6570", detail.getCount())
                                .send();
                        // getShareBitmap is called once for each bitmap argument, so both get the
                        // banner bitmap or, when it is missing, each gets its own decode of the
                        // default logo.
                        new ShareHelper(getActivity()).share(detail, themeId, detail.getImage(), getShareBitmap(), getShareBitmap(), 208);
                        break;
                    case R.id.iv_postFeed:
                        Analytics.EventBuilder.event("\u8bdd\u9898\u8be6\u60c5\u9875 - \u53c2\u4e0e\u8bdd\u9898 - \u70b9\u51fb")
                                .param("\u8bdd\u9898\u540d\u79f0", detail.getTitle())
                                .send();
                        Bundle bundle = new Bundle();
                        // The source marker and the loaded theme's title go to CreateFeedActivity
                        // in the Bundle.
                        bundle.putInt("extra_camera_from_where", 5);
                        bundle.putString("topic_name", detail.getTitle());
                        CreateFeedActivity.start(getActivity(), bundle);
                        break;
                    default:
                        break;
                }
            }
        }
        // Reached on every path, including offline and before details load, so each enter call is
        // paired with an exit.
        NBSEventTraceEngine.onClickEventExit();
    }

    private Bitmap getShareBitmap() {
        // The image view's drawable is cast to BitmapDrawable. When that drawable holds no bitmap,
        // the bundled share logo is decoded as the fallback.
        Bitmap result = ((BitmapDrawable) mThemeImageView.getDrawable()).getBitmap();
        if (result == null) {
            result = getDefaultShareLogo();
        }
        return result;
    }

    private Bitmap getDefaultShareLogo() {
        return NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.icon_solsator_share_logo);
    }

    @Subscribe
    public void onThemeDetailLoaded(ThemeDetailModel detail) {
        // firstLoad is computed before detail is overwritten, so the display analytics event is
        // sent only for the first model this instance receives. Later models only refresh the
        // title and header.
        boolean firstLoad = this.detail == null;
        this.detail = detail;
        if (getActivity() instanceof SimpleFragmentActivity) {
            ((SimpleFragmentActivity) getActivity()).setToolbarTitle(this.detail.getTitle());
        }
        if (firstLoad) {
            Analytics.EventBuilder.event("\u8bdd\u9898\u8be6\u60c5\u9875 - \u5c55\u793a")
                    .param("\u8bdd\u9898\u540d\u79f0", this.detail.getTitle())
                    .send();
        }
        showThemeDetail(detail);
    }

    private void showThemeDetail(ThemeDetailModel detail) {
        // The bound views are null before binding and after unbind. An event outside the view's
        // lifetime still updates detail and the title, but not the header.
        if (mThemeImageView != null && mContentExpandRichTextView != null) {
            mThemeImageView.setPlaceholderRes(R.drawable.placeholder_banner);
            // The placeholder is set before the load starts. The URL is built by
            // ImageSize.TOPIC_DETAIL_BANNER from the model's image value.
            mThemeImageView.loadImage(ImageSize.TOPIC_DETAIL_BANNER.buildUrl(detail.getImage()));
            // A null or empty description is passed on as an empty string.
            mContentExpandRichTextView.setTextForHtmlContent(TextUtils.isEmpty(detail.getDescription()) ? "" : detail.getDescription());
            // %s accepts any count type. A count of 12 gives text that starts with "12" followed
            // by the participant suffix.
            mContentExpandRichTextView.setParticipateCountTextView(String.format("%s\u4eba\u53c2\u4e0e", detail.getCount()));
        }
    }

    private boolean hasThemeDetail() {
        return detail != null;
    }

    @Subscribe
    public void onSwitchExploreTab(SwitchExploreTabEvent event) {
        // Any SwitchExploreTabEvent finishes the whole host activity, not just this fragment.
        getActivity().finish();
    }

    @Override
    public String getPageName() {
        // Before binding or after unbind, the page name is an empty string.
        if (mVpPager == null) {
            return "";
        }
        // TabAdapter.getItem returns the instance stored in tabs rather than creating one, so this
        // lookup builds no new fragment.
        Fragment fragment = ((FragmentStatePagerAdapter) mVpPager.getAdapter()).getItem(mVpPager.getCurrentItem());
        return PageTracker.getPageName((Object) fragment);
    }

    /**
     * Fixed two-page adapter. Both tab fragments are created in the constructor and kept in tabs,
     * and getItem returns those same instances.
     */
    private static final class TabAdapter extends FragmentStatePagerAdapter {

        private List<TabItem> tabs;
        private int themeId;

        private TabAdapter(int themeId, FragmentManager fm) {
            super(fm);
            tabs = new ArrayList<>();
            this.themeId = themeId;
            initTabs();
        }

        private void initTabs() {
            // The order of additions sets the pager positions: index 0 is the choice grid and
            // index 1 is the latest timeline.
            tabs.add(new TabItem(ThemeDetailChoiceFragment.newInstance(themeId), "\u7cbe\u9009"));
            tabs.add(new TabItem(ThemeDetailLatestFragment.newInstance(themeId), "\u6700\u65b0"));
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabs.get(position).getTitle();
        }

        @Override
        public Fragment getItem(int position) {
            return tabs.get(position).getFragment();
        }

        @Override
        public int getCount() {
            return tabs.size();
        }
    }

    /**
     * Pair of a tab's fragment and its title, assigned only in the constructor.
     */
    private static final class TabItem {
        private Fragment fragment;
        private String title;

        private TabItem(Fragment fragment, String title) {
            this.fragment = fragment;
            this.title = title;
        }

        public Fragment getFragment() {
            return fragment;
        }

        public String getTitle() {
            return title;
        }
    }
}
