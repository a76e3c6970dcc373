/*
 * Fills in the plaza news section of the feed timeline by supplying the hooks of
 * FeedTimeLineSubModuleBaseHolder. Those hooks give the section its title text, take its items
 * from the wrapper's plaza news list, decide when sliding is allowed, and log the ZhuGeIO events
 * for showing the section, swiping it and tapping more. Tapping the more button and sliding past
 * the end both open PlazaNewsFragment, so the two entry points lead to the same screen.
 */
package com.solsator.fitzero.ui.module.main.explore.timeline.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModelWrapper;
import com.solsator.fitzero.ui.module.main.explore.timeline.just_training.PlazaNewsFragment;

import java.util.List;

public final class FeedTimeLinePlazaNewsHolder extends FeedTimeLineSubModuleBaseHolder {

    /**
     * Private, so instances come only through create.
     */
    private FeedTimeLinePlazaNewsHolder(ViewGroup parent) {
        super(parent);
    }

    public static FeedTimeLineSubModuleBaseHolder create(ViewGroup parent) {
        return new FeedTimeLinePlazaNewsHolder(parent);
    }

    @Override
    protected void initView() {
        mHdtTitle.setTextOne(R.string.text_plaza_news);
    }

    @Override
    protected int getSubModuleType() {
        return 2;
    }

    @Override
    protected List<FeedTimeLineItemModelWrapper> getHolderData(FeedTimeLineItemModelWrapper data) {
        // Returns the wrapper's list field as it is, so the base class receives whatever that
        // field holds, including null.
        return data.mPlazaNewsFeedModels;
    }

    @Override
    protected void addHolderShowLog() {
        ZhuGeIO.Event.id("发现 - 动态 - 最新 - 展示").track();
    }

    @Override
    protected boolean isHideMoreButton(List<FeedTimeLineItemModelWrapper> feedTimelineSubModuleModels) {
        // Never asks to hide the more button, whatever the list holds.
        return false;
    }

    @Override
    protected boolean isSlideEnable(List<FeedTimeLineItemModelWrapper> feedTimelineSubModuleModels) {
        // Sliding is enabled only for more than three items: a list of 3 gives false, and a list
        // of 4 gives true.
        return feedTimelineSubModuleModels.size() > 3;
    }

    @Override
    protected void addRightSlideLeftLog() {
        ZhuGeIO.Event.id("发现 - 动态 - 最新 - 从右往左划").track();
    }

    @Override
    protected void clickMoreButton(FeedTimeLineItemModelWrapper feedTimeLineItemModel, View view) {
        PlazaNewsFragment.start(view.getContext());
    }

    @Override
    protected void addClickMoreLog() {
        ZhuGeIO.Event.id("发现 - 动态 - 最新 - 更多 - 点击").track();
    }

    @Override
    public void slideToSeeMore(Context context) {
        PlazaNewsFragment.start(context);
    }
}
