package com.veltavo.luna.core.models.data

/** An episode known by its title alone. */
data class Episode(val title: String)
