// Stand-in for the rubickcc streaming list library (com.rubickcc.streaming), which no registry serves:
// StreamingHolder, a stream row holder that takes its item in bindData. Its factory is told which
// screen shows the rows (fromWhere: the simple class name of the SwipeRecyclerFragment).
package com.rubickcc.streaming.holder;

import android.view.View;
import android.view.ViewGroup;

public abstract class StreamingHolder extends StreamingViewHolder {

    public StreamingHolder(View itemView) {
        super(itemView);
    }

    public abstract void bindData(Object data);

    @Override
    public void bindItem(Object item) {
        bindData(item);
    }

    public abstract static class Factory extends StreamingViewHolder.Factory {
        protected String fromWhere;

        public void setFromWhere(String fromWhere) {
            this.fromWhere = fromWhere;
        }

        @Override
        public abstract StreamingHolder create(ViewGroup parent);
    }
}
