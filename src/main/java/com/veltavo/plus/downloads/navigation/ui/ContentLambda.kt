/*
 * Wraps a DownloadsFragment as a composable lambda that draws its FragmentContent when invoked.
 */
package com.veltavo.plus.downloads.navigation.ui

import androidx.compose.runtime.Composable

class ContentLambda(private val fragment: DownloadsFragment): @Composable (() -> Unit) {

    @Composable
    override fun invoke() {
        fragment.FragmentContent()
    }

}
