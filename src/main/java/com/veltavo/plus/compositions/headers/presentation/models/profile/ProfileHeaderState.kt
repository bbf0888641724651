/*
 * Carries what a profile header shows, an image model and a name, plus the id it is listed under
 * in a collection.
 */
package com.veltavo.plus.compositions.headers.presentation.models.profile

import com.veltavo.plus.components.presentation.models.images.ImageModel
import com.veltavo.plus.compositions.headers.presentation.models.CompositionHeaderState

data class ProfileHeaderState(
    override val id: String,
    val imageState: ImageModel,
    val name: String
) : CompositionHeaderState
