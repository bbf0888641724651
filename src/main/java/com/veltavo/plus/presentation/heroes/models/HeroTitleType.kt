package com.veltavo.plus.presentation.heroes.models

/** The kind of title a hero shows, which sets how many lines it may take. */
sealed class HeroTitleType {
    object Default : HeroTitleType()
    object Channel : HeroTitleType()
    object Playlist : HeroTitleType()
}
