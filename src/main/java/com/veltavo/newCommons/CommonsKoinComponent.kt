package com.veltavo.newCommons

import org.koin.core.component.KoinComponent

/** Gives code outside Android components access to the app's Koin container. */
class CommonsKoinComponent : KoinComponent
