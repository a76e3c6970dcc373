// Stand-in for the rubickcc streaming list library (com.rubickcc.streaming), which no registry serves:
// StreamingViewHolder, the holder of one stream row, and the factories that make it.
package com.rubickcc.streaming.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.rubickcc.streaming.adapter.StreamAdapter;

public abstract class StreamingViewHolder extends RecyclerView.ViewHolder {

    public StreamingViewHolder(View itemView) {
        super(itemView);
    }

    /** Shows the row's item, as the stream holds it. */
    public abstract void bindItem(Object item);

    public interface ViewHolderFactory extends StreamAdapter.ViewHolderFactory {
    }

    public abstract static class Factory implements ViewHolderFactory {
    }
}
