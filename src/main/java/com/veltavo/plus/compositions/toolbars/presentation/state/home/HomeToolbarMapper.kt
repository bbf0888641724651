/*
 * Converts a profile and its click handler into home toolbar content holding one profile icon. The
 * icon's image state comes from the injected DownloadImageMapper applied to the avatar, and its
 * content description comes from the profile name.
 */
package com.veltavo.plus.compositions.toolbars.presentation.state.home

import com.veltavo.plus.business.profile.domain.models.Profile
import com.veltavo.plus.components.presentation.state.image.downloads.mappers.DownloadImageMapper
import com.veltavo.plus.compositions.toolbars.presentation.models.home.HomeToolbarIcon
import com.veltavo.plus.compositions.toolbars.presentation.models.home.HomeToolbarIconState
import com.veltavo.plus.compositions.toolbars.presentation.models.home.HomeToolbarItem
import com.veltavo.plus.kotlin.mapper.Mapper

class HomeToolbarMapper(
    private val imageLoaderStateMapper: DownloadImageMapper
) : Mapper<Pair<Profile, () -> Unit>, HomeToolbarItem> {
    override fun map(param: Pair<Profile, () -> Unit>): HomeToolbarItem =
        mutableListOf<HomeToolbarIcon>().apply {
            // Exactly one icon is added and it never has a badge. A null profile name becomes an
            // empty content description.
            param.let { (content, onClicked) ->
                add(
                    HomeToolbarIcon.ProfileIcon(
                        HomeToolbarIconState(
                            onClicked = onClicked,
                            hasBadge = false,
                            contentDescriptor = content.name.orEmpty(),
                            imageLoaderState = imageLoaderStateMapper.map(content.avatar)
                        )
                    )
                )
            }
        }.let {
            // The list is wrapped as Content even with a single entry, so this mapper never yields
            // the empty toolbar item.
            HomeToolbarItem.Content(icons = it)
        }
}
