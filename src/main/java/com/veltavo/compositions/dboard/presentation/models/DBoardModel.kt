package com.veltavo.compositions.dboard.presentation.models

import com.veltavo.plus.presentation.models.item.Item

/**
 * What the dboard screen shows; [Initial] until the keyboard data has loaded.
 */
sealed class DBoardModel : Item {
    object Initial : DBoardModel()
}
