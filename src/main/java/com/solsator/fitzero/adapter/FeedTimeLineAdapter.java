package com.solsator.fitzero.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.solsator.ease.adapter.base.BaseFeedAdapter;
import com.solsator.ease.data.ListData;
import com.solsator.fitzero.common.util.api.BusUtils;
import com.solsator.fitzero.common.util.api.gson.GsonUtils;
import com.solsator.fitzero.common.util.biz.FeedTimeLineUseWhereUtils;
import com.solsator.fitzero.data.bean.model.FeedOther;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModelWrapper;
import com.solsator.fitzero.data.bean.model.MetaModelWrapper;
import com.solsator.fitzero.data.bean.model.UserResult;
import com.solsator.fitzero.events.UserInfoEvent;
import com.solsator.fitzero.events.UserResultEvent;
import com.solsator.fitzero.models.FeedTimeLineItemModel;
import com.solsator.fitzero.models.MetaModel;
import com.solsator.fitzero.rebirth.network.api.AccountApi;
import com.solsator.fitzero.ui.module.base.BaseHolder;
import com.solsator.fitzero.ui.module.main.explore.timeline.base.FeedTimeLineBaseAdapter;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import rx.Observable;

/**
 * The feeds a user posted, page by page (api/home/feed/user_timeline). The rows are drawn by the
 * timeline's feed holders, which FeedTimeLineBaseAdapter makes for each feed type; each feed is
 * shown as the holders' FeedTimeLineItemModelWrapper, made once from it (see toRow). The first page
 * comes with the user's profile, which the page's heads hear (UserResultEvent, UserInfoEvent).
 */
public class FeedTimeLineAdapter extends BaseFeedAdapter<FeedTimeLineItemModel> {

    private static final int ITEM_TYPES = 100;

    private final String mUserId;
    private final FeedTimeLineBaseAdapter mRows =
            new FeedTimeLineBaseAdapter(FeedTimeLineUseWhereUtils.PROFILE_FRAGMENT);
    private final Map<FeedTimeLineItemModel, FeedTimeLineItemModelWrapper> mShown = new WeakHashMap<>();

    public FeedTimeLineAdapter(Context context, String userId) {
        super(context);
        mUserId = userId;
    }

    @NonNull
    @Override
    public ListData<FeedTimeLineItemModel> createListData() {
        return new ListData<FeedTimeLineItemModel>() {
            @Override
            public Observable<List<FeedTimeLineItemModel>> load() {
                return withUser(AccountApi.ApiClient.getTimeline(mUserId, 0).toObservable());
            }

            @Override
            public Observable<List<FeedTimeLineItemModel>> refresh() {
                return withUser(AccountApi.ApiClient.getTimeline(mUserId, 0).setForceRefresh(true).toObservable());
            }

            @Override
            public Observable<List<FeedTimeLineItemModel>> loadMore() {
                return AccountApi.ApiClient.getTimeline(mUserId, getLoadedCount()).toObservable();
            }
        };
    }

    private Observable<List<FeedTimeLineItemModel>> withUser(Observable<List<FeedTimeLineItemModel>> page) {
        return Observable.zip(AccountApi.ApiClient.getUserInfo(mUserId, "1", "1", "1").toObservable(), page, (user, list) -> {
            BusUtils.mainThreadPost(new UserResultEvent(user));
            BusUtils.mainThreadPost(new UserInfoEvent(user));
            return list;
        });
    }

    /**
     * The feed type, which picks the holder (0, the unsupported row, for a type the feed lacks),
     * past ITEM_TYPES so that it meets none of the header rows' types.
     */
    @Override
    protected int getItemType(int itemPosition) {
        return ITEM_TYPES + Math.max(0, row(getItem(itemPosition)).getFeedType());
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return mRows.onCreateViewHolder(parent, viewType - ITEM_TYPES);
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int itemPosition) {
        if (holder instanceof BaseHolder) {
            ((BaseHolder<FeedTimeLineItemModelWrapper>) holder).onBind(row(getItem(itemPosition)));
        }
    }

    /**
     * A feed row hears the bus while it shows (its likes, comments and follows), as on the timeline.
     */
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder instanceof BaseHolder) {
            mRows.onViewAttachedToWindow((BaseViewHolder) holder);
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof BaseHolder) {
            mRows.onViewDetachedFromWindow((BaseViewHolder) holder);
        }
    }

    private FeedTimeLineItemModelWrapper row(FeedTimeLineItemModel feed) {
        FeedTimeLineItemModelWrapper row = mShown.get(feed);
        if (row == null) {
            row = toRow(feed);
            mShown.put(feed, row);
        }
        return row;
    }

    /**
     * The feed as the timeline holders read it: the same meta, its message type as the feed type
     * (the meta's feed_type when the feed gives none), its uid as the feed id, the counts and the
     * user's like, pick and favourite marks (in the meta here) as the feed's other, and its poster.
     */
    static FeedTimeLineItemModelWrapper toRow(FeedTimeLineItemModel feed) {
        Gson gson = GsonUtils.getGson();
        JsonElement meta = gson.toJsonTree(feed.getMeta() == null ? new MetaModel() : feed.getMeta());
        MetaModelWrapper rowMeta = gson.fromJson(meta, MetaModelWrapper.class);
        int type = feed.getMessageType() != 0 ? feed.getMessageType() : rowMeta.getFeedType();
        FeedTimeLineItemModelWrapper row = new FeedTimeLineItemModelWrapper(type, rowMeta);
        if (TextUtils.isEmpty(row.getFeedId())) {
            row.setFeedId(feed.getFeedUid());
        }
        if (rowMeta.getCreatedAt() == 0) {
            row.setCreatedAt(feed.getCreatedAt());
        }
        FeedOther other = gson.fromJson(meta, FeedOther.class);
        other.setIsLiked(rowMeta.getIsLike());
        row.setFeedOther(other);
        if (feed.getUserResult() != null) {
            row.setFeedUser(gson.fromJson(gson.toJsonTree(feed.getUserResult()), UserResult.class));
        }
        return row;
    }
}
