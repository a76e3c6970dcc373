package com.solsator.fitzero.rebirth.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.solsator.ease.adapter.base.BaseFeedAdapter;
import com.solsator.ease.data.ListData;
import com.solsator.fitzero.data.bean.model.AroundUser;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.fitzero.data.net.source.UserDataSource;
import com.solsator.fitzero.ui.module.main.explore.plaza.around_feed.around_user.holder.AroundUserHolder;

import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * The people near the user, page by page, one AroundUserHolder (the plaza's) a person.
 */
public class AroundUserAdapter extends BaseFeedAdapter<AroundUser> {

    private static final int PAGE_SIZE = 20;

    public AroundUserAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ListData<AroundUser> createListData() {
        return new ListData<AroundUser>() {
            @Override
            public Observable<List<AroundUser>> load() {
                return page(0);
            }

            @Override
            public Observable<List<AroundUser>> refresh() {
                return page(0);
            }

            @Override
            public Observable<List<AroundUser>> loadMore() {
                return page(getLoadedCount());
            }
        };
    }

    private static Observable<List<AroundUser>> page(int offset) {
        return UserDataSource.getInstance().aroundUserLists(offset, PAGE_SIZE).getObservable()
                .map(new Func1<Resp<List<AroundUser>>, List<AroundUser>>() {
                    @Override
                    public List<AroundUser> call(Resp<List<AroundUser>> reply) {
                        return reply.getData() == null ? Collections.<AroundUser>emptyList() : reply.getData();
                    }
                });
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return AroundUserHolder.create(parent);
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int itemPosition) {
        ((AroundUserHolder) holder).onBind(getItem(itemPosition));
    }
}
