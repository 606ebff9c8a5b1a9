package com.ixlera.sdk;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;

import java.util.concurrent.TimeUnit;

/**
 * Retry handler for RxJava3 that delays each retry and gives up after a maximum number of attempts.
 *
 */
public class RetryWithDelay implements Function<Observable<? extends Throwable>, Observable<?>> {

    private final int maxRetries;
    private final int delayMillis;
    /**
     * Shared by every subscription using this instance and never reset, so retries spent by one
     * use reduce those left for the next.
     */
    private int attempts;

    /**
     * @param maxRetries sets number of maximal retries
     * @param delayMillis sets delay in millis for retries
     */
    public RetryWithDelay(final int maxRetries, final int delayMillis) {
        this.maxRetries = maxRetries;
        this.delayMillis = delayMillis;
        this.attempts = 0;
    }

    /**
     * Creates repeated call in case of fail
     *
     * @param attempts Observable of throwables
     * @return Observable that emits after the delay or the error when no retries are left
     */
    @Override
    public Observable<?> apply(final Observable<? extends Throwable> attempts) {
        return attempts
                .flatMap(new Function<Throwable, Observable<?>>() {
                    @Override
                    public Observable<?> apply(final Throwable throwable) {
                        // Pre-increment: with maxRetries 3, the first two errors are retried after
                        // delayMillis and the third is emitted, so there are 3 attempts in all.
                        // maxRetries of 1 or less means no retry.
                        if (++RetryWithDelay.this.attempts < maxRetries) {
                            return Observable.timer(delayMillis,
                                    TimeUnit.MILLISECONDS);
                        }
                        return Observable.error(throwable);
                    }
                });
    }
}
