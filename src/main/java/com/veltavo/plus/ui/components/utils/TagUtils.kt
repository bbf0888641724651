package com.veltavo.plus.ui.components.utils

import com.veltavo.luna.core.models.data.Tag

/** Finds a content's tags by their type (the kind of model a tag describes) and name. */
object TagUtils {
    /**
     * The tag type of a model, from its companion: the model's name in lower camel case, such as
     * "seasonModel" for SeasonModel.
     */
    fun typeOf(companion: Any): String =
        (companion.javaClass.enclosingClass ?: companion.javaClass).simpleName.replaceFirstChar { it.lowercase() }

    fun tagType(companion: Any): String = typeOf(companion)

    /** The tag of [type] named [key]; else the first tag of that type; null when there is none. */
    fun findByType(tags: List<Tag>?, type: String, key: String): Tag? {
        val ofType = tags.orEmpty().filter { it.type.equals(type, ignoreCase = true) }
        return ofType.firstOrNull { it.name.equals(key, ignoreCase = true) || it.id == key } ?: ofType.firstOrNull()
    }

    fun findTag(tags: List<Tag>?, type: String, name: String): Tag? = findByType(tags, type, name)
}

/** The first of the tags of [type]; null when there is none. */
fun List<Tag>?.findByType(type: String): Tag? = orEmpty().firstOrNull { it.type.equals(type, ignoreCase = true) }
