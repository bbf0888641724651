package com.veltavo.luna.core.models.domain

import androidx.fragment.app.Fragment

/**
 * An entry of the app's main navigation: a backend page, a local screen or a collection.
 * [iconName] is the icon's name in the config, [icon] the icon image itself.
 */
abstract class DomainItem(
    val alias: String,
    val title: String,
    val accessibilityTitle: String,
    val name: String,
    val iconName: String,
    val imageBlob: ByteArray,
) {
    val icon: ByteArray get() = imageBlob

    private var selected: Boolean = false

    /** Items are known by their alias. */
    fun getId(): String = alias

    /** Whether the item is the one the navigation shows now. */
    fun isSelected(): Boolean = selected

    fun setSelected(selected: Boolean) {
        this.selected = selected
    }

    override fun toString(): String = "${javaClass.simpleName}($alias)"
}

/** A navigation item that opens a page route. */
interface PageLink {
    val routeUrl: String?
}

/** A navigation item that opens the backend page at [url]: a tab whose collection is that page. */
open class UrlItem(
    alias: String,
    title: String,
    accessibilityTitle: String,
    name: String,
    iconName: String,
    val url: String,
    imageBlob: ByteArray = ByteArray(0),
) : CollectionItem(alias, title, accessibilityTitle, name, iconName, url, imageBlob = imageBlob), PageLink {
    override val routeUrl: String? get() = url
}

/** A navigation item the app reads from the remote config. */
class RemoteNavigationItem(
    alias: String,
    title: String,
    accessibilityTitle: String,
    name: String,
    icon: String,
    destinationPageUrl: String,
    imageBlob: ByteArray = ByteArray(0),
) : UrlItem(alias, title, accessibilityTitle, name, icon, destinationPageUrl, imageBlob)

/** A navigation item that shows one of the app's own screens. */
open class ContentItem(
    alias: String,
    title: String,
    accessibilityTitle: String,
    name: String,
    iconName: String,
    val destination: Class<out Fragment>,
    imageBlob: ByteArray = ByteArray(0),
) : DomainItem(alias, title, accessibilityTitle, name, iconName, imageBlob) {
    val fragmentClass: Class<out Fragment> get() = destination
}

/** A local screen item; [shouldOpenAsDefault] makes it the tab the app starts on. */
class LocalNavigationItem(
    alias: String,
    title: String,
    accessibilityTitle: String,
    name: String,
    icon: String,
    destination: Class<out Fragment>,
    imageBlob: ByteArray = ByteArray(0),
    val shouldOpenAsDefault: Boolean = false,
) : ContentItem(alias, title, accessibilityTitle, name, icon, destination, imageBlob)

/** A navigation item that shows a collection; a leaf collection has no sub pages. */
open class CollectionItem(
    alias: String,
    title: String,
    accessibilityTitle: String,
    name: String,
    iconName: String,
    val collectionId: String,
    val isLeaf: Boolean = false,
    imageBlob: ByteArray = ByteArray(0),
) : DomainItem(alias, title, accessibilityTitle, name, iconName, imageBlob)
