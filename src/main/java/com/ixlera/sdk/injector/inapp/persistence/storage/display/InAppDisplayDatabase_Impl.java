/*
 * Opens, creates, validates and clears the SQLite file behind the display-history database, where
 * one table, `display`, holds campaign hash, client uuid, client id and display time rows.
 * createOpenHelper hands RoomOpenHelper a delegate that RoomOpenHelper calls back into: it creates
 * the tables on a fresh file, drops them on a destructive migration, checks the live table against
 * the expected columns, and on every open stores the connection and starts the invalidation
 * tracker before user callbacks run. The DAO is built lazily on first request and shared
 * afterwards.
 */
package com.ixlera.sdk.injector.inapp.persistence.storage.display;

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

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete schema and open logic for InAppDisplayDatabase; callers obtain data access only through
 * displayDao().
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class InAppDisplayDatabase_Impl extends InAppDisplayDatabase {
  // Volatile so the unsynchronized first read in displayDao sees a fully built DAO published by
  // another thread.
  private volatile InAppDisplayDao _inAppDisplayDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 3 is what RoomOpenHelper compares against the file's stored version to choose
    // between create, migrate or destructive recreate.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `display` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `campaignHash` TEXT, `clientUuid` TEXT, `clientId` TEXT, `displayTime` INTEGER)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row id 42 holds the schema identity hash; it must equal the first hash passed to
        // RoomOpenHelper below or Room rejects the file on open.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '740515590e0dd40b293421960d592718')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `display`");
        // Runs only on the destructive path, so registered callbacks learn that all rows were
        // discarded.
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
        // The connection is stored before the tracker is initialized so that tracker setup and
        // later callbacks operate on this open database.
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
        // Runs before any migration step so FTS sync triggers do not fire while tables are being
        // rewritten.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected shape: id is the only non-null column and primary-key position 1; the other
        // four columns are nullable with no defaults.
        final HashMap<String, TableInfo.Column> _columnsDisplay = new HashMap<String, TableInfo.Column>(5);
        _columnsDisplay.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDisplay.put("campaignHash", new TableInfo.Column("campaignHash", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDisplay.put("clientUuid", new TableInfo.Column("clientUuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDisplay.put("clientId", new TableInfo.Column("clientId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDisplay.put("displayTime", new TableInfo.Column("displayTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDisplay = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDisplay = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDisplay = new TableInfo("display", _columnsDisplay, _foreignKeysDisplay, _indicesDisplay);
        final TableInfo _existingDisplay = TableInfo.read(_db, "display");
        // TableInfo.read inspects the live table; any difference in columns, keys or indices
        // yields an invalid result whose message shows both shapes, and Room fails the open with
        // it.
        if (!_infoDisplay.equals(_existingDisplay)) {
          return new RoomOpenHelper.ValidationResult(false, "display(com.ixlera.sdk.injector.inapp.persistence.storage.display.InAppDisplay).\n"
                  + " Expected:\n" + _infoDisplay + "\n"
                  + " Found:\n" + _existingDisplay);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "740515590e0dd40b293421960d592718", "507be0b6f589efff470e82bf1e742820");
    // The helper uses the configured name as its file; a null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only `display` is observed; no FTS shadow tables or views depend on it.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "display");
  }

  @Override
  public void clearAllTables() {
    // Fails fast on the main thread because the delete, checkpoint and VACUUM below block on disk
    // I/O.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `display`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint runs after the transaction ends so committed WAL pages reach the main file;
      // VACUUM is skipped if an outer transaction is still open, since SQLite forbids it inside
      // one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public InAppDisplayDao displayDao() {
    // Double-checked locking: the lock is taken only while the DAO is still null, and the second
    // null check stops two threads both building one.
    if (_inAppDisplayDao != null) {
      return _inAppDisplayDao;
    } else {
      synchronized(this) {
        if(_inAppDisplayDao == null) {
          _inAppDisplayDao = new InAppDisplayDao_Impl(this);
        }
        return _inAppDisplayDao;
      }
    }
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No automatic migrations are declared, so only explicit migrations or destructive fallback
    // handle version changes.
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
    // Room uses this map to check that every converter the DAO needs was supplied to the builder.
    _typeConvertersMap.put(InAppDisplayDao.class, InAppDisplayDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
