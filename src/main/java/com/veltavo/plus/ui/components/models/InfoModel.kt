/*
 * Holds a title and body with one of three fixed display types from a sealed hierarchy.
 */
package com.veltavo.plus.ui.components.models

class InfoModel(
    val title: String,
    val body: String,
    val type: InfoType
) {

    sealed class InfoType {
        object CompactType : InfoType()
        object StandardType : InfoType()
        object RichText : InfoType()
    }
}
