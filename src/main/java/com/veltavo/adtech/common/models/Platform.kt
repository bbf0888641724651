package com.veltavo.adtech.common.models

/** The device family the ad integrations run on. */
enum class Platform {
    ANDROID_MOBILE,
    ANDROID_TV,
    FIRE_TV,
}
