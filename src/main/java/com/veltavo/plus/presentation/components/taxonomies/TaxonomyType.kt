/*
 * Lists the known taxonomy ids; fromId matches ignoring case and returns null for any other id.
 */
package com.veltavo.plus.presentation.components.taxonomies

enum class TaxonomyType(val id: String) {
    BASIC("basic");

    companion object {
        fun fromId(id: String): TaxonomyType? {
            return values().firstOrNull {
                it.id.equals(id, ignoreCase = true)
            }
        }
    }
}
