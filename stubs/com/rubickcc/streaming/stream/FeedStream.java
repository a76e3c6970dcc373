// Stand-in for the rubickcc streaming list library (com.rubickcc.streaming), which no registry serves:
// FeedStream, the paged source of a stream. A subclass loads one page in load(type, offset, limit,
// callback); the stream keeps the rows, asks for the next page at the offset of the rows it has, and
// stops paging once onLoaded has set hasMore to false.
package com.rubickcc.streaming.stream;

import com.rubickcc.streaming.model.StreamItem;

import java.util.ArrayList;
import java.util.List;

public abstract class FeedStream {

    /** Rows asked for per page. */
    public static final int PAGE_SIZE = 20;

    public enum LoadType {
        /** The first page, when the list is first shown. */
        INIT,
        /** The first page again, replacing the rows (pull to refresh). */
        REFRESH,
        /** The next page, after the rows there are. */
        LOADMORE
    }

    /** A page's result: an error, or the page's rows. */
    public interface Callback {
        void onResult(Throwable error, List<? extends StreamItem> data);
    }

    /** Whether a next page may exist; onLoaded decides after each page. */
    protected boolean hasMore = true;

    private final List<StreamItem> mItems = new ArrayList<>();
    private boolean mLoading;
    /** Counts requests, so that the result of a request a refresh has replaced is dropped. */
    private int mRequest;

    protected abstract void load(LoadType type, int offset, int limit, Callback callback);

    /** Called with each page's rows, or null when the page failed. */
    public void onLoaded(List<? extends StreamItem> data) {
    }

    public int getItemCount() {
        return mItems.size();
    }

    public StreamItem getItem(int position) {
        return mItems.get(position);
    }

    /**
     * Loads a page and then reports it to done. A LOADMORE is skipped while a page is loading or
     * when there is no more; INIT and REFRESH always start over from offset 0.
     */
    public void request(final LoadType type, final Callback done) {
        if (type == LoadType.LOADMORE && (mLoading || !hasMore)) {
            return;
        }
        mLoading = true;
        final int request = ++mRequest;
        load(type, type == LoadType.LOADMORE ? mItems.size() : 0, PAGE_SIZE, new Callback() {
            @Override
            public void onResult(Throwable error, List<? extends StreamItem> data) {
                if (request != mRequest) {
                    return;
                }
                mLoading = false;
                if (error == null) {
                    if (type != LoadType.LOADMORE) {
                        mItems.clear();
                    }
                    if (data != null) {
                        mItems.addAll(data);
                    }
                }
                onLoaded(error == null ? data : null);
                done.onResult(error, data);
            }
        });
    }
}
