/*
 * Builds account analytics payloads and passes them to the analytics repository.
 * triggerAccountEvent is the single builder. It fills screen info, falling back to the screen
 * tracking repository, and adds a fixed settings list. trackAccountJson maps a JSON event's type
 * and action strings onto the payload enums and then calls triggerAccountEvent. Any unrecognised
 * string drops the event silently.
 */
package com.veltavo.plus.analytics.domain.usecases.account

import android.content.res.Resources
import android.os.Build
import com.veltavo.android.events.payloads.AccountPayload
import com.veltavo.plus.analytics.models.payloadTypes.ScreenLocation
import com.veltavo.plus.analytics.repositories.AnalyticsRepository
import com.veltavo.plus.analytics.repositories.ScreenTrackingRepository
import org.json.JSONObject
import java.util.Locale

class AccountEventUseCaseImpl(
    private val screenInfoRepository: ScreenTrackingRepository,
    private val analyticsRepository: AnalyticsRepository,
    private val payloadProvider: AccountPayloadProvider
) : AccountEventTracker {

    /**
     * Read once at construction. On API 24 and above it is the system configuration's first
     * locale, not the app's; below that it is the JVM default, so later locale changes are not
     * reflected.
     */
    private val locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        Resources.getSystem().configuration.locales[0] else
        Locale.getDefault()

    override fun triggerAccountEvent(
        action: AccountPayload.ActionType,
        categoryType: AccountPayload.CategoryType,
        sonicUserId: String?,
        profileId: String?,
        accountSettings: String?,
        screenLocation: ScreenLocation?,
        screenName: String?,
        screenUrl: String?
    ) {
        // Fixed values, not read from any user setting. Only the language entry varies, for
        // example "en" from an English locale.
        val settings = arrayListOf(
            AccountPayload.AccountSettings(key = "accountComms", value = "true"),
            AccountPayload.AccountSettings(key = "marketingComms", value = "true"),
            AccountPayload.AccountSettings(key = "language", value = locale.language.lowercase(locale)),
            AccountPayload.AccountSettings(key = "pushNotifications", value = "true"),
            AccountPayload.AccountSettings(key = "streamOverCellular", value = "false")
        )

        val payload = payloadProvider.create().apply {
            this.setAction(action)
            this.setCategory(categoryType)
            // Explicit screen arguments take priority over whatever screen the tracking repository
            // last recorded.
            this.setScreenName(screenName ?: screenInfoRepository.screenInfo.screenName)
            this.setScreenURI(screenUrl ?: screenInfoRepository.screenInfo.screenUri)
            this.setCategoryType(categoryType)
            this.setSonicId(sonicUserId ?: "")
            // With the five keys above, neither filter removes anything. For example, key
            // "language" with value "en" is not excluded and differs from its value, so it is
            // added.
            settings
                .filter { it.key !in excludedSettingKeys }
                .filter { it.key != it.value }
                .forEach { setting ->
                    this.addAccountSettings(setting)
                }

            // Only a registration carries the social link. The JSON path never passes a location,
            // so it never sets one.
            if (screenLocation != null && action == AccountPayload.ActionType.REGISTER) {
                this.setSocialLink(screenLocation.socialLink)
            }
            if (categoryType == AccountPayload.CategoryType.PROFILE) {
                // A profile event with no profileId still gets an empty ID set rather than none.
                this.setProfileId(profileId ?: "")
            }
        }

        analyticsRepository.trackPayload(payload)
    }

    override fun trackAccountJson(event: JSONObject) {
        // optString returns "" for a missing key, so a missing type or action falls to the else
        // branches and returns. A missing payload object makes actionType null, which also
        // returns.
        val eventType = event.optString("type")
        val payload = event.optJSONObject("payload")
        val actionType = payload?.optString("action")
        val pageName = payload?.optString("screenName")
        val sonicUserId = payload?.optString("userId")
        val categoryType: AccountPayload.CategoryType
        when (eventType) {
            "account" -> categoryType = AccountPayload.CategoryType.ACCOUNT
            "profile" -> categoryType = AccountPayload.CategoryType.PROFILE
            "email" -> categoryType = AccountPayload.CategoryType.EMAIL
            "phoneNumber" -> categoryType = AccountPayload.CategoryType.PHONE_NUMBER
            "password" -> categoryType = AccountPayload.CategoryType.PASSWORD
            else -> return
        }
        val actionTypeEnum: AccountPayload.ActionType
        when (actionType) {
            "set" -> actionTypeEnum = AccountPayload.ActionType.SET
            "register" -> actionTypeEnum = AccountPayload.ActionType.REGISTER
            "create" -> actionTypeEnum = AccountPayload.ActionType.CREATE
            "update" -> actionTypeEnum = AccountPayload.ActionType.UPDATE
            "delete" -> actionTypeEnum = AccountPayload.ActionType.DELETE
            else -> return
        }
        // The screen name fills both screen name and URL. Example: type "profile", action
        // "update", screenName "Settings", no userId. This becomes PROFILE/UPDATE with sonic ID
        // "", both screen fields "Settings", and profile ID "".
        triggerAccountEvent(actionTypeEnum, categoryType, sonicUserId, screenName = pageName, screenUrl = pageName)
    }

    private companion object {
        @Deprecated("Remove after having identified how and where the app can remove these after use")
        // Setting keys that are never added to the payload
        private val excludedSettingKeys = setOf(
            "firstName", "lastName", "dob", "gender", "validatedPhoneNumber", "username")
    }
}
