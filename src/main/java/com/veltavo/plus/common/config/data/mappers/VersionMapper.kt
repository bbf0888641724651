package com.veltavo.plus.common.config.data.mappers

/**
 * Reads app version names such as "17.6.4" (missing parts count as 0, a suffix after '-' or a
 * space is ignored); anything else reads as no version.
 */
class VersionMapper {
    fun toVersion(version: String?): Version? {
        val core = version?.trim()?.substringBefore('-')?.substringBefore(' ')
        if (core.isNullOrEmpty()) return null
        val parts = core.split('.').map { it.toIntOrNull() ?: return null }
        return Version(parts)
    }

    /** A dotted version, compared part by part. */
    data class Version(val parts: List<Int>) : Comparable<Version> {
        override fun compareTo(other: Version): Int {
            for (i in 0 until maxOf(parts.size, other.parts.size)) {
                val c = parts.getOrElse(i) { 0 }.compareTo(other.parts.getOrElse(i) { 0 })
                if (c != 0) return c
            }
            return 0
        }
    }
}
