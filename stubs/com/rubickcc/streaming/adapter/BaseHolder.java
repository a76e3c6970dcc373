// Stand-in for the rubickcc streaming list library (com.rubickcc.streaming), which no registry serves:
// BaseHolder, the adapter package's name for a stream row holder that takes its item in bindData.
package com.rubickcc.streaming.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.rubickcc.streaming.holder.StreamingHolder;

public abstract class BaseHolder extends StreamingHolder {

    public BaseHolder(View itemView) {
        super(itemView);
    }

    public abstract static class Factory extends StreamingHolder.Factory {
        @Override
        public abstract BaseHolder create(ViewGroup parent);
    }
}
