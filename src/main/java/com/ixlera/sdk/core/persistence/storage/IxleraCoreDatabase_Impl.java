/*
 * Room implementation of IxleraCoreDatabase with a single table, circuit_breaker, holding an
 * autoincrement id, a nullable text identifier and a nullable integer time. createOpenHelper
 * builds a schema version 1 delegate that creates, drops, validates and opens that table, and it
 * relays lifecycle events to registered callbacks. createInvalidationTracker watches the same
 * table, and getCircuitBreakerDao builds one shared CircuitBreakerDaoImpl on first use. The
 * identity hash stored in room_master_table must equal the one handed to RoomOpenHelper, or
 * opening reports a schema mismatch.
 */
package com.ixlera.sdk.core.persistence.storage;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.ixlera.sdk.CircuitBreakerDao;
import com.ixlera.sdk.CircuitBreakerDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class IxleraCoreDatabase_Impl extends IxleraCoreDatabase {
  // volatile so a DAO published by one thread in getCircuitBreakerDao is seen fully built by the
  // unlocked check in others.
  private volatile CircuitBreakerDao _circuitBreakerDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 is the schema version; a stored database with another version goes through migration
    // or, with no migration given, destructive fallback.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // These column types and null rules must match what onValidateSchema expects, or every
        // open fails validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `circuit_breaker` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `identifier` TEXT, `time` INTEGER)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // A fixed row id of 42 with INSERT OR REPLACE keeps a single hash row however often this
        // runs.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5c7e9a1b3d2f4e6a8b0c1d3e5f7a9b2c')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the data table is dropped; room_master_table is kept. Each callback is then told of
        // the destructive migration.
        _db.execSQL("DROP TABLE IF EXISTS `circuit_breaker`");
        // mCallbacks is null when no callback was registered, so each relay loop is guarded.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored and the invalidation tracker initialised before callbacks run, so
        // callbacks can already query through Room.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // There are no FTS tables here, so this finds no triggers to drop.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Column arguments are name, type, notNull, primary key position (1 for id, 0 for the
        // others) and default value (none).
        final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(3);
        _columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("identifier", new TableInfo.Column("identifier", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("time", new TableInfo.Column("time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeys = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indices = new HashSet<TableInfo.Index>(0);
        final TableInfo _info = new TableInfo("circuit_breaker", _columns, _foreignKeys, _indices);
        // Reads the table as it exists on disk; equals compares its columns, foreign keys and
        // indices with the expected ones.
        final TableInfo _existing = TableInfo.read(_db, "circuit_breaker");
        if (!_info.equals(_existing)) {
          // The failure message prints both shapes so the mismatch can be seen.
          return new RoomOpenHelper.ValidationResult(false, "circuit_breaker(com.ixlera.sdk.CircuitBreakerEntry).\n"
                  + " Expected:\n" + _info + "\n"
                  + " Found:\n" + _existing);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5c7e9a1b3d2f4e6a8b0c1d3e5f7a9b2c", "5c7e9a1b3d2f4e6a8b0c1d3e5f7a9b2c");
    // The database file name comes from the configuration, which getInstance sets to
    // "ixlera_core_db".
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only circuit_breaker is tracked; there are no shadow tables or views to map.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "circuit_breaker");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, since the delete, checkpoint and VACUUM block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // The delete runs in a transaction; endTransaction in finally rolls it back if
      // setTransactionSuccessful was not reached.
      _db.execSQL("DELETE FROM `circuit_breaker`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint moves logged pages into the main file, and closing the returned
      // cursor releases it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM fails inside a transaction, so it runs only when no outer transaction is still
      // open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public CircuitBreakerDao getCircuitBreakerDao() {
    // Fast path without locking once the DAO exists.
    if (_circuitBreakerDao != null) {
      return _circuitBreakerDao;
    } else {
      synchronized(this) {
        // Checked again under the lock so two threads that both saw null build only one DAO.
        if(_circuitBreakerDao == null) {
          _circuitBreakerDao = new CircuitBreakerDaoImpl(this);
        }
        return _circuitBreakerDao;
      }
    }
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No automatic migrations exist, so the list is empty.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Registers the type converters CircuitBreakerDaoImpl reports as needed, keyed by the DAO
    // interface.
    _typeConvertersMap.put(CircuitBreakerDao.class, CircuitBreakerDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
