/*
 * Room database declaring the OrderToast and UserState tables at schema version 1, with schema
 * export on; Room generates the DAO implementations.
 */
package com.zenvalix.database.room

import androidx.room.Database
import androidx.room.RoomDatabase

import com.zenvalix.database.realm.OrderToast
import com.zenvalix.database.realm.OrderToastDao
import com.zenvalix.database.realm.UserState
import com.zenvalix.database.realm.UserStateDao

@Database(entities = [OrderToast::class, UserState::class],version = 1, exportSchema = true)
abstract class AzaDatabase : RoomDatabase() {
  abstract fun orderToastDao(): OrderToastDao
  abstract fun userStateDao(): UserStateDao
}
