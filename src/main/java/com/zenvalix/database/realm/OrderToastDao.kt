package com.zenvalix.database.realm

import androidx.annotation.Nullable
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface OrderToastDao {
    @Nullable
    @Query("SELECT * FROM OrderToast WHERE orderId = :orderId LIMIT 1")
    fun getUserStateByOrderId(orderId: Long): OrderToast?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertUserState(orderToast: OrderToast)
}
