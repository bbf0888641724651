package com.veltavo.plus.common.extensions

import com.veltavo.luna.core.models.data.SeasonModel
import com.veltavo.luna.core.models.data.Video

/** The video's season nodes (a sports video's season, such as a competition's year). */
fun Video.seasonTags(): List<SeasonModel> = seasons
