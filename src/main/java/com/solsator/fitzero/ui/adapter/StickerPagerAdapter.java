/*
 * Builds the two top-level sticker tabs, each page a vertical stack of its own tab strip over a
 * nested pager. Page 0 fetches theme sticker groups and page 1 fetches chartlet sticker groups.
 * When a request succeeds, the nested pager gets a StickerGroupAdapter for the result, and its tab
 * strip is then bound to it. The strip reaches the callback as the nested pager's view tag, which
 * is set before the request starts.
 */
package com.solsator.fitzero.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.astuetz.PagerSlidingTabStrip;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.DisplayUtils;
import com.solsator.fitzero.data.RepositoryFactory;
import com.solsator.fitzero.data.bean.model.StickerGroupResult;
import com.solsator.fitzero.data.retrofit.base.ApiObservable;
import com.solsator.fitzero.data.retrofit.base.ApiSubscriber;
import com.solsator.fitzero.ui.activity.CustomPhotoEditActivity;
import com.solsator.fitzero.ui.widget.NonScrolledViewPager;

import java.util.ArrayList;

/**
 * @desc: 标签分页适配
 */
public class StickerPagerAdapter extends PagerAdapter {

    /**
     * Titles for the two pages; their count is the page count.
     */
    private static final String[] TAB_TITLES = new String[]{"主题", "贴图"};

    private CustomPhotoEditActivity activity;
    private String themeName;

    public StickerPagerAdapter(CustomPhotoEditActivity activity, String themeName) {
        this.activity = activity;
        this.themeName = themeName;
    }

    public int getCount() {
        return TAB_TITLES.length;
    }

    public CharSequence getPageTitle(int position) {
        return TAB_TITLES[position];
    }

    /**
     * Each call builds a fresh tab strip and nested pager and starts a new request, so a page the
     * pager recreates fetches its groups again.
     */
    public Object instantiateItem(ViewGroup container, int position) {

        Context context = container.getContext();

        LinearLayout contentView = new LinearLayout(context);
        contentView.setOrientation(LinearLayout.VERTICAL);

        // 添加滑动按钮
        PagerSlidingTabStrip tabStrip = new PagerSlidingTabStrip(context);
        tabStrip.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(44)));
        tabStrip.setTabSwitch(true);
        tabStrip.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        tabStrip.setTabPaddingLeftRight(DisplayUtils.dp2px(12));
        tabStrip.setTextSize(context.getResources().getDimensionPixelOffset(R.dimen.text_size_13));
        tabStrip.setActivateTextColor(context.getResources().getColor(R.color.main_red));
        tabStrip.setDeactivateTextColor(context.getResources().getColor(R.color.general3_cccccc));
        tabStrip.setDividerColor(Color.TRANSPARENT);
        // Indicator and divider are transparent and the indicator has zero height, so the selected
        // tab is shown only by its active text color.
        tabStrip.setIndicatorColor(Color.TRANSPARENT);
        tabStrip.setIndicatorHeight(0);
        tabStrip.setUnderlineColor(context.getResources().getColor(R.color.line));
        tabStrip.setUnderlineHeight(1);
        tabStrip.setTabBackground(R.color.transparent);
        tabStrip.setBackgroundResource(R.color.background_color1);
        contentView.addView(tabStrip);

        // 添加页面NonScrolledViewPager
        NonScrolledViewPager pageView = new NonScrolledViewPager(container.getContext());
        // Keeps one page on each side of the current one alive in the nested pager.
        pageView.setOffscreenPageLimit(1);
        // The callback in bindStickers reads the strip back from this tag to bind it to the pager.
        pageView.setTag(tabStrip);
        // Position 0 is the theme tab and any other position is the sticker tab, matching
        // TAB_TITLES.
        if (position == 0) {
            loadThemeStickers(pageView);
        } else {
            loadStickerPage(pageView);
        }
        contentView.addView(pageView);
        container.addView(contentView);

        return contentView;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }


    /**
     * Handles only a successful result. The adapter is set before setViewPager, because the strip
     * needs the pager's adapter in place when it is bound.
     */
    private void bindStickers(final ViewPager pageView, ApiObservable<ArrayList<StickerGroupResult>> sticker) {
        sticker.subscribe(new ApiSubscriber<ArrayList<StickerGroupResult>>() {
            @Override
            public void onSuccess(ArrayList<StickerGroupResult> groups) {
                // 每个分组一页, 分组名显示在页面自带的标签栏上
                pageView.setAdapter(new StickerGroupAdapter(activity, groups, themeName));
                ((PagerSlidingTabStrip) pageView.getTag()).setViewPager(pageView);
            }
        });
    }

    private void loadThemeStickers(ViewPager pageView) {
        ApiObservable<ArrayList<StickerGroupResult>> sticker = RepositoryFactory.getOtherRepo()
                .getThemeStickerGroups(0, 100);
        bindStickers(pageView, sticker);
    }

    private void loadStickerPage(ViewPager pageView) {
        ApiObservable<ArrayList<StickerGroupResult>> sticker = RepositoryFactory.getOtherRepo()
                .getChartletStickerGroups(0, 100);
        bindStickers(pageView, sticker);
    }

}
