// Stand-in for the rubickcc streaming list library (com.rubickcc.streaming), which no registry serves:
// StreamingItem, the older name of a stream row, whose factory makes StreamingViewHolders.
package com.rubickcc.streaming.model;

import com.rubickcc.streaming.holder.StreamingViewHolder;

public interface StreamingItem extends StreamItem {
    @Override
    StreamingViewHolder.ViewHolderFactory getViewHolderFactory();
}
