package com.veltavo.luna.core.models.domain

import android.content.SharedPreferences
import com.veltavo.luna.data.TokenHandler

/**
 * What the SDK keeps between screens: the signed-in user's token (persisted), the Sonic client's
 * current token, the navigation items of the app's menu and its page aliases.
 */
class LunaPreferences(
    private val preferences: SharedPreferences,
    private val tokenHandler: TokenHandler,
) {
    private var navigationItems: List<DomainItem> = emptyList()

    /** The token the Sonic client sends now (anonymous or the user's); empty before the first one. */
    val sonicToken: String get() = tokenHandler.token.orEmpty()

    /** The token of the signed-in user; empty when nobody is signed in. */
    var userToken: String
        get() = preferences.getString(KEY_USER_TOKEN, null).orEmpty()
        set(value) = preferences.edit().putString(KEY_USER_TOKEN, value).apply()

    /** The id of the signed-in user, kept with their token; empty when nobody is signed in. */
    var userId: String
        get() = preferences.getString(KEY_USER_ID, null).orEmpty()
        set(value) = preferences.edit().putString(KEY_USER_ID, value).apply()

    fun domainItems(): List<DomainItem> = navigationItems

    fun setNavigationItems(items: List<DomainItem>) {
        navigationItems = items
    }

    /** Page urls the backend asks to open under another url, by url. */
    fun pageAliases(): Map<String, Any?> =
        preferences.all.filterKeys { it.startsWith(PAGE_ALIAS_PREFIX) }.mapKeys { it.key.removePrefix(PAGE_ALIAS_PREFIX) }

    /** The alias of the app's bottom menu. */
    fun saveMenuBottom(menuBottom: String) {
        preferences.edit().putString(KEY_MENU_BOTTOM, menuBottom).apply()
    }

    /** The alias of the collection that lists the bottom menu's items, as last saved; empty before. */
    fun getNavigationAlias(): String = preferences.getString(KEY_MENU_BOTTOM, null).orEmpty()

    private companion object {
        const val KEY_USER_TOKEN = "luna_user_token"
        const val KEY_USER_ID = "luna_user_id"
        const val KEY_MENU_BOTTOM = "luna_menu_bottom"
        const val PAGE_ALIAS_PREFIX = "luna_page_alias_"
    }
}
