package com.veltavo.plus.domain.model

/** The kind of a local link row: its card layout names it. */
typealias LinkItemType = LinkCardLayout
