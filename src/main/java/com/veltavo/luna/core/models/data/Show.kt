package com.veltavo.luna.core.models.data

data class Show(
    val id: String,
    val name: String = "",
    val alias: String = "",
    val description: String = "",
    val images: List<Image> = emptyList(),
    private val showRoute: Route? = null,
    private val showSubbrand: String? = null,
) {
    /** Null when the show carries no route at all. */
    fun route(): Route? = showRoute

    fun subbrand(): String? = showSubbrand
}
