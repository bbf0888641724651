package com.veltavo.adtech.integrations.luna

/** A state the app's ad-tech store holds and hands to the ad integrations (the session metadata). */
interface AdTechState
