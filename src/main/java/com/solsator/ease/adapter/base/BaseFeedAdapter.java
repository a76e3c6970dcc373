package com.solsator.ease.adapter.base;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import com.solsator.ease.adapter.HeaderAdapter;
import com.solsator.ease.data.ListData;
import com.solsator.ease.data.ListDataSource.ListDataListener;

/**
 * A paged list adapter: its rows are the items of the ListData that createListData gives (made on
 * first use), with the header rows of the fragment attached. load and refresh run the ListData's
 * loads, and showing the last item asks for the next page.
 */
public abstract class BaseFeedAdapter<M> extends HeaderAdapter<M> {

    private final Context mContext;
    private ListData<M> mListData;
    private boolean mLoadStarted;

    private final ListDataListener<M> mRowsListener = new ListDataListener<M>() {
        @Override
        public void onDataChanged() {
            setItems(mListData.getList());
        }
    };

    public BaseFeedAdapter(Context context) {
        mContext = context;
    }

    @NonNull
    public abstract ListData<M> createListData();

    public Context getContext() {
        return mContext;
    }

    public ListData<M> getListData() {
        if (mListData == null) {
            mListData = createListData();
            mListData.addListDataListener(mRowsListener);
        }
        return mListData;
    }

    public void load() {
        mLoadStarted = true;
        getListData().startLoad();
    }

    public void refresh() {
        mLoadStarted = true;
        getListData().startRefresh();
    }

    public void remove(M item) {
        getListData().remove(item);
    }

    public void attachFragment(PagedListCallbacksExt fragment) {
        setHeaderProvider(fragment);
    }

    public boolean isAttached() {
        return getHeaderProvider() != null;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (!mLoadStarted) {
                    load();
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (getItems().size() > 0 && position - getHeaderCount() == getItems().size() - 1) {
            getListData().startLoadMore();
        }
    }

    /**
     * The header rows of a paged list.
     */
    public interface PagedListCallbacksExt extends HeaderProvider {
    }
}
