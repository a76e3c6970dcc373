// Stand-in for the rubickcc streaming list library (com.rubickcc.streaming), which no registry serves:
// StreamItem, one row of a stream. Its view type picks the row's holder, made by its factory.
package com.rubickcc.streaming.model;

import com.rubickcc.streaming.adapter.StreamAdapter;

public interface StreamItem {
    int getViewType();

    StreamAdapter.ViewHolderFactory getViewHolderFactory();
}
