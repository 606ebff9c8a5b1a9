/*
 * Reactive access to circuit-breaker rows: insert one, delete every row for an identifier, and
 * count the rows newer than a time.
 */
package com.ixlera.sdk;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

public interface CircuitBreakerDao {
    Completable insert(CircuitBreakerEntry entry);

    Completable deleteByIdentifier(String identifier);

    Single<Integer> countSince(String identifier, Long since);
}
