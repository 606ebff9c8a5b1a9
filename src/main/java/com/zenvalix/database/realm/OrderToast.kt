/*
 * Room entity pairing an order id with an isShow flag; id is not generated, so callers must supply
 * it.
 */
package com.zenvalix.database.realm

import androidx.annotation.Nullable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class OrderToast(
  @Nullable @PrimaryKey(autoGenerate = false) var id: Long? = null,
  @Nullable @ColumnInfo(index = true) var orderId: Long? = null,
  @Nullable @ColumnInfo(index = true) var isShow: Boolean? = null
)
