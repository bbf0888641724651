/*
 * Hero events; two cases carry payloads as data classes, and the other two are singleton objects
 * compared by identity.
 */
package com.veltavo.plus.presentation.events

import com.veltavo.plus.gi.common.ContentIdentifier
import com.veltavo.plus.presentation.heroes.models.HeroItem

sealed class HeroEvent {
    data class LaunchLunaPage(val heroItemModel: HeroItem) : HeroEvent()
    object CtaNavigationEvent : HeroEvent()
    object ResumeEvent : HeroEvent()
    /**
     * giAsset defaults to null, so this event can be built with no argument.
     */
    data class ShowPricePlanFilteredSignUpView(val giAsset: ContentIdentifier? = null) : HeroEvent()
}
