/*
 * Implements CircuitBreakerDao on a Room database table, circuit_breaker, with columns identifier
 * and time. Dates go through TimeStampConverter before they are bound. The write methods return
 * Completables that do nothing until they are subscribed, and then run their statement inside a
 * transaction. countSince binds its arguments when it is called and runs the query when the
 * returned Single is subscribed.
 */
package com.ixlera.sdk;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.rxjava3.EmptyResultSetException;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixlera.sdk.injector.inapp.persistence.storage.TimeStampConverter;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class CircuitBreakerDaoImpl implements CircuitBreakerDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CircuitBreakerEntry> __insertionAdapterOfCircuitBreakerEntry;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByIdentifier;

  public CircuitBreakerDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCircuitBreakerEntry = new EntityInsertionAdapter<CircuitBreakerEntry>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE replaces a row that conflicts on a unique key instead of failing.
        return "INSERT OR REPLACE INTO `circuit_breaker` (`identifier`,`time`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CircuitBreakerEntry value) {
        if (value.getIdentifier() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getIdentifier());
        }
        // A null Date, or one the converter maps to null, is stored as SQL NULL.
        final Long _tmp = TimeStampConverter.toTimestamp(value.getTime());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
      }
    };
    // One compiled DELETE statement, reused through acquire and release, serves every call.
    this.__preparedStmtOfDeleteByIdentifier = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM circuit_breaker WHERE identifier = ?";
        return _query;
      }
    };
  }

  @Override
  public Completable insert(final CircuitBreakerEntry entry) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // If the insert throws, setTransactionSuccessful is skipped, so endTransaction rolls the
        // write back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfCircuitBreakerEntry.insert(entry);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable deleteByIdentifier(final String identifier) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The statement is acquired and bound only when the Completable runs, and it is released
        // in finally even if the delete fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByIdentifier.acquire();
        int _argIndex = 1;
        if (identifier == null) {
          _stmt.bindNull(_argIndex);
        } else {
          // A null identifier compares as identifier = NULL in SQL, which matches no rows.
          _stmt.bindString(_argIndex, identifier);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteByIdentifier.release(_stmt);
        }
      }
    });
  }

  @Override
  public Single<Integer> countSince(final String identifier, final Long since) {
    // The comparison is strict: with since = 1000, rows at times 1000 and 1001 give a count of 1.
    // since must be in the units TimeStampConverter stores.
    final String _sql = "SELECT COUNT(*) FROM circuit_breaker WHERE identifier = ? AND time > ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (identifier == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, identifier);
    }
    _argIndex = 2;
    if (since == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, since);
    }
    return RxRoom.createSingle(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) yields one row, so no matching rows gives 0, not an exception.
          if(_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
            }
          } else {
            _result = null;
          }
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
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

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
