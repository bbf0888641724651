package com.veltavo.luna.features.content

/** The content model a content feature starts with. */
class DefaultContentModel : ContentModel
