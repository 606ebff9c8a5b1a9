/*
 * Maps InAppTrigger objects to rows of the `triggers` table and back for InAppTriggerDao. Each
 * write method returns a Completable that does nothing until subscribed; on subscription it binds
 * values, runs one statement or adapter inside a transaction and commits only if no exception
 * escaped. Inserts replace any row with the same primary key, while delete and update locate a row
 * by campaignHash plus triggerName. The single query returns an RxJava Single built by RxRoom that
 * reads the cursor into a list. Prepared statements and adapters are created once in the
 * constructor and shared by all calls, so acquire must be matched by release.
 */
package com.ixlera.sdk.injector.inapp.persistence.storage.eventTrigger;

import android.annotation.SuppressLint;
import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixlera.sdk.injector.inapp.persistence.storage.TimeStampConverter;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements {@link InAppTriggerDao} interface
 */
@SuppressWarnings("unchecked")
public final class InAppTriggerDao_Impl implements InAppTriggerDao {
    
    /**
     * Database every adapter and statement is bound to; it also supplies the transactions used by
     * each write.
     */
    private final RoomDatabase __db;
    
    /**
     * Used by both save methods; INSERT OR REPLACE means a row whose key already exists is
     * overwritten rather than raising a conflict.
     */
    private final EntityInsertionAdapter<InAppTrigger> __insertionAdapterOfInAppTrigger;
    
    /**
     * Deletes the row whose campaignHash and triggerName equal the given object's; other fields
     * are ignored.
     */
    private final EntityDeletionOrUpdateAdapter<InAppTrigger> __deletionAdapterOfInAppTrigger;
    
    private final EntityDeletionOrUpdateAdapter<InAppTrigger> __updateAdapterOfInAppTrigger;
    
    /**
     * Shared statements hand out one compiled statement per acquire and must get it back by
     * release before it can be reused.
     */
    private final SharedSQLiteStatement __preparedStmtOfClearExpiredTriggers;
    
    private final SharedSQLiteStatement __preparedStmtOfDeleteInAppTriggerByCampaignHash;
    
