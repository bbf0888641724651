package com.veltavo.adtech.core.models

import com.veltavo.adtech.common.Duration

/** A stretch of content between two ad breaks. */
data class Chapter(val index: Int, val duration: Duration)
