package com.veltavo.plus.presentation.heroes.models

/** The main call-to-action a hero shows. */
enum class HeroButtonType {
    Default, Play, Resume, Watch, Browse
}
