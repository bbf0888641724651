@file:JvmName("ButtonsMapperModule")

package com.veltavo.plus.components.presentation.state.di.buttons.mappers

import com.veltavo.plus.components.presentation.state.buttons.downloads.mappers.DownloadButtonStateMapper
import com.veltavo.plus.components.presentation.state.buttons.toolbars.mappers.ProfileButtonStateMapper
import com.veltavo.plus.components.presentation.state.image.downloads.mappers.DownloadImageMapper
import org.koin.dsl.module

/**
 * The button mappers, and the image mapper that they and the header, card and ratings mappers get.
 */
val module = module {
    factory { DownloadImageMapper() }
    factory { ProfileButtonStateMapper(get()) }
    factory { DownloadButtonStateMapper() }
}
