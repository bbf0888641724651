package com.veltavo.plus.ui.components.mappers

import com.veltavo.luna.core.models.data.ComponentType
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.plus.presentation.heroes.models.HeroLayoutType

/** The hero layout the renderer's template names; null for a template that is no hero. */
val ComponentRenderer.heroType: HeroLayoutType?
    get() = HeroLayoutType.values().firstOrNull { it.value == templateId }

/** The layout of the hero at [index]: every hero of a template takes the template's layout. */
@Suppress("UNUSED_PARAMETER")
fun HeroLayoutType.getLayoutType(index: Int): HeroLayoutType = this

/** Logged when an item can't be mapped to the model its component shows. */
class LoadFailure(type: ComponentType, modelName: String) : IllegalStateException("No $modelName for a $type item")

/** A card's badge: its label, none by default. */
data class BadgeModel(val label: String = "")
