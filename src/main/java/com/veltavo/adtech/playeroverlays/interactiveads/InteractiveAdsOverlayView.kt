package com.veltavo.adtech.playeroverlays.interactiveads

/** The view the interactive ads overlay draws its ads into. */
interface InteractiveAdsOverlayView
