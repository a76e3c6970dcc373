/*
 * Prepares what is needed to show a badge from a feed item: the constructor converts the item into
 * a BadgeResult once and copies the owner's uid, so later readers never touch the feed model.
 */
package com.solsator.fitzero.bean.event;

import com.solsator.fitzero.bean.BadgeResult;
import com.solsator.fitzero.models.FeedTimeLineItemModel;
import com.solsator.fitzero.ui.training.fragment.ShowBadgeFragment;
import com.solsator.fitzero.util.hack.BadgeResultConvertUtils;

/**
 * 展示勋章的event
 */
public class ShowBadgeEvent {

    private BadgeResult mBadgeResult;
    private String mUid;

    @ShowBadgeFragment.ShowType
    private int mShowBadgeType;

    /**
     * feedTimeLineItemModel and its user result must both be non-null, since the uid is read
     * through them without checks.
     */
    public ShowBadgeEvent(@ShowBadgeFragment.ShowType int showBadgeType, FeedTimeLineItemModel feedTimeLineItemModel) {
        mBadgeResult = BadgeResultConvertUtils.feedTimeLineItemModelToBadgeResult(feedTimeLineItemModel);
        mUid = feedTimeLineItemModel.getUserResult().uid;
        mShowBadgeType = showBadgeType;
    }

    public BadgeResult getBadgeResult() {
        return mBadgeResult;
    }

    public String getUid() {
        return mUid;
    }

    @ShowBadgeFragment.ShowType
    public int getShowBadgeType() {
        return mShowBadgeType;
    }
}
