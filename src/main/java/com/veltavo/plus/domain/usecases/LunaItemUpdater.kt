/*
 * Passes any number of item update models to the Luna SDK's content feature in a single call.
 */
package com.veltavo.plus.domain.usecases

import com.veltavo.luna.LunaSdk
import com.veltavo.luna.domain.usecases.ItemUpdateModel

class LunaItemUpdater(
    private val lunaSDK: LunaSdk
) {
    fun updateItems(vararg itemUpdateModel: ItemUpdateModel) {
        lunaSDK.contentFeature().updateItemModels(*itemUpdateModel)
    }
}
