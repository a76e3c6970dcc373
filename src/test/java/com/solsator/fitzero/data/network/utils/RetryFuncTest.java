/*
 * Tests RetryFunc with a fake request built by Observable.defer, in which each subscription counts
 * as one attempt and the first ones fail with a chosen error. Before each test the computation
 * scheduler is replaced by a TestScheduler, and the hooks are reset after it, so retry delays pass
 * only when the test moves the clock. One test lets a timeout succeed on its second attempt after
 * 3 s. The other checks that an IOException fails on the first attempt and that three timeouts end
 * in the error after 3 + 9 s.
 */
package com.solsator.fitzero.data.network.utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import rx.Observable;
import rx.Scheduler;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.observers.TestSubscriber;
import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;

/**
 * The retry rule of the requests: a timeout is tried again after 3 s, then 9 s, and the third
 * failure is passed on; any other error is passed on at once.
 */
@RunWith(RobolectricTestRunner.class)
public class RetryFuncTest {

    /**
     * Nothing scheduled on this virtual clock runs until advanceTimeBy moves time past it.
     */
    private final TestScheduler clock = new TestScheduler();

    @Before
    public void useTestClock() {
        // Every lookup of the computation scheduler gets the test clock, so the retry delays are
        // expected to wait on it.
        RxJavaHooks.setOnComputationScheduler(new Func1<Scheduler, Scheduler>() {
            @Override
            public Scheduler call(Scheduler scheduler) {
                return clock;
            }
        });
    }

    @After
    public void resetHooks() {
        RxJavaHooks.reset();
    }

    /** Each subscription is one attempt: it is counted, and the first failures attempts fail with error. */
    private static Observable<String> request(final AtomicInteger attempts, final int failures, final Exception error) {
        return Observable.defer(new Func0<Observable<String>>() {
            @Override
            public Observable<String> call() {
                // With failures at 1, attempt 1 fails and attempt 2 returns "reply". With failures
                // at 3, attempts 1 to 3 all fail.
                return attempts.incrementAndGet() <= failures ? Observable.<String>error(error) : Observable.just("reply");
            }
        });
    }

    @Test
    public void aTimeoutIsRetriedAfterADelayUntilTheRequestSucceeds() {
        final AtomicInteger attempts = new AtomicInteger();
        TestSubscriber<String> subscriber = new TestSubscriber<>();

        request(attempts, 1, new SocketTimeoutException()).retryWhen(new RetryFunc()).subscribe(subscriber);

        // At 2 s the 3 s delay has not passed, so only the first attempt has run.
        clock.advanceTimeBy(2, TimeUnit.SECONDS);
        assertEquals(1, attempts.get());
        // One more second reaches 3 s, so the second attempt runs and succeeds.
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        subscriber.assertValue("reply");
        assertEquals(2, attempts.get());
    }

    @Test
    public void otherErrorsFailAtOnceAndTimeoutsGiveUpAfterTheThirdTry() {
        AtomicInteger ioAttempts = new AtomicInteger();
        TestSubscriber<String> ioFailure = new TestSubscriber<>();
        request(ioAttempts, 1, new IOException("reset")).retryWhen(new RetryFunc()).subscribe(ioFailure);
        // An IOException is not a timeout, so it is passed on at once and no clock move is needed.
        ioFailure.assertError(IOException.class);
        assertEquals(1, ioAttempts.get());

        AtomicInteger timeoutAttempts = new AtomicInteger();
        TestSubscriber<String> timeoutFailure = new TestSubscriber<>();
        request(timeoutAttempts, 3, new SocketTimeoutException()).retryWhen(new RetryFunc()).subscribe(timeoutFailure);
        // The first 3 s bring the second attempt and 9 s more bring the third. Its failure is
        // passed on with no fourth attempt.
        clock.advanceTimeBy(3 + 9, TimeUnit.SECONDS);
        timeoutFailure.assertError(SocketTimeoutException.class);
        assertEquals(3, timeoutAttempts.get());
    }
}
