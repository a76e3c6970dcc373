/*
 * Adapts timeline feed items to a RecyclerView, with one holder class per feed kind. Each item's
 * feed type number is used directly as its view type, and onCreateDefViewHolder maps that number
 * to a holder class. Holders that extend FeedTimeLineBaseHolder receive the screen tag given to
 * the constructor. Binding is passed on to the holder's own onBind. Each holder is registered with
 * BusUtils while its view is attached and unregistered when it is detached.
 */
package com.solsator.fitzero.ui.module.main.explore.timeline.base;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;
import com.solsator.fitzero.common.util.api.BusUtils;
import com.solsator.fitzero.common.util.biz.FeedTimeLineUseWhereUtils;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModelWrapper;
import com.solsator.fitzero.ui.module.base.BaseHolder;
import com.solsator.fitzero.ui.module.base.adapter.RecyclerViewBaseAdapter;
import com.solsator.fitzero.ui.module.main.explore.timeline.holder.FeedTimeLineAdHolder;
import com.solsator.fitzero.ui.module.main.explore.timeline.holder.FeedTimeLineBadgeHolder;
import com.solsator.fitzero.ui.module.main.explore.timeline.holder.FeedTimeLineBaseHolder;
import com.solsator.fitzero.ui.module.main.explore.timeline.holder.FeedTimeLineBlogHolder;
import com.solsator.fitzero.ui.module.main.explore.timeline.holder.FeedTimeLineFriendsLikeHolder;
import com.solsator.fitzero.ui.module.main.explore.timeline.holder.FeedTimeLineImageHolder;
import com.solsator.fitzero.ui.module.main.explore.timeline.holder.FeedTimeLinePlazaNewsHolder;
import com.solsator.fitzero.ui.module.main.explore.timeline.holder.FeedTimeLinePunchHolder;
import com.solsator.fitzero.ui.module.main.explore.timeline.holder.FeedTimeLinePunchStoryHolder;
import com.solsator.fitzero.ui.module.main.explore.timeline.holder.FeedTimeLinePunchTextHolder;
import com.solsator.fitzero.ui.module.main.explore.timeline.holder.FeedTimeLineRunningHolder;
import com.solsator.fitzero.ui.module.main.explore.timeline.holder.FeedTimeLineTextHolder;
import com.solsator.fitzero.ui.module.main.explore.timeline.holder.FeedTimeLineUnSupportHolder;
import com.solsator.fitzero.ui.module.main.explore.timeline.holder.FeedTimeLineVideoHolder;
import com.solsator.fitzero.ui.module.main.explore.timeline.holder.FeedTimelineRecommendFollowHolder;

public class FeedTimeLineBaseAdapter extends RecyclerViewBaseAdapter<FeedTimeLineItemModelWrapper, BaseViewHolder> {

    @FeedTimeLineUseWhereUtils.ShowWhere
    private String mFromWhere = "";

    public FeedTimeLineBaseAdapter(@NonNull @FeedTimeLineUseWhereUtils.ShowWhere String fromWhere) {
        // Passes 0 as the layout id, because every holder is built by onCreateDefViewHolder rather
        // than inflated from one shared layout.
        super(0);
        if (fromWhere != null) {
            mFromWhere = fromWhere;
        }
    }

    /**
     * Scans in order and removes only the first item whose feed id matches. TextUtils.equals
     * treats two nulls as equal, so a null feedUid removes the first item with a null id. The
     * break is needed because size is cached before the loop and removal shifts later items down;
     * going on would skip items or read past the end.
     */
    public void remove(String feedUid) {
        int size = getData().size();
        for (int i = 0; i < size; i++) {
            if (TextUtils.equals(getData().get(i).getFeedId(), feedUid)) {
                remove(i);
                break;
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, FeedTimeLineItemModelWrapper item) {
        // Only holders that extend BaseHolder get the item; any other holder is left as its create
        // method built it.
        if (helper instanceof BaseHolder) {
            ((BaseHolder) helper).onBind(item);
        }
    }

    @Override
    protected int getDefItemViewType(int position) {
        FeedTimeLineItemModelWrapper feedTimeLineItemModelWrapper = getItem(position);
        return feedTimeLineItemModelWrapper.getFeedType();
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder;
        // viewType 即 feed 类型
        switch (viewType) {
            case 1:
                holder = FeedTimeLineImageHolder.create(parent);
                break;
            case 2:
            case 10:
                holder = FeedTimeLinePunchHolder.create(parent);
                break;
            case 8:
                holder = FeedTimeLineTextHolder.create(parent);
                break;
            case 15:
                holder = FeedTimeLineVideoHolder.create(parent);
                break;
            case 4:
                holder = FeedTimeLineBadgeHolder.create(parent);
                break;
            case 17:
            case 18:
                holder = FeedTimeLineRunningHolder.create(parent);
                break;
            case 13:
                holder = FeedTimeLineBlogHolder.create(parent);
                break;
            case -4:
                holder = FeedTimeLinePlazaNewsHolder.create(parent);
                break;
            case 19:
            case 20:
            case 21:
                holder = FeedTimeLineAdHolder.create(parent);
                break;
            case -2:
                holder = FeedTimeLineFriendsLikeHolder.create(parent);
                break;
            case -3:
                holder = FeedTimelineRecommendFollowHolder.create(parent);
                break;
            case 3:
            case 11:
            case 22:
                holder = FeedTimeLinePunchStoryHolder.create(parent);
                break;
            case 9:
            case 12:
            case 23:
                holder = FeedTimeLinePunchTextHolder.create(parent);
                break;
            default:
                holder = FeedTimeLineUnSupportHolder.createHolderUseInTimeLine(parent);
        }
        // Only FeedTimeLineBaseHolder subclasses take the tag; the other holders are returned
        // without it.
        if (holder instanceof FeedTimeLineBaseHolder) {
            ((FeedTimeLineBaseHolder) holder).setFromWhere(mFromWhere);
        }

        return holder;
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Registration is paired with the unregister call in onViewDetachedFromWindow, so only
        // holders currently attached are registered. Dropping either call would leave the two out
        // of step.
        BusUtils.register(holder);
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        BusUtils.unregister(holder);
    }
}
