/*
 * Koin builds the database once from the Android context, and each DAO definition resolves that
 * same instance with get and reads one of its DAO properties, so every injected DAO comes from one
 * database object.
 */
@file:JvmName("DataModule")

package com.veltavo.plus.data

import com.veltavo.plus.data.database.DiscoveryPlusDatabase
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/** The app database (DataModules lists this module) and each of its DAOs. */
val module = module {
    single { DiscoveryPlusDatabase.getDatabase(androidContext()) }
    single { get<DiscoveryPlusDatabase>().configDao }
    single { get<DiscoveryPlusDatabase>().eventsDao }
    single { get<DiscoveryPlusDatabase>().navigationDao }
    single { get<DiscoveryPlusDatabase>().playerAttributesDao }
    single { get<DiscoveryPlusDatabase>().profileDao }
    single { get<DiscoveryPlusDatabase>().downloadDao }
    single { get<DiscoveryPlusDatabase>().entitlementsDao }
    single { get<DiscoveryPlusDatabase>().meDao }
}
