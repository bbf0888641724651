package com.veltavo.plus.user.entitlements.data.persistence.enitites

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A row of user_entitlements, in the column order UserEntitlementsDaoImpl binds and reads. */
@Entity(tableName = "user_entitlements")
data class UserEntitlementsEntity(
    @PrimaryKey val primaryKey: Long,
    val hasActiveAcquiredCapabilities: Boolean,
    val hasExpiredAcquiredCapabilities: Boolean,
    val hasOfflineViewings: Boolean,
    val adStrategy: String?,
)
