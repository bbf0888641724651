package com.veltavo.plus.user.playerattributes.data.daos

import androidx.room.Dao

/** The app database's access to the stored player attributes; nothing queries them yet. */
@Dao
interface PlayerAttributesDao
