package com.veltavo.plus.common.profile.domain.models

/** What a tile of the profile list stands for: a profile to pick or edit, or the entry that adds one. */
enum class ProfileType { EDIT, ADD }
