/*
 * Event that packages the data for the badge dialog: a BadgeResult converted from a feed timeline
 * item, the feed owner's uid and a ShowBadgeFragment.ShowType value. All three are computed once
 * in the constructor and then only read back through getters.
 */
package com.solsator.fitzero.data.bean.event;

import com.solsator.fitzero.common.util.BadgeResultConvertUtils;
import com.solsator.fitzero.data.bean.model.BadgeResult;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModel;
import com.solsator.fitzero.ui.training.fragment.ShowBadgeFragment;

/**
 * 该事件是显示徽章对话框的事件
 *
 */
public class ShowBadgeEvent {

    private BadgeResult mBadgeResult;
    private String mUid;

    /**
     * Limited by the ShowBadgeFragment.ShowType annotation to that fragment's defined show types.
     */
    @ShowBadgeFragment.ShowType private int mShowBadgeType;

    public ShowBadgeEvent(@ShowBadgeFragment.ShowType int showBadgeType, FeedTimeLineItemModel feedTimeLineItemModel) {
        // The conversion happens eagerly here, so the event holds a BadgeResult rather than the
        // feed model itself.
        mBadgeResult = BadgeResultConvertUtils.feedTimeLineItemModelToBadgeResult(feedTimeLineItemModel);
        // Dereferences both the model and its user result, so neither may be null when the event
        // is built.
        mUid = feedTimeLineItemModel.getUserResult().uid;
        mShowBadgeType = showBadgeType;
    }

    public BadgeResult getBadgeResult() {
        return mBadgeResult;
    }

    public String getUid() {
        return mUid;
    }

    @ShowBadgeFragment.ShowType public int getShowBadgeType() {
        return mShowBadgeType;
    }
}
