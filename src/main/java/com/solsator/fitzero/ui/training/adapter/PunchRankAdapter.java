/*
 * Keeps one range's punch ranking and shows a PunchRankHolder per entry, passing the range to each
 * holder. The first load, started when the adapter is attached to a RecyclerView, and refresh both
 * go through load. load tells the registered listeners of the start and fetches the ranking for
 * mRange from the punch repository. It replaces the rows on success and reports completion with
 * the error or null and the current rows.
 */
package com.solsator.fitzero.ui.training.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.solsator.ease.data.ListDataSource;
import com.solsator.fitzero.data.RepositoryFactory;
import com.solsator.fitzero.data.bean.model.PunchRank;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.fitzero.data.retrofit.base.ApiSubscriber;
import com.solsator.fitzero.data.retrofit.base.OkHttpException;
import com.solsator.fitzero.ui.training.holders.PunchRankHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The punch ranking of a range (its mode for the rows), one PunchRankHolder row each; refresh
 * loads it again and tells the listeners.
 */
public class PunchRankAdapter extends RecyclerView.Adapter<PunchRankHolder> {

    private final Activity mActivity;
    private final int mRange;
    private final List<PunchRank> mRanks = new ArrayList<>();
    /**
     * Only listeners present when load begins hear its start; ones added later still hear its
     * completion.
     */
    private final List<ListDataSource.ListDataListener> mListeners = new ArrayList<>();

    public PunchRankAdapter(Activity activity, int range) {
        mActivity = activity;
        mRange = range;
    }

    public void addOnItemEventListener(ListDataSource.ListDataListener listener) {
        mListeners.add(listener);
    }

    public void removeOnItemEventListener(ListDataSource.ListDataListener listener) {
        mListeners.remove(listener);
    }

    public void refresh() {
        load(true);
    }

    /** The list loads its ranking once it is shown (onLoadStart/onLoadComplete), as a swipe reloads it. */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        load(false);
    }

    private void load(final boolean refresh) {
        // The refresh flag picks the pair of callbacks, start and complete, so a swipe reload and
        // the first load are reported apart.
        for (ListDataSource.ListDataListener listener : mListeners) {
            if (refresh) {
                listener.onRefreshStart();
            } else {
                listener.onLoadStart();
            }
        }
        RepositoryFactory.getPunchRepo().getPunchRank(mRange).subscribe(new ApiSubscriber<Resp<List<PunchRank>>>() {
            @Override
            public void onSuccess(Resp<List<PunchRank>> resp) {
                // A null response or null data leaves the list empty.
                mRanks.clear();
                if (resp != null && resp.getData() != null) {
                    mRanks.addAll(resp.getData());
                }
                notifyDataSetChanged();
                complete(null);
            }

            @Override
            public void onFailure(OkHttpException e) {
                complete(e);
            }

            private void complete(Throwable error) {
                // Iterates a copy so a listener may remove itself during its callback. On failure
                // the rows from the previous load are passed unchanged.
                for (ListDataSource.ListDataListener listener : new ArrayList<>(mListeners)) {
                    if (refresh) {
                        listener.onRefreshComplete(error, mRanks);
                    } else {
                        listener.onLoadComplete(error, mRanks);
                    }
                }
            }
        });
    }

    @Override
    public PunchRankHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return PunchRankHolder.createHolder(mActivity, parent, mRange);
    }

    @Override
    public void onBindViewHolder(PunchRankHolder holder, int position) {
        holder.bindRank(mRanks.get(position));
    }

    @Override
    public int getItemCount() {
        return mRanks.size();
    }
}
