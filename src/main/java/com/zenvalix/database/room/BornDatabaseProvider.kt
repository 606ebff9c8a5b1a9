/*
 * Builds one Room database per provider, named from the package name plus a suffix, and hands it
 * out through get. When the database file is first created, a user state from migrateDataFromPrefs
 * is inserted.
 */
package com.zenvalix.database.room

import android.content.Context

import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase

import com.zenvalix.tasks.MigrateDataFromPrefs

import java.util.concurrent.Executors

class BornDatabaseProvider (
  context: Context,
  migrateDataFromPrefs: MigrateDataFromPrefs
) {
  private val database: AzaDatabase

  init {
    database = Room.databaseBuilder(
        context,
        AzaDatabase::class.java,
      "${context.packageName}_app_state"
    )
      .addMigrations()
      .fallbackToDestructiveMigration()
      .addCallback(object : RoomDatabase.Callback() {
        override fun onCreate(db: SupportSQLiteDatabase) {
          super.onCreate(db)

          // Move the state kept in preferences into the freshly created database
          Executors.newSingleThreadExecutor().execute {
            get().userStateDao().insertUserState(migrateDataFromPrefs.invoke()
            )
          }

        }
      })
      .build()
  }

  fun get(): AzaDatabase {
    return database
  }
}
