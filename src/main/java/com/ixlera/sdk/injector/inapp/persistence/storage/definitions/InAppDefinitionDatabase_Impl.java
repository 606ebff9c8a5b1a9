/*
 * Room's concrete database for the definitions table. createOpenHelper hands SQLite a
 * RoomOpenHelper whose delegate creates the table, drops it on destructive migration, forwards
 * lifecycle events to registered callbacks and checks that the table on disk has the expected
 * columns. inAppDefinitionDao lazily builds the one InAppDefinitionDao_Impl bound to this
 * database, and getRequiredTypeConverters tells Room which converters that DAO expects.
 */
package com.ixlera.sdk.injector.inapp.persistence.storage.definitions;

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

@SuppressWarnings({"unchecked", "deprecation"})
public final class InAppDefinitionDatabase_Impl extends InAppDefinitionDatabase {
  // Volatile so the double-checked init in inAppDefinitionDao publishes a fully built DAO to other
  // threads.
  private volatile InAppDefinitionDao _inAppDefinitionDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 3 is the schema version; the hash passed twice after the delegate is compared with
    // the identity stored in room_master_table, so a mismatch is found when the database opens.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The composite key allows one row per campaign hash and client uuid, so a campaign is
        // stored once for each client.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `definitions` (`campaignHash` TEXT NOT NULL, `clientUuid` TEXT NOT NULL, `clientId` TEXT, `expiration` INTEGER, `definition` TEXT, PRIMARY KEY(`campaignHash`, `clientUuid`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Records the schema identity so a later open can tell whether the file on disk was made
        // for this schema.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3d1f0c2a9b8e4f6a7c5d2e1b0a9f8e7d')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the definitions table is dropped; room_master_table stays and is rewritten when
        // createAllTables runs again.
        _db.execSQL("DROP TABLE IF EXISTS `definitions`");
        // mCallbacks may be null when no callbacks were given; each one is told of the destructive
        // migration after the drop.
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
        // Assigned first so the tracker and callbacks below see the open database.
        mDatabase = _db;
        // Sets up invalidation tracking on this connection so observers of the definitions table
        // learn of writes.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Drops full-text-search sync triggers before a migration; this schema creates none.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The two key columns carry primary-key positions 1 and 2 and are NOT NULL; the other
        // three are nullable with position 0.
        final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(5);
        _columns.put("campaignHash", new TableInfo.Column("campaignHash", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("clientUuid", new TableInfo.Column("clientUuid", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("clientId", new TableInfo.Column("clientId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("expiration", new TableInfo.Column("expiration", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("definition", new TableInfo.Column("definition", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeys = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indices = new HashSet<TableInfo.Index>(0);
        final TableInfo _info = new TableInfo("definitions", _columns, _foreignKeys, _indices);
        // A mismatch between the table read from SQLite and the expected info fails validation
        // with both descriptions in the message, and RoomOpenHelper then throws instead of
        // opening.
        final TableInfo _existing = TableInfo.read(_db, "definitions");
        if (!_info.equals(_existing)) {
          return new RoomOpenHelper.ValidationResult(false, "definitions(com.ixlera.sdk.injector.inapp.persistence.storage.definitions.InAppStorageDefinition).\n"
                  + " Expected:\n" + _info + "\n"
                  + " Found:\n" + _existing);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "3d1f0c2a9b8e4f6a7c5d2e1b0a9f8e7d", "3d1f0c2a9b8e4f6a7c5d2e1b0a9f8e7d");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only the definitions table is tracked; the empty maps mean no shadow tables or views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "definitions");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `definitions`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint runs after the transaction ends, committed or not, to flush the write-ahead
      // log; VACUUM is skipped while an outer transaction is open, since SQLite cannot vacuum
      // inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public InAppDefinitionDao inAppDefinitionDao() {
    // The unlocked read serves the common case, and the second check under the lock stops two
    // threads from each creating a DAO.
    if (_inAppDefinitionDao != null) {
      return _inAppDefinitionDao;
    } else {
      synchronized(this) {
        if(_inAppDefinitionDao == null) {
          _inAppDefinitionDao = new InAppDefinitionDao_Impl(this);
        }
        return _inAppDefinitionDao;
      }
    }
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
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
    // Declares the converters InAppDefinitionDao_Impl lists, so Room can check they were supplied
    // to the builder.
    _typeConvertersMap.put(InAppDefinitionDao.class, InAppDefinitionDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
