// Stand-in for the rubickcc streaming list library (com.rubickcc.streaming), which no registry serves:
// StreamAdapter, the RecyclerView adapter that shows a stream's rows. Each row's view type picks the
// factory of the first item of that type, which makes the holder the row is bound to.
package com.rubickcc.streaming.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.rubickcc.streaming.holder.StreamingHolder;
import com.rubickcc.streaming.holder.StreamingViewHolder;
import com.rubickcc.streaming.model.StreamItem;
import com.rubickcc.streaming.stream.FeedStream;

public class StreamAdapter extends RecyclerView.Adapter<StreamingViewHolder> {

    public interface ViewHolderFactory {
        StreamingViewHolder create(ViewGroup parent);
    }

    private final FeedStream mStream;
    private final String mFromWhere;
    private final SparseArray<ViewHolderFactory> mFactories = new SparseArray<>();

    public StreamAdapter(FeedStream stream, String fromWhere) {
        mStream = stream;
        mFromWhere = fromWhere;
    }

    @Override
    public int getItemCount() {
        return mStream.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        StreamItem item = mStream.getItem(position);
        int viewType = item.getViewType();
        if (mFactories.get(viewType) == null) {
            ViewHolderFactory factory = item.getViewHolderFactory();
            if (factory instanceof StreamingHolder.Factory) {
                ((StreamingHolder.Factory) factory).setFromWhere(mFromWhere);
            }
            mFactories.put(viewType, factory);
        }
        return viewType;
    }

    @Override
    public StreamingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return mFactories.get(viewType).create(parent);
    }

    @Override
    public void onBindViewHolder(StreamingViewHolder holder, int position) {
        holder.bindItem(mStream.getItem(position));
    }
}
