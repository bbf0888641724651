package com.veltavo.plus.user.me.data.daos

import androidx.room.Dao

/** The app database's access to the stored user; nothing queries it yet. */
@Dao
interface MeDao
