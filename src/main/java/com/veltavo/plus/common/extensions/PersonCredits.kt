package com.veltavo.plus.common.extensions

import com.veltavo.luna.core.models.data.Tag
import com.veltavo.luna.core.models.data.Video

/** The people credited on the video (its person tags, such as its directors and writers). */
fun Video.getPersonCredits(): List<Tag> = tags.filter { it.type.equals("person", ignoreCase = true) }
