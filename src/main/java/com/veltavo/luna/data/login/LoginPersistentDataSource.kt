package com.veltavo.luna.data.login

import com.veltavo.luna.core.models.domain.LunaPreferences

/** The signed-in user's stored login: the user token the SDK keeps in its preferences. */
class LoginPersistentDataSource(private val lunaPreferences: LunaPreferences) {
    /** The user's token; empty when no user is signed in. */
    fun getToken(): String = lunaPreferences.userToken
}
