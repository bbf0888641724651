package com.veltavo.luna.core.models.data

data class Channel(
    val id: String,
    val name: String = "",
    val alias: String = "",
    val description: String = "",
    val images: List<Image> = emptyList(),
    val route: Route = Route.Invalid("no route"),
)
