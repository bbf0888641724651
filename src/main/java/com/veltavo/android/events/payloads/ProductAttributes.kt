package com.veltavo.android.events.payloads

/** The product the events come from: its name, code, version and application id, and its build. */
class ProductAttributes @JvmOverloads constructor(
    val name: String,
    val siteCode: String,
    val version: String,
    val applicationId: String? = null,
) {
    private var build: String? = null

    fun getBuildNumber(): String? = build

    /** Sets the build number and returns this, as the attribute factories chain it. */
    fun setBuildNumber(buildNumber: String): ProductAttributes = apply { build = buildNumber }
}
