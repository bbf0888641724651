package com.veltavo.plus.navigation.data.persistence.daos

import androidx.room.Dao

/** The app database's access to the stored navigation items; nothing queries them yet. */
@Dao
interface NavigationDao
