package com.solsator.fitzero.rebirth.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.solsator.ease.adapter.base.BaseFeedAdapter;
import com.solsator.ease.data.ListData;
import com.solsator.fitzero.data.bean.model.Blog;
import com.solsator.fitzero.data.bean.model.FeaturedBlog;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.fitzero.data.net.source.PlazaDataSource;
import com.solsator.fitzero.rebirth.ui.holder.FeaturedReadHolder;

import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * The blogs of one theme (the plaza's featured blogs of that theme), one FeaturedReadHolder a
 * blog. The theme's blogs come in one page.
 */
public class BlogThemeAdapter extends BaseFeedAdapter<Blog> {

    private final String mThemeId;

    public BlogThemeAdapter(Context context, long themeId) {
        super(context);
        mThemeId = String.valueOf(themeId);
    }

    @NonNull
    @Override
    public ListData<Blog> createListData() {
        return new ListData<Blog>() {
            @Override
            public Observable<List<Blog>> load() {
                return PlazaDataSource.getInstance().getFeaturedBlogs(mThemeId).getObservable()
                        .map(new Func1<Resp<FeaturedBlog>, List<Blog>>() {
                            @Override
                            public List<Blog> call(Resp<FeaturedBlog> reply) {
                                return reply.getData() == null || reply.getData().getmBlogs() == null
                                        ? Collections.<Blog>emptyList() : reply.getData().getmBlogs();
                            }
                        });
            }

            @Override
            public Observable<List<Blog>> refresh() {
                return load();
            }

            @Override
            public Observable<List<Blog>> loadMore() {
                return Observable.just(Collections.<Blog>emptyList());
            }
        };
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return FeaturedReadHolder.create(parent.getContext(), parent);
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int itemPosition) {
        ((FeaturedReadHolder) holder).bindData(getItem(itemPosition));
    }
}
