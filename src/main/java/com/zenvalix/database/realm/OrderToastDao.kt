/*
 * Room DAO for OrderToast rows. The lookup by order id returns one arbitrary match or null, and
 * insert overwrites any row with the same id.
 */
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
    fun getOrderToastByOrderId(orderId: Long): OrderToast?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOrderToast(orderToast: OrderToast)
}
