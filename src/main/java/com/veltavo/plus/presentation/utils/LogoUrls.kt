package com.veltavo.plus.presentation.utils

import com.veltavo.luna.core.models.data.Image

/** The logo of a hero or card of the template [templateId], from [images]. */
fun getLogoUrl(templateId: String, images: List<Image>): String = ViewHelpers.getLogoUrlForTemplate(templateId, images)