    public InAppTriggerDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfInAppTrigger = new EntityInsertionAdapter<InAppTrigger>(__db) {
            @Override
            public String createQuery() {
                // Column order here fixes the bind indexes below: 1 campaignHash, 2 clientUuid, 3
                // clientId, 4 triggerName, 5 expiration.
                return "INSERT OR REPLACE INTO `triggers` (`campaignHash`,`clientUuid`,`clientId`,`triggerName`,`expiration`) VALUES (?,?,?,?,?)";
            }
            
            @Override
            public void bind(SupportSQLiteStatement stmt, InAppTrigger value) {
                // Null fields are bound as SQL NULL explicitly because bindString does not accept
                // a null value.
                if (value.getCampaignHash() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getCampaignHash());
                }
                if (value.getClientUuid() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getClientUuid());
                }
                if (value.getClientId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getClientId());
                }
                if (value.getTrigger() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getTrigger());
                }
                // The Date is turned into a Long by TimeStampConverter; a null result is stored as
                // NULL in the expiration column.
                final Long _tmp = TimeStampConverter.toTimestamp(value.getExpiration());
                if (_tmp == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, _tmp);
                }
            }
        };
        this.__deletionAdapterOfInAppTrigger = new EntityDeletionOrUpdateAdapter<InAppTrigger>(__db) {
            @Override
            public String createQuery() {
                // With `=` a NULL key never matches, so an object with a null campaignHash or
                // trigger deletes nothing.
                return "DELETE FROM `triggers` WHERE `campaignHash` = ? AND `triggerName` = ?";
            }
            
            @Override
            public void bind(SupportSQLiteStatement stmt, InAppTrigger value) {
                if (value.getCampaignHash() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getCampaignHash());
                }
                if (value.getTrigger() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getTrigger());
                }
            }
        };
        this.__updateAdapterOfInAppTrigger = new EntityDeletionOrUpdateAdapter<InAppTrigger>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation fail the statement and, through the
                // enclosing transaction, roll the update back.
                return "UPDATE OR ABORT `triggers` SET `campaignHash` = ?,`clientUuid` = ?,`clientId` = ?,`triggerName` = ?,`expiration` = ? WHERE `campaignHash` = ? AND `triggerName` = ?";
            }
            
            @Override
            public void bind(SupportSQLiteStatement stmt, InAppTrigger value) {
                if (value.getCampaignHash() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getCampaignHash());
                }
                if (value.getClientUuid() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getClientUuid());
                }
                if (value.getClientId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getClientId());
                }
                if (value.getTrigger() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getTrigger());
                }
                final Long _tmp = TimeStampConverter.toTimestamp(value.getExpiration());
                if (_tmp == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, _tmp);
                }
                // The WHERE keys come from the same object as the SET values, so an update can
                // only rewrite the row already holding this object's campaignHash and triggerName;
                // changing either field on the object makes the update match no row.
                if (value.getCampaignHash() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getCampaignHash());
                }
                if (value.getTrigger() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getTrigger());
                }
            }
        };
        this.__preparedStmtOfClearExpiredTriggers = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Strictly less than: with argument 1000 a row expiring at 999 is removed and one
                // expiring at 1000 is kept; rows with NULL expiration, or a NULL argument, never
                // match.
                final String _query = "DELETE FROM triggers WHERE expiration < ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteInAppTriggerByCampaignHash = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // triggerName is not in the filter, so every trigger of that campaign for that
                // client is removed at once.
                final String _query = "DELETE FROM triggers WHERE campaignHash = ? AND clientUuid = ?";
                return _query;
            }
        };
    }
    
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        // Empty list because expiration conversion calls TimeStampConverter's static methods
        // directly instead of needing a registered converter instance.
        return Collections.emptyList();
    }
    
    @Override
    public Completable clearExpiredTriggers(final Long expiration) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            @SuppressLint("RestrictedApi")
            public Void call() throws Exception {
                // The statement is taken before the transaction and returned in the finally block
                // even if execution throws, so later calls can acquire it again.
                final SupportSQLiteStatement _stmt = __preparedStmtOfClearExpiredTriggers.acquire();
                int _argIndex = 1;
                if (expiration == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindLong(_argIndex, expiration);
                }
                // If executeUpdateDelete throws, setTransactionSuccessful is skipped and
                // endTransaction rolls the delete back.
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return null;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfClearExpiredTriggers.release(_stmt);
                }
            }
        });
    }
    
    @Override
    public Completable deleteInAppTrigger(final InAppTrigger inAppTriggers) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            @SuppressLint("RestrictedApi")
            public Void call() throws Exception {
                __db.beginTransaction();
                try {
                    // handle binds the object's key and runs the delete; zero matched rows is not
                    // an error.
                    __deletionAdapterOfInAppTrigger.handle(inAppTriggers);
                    __db.setTransactionSuccessful();
                    return null;
                } finally {
                    __db.endTransaction();
                }
            }
        });
    }
    
    @Override
    public Completable deleteInAppTriggerByCampaignHash(final String campaignHash,
            final String uuid) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            @SuppressLint("RestrictedApi")
            public Void call() throws Exception {
                // Same acquire, bind, transact and release order as clearExpiredTriggers, with
                // campaignHash at index 1 and uuid at index 2.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteInAppTriggerByCampaignHash.acquire();
                int _argIndex = 1;
                if (campaignHash == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, campaignHash);
                }
                _argIndex = 2;
                if (uuid == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, uuid);
                }
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return null;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfDeleteInAppTriggerByCampaignHash.release(_stmt);
                }
            }
        });
    }
    
    @Override
    public Completable saveInAppTrigger(final InAppTrigger inAppTrigger) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            @SuppressLint("RestrictedApi")
            public Void call() throws Exception {
                __db.beginTransaction();
                try {
                    // A single insert still runs in a transaction so the write commits or rolls
                    // back as one step.
                    __insertionAdapterOfInAppTrigger.insert(inAppTrigger);
                    __db.setTransactionSuccessful();
                    return null;
                } finally {
                    __db.endTransaction();
                }
            }
        });
    }
    
    @Override
    public Completable saveInAppTriggers(final List<InAppTrigger> inAppTriggerList) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            @SuppressLint("RestrictedApi")
            public Void call() throws Exception {
                __db.beginTransaction();
                try {
                    // The whole list goes in one transaction: if any insert throws, none of the
                    // list is kept; an empty list commits nothing.
                    __insertionAdapterOfInAppTrigger.insert(inAppTriggerList);
                    __db.setTransactionSuccessful();
                    return null;
                } finally {
                    __db.endTransaction();
                }
            }
        });
    }
    
    @Override
    public Single<List<InAppTrigger>> searchForTrigger(final String uuid, final String trigger) {
        // Matches on clientUuid and triggerName, not the primary key, so one call can return rows
        // from several campaigns.
        final String _sql = "SELECT * FROM triggers WHERE clientUuid = ? AND triggerName = ?";
        // The query object is taken from Room's pool and bound when the method is called, not on
        // subscription, so every subscription reruns the same bound statement.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (uuid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uuid);
        }
        _argIndex = 2;
        if (trigger == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, trigger);
        }
        // An empty result gives an empty list, not an error.
        return RxRoom.createSingle(new Callable<List<InAppTrigger>>() {
            @Override
            @SuppressLint("RestrictedApi")
            public List<InAppTrigger> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column indexes are looked up by name once before the loop; a missing column
                    // throws instead of reading the wrong field.
                    final int _cursorIndexOfCampaignHash = CursorUtil.getColumnIndexOrThrow(_cursor, "campaignHash");
                    final int _cursorIndexOfClientUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "clientUuid");
                    final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
                    final int _cursorIndexOfTriggerName = CursorUtil.getColumnIndexOrThrow(_cursor, "triggerName");
                    final int _cursorIndexOfExpiration = CursorUtil.getColumnIndexOrThrow(_cursor, "expiration");
                    // The cursor's row count pre-sizes the list so it never grows while rows are
                    // appended.
                    final List<InAppTrigger> _result = new ArrayList<InAppTrigger>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final InAppTrigger _item;
                        final String _tmpCampaignHash;
                        if (_cursor.isNull(_cursorIndexOfCampaignHash)) {
                            _tmpCampaignHash = null;
                        } else {
                            _tmpCampaignHash = _cursor.getString(_cursorIndexOfCampaignHash);
                        }
                        final String _tmpClientUuid;
                        if (_cursor.isNull(_cursorIndexOfClientUuid)) {
                            _tmpClientUuid = null;
                        } else {
                            _tmpClientUuid = _cursor.getString(_cursorIndexOfClientUuid);
                        }
                        final String _tmpClientId;
                        if (_cursor.isNull(_cursorIndexOfClientId)) {
                            _tmpClientId = null;
                        } else {
                            _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
                        }
                        final String _tmpTrigger;
                        if (_cursor.isNull(_cursorIndexOfTriggerName)) {
                            _tmpTrigger = null;
                        } else {
                            _tmpTrigger = _cursor.getString(_cursorIndexOfTriggerName);
                        }
                        final Date _tmpExpiration;
                        final Long _tmp;
                        // A NULL expiration reaches fromTimestamp as null rather than being read
                        // as 0 by getLong.
                        if (_cursor.isNull(_cursorIndexOfExpiration)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfExpiration);
                        }
                        _tmpExpiration = TimeStampConverter.fromTimestamp(_tmp);
                        // Constructor argument order is campaignHash, clientUuid, clientId,
                        // trigger name, expiration.
                        _item = new InAppTrigger(_tmpCampaignHash,_tmpClientUuid,_tmpClientId,_tmpTrigger,_tmpExpiration);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
    
            // The pooled query is returned only when the callable is garbage collected, which
            // keeps it valid for repeated subscriptions.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }
    
    @Override
    public Completable updateInAppTrigger(final InAppTrigger trigger) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            @SuppressLint("RestrictedApi")
            public Void call() throws Exception {
                __db.beginTransaction();
                try {
                    // No matching row leaves the table unchanged and still completes normally.
                    __updateAdapterOfInAppTrigger.handle(trigger);
                    __db.setTransactionSuccessful();
                    return null;
                } finally {
                    __db.endTransaction();
                }
            }
        });
    }
}
