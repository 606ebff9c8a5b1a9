/*
 * Room-backed access to the display table used for capping. Writes run inside a transaction
 * through statements built once in the constructor, while the two counts share bindNullable for
 * text parameters and count to wrap the query in a Single. Work runs only when the returned
 * Completable or Single is subscribed, on the subscribing thread.
 */
package com.ixlera.sdk.injector.inapp.persistence.storage.display;

import android.annotation.SuppressLint;
import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixlera.sdk.injector.inapp.persistence.storage.TimeStampConverter;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements {@link InAppDisplayDao} over the display table of InAppDisplayDatabase_Impl. A
 * display counts for a client when it was stored under its uuid or under its client id.
 */
@SuppressWarnings("unchecked")
public final class InAppDisplayDao_Impl implements InAppDisplayDao {

    /**
     * The database whose transactions and statement cache every query here shares.
     */
    private final RoomDatabase __db;

    /**
     * Built once; binds an InAppDisplay to the five insert parameters in column order.
     */
    private final EntityInsertionAdapter<InAppDisplay> __insertionAdapterOfInAppDisplay;

    /**
     * Reuses one compiled statement between calls; each acquire must be paired with a release.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteDisplayedInAppAboveLimit;

    private final SharedSQLiteStatement __preparedStmtOfUpdateClientIdInRowsWithUuid;

    public InAppDisplayDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfInAppDisplay = new EntityInsertionAdapter<InAppDisplay>(__db) {
            @Override
            public String createQuery() {
                // id 0 becomes NULL, so the row gets the next autoincrement id.
                return "INSERT OR ABORT INTO `display` (`id`,`campaignHash`,`clientUuid`,`clientId`,`displayTime`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, InAppDisplay value) {
                // A non-zero id that already exists aborts the insert, so the Completable ends
                // with an error.
                stmt.bindLong(1, value.getId());
                if (value.getCampaignHash() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getCampaignHash());
                }
                if (value.getClientUuid() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getClientUuid());
                }
                if (value.getClientId() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getClientId());
                }
                // Stores the display time as epoch milliseconds; a null time becomes NULL and then
                // never matches the time-bounded count.
                final Long _tmp = TimeStampConverter.toTimestamp(value.getDisplayTime());
                if (_tmp == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, _tmp);
                }
            }
        };
        // Example: with 120 rows and limit 100 the 20 oldest by displayTime go. Rows with a NULL
        // time sort last in descending order and are deleted first; a limit of 0 deletes every
        // row, and a negative limit deletes none, since SQLite reads it as no limit.
        this.__preparedStmtOfDeleteDisplayedInAppAboveLimit = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Keeps the newest rows (by display time) up to the limit.
                return "DELETE FROM display WHERE id NOT IN (SELECT id FROM display ORDER BY displayTime DESC LIMIT ?)";
            }
        };
        // Back-fills the client id on every display stored under a uuid, so later counts can also
        // match by client id.
        this.__preparedStmtOfUpdateClientIdInRowsWithUuid = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE display SET clientId = ? WHERE clientUuid = ?";
            }
        };
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        // The display table needs no converters beyond the static TimeStampConverter calls.
        return Collections.emptyList();
    }

    @Override
    public Completable insertDisplayedInApp(final InAppDisplay inAppDisplay) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            @SuppressLint("RestrictedApi")
            public Void call() throws Exception {
                // The transaction is marked successful only after insert returns, so a failed
                // insert is rolled back and its exception reaches the subscriber.
                __db.beginTransaction();
                try {
                    __insertionAdapterOfInAppDisplay.insert(inAppDisplay);
                    __db.setTransactionSuccessful();
                    return null;
                } finally {
                    __db.endTransaction();
                }
            }
        });
    }

    @Override
    public Completable deleteDisplayedInAppAboveLimit(final int limit) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            @SuppressLint("RestrictedApi")
            public Void call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDisplayedInAppAboveLimit.acquire();
                // The limit is bound before the transaction opens; release in the finally block
                // returns the statement for reuse even when the delete throws.
                _stmt.bindLong(1, limit);
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return null;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfDeleteDisplayedInAppAboveLimit.release(_stmt);
                }
            }
        });
    }

    @Override
    public Single<Integer> getDisplayCountForCampaign(final String clientUuid, final String clientId, final String campaignHash, final Long fromTime) {
        // Example: with clientUuid "a" and clientId "b", rows stored under either match. A null
        // clientId binds NULL, which equals nothing in SQL, so only uuid rows count; a null
        // fromTime makes the time test never true and the count is 0.
        final String _sql = "SELECT COUNT(*) FROM display WHERE (clientUuid = ? OR clientId = ?) AND campaignHash = ? AND displayTime >= ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
        bindNullable(_statement, 1, clientUuid);
        bindNullable(_statement, 2, clientId);
        bindNullable(_statement, 3, campaignHash);
        if (fromTime == null) {
            _statement.bindNull(4);
        } else {
            _statement.bindLong(4, fromTime);
        }
        return count(_statement);
    }

    @Override
    public Single<Integer> getDisplayLifetimeCountForCampaign(final String clientUuid, final String clientId, final String campaignHash) {
        // Same client matching as the time-bounded count, but over every stored display of the
        // campaign.
        final String _sql = "SELECT COUNT(*) FROM display WHERE (clientUuid = ? OR clientId = ?) AND campaignHash = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        bindNullable(_statement, 1, clientUuid);
        bindNullable(_statement, 2, clientId);
        bindNullable(_statement, 3, campaignHash);
        return count(_statement);
    }

    @Override
    public Completable updateClientIdInRowsWithUuid(final String clientUuid, final String clientId) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            @SuppressLint("RestrictedApi")
            public Void call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateClientIdInRowsWithUuid.acquire();
                // Parameter 1 is the new client id and parameter 2 the uuid, in the order of the
                // SET and WHERE clauses; a null uuid matches no row.
                if (clientId == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, clientId);
                }
                if (clientUuid == null) {
                    _stmt.bindNull(2);
                } else {
                    _stmt.bindString(2, clientUuid);
                }
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return null;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfUpdateClientIdInRowsWithUuid.release(_stmt);
                }
            }
        });
    }

    /**
     * Binds NULL for a null value, which is why a null argument never matches an equality test.
     */
    private static void bindNullable(RoomSQLiteQuery statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    /**
     * The query is released only when the callable is finalized, not after each call, so every
     * subscription reruns the same bound statement.
     */
    private Single<Integer> count(final RoomSQLiteQuery _statement) {
        return RxRoom.createSingle(new Callable<Integer>() {
            @Override
            @SuppressLint("RestrictedApi")
            public Integer call() throws Exception {
                // maybeCopy is false, so the cursor is read in place; the finally block closes it
                // even when reading fails.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // COUNT(*) always gives one row.
                    return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }
}
