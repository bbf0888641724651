package com.veltavo.player.downloadmanager.infrastructure.database.migrations

import androidx.room.migration.AutoMigrationSpec

/**
 * Post-migration step of schema 1 -> 2: the new `licenceExpiryDateFinal` column starts at its
 * default (0), so existing licences stay open to renewal; nothing else is rewritten.
 */
class LicenceExpiryMigration : AutoMigrationSpec
