/*
 * Text decorations; only NoTextDecoration exists, written as CSS none.
 */
package com.veltavo.plus.ui.components.views.article

sealed class TextDecoration {
    object NoTextDecoration : TextDecoration()
}
