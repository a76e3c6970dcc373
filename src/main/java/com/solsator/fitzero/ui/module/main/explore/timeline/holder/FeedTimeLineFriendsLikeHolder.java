/*
 * Configures the sub-module card listing items that friends liked, by overriding hooks of
 * FeedTimeLineSubModuleBaseHolder. It supplies the title, a type code, the list from the wrapper's
 * mFriendsLikeModels, and analytics events for showing, sliding and tapping more. Both tapping
 * more and sliding open FriendLikeFeedTimeLineFragment, but only the tap checks the item count.
 */
package com.solsator.fitzero.ui.module.main.explore.timeline.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModelWrapper;
import com.solsator.fitzero.ui.module.main.explore.timeline.friend_like_feed.FriendLikeFeedTimeLineFragment;

import java.util.List;

public final class FeedTimeLineFriendsLikeHolder extends FeedTimeLineSubModuleBaseHolder {

    /**
     * Private, so create is the only way to build this holder.
     */
    private FeedTimeLineFriendsLikeHolder(ViewGroup parent) {
        super(parent);
    }

    public static FeedTimeLineFriendsLikeHolder create(ViewGroup parent) {
        return new FeedTimeLineFriendsLikeHolder(parent);
    }

    @Override
    protected void initView() {
        mHdtTitle.setTextOne(R.string.text_friend_liked);
    }

    @Override
    protected int getSubModuleType() {
        return 1;
    }

    @Override
    protected List<FeedTimeLineItemModelWrapper> getHolderData(FeedTimeLineItemModelWrapper data) {
        return data.mFriendsLikeModels;
    }

    @Override
    protected void addHolderShowLog() {
        ZhuGeIO.Event.id("好友赞过模块 - 展示").track();
    }

    @Override
    protected boolean isHideMoreButton(List<FeedTimeLineItemModelWrapper> feedTimelineSubModuleModels) {
        // With a null list or fewer than 5 items the more button is hidden; for example, 4 items
        // hides it and 5 shows it.
        return feedTimelineSubModuleModels == null || feedTimelineSubModuleModels.size() < 5;
    }

    @Override
    protected boolean isSlideEnable(List<FeedTimeLineItemModelWrapper> feedTimelineSubModuleModels) {
        // Sliding is enabled whatever the list size.
        return true;
    }

    @Override
    protected void addRightSlideLeftLog() {
        ZhuGeIO.Event.id("发现 - 关注 - 好友赞过 - 从右往左划").track();
    }

    @Override
    protected void clickMoreButton(FeedTimeLineItemModelWrapper feedTimeLineItemModel, View view) {
        // Uses the same threshold of 5 as isHideMoreButton, so a tap with 4 items opens nothing;
        // unlike that check, it reads the list without a null test.
        if (feedTimeLineItemModel.mFriendsLikeModels.size() >= 5) {
            FriendLikeFeedTimeLineFragment.start(view.getContext());
        }
    }

    @Override
    protected void addClickMoreLog() {
        ZhuGeIO.Event.id("发现 - 关注 - 好友赞过 - 更多 - 点击").track();
    }

    @Override
    public void slideToSeeMore(Context context) {
        // Opens the full list without any count check.
        FriendLikeFeedTimeLineFragment.start(context);
    }
}
