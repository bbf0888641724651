package com.veltavo.plus.downloads.settings

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.state.ToggleableState
import com.veltavo.plus.downloads.config.domain.models.DownloadConfig
import com.veltavo.plus.downloads.config.domain.models.DownloadQuality
import com.veltavo.plus.downloads.config.domain.usecases.DownloadConfigUseCase
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.veltavo.plus.di.awaitMain
import com.veltavo.plus.downloads.SignedInDownloadsTest
import com.veltavo.plus.downloads.settings.common.navigation.ui.AppSettingsDownloadsActivity
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/**
 * The downloads settings screen (the app's AppSettingsDownloadsActivity) on the started app, for a
 * signed-in user whose download manager the app has brought up: the cellular switch and the video
 * quality picked there are stored in the download manager's config, where downloads read them.
 */
class DownloadSettingsActivityTest : SignedInDownloadsTest() {
    private fun View.composeRoot(): ViewRootForTest? = this as? ViewRootForTest
        ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).composeRoot() } }

    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun cellularDownloadsAndQualityAreStored() {
        signInWithDownloads()

        val activity = Robolectric.buildActivity(AppSettingsDownloadsActivity::class.java).setup().get()
        fun nodes() = activity.window.decorView.composeRoot()?.semanticsOwner?.getAllSemanticsNodes(mergingEnabled = false).orEmpty()
        fun clickable(text: String) = nodes().first { node -> node.config.getOrNull(SemanticsActions.OnClick) != null && node.children.any { text in it.texts() } }
        fun cellularSwitch() = nodes().firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == "SWITCH_TAG" }
        fun config() = runBlocking { koin.get<DownloadConfigUseCase>()().first() }

        // The stored settings as the screen shows them: high quality, downloads over Wi-Fi only.
        awaitMain { cellularSwitch() != null }
        assertEquals(DownloadConfig(DownloadQuality.BETTER, false), config())
        assertEquals(ToggleableState.Off, cellularSwitch()!!.config[SemanticsProperties.ToggleableState])
        assertTrue(nodes().any { "High quality" in it.texts() })

        cellularSwitch()!!.config[SemanticsActions.OnClick].action!!.invoke()
        awaitMain { config().isCellularDownloadEnabled && cellularSwitch()?.config?.getOrNull(SemanticsProperties.ToggleableState) == ToggleableState.On }

        clickable("Video quality").config[SemanticsActions.OnClick].action!!.invoke()
        // The quality screen lists the qualities with the stored one checked; "Standard" (Low) is stored as BEST.
        awaitMain { nodes().any { "Standard quality" in it.texts() } }
        clickable("Standard quality").config[SemanticsActions.OnClick].action!!.invoke()
        awaitMain { config() == DownloadConfig(DownloadQuality.BEST, true) }
    }
}
