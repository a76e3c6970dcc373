/*
 * Base presenter for read feed lists. Initial load, refresh and load-more all go through load,
 * which asks the subclass's getObservable for a page at an offset. Initialize and refresh both
 * start at offset 0, and a page that comes back null or empty turns off further load-more.
 */
package com.solsator.fitzero.ui.module.main.read.feed;

import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModelWrapper;
import com.solsator.fitzero.ui.module.main.explore.timeline.FeedTimeLineView;
import com.solsator.fitzero.ui.module.main.explore.timeline.base.FeedTimeLineBasePresenter;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public abstract class ReadFeedListPresenter extends FeedTimeLineBasePresenter<FeedTimeLineView> {

    @Override
    public Observable<List<FeedTimeLineItemModelWrapper>> doInitializeEx() {
        return load(0);
    }

    @Override
    public Observable<List<FeedTimeLineItemModelWrapper>> doRefreshEx() {
        return load(0);
    }

    @Override
    public Observable<List<FeedTimeLineItemModelWrapper>> doMoreEx(int start, String lastFeedUid) {
        // lastFeedUid is ignored; paging here uses only the numeric offset.
        return load(start);
    }

    @SuppressWarnings("ConstantConditions")
    private Observable<List<FeedTimeLineItemModelWrapper>> load(final int start) {
        return getObservable(start)
                .doOnNext(new Action1<List<FeedTimeLineItemModelWrapper>>() {
                    @Override
                    public void call(List<FeedTimeLineItemModelWrapper> readItems) {
                        // An empty page means no more data: for example, start 40 returning an
                        // empty list disables load-more. A non-empty page leaves the flag as it
                        // was, so this code never switches it back on.
                        if (readItems == null || readItems.isEmpty()) {
                            setAllowLoadMore(false);
                        }
                    }
                });
    }

    /**
     * Subclasses return one page that starts at item offset start.
     */
    public abstract Observable<List<FeedTimeLineItemModelWrapper>> getObservable(int start);
}
