// Stand-in for the rubickcc streaming list library (com.rubickcc.streaming), which no registry serves:
// StreamLoader, a FeedStream under the loader names: a subclass loads a page in load(type, offset,
// pageSize, LoadCallback) and sets hasMore in onLoadFinished; a LoadListener hears of each page the
// stream takes.
package com.rubickcc.streaming.loader;

import com.rubickcc.streaming.model.StreamItem;
import com.rubickcc.streaming.stream.FeedStream;

import java.util.List;

public abstract class StreamLoader extends FeedStream {

    public interface LoadCallback extends Callback {
    }

    private LoadListener mLoadListener;
    /** Set when the stream takes a page (onLoaded); a page it drops as out of date is not heard of. */
    private boolean mTaken;

    public void setLoadListener(LoadListener loadListener) {
        mLoadListener = loadListener;
    }

    protected abstract void load(LoadType type, int offset, int pageSize, LoadCallback callback);

    @Override
    protected final void load(final LoadType type, int offset, int limit, final Callback callback) {
        load(type, offset, limit, new LoadCallback() {
            @Override
            @SuppressWarnings("unchecked")
            public void onResult(Throwable error, List<? extends StreamItem> data) {
                mTaken = false;
                callback.onResult(error, data);
                if (mTaken && error == null && mLoadListener != null) {
                    if (type == LoadType.LOADMORE) {
                        mLoadListener.onLoadMoreSuccess(data);
                    } else {
                        mLoadListener.onRefreshSuccess(data);
                    }
                }
            }
        });
    }

    @Override
    public final void onLoaded(List<? extends StreamItem> data) {
        mTaken = true;
        onLoadFinished(data);
    }

    /** Called with each page's rows, or null when the page failed. */
    public void onLoadFinished(List<? extends StreamItem> data) {
    }
}
