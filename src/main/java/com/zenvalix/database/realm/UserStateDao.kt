package com.zenvalix.database.realm

import androidx.annotation.Nullable
import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/**
 * The saved login states; a replaced row gets a new rowid, so the highest rowid is the latest state.
 */
@Dao
interface UserStateDao {
    @Query("SELECT * FROM UserState ORDER BY rowid DESC LIMIT 1")
    fun loadLastUserState(): LiveData<UserState?>

    @Nullable
    @Query("SELECT * FROM UserState ORDER BY rowid DESC LIMIT 1")
    fun getLastUserState(): UserState?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertUserState(userState: UserState)
}
