/*
 * Value type for a deep-link target whose equality and hash cover url, name and isValid, so routes
 * with all three fields equal match.
 */
package com.veltavo.plus.deeplink

class DeepLinkRoute(
    override val url: String,
    override val name: String,
    override val isValid: Boolean
) : DeeplinkTarget {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeepLinkRoute) return false

        if (url != other.url) return false
        if (name != other.name) return false
        if (isValid != other.isValid) return false

        return true
    }

    override fun hashCode(): Int {
        var result = url.hashCode()
        result = 31 * result + name.hashCode()
        // isValid contributes 1 or 0; with url hash u and name hash n, a valid route hashes to
        // 31*(31*u+n)+1.
        result = 31 * result + if (isValid) 1 else 0
        return result
    }

    override fun toString(): String {
        return "DeepLinkRoute(url=$url, name=$name, canRoute=$isValid)"
    }


}
