package com.veltavo.plus.user.entitlements.data.daos

import androidx.room.Dao
import com.veltavo.plus.user.entitlements.data.persistence.enitites.UserEntitlementsEntity

/** The stored entitlements summary (table user_entitlements); [UserEntitlementsDaoImpl] runs it. */
@Dao
interface UserEntitlementsDao {
    /** The row with the highest primary key; the implementation hands back null on an empty table. */
    suspend fun getLatest(): UserEntitlementsEntity

    suspend fun insert(entity: UserEntitlementsEntity)
}

/** The name the app database and the entitlements data source give the same DAO. */
typealias EntitlementsDao = UserEntitlementsDao
