package com.veltavo.luna.features.content

/** The content feature's model of the content it serves. */
interface ContentModel
