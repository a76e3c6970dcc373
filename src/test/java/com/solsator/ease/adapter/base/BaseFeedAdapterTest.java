/*
 * Drives BaseFeedAdapter by hand, calling its create and bind methods as a RecyclerView would. Its
 * ListData hands out one page from pages per load, and the scheduler hooks make those loads finish
 * on the test thread. The bound and heard lists record the order in which rows are bound and
 * listener events arrive, so the test can check where the header sits, when the next page loads
 * and when paging stops.
 */
package com.solsator.ease.adapter.base;

import static org.junit.Assert.assertEquals;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.solsator.ease.adapter.BaseViewHolder;
import com.solsator.ease.data.ListData;
import com.solsator.ease.data.ListDataSource;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Scheduler;
import rx.android.plugins.RxAndroidPlugins;
import rx.android.plugins.RxAndroidSchedulersHook;
import rx.functions.Func1;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/**
 * A paged list: header rows come before the items, showing the last item loads the next page,
 * and an empty page ends the paging.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseFeedAdapterTest {

    /**
     * Each load removes the first page, so successive loads give [a, b], then [c], then an empty
     * list. A fourth load would throw, which catches any extra load.
     */
    private final List<List<String>> pages = new ArrayList<>(Arrays.asList(
            Arrays.asList("a", "b"), Collections.singletonList("c"), Collections.<String>emptyList()));
    private final List<String> bound = new ArrayList<>();
    private final List<String> heard = new ArrayList<>();
    private final FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());

    private final BaseFeedAdapter<String> adapter = new BaseFeedAdapter<String>(RuntimeEnvironment.getApplication()) {
        @NonNull
        @Override
        public ListData<String> createListData() {
            return new ListData<String>() {
                // load, refresh and loadMore all share this one queue, so the test counts loads of
                // any kind.
                @Override public Observable<List<String>> load() { return Observable.just(pages.remove(0)); }
                @Override public Observable<List<String>> refresh() { return load(); }
                @Override public Observable<List<String>> loadMore() { return load(); }
            };
        }

        @Override
        protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            return new BaseViewHolder<String>(new View(parent.getContext())) {
                @Override public void bindData(String data) { bound.add(data); }
            };
        }
    };

    @Before
    public void runOnThisThread() {
        // Both the io scheduler and the main-thread scheduler are replaced with immediate, so each
        // load has finished before the next statement runs.
        final Scheduler immediate = Schedulers.immediate();
        RxJavaHooks.setOnIOScheduler(new Func1<Scheduler, Scheduler>() {
            @Override public Scheduler call(Scheduler scheduler) { return immediate; }
        });
        RxAndroidPlugins.getInstance().registerSchedulersHook(new RxAndroidSchedulersHook() {
            @Override public Scheduler getMainThreadScheduler() { return immediate; }
        });
    }

    @After
    public void resetHooks() {
        // Both hooks are reset after each test so that the immediate schedulers don't carry over
        // to other tests.
        RxJavaHooks.reset();
        RxAndroidPlugins.getInstance().reset();
    }

    private void bind(int position) {
        // Asks the adapter for the view type first, so header positions get the callbacks' holder
        // and item positions get onCreateItemViewHolder's.
        adapter.onBindViewHolder(adapter.onCreateViewHolder(parent, adapter.getItemViewType(position)), position);
    }

    @Test
    public void showingTheLastItemLoadsTheNextPageUntilAnEmptyOne() {
        adapter.attachFragment(new BaseFeedAdapter.PagedListCallbacksExt() {
            // One header row of view type -1, marked special, shifts every item down by one
            // position.
            @Override public int getItemCount() { return 1; }
            @Override public boolean isSpecialViewType(int viewType) { return viewType == -1; }
            @Override public int getItemViewType(int position) { return -1; }
            @Override public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new View(parent.getContext())) { };
            }
            @Override public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
                bound.add("header");
            }
        });
        adapter.getListData().addListDataListener(new ListDataSource.ListDataListener<String>() {
            @Override public void onLoadMoreStart() { heard.add("more"); }
            @Override public void onNoMoreData() { heard.add("end"); }
        });

        adapter.load();
        // The header plus the first page's two items give 3.
        assertEquals(3, adapter.getItemCount());
        assertEquals(-1, adapter.getItemViewType(0));

        bind(0);
        bind(1);
        bind(2);   // the last item: the next page comes
        bind(3);   // the last item again: an empty page ends the list
        // Binding the last item after the empty page starts no further load. heard keeps only two
        // "more" entries, and pages is never asked for a fourth page.
        bind(3);

        // The trace runs as follows: position 0 binds the header, 1 binds "a", 2 binds "b" and
        // loads [c], and position 3 binds "c" twice.
        assertEquals(Arrays.asList("header", "a", "b", "c", "c"), bound);
        assertEquals(Arrays.asList("more", "more", "end"), heard);
        // The header plus "a", "b" and "c" give 4, so the empty page added no rows.
        assertEquals(4, adapter.getItemCount());
    }
}
