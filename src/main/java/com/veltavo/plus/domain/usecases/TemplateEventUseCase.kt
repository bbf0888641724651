/*
 * Reports a template hook event by opening a page load request, tagged with the default template
 * message kind, via the SDK's page navigation controller.
 */
package com.veltavo.plus.domain.usecases

import com.veltavo.luna.LunaSdk
import com.veltavo.luna.core.models.templateengine.PageLoadRequest
import com.veltavo.luna.core.models.templateengine.TemplateHookType
import com.veltavo.luna.core.models.templateengine.TemplateItem

class TemplateEventUseCase(
    private val lunaSDK: LunaSdk
) {
    fun sendTemplateEvent(
        url: String,
        type: TemplateHookType,
        value: String?
    ) {
        // Segments always hold one entry: the value, or an empty string when it is null.
        lunaSDK.pageNavigationController.openPage(
            PageLoadRequest(
                url = url,
                templateItem = TemplateItem.TemplateMessageKindDefault,
                hookType = type,
                segments = arrayListOf(value ?: "")
            )
        )
    }
}
