/*
 * Shows one promotion's detail page: a banner image, an expandable description with participant
 * count, and a tab pager holding a grid tab and a latest-feed tab. The promotion id comes from the
 * arguments built by start or newInstance and is read in onAttach. onViewCreated then wires the
 * host activity's share button, the pager, the tabs and the post button. The promotion itself
 * arrives through the onPromotionLoaded bus handler and is stored in promotion, which both clicks
 * require before acting. The other bus handlers either finish the activity or log share results to
 * analytics.
 */
package com.solsator.fitzero.ui.explore.fragment;

import android.content.Context;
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

import com.bumptech.glide.Glide;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.helper.ResourceHelper;
import com.solsator.fitzero.common.analytics.EventLogger;
import com.solsator.fitzero.common.analytics.EventTracker;
import com.solsator.fitzero.common.util.FrescoUtils;
import com.solsator.fitzero.common.util.NetworkUtils;
import com.solsator.fitzero.common.util.ToastUtils;
import com.solsator.fitzero.data.bean.event.PromotionShareEvent;
import com.solsator.fitzero.data.bean.event.SwitchToSocialEvent;
import com.solsator.fitzero.data.bean.model.PromotionDetailModel;
import com.solsator.fitzero.ui.activity.SimpleFragmentActivity;
import com.solsator.fitzero.ui.base.BaseFragment;
import com.solsator.fitzero.ui.explore.activity.PostFeedActivity;
import com.solsator.fitzero.ui.share.ShareHelper;
import com.solsator.fitzero.ui.widget.ExpandRichTextView;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class PromotionDetailFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Argument key shared with the two tab fragments, which read the same id from their own
     * arguments.
     */
    public static final String ARG_PROMOTION_ID = "PROMOTION_ID";

    private static final int PAGE_TYPE_CHOICE = 1;
    private static final int PAGE_TYPE_LATEST = 2;

    @Bind(R.id.promotionImageView)
    ImageView mPromotionImageView;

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
     * Banner height in pixels, filled by the view binder and used as the requested image height.
     */
    @BindDimen(R.dimen.promotion_banner_background_height)
    int mPromotionImageHeight;

    int promotionId;
    /**
     * Null until the first onPromotionLoaded. onClick ignores taps while it is null, and
     * onPromotionLoaded uses null to detect the first load.
     */
    PromotionDetailModel promotion;

    /**
     * Opens the page inside SimpleFragmentActivity with an empty title; onPromotionLoaded replaces
     * the title once the data arrives.
     */
    public static void start(Context context, int topicId) {
        Bundle args = new Bundle();
        args.putInt(ARG_PROMOTION_ID, topicId);
        context.startActivity(SimpleFragmentActivity
                .createIntent(context, "", PromotionDetailFragment.class.getName(), args));
    }

    public static PromotionDetailFragment newInstance(int topicId) {
        Bundle args = new Bundle();
        args.putInt(ARG_PROMOTION_ID, topicId);
        PromotionDetailFragment fragment = new PromotionDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws if the fragment was created without arguments, so it must be built through start
        // or newInstance. Reading the id here makes it available before onViewCreated builds the
        // pager.
        promotionId = getArguments().getInt(ARG_PROMOTION_ID);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_promotion_detail;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupShareButton();
        setupViewPager();
        setupTabLayout();

        setupPostFeedButton();
    }

    private void setupShareButton() {
        // The share button lives in the host activity's layout, not the fragment's, so this relies
        // on the activity providing action_image_1. The button shares onClick with the post
        // button.
        ImageView shareActionButton = (ImageView) getActivity().findViewById(R.id.action_image_1);
        shareActionButton.setImageResource(R.drawable.selector_ic_title_bar_share);
        shareActionButton.setVisibility(View.VISIBLE);
        shareActionButton.setOnClickListener(this);
    }

    private void setupViewPager() {
        // Uses the child fragment manager, so the tab fragments are nested under this fragment
        // rather than the activity.
        PromotionPagerAdapter pagerAdapter = new PromotionPagerAdapter(promotionId, getChildFragmentManager());

        mVpPager.setAdapter(pagerAdapter);
    }

    private void setupTabLayout() {
        // The tab titles come from the adapter's getPageTitle.
        mTlTab.setupWithViewPager(mVpPager);
    }

    private void setupPostFeedButton() {
        mIvPostFeed.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Every return path calls onClickEventExit, so each enter stays paired with an exit.
        NBSEventTraceEngine.onClickEventEnter(view,this);
        if (!NetworkUtils.isNetworkConnected()) {
            ToastUtils.showNetworkError();
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        // 还在加载过程中，点击按钮无效
        if (!isPromotionLoaded()) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }

        // Both branches read promotion fields, which is why the loaded check above comes first.
        switch (view.getId()) {
            case R.id.action_image_1:
                EventLogger.AnalyticsEventBuilder.create("分享话题 - 按钮点击 ")
                        .put("话题名称", promotion.getTitle())
                        .put("话题参与人数", promotion.getCount())
                        .track();
                // The same bitmap is computed twice, once for each bitmap argument. Each call
                // falls back to the bundled logo when the banner has no bitmap.
                new ShareHelper(getActivity()).share(promotion, promotionId, promotion.getImage(),
                        getShareBitmap(),
                        getShareBitmap(),
                        208);
                break;
            case R.id.iv_postFeed: {
                EventLogger.AnalyticsEventBuilder.create("话题详情页 - 参与话题 - 点击")
                        .put("话题名称", promotion.getTitle())
                        .track();
                EventTracker.getInstance().track(getContext(), "polypage_activity_photo");

                // Passes the promotion title to PostFeedActivity under topic_name, together with
                // the extra_camera_from_where value.
                Bundle cameraBundle = new Bundle();
                cameraBundle.putInt(
                        "extra_camera_from_where",
                        5
                );
                cameraBundle.putString(
                        "topic_name",
                        promotion.getTitle()
                );
                PostFeedActivity.start(getActivity(), cameraBundle);
                break;
            }
            default:
                break;
        }

        NBSEventTraceEngine.onClickEventExit();
    }

    private Bitmap getShareBitmap() {
        // Uses the bitmap behind the banner drawable set by bindPromotion. If that bitmap is null,
        // the bundled share logo is decoded instead.
        Bitmap shareBitmap = ((BitmapDrawable) mPromotionImageView.getDrawable()).getBitmap();
        return shareBitmap == null ? getDefaultShareBitmap() : shareBitmap;
    }

    private Bitmap getDefaultShareBitmap() {
        // Decodes a fresh bitmap from resources on each call.
        return NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.icon_solsator_share_logo);
    }

    @Subscribe
    public void onPromotionLoaded(PromotionDetailModel promotion) {
        // Computed before the assignment below, so the display event is logged only once per
        // fragment instance. Later events just refresh the title and the view.
        boolean isFirstLoad = this.promotion == null;
        this.promotion = promotion;

        // Only SimpleFragmentActivity offers updateTitle, so other hosts keep their own title.
        if (getActivity() instanceof SimpleFragmentActivity) {
            ((SimpleFragmentActivity) getActivity()).updateTitle(this.promotion.getTitle());
        }

        if (isFirstLoad) {
            EventLogger.AnalyticsEventBuilder.create("话题详情页 - 展示")
                    .put("话题名称", this.promotion.getTitle())
                    .track();
        }

        bindPromotion(promotion);
    }

    private void bindPromotion(PromotionDetailModel promotion) {
        // The image URL is built from the promotion image, or an empty string when it is missing,
        // at screen width and banner height. placeholder_banner is passed to the request, and the
        // result is loaded into mPromotionImageView.
        Glide.c(getContext())
                .a(FrescoUtils.getPngUrlUri(
                        TextUtils.isEmpty(promotion.getImage()) ? "" : promotion.getImage(),
                        ResourceHelper.getScreenWidth(),
                        mPromotionImageHeight
                )).j().f().b(R.drawable.placeholder_banner).d(R.drawable.placeholder_banner)
                .a(mPromotionImageView);
        mContentExpandRichTextView.setTextForHtmlContent(promotion.getDescription());
        // The count is formatted with %s, so any count type prints through its string form.
        mContentExpandRichTextView.setParticipateCountTextView(String.format("%s人参与", promotion.getCount()));
    }


    private boolean isPromotionLoaded() {
        return promotion != null;
    }

    @Subscribe
    public void onSwitchToSocial(SwitchToSocialEvent event) {
        // Closes the whole host activity, not just this fragment.
        getActivity().finish();
    }

    @Subscribe
    public void onPromotionShare(PromotionShareEvent event) {
        // Only events whose status equals 1 are logged. One general share event is tracked first,
        // then a pair chosen by shareType, and for shareType 1 also by shareWXScene.
        if (event.status == 1) {
            int shareWXScene = event.shareWXScene;
            EventTracker.getInstance().track(getActivity(), "polypage_activity_share");
            switch (event.shareType) {
                // For shareType 1, a shareWXScene other than 1 or 2 logs nothing beyond the
                // general event. Unknown shareType values fall through the switch the same way.
                case 1:
                    if (shareWXScene == 1) {
                        EventTracker.getInstance().track(getActivity(), "stickerstyle_moments");
                        EventTracker.getInstance().track(getActivity(), "polypage_activity_share_moments");
                    } else if (shareWXScene == 2) {
                        EventTracker.getInstance().track(getActivity(), "stickerstyle_wxfriends");
                        EventTracker.getInstance().track(getActivity(), "polypage_activity_share_wx");
                    }
                    break;
                case 2:
                    EventTracker.getInstance().track(getActivity(), "stickerstyle_qzone");
                    EventTracker.getInstance().track(getActivity(), "polypage_activity_share_qzone");
                    break;
                case 3:
                    EventTracker.getInstance().track(getActivity(), "stickerstyle_wb");
                    EventTracker.getInstance().track(getActivity(), "polypage_activity_share_wb");
                    break;
            }
        }
    }

    /**
     * Builds both tab fragments once in the constructor and returns the same instances from
     * getItem: PromotionDetailChoiceFragment at position 0 and PromotionDetailLatestFragment at
     * position 1.
     */
    private static final class PromotionPagerAdapter extends FragmentStatePagerAdapter {

        private int promotionId;
        private List<TabItem> tabs = new ArrayList<>();

        private PromotionPagerAdapter(int promotionId, FragmentManager fm) {
            super(fm);
            this.promotionId = promotionId;
            addTabs();
        }

        private void addTabs() {
            tabs.add(new TabItem(PromotionDetailChoiceFragment.newInstance(promotionId), "精选"));
            tabs.add(new TabItem(PromotionDetailLatestFragment.newInstance(promotionId), "最新"));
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
            // Always two, matching the tabs added in addTabs.
            return tabs.size();
        }
    }

    /**
     * Pairs a tab's fragment with the title shown in the tab strip.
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
