/*
 * Exercises LoadRefreshPresenter with the RxJava IO scheduler and the Android main-thread
 * scheduler both replaced by Schedulers.immediate(), so each pipeline runs to its end inside the
 * call that starts it. The view logs one tag per callback into calls. doLoadMore records its
 * offset and waits on a PublishSubject, which lets a test decide when, or whether, a page arrives.
 */
package com.solsator.mvp;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.android.plugins.RxAndroidPlugins;
import rx.android.plugins.RxAndroidSchedulersHook;
import rx.functions.Func1;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

/**
 * Init, refresh and load-more run one at a time through LoadRefreshPresenter, which keeps the
 * pages in getData() and reports each start and end to the view.
 */
@RunWith(RobolectricTestRunner.class)
public class LoadRefreshPresenterTest {

    /**
     * Holds one entry per view callback, in the order they came, such as "more:page1" for a
     * success or "refresh:ActionObservableNullException" for a failure.
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * first() completes after one value, so a load-more gets only the next page sent after it
     * began.
     */
    private final PublishSubject<String> pendingPage = PublishSubject.create();
    private final List<Integer> offsets = new ArrayList<>();

    private final LoadRefreshView<String> view = new LoadRefreshView<String>() {
        @Override public void onInitStart() { calls.add("initStart"); }
        @Override public void onInitDone(Throwable t, String data) { calls.add("init:" + (t == null ? data : t.getClass().getSimpleName())); }
        @Override public void onRefreshStart() { calls.add("refreshStart"); }
        @Override public void onRefreshDone(Throwable t, String data) { calls.add("refresh:" + (t == null ? data : t.getClass().getSimpleName())); }
        @Override public void onLoadMoreStart() { calls.add("moreStart"); }
        @Override public void onLoadMoreDone(Throwable t, String data) { calls.add("more:" + (t == null ? data : t.getClass().getSimpleName())); }
    };

    private final LoadRefreshPresenter<LoadRefreshView<String>, String> presenter =
            new LoadRefreshPresenter<LoadRefreshView<String>, String>() {
                @Override protected Observable<String> doInitialize() { return Observable.just("page0"); }
                // A null observable sends refresh down the presenter's
                // ActionObservableNullException path, which the second test checks.
                @Override protected Observable<String> doRefresh() { return null; }
                @Override protected Observable<String> doLoadMore(int offset) {
                    offsets.add(offset);
                    return pendingPage.first();
                }
            };

    @Before
    public void runOnThisThread() {
        final Scheduler immediate = Schedulers.immediate();
        // From here on Schedulers.io() returns the immediate scheduler.
        RxJavaHooks.setOnIOScheduler(new Func1<Scheduler, Scheduler>() {
            @Override public Scheduler call(Scheduler scheduler) { return immediate; }
        });
        // registerSchedulersHook throws if a hook is already registered, so any hook left by an
        // earlier test is cleared first.
        RxAndroidPlugins.getInstance().reset();
        RxAndroidPlugins.getInstance().registerSchedulersHook(new RxAndroidSchedulersHook() {
            @Override public Scheduler getMainThreadScheduler() { return immediate; }
        });
        // AndroidSchedulers keeps the main-thread scheduler it made; resetting makes the next
        // lookup ask the new hook.
        AndroidSchedulers.reset();
        // The view is attached last, once both schedulers are swapped.
        presenter.attachView(view);
    }

    @After
    public void resetHooks() {
        // The hooks are process-wide, so leaving them in place would run other test classes on the
        // immediate scheduler too.
        RxJavaHooks.reset();
        RxAndroidPlugins.getInstance().reset();
        AndroidSchedulers.reset();
    }

    @Test
    public void loadMoreAppendsOnePageAtATimeAfterInit() {
        presenter.initialize();
        presenter.loadMore(20);
        presenter.loadMore(20);   // ignored: the first load-more is still running
        // Completes the only pending load-more; with immediate schedulers its done callback has
        // already run when the asserts start.
        pendingPage.onNext("page1");

        // A single recorded offset shows the second loadMore was dropped, not queued until the
        // first finished.
        assertEquals(1, offsets.size());
        assertEquals(20, (int) offsets.get(0));
        assertEquals(java.util.Arrays.asList("page0", "page1"), presenter.getData());
        assertEquals(java.util.Arrays.asList("initStart", "init:page0", "moreStart", "more:page1"), calls);
    }

    @Test
    public void nullRefreshReportsActionObservableNullException() {
        presenter.initialize();
        presenter.refresh();

        // Only the last entry is checked, so the test holds whether or not a refreshStart comes
        // before it.
        assertEquals("refresh:ActionObservableNullException", calls.get(calls.size() - 1));
        // the failed refresh leaves the first page in place
        assertEquals(java.util.Collections.singletonList("page0"), presenter.getData());
    }

    @Test
    public void reattachedPresenterDeliversAgain() {
        // Detaching before any work and attaching the same view again must still give the same
        // four calls as the first test.
        presenter.detachView();
        presenter.attachView(view);
        presenter.initialize();
        presenter.loadMore(20);
        pendingPage.onNext("page1");

        assertEquals(java.util.Arrays.asList("initStart", "init:page0", "moreStart", "more:page1"), calls);
    }

    @Test
    public void detachedViewGetsNoLateResult() {
        presenter.initialize();
        presenter.loadMore(20);
        presenter.detachView();
        // The page arrives after detachView, so nothing may follow moreStart.
        pendingPage.onNext("late");

        assertEquals(java.util.Arrays.asList("initStart", "init:page0", "moreStart"), calls);
    }
}
