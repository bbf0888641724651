package com.veltavo.luna.di

import org.koin.core.component.KoinComponent

/** A class of the page SDK that takes its collaborators from the app's Koin graph. */
interface DiComponent : KoinComponent
