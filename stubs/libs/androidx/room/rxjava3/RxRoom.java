// Stand-in for androidx.room:room-rxjava3 (not served): RxJava 3 wrappers for Room queries.
package androidx.room.rxjava3;

import io.reactivex.rxjava3.core.Single;

import java.util.concurrent.Callable;

public final class RxRoom {

    private RxRoom() {
    }

    /** Runs the query callable on each subscription and emits its result (or its exception). */
    public static <T> Single<T> createSingle(final Callable<? extends T> callable) {
        return Single.create(emitter -> emitter.onSuccess(callable.call()));
    }
}
