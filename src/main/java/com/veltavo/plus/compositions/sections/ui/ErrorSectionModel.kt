/*
 * Holds the texts and button callback that ErrorSection renders.
 */
package com.veltavo.plus.compositions.sections.ui

public data class ErrorSectionModel(
    public val title: String,
    public val message: String,
    public val buttonLabel: String,
    public val onButtonClick: () -> Unit
)
