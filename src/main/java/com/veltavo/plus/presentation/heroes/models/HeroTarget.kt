package com.veltavo.plus.presentation.heroes.models

/** What a hero opens when it is selected. */
enum class HeroTarget {
    Channel, Custom
}
