package com.veltavo.plus.legacy.consent

/** The consent groups (purposes) the user is asked about, by the consent SDK's group id. */
enum class ConsentGroup(val id: String) {
    ESSENTIAL("C0001"),
    MEASUREMENT_AND_PERFORMANCE("C0002"),
    CONTENT_PERSONALIZATION("C0003"),
    ADVERTISING("C0004"),
    SOCIAL_MEDIA("C0005"),
}
