package com.veltavo.plus.common.profile.domain.models

/** The screen a profile tile is shown on, which picks the tile's layout. */
enum class ProfileMode { DEFAULT, WHO_IS_WATCHING, EDIT }
