package com.solsator.ease.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Observable;
import rx.Scheduler;
import rx.android.plugins.RxAndroidPlugins;
import rx.android.plugins.RxAndroidSchedulersHook;
import rx.functions.Func1;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/**
 * The paged rows behind the ease lists: first page, next pages at the offset of the rows shown,
 * the last (short) page ending the paging, and a refresh starting over.
 */
@RunWith(RobolectricTestRunner.class)
public class ListDataSourceTest {

    private final List<Integer> offsets = new ArrayList<>();
    private final List<String> events = new ArrayList<>();
    private Observable<List<Integer>> nextPage;

    private final ListDataSource<Integer> source = new ListDataSource<Integer>(2) {
        @Override
        protected Observable<List<Integer>> loadPage(int offset, int pageSize) {
            offsets.add(offset);
            return nextPage;
        }
    };

    @Before
    public void setUp() {
        final Scheduler immediate = Schedulers.immediate();
        RxJavaHooks.setOnIOScheduler(new Func1<Scheduler, Scheduler>() {
            @Override public Scheduler call(Scheduler scheduler) { return immediate; }
        });
        RxAndroidPlugins.getInstance().registerSchedulersHook(new RxAndroidSchedulersHook() {
            @Override public Scheduler getMainThreadScheduler() { return immediate; }
        });
        source.addListDataListener(new ListDataSource.ListDataListener<Integer>() {
            @Override public void onLoadMoreFinish(Throwable e, List<Integer> data) { events.add("more:" + (e == null ? data : "error")); }
            @Override public void onRefreshComplete(Throwable e, List<Integer> data) { events.add("refresh:" + data); }
            @Override public void onNoMoreData() { events.add("end"); }
        });
    }

    @After
    public void tearDown() {
        RxJavaHooks.reset();
        RxAndroidPlugins.getInstance().reset();
    }

    @Test
    public void pagesAppendUntilAShortPage() {
        nextPage = Observable.just(Arrays.asList(1, 2));
        source.load();
        source.loadMore();
        nextPage = Observable.just(Arrays.asList(5));
        source.loadMore();
        source.loadMore();   // paging has ended: no request

        assertEquals(Arrays.asList(0, 2, 4), offsets);
        assertEquals(Arrays.asList(1, 2, 1, 2, 5), source.getItems());
        assertEquals(Arrays.asList("more:[1, 2, 1, 2]", "more:[1, 2, 1, 2, 5]", "end"), events);
        assertFalse(source.hasMore());
    }

    @Test
    public void failedPageKeepsRowsAndRefreshStartsOver() {
        nextPage = Observable.just(Arrays.asList(1, 2));
        source.load();
        nextPage = Observable.error(new RuntimeException("offline"));
        source.loadMore();
        assertEquals(Arrays.asList(1, 2), source.getItems());

        nextPage = Observable.just(Arrays.asList(7, 8));
        source.refresh();

        assertEquals(Arrays.asList(0, 2, 0), offsets);
        assertEquals(Arrays.asList("more:error", "refresh:[7, 8]"), events);
    }
}
