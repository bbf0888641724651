package com.veltavo.adtech.common.models

/**
 * The market the app serves. Where [requiresConsent] holds, user tracking needs the user's explicit
 * consent; elsewhere it is allowed unless the device limits ad tracking.
 */
enum class SiteId(val requiresConsent: Boolean) {
    UK(true),
    EU(true),
    APAC(false),
    US(false),
}
