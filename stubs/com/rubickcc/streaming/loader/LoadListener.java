// Stand-in for the rubickcc streaming list library (com.rubickcc.streaming), which no registry serves:
// LoadListener, told of each page a StreamLoader has loaded.
package com.rubickcc.streaming.loader;

import java.util.List;

public interface LoadListener<T> {
    /** The first page, on the first load or a refresh. */
    void onRefreshSuccess(List<T> data);

    /** A next page. */
    void onLoadMoreSuccess(List<T> data);
}
