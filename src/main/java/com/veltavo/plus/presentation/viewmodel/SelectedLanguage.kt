package com.veltavo.plus.presentation.viewmodel

/** The language picked in the language list, by its code, until the change is confirmed. */
data class SelectedLanguage(val code: String)
