/*
 * Supplies consent and user state as video plugin metadata through a ReplaySubject.
 * emitInitialState reads consent statuses from ConsentWrapper plus the preferences id and
 * publishes a "userConsent" event. It then resolves age restriction and entitlement and publishes
 * a "user" event. Because the subject replays, subscribers that attach later still receive every
 * event published so far.
 */
package com.veltavo.plus.legacy.consent.castconfig.plugin

import com.veltavo.luna.features.videoplugins.MetadataSource
import com.veltavo.luna.features.videoplugins.VideoPluginData
import com.veltavo.plus.common.profile.domain.usecases.AgeRestrictionUseCase
import com.veltavo.plus.common.user.domain.usecases.UserUseCase
import com.veltavo.plus.legacy.consent.ConsentGroup
import com.veltavo.plus.legacy.consent.ConsentStatus
import com.veltavo.plus.legacy.consent.ConsentValue
import com.veltavo.plus.legacy.consent.ConsentWrapper
import com.veltavo.plus.legacy.consent.castconfig.plugin.model.UserConsentModel
import com.veltavo.plus.legacy.consent.castconfig.plugin.model.UserStateModel
import io.reactivex.subjects.ReplaySubject

class ConsentMetadataPlugin(
    private val oneTrustWrapper: ConsentWrapper,
    private val preferencesDataSource: ConsentPreferencesSource,
    private val isAgeRestrictedProfile: AgeRestrictionUseCase,
    private val isUserEntitled: UserUseCase,
) : MetadataSource<ConsentMetadataPlugin.ConsentEvent> {
    /**
     * Unbounded replay: every event ever published is buffered and replayed to each new
     * subscriber, so each emitInitialState call adds two more events.
     */
    private val metadataSubject: ReplaySubject<ConsentEvent> = ReplaySubject.create<ConsentEvent>()

    override fun getEvents(): ReplaySubject<ConsentEvent> {
        return metadataSubject
    }

    /**
     * The consent snapshot is published before the user state, so subscribers see "userConsent"
     * ahead of "user".
     */
    suspend fun emitInitialState() {
        // user consent metadata
        emitConsentSnapshot()

        // user metadata
        emitUserState()
    }

    /**
     * True only when a status for the group exists and its value is GIVEN; a missing group or an
     * unmatched (null) value counts as not allowed.
     */
    private fun List<ConsentStatus>.hasConsent(group: ConsentGroup) =
        find { it.group == group }?.value == ConsentValue.GIVEN

    private fun publishMetadata(id: String, data: Any) {
        metadataSubject.onNext(ConsentEvent(id, data))
    }

    private fun emitConsentSnapshot() {
        val statuses = oneTrustWrapper.getConsentStatuses()
        val preferencesId = preferencesDataSource.getPreferencesId()

        val isMeasurementAndPerformanceAllowed = statuses.hasConsent(ConsentGroup.MEASUREMENT_AND_PERFORMANCE)
        val isEssentialAllowed = statuses.hasConsent(ConsentGroup.ESSENTIAL)
        val isAdvertisingAllowed = statuses.hasConsent(ConsentGroup.ADVERTISING)
        val isContentPersonalizationAllowed = statuses.hasConsent(ConsentGroup.CONTENT_PERSONALIZATION)
        val isSocialMediaAllowed = statuses.hasConsent(ConsentGroup.SOCIAL_MEDIA)

        publishMetadata(
            id = "userConsent",
            UserConsentModel(
                preferencesId = preferencesId,
                isEssentialAllowed = isEssentialAllowed,
                isMeasurementAndPerformanceAllowed = isMeasurementAndPerformanceAllowed,
                isContentPersonalizationAllowed = isContentPersonalizationAllowed,
                isAdvertisingAllowed = isAdvertisingAllowed,
                isSocialMediaAllowed = isSocialMediaAllowed,
            ),
        )
    }

    private suspend fun emitUserState() {
        // Failures lean restrictive: a failed age check counts as restricted and a failed
        // entitlement check as anonymous. For example, execute() failing gives false, so
        // isAnonymous is true.
        val isAgeRestricted = isAgeRestrictedProfile.isAgeRestricted().getOrElse { true }
        val isAnonymous = !isUserEntitled.execute().getOrElse { false }
        publishMetadata(
            "user",
            UserStateModel(isAgeRestricted = isAgeRestricted, isAnonymous = isAnonymous),
        )
    }

    /**
     * payload is a var, so an event's payload can be replaced after it is published.
     */
    data class ConsentEvent(private val eventId: String, var payload: Any) : VideoPluginData {
        /**
         * Equality and hashCode come from eventId and payload; toString uses its own label rather
         * than the class name.
         */
        override fun getId(): String = eventId

        override fun getData(): Any = payload

        override fun toString(): String {
            return "OneTrustCastMetaData(id=$eventId, data=$payload)"
        }
    }
}
