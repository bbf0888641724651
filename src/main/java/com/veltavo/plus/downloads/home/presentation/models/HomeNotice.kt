package com.veltavo.plus.downloads.home.presentation.models

import com.veltavo.plus.presentation.models.item.Item

/**
 * Kid profile state carried by the downloads home content.
 */
sealed class HomeNotice : Item {

    /**
     * Placeholder and Spacer are the only states; when adding one, update every exhaustive when.
     */
    object Placeholder : HomeNotice()

    object Spacer : HomeNotice()
}
