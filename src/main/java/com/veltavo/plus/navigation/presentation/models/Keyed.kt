/*
 * Declares one contract for navigation presentation models: a read-only string key.
 */
package com.veltavo.plus.navigation.presentation.models

interface Keyed {
    val key: String
}
