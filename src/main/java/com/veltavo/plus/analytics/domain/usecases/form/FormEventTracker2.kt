/*
 * Sends a form interaction event tagged with the form id from the Luna SDK and the current screen.
 * triggerFormEvent asks the SDK for the form id first; if that call throws, the exception is
 * logged at error level through Timber and no event is sent. On success the action, field name and
 * value, screen name and URI and the form id are packed into a FormEvent, turned into a payload by
 * formEventMapper and passed to the analytics repository.
 */
package com.veltavo.plus.analytics.domain.usecases.form

import android.util.Log
import com.veltavo.android.events.payloads.FormPayload.ActionType
import com.veltavo.luna.LunaSdk
import com.veltavo.plus.analytics.models.events.FormEvent
import com.veltavo.plus.analytics.repositories.AnalyticsRepository
import com.veltavo.plus.analytics.repositories.ScreenTrackingRepository
import timber.log.Timber

public class FormEventTracker2(
    private val screenInfoRepository: ScreenTrackingRepository,
    private val analyticsRepository: AnalyticsRepository,
    private val lunaSDK: LunaSdk,
    private val formEventMapper: FormEventMapper,
) : FormEventTracker {

    override fun triggerFormEvent(action: ActionType, fieldName: String?, fieldValue: String?) {
        // runCatching wraps only getFormId; an exception thrown by the mapper or by sendEvent
        // inside onSuccess propagates to the caller.
        runCatching { lunaSDK.getFormId() }
            .onSuccess { formId ->
                formEventMapper.map(
                    from = FormEvent(
                        action = action,
                        field = fieldName,
                        value = fieldValue,
                        screenName = screenInfoRepository.getScreenInfo().screenName,
                        screenUri = screenInfoRepository.getScreenInfo().screenUri,
                        formId = formId,
                    )
                )
                    .let { analyticsRepository.sendEvent(it) }
            }
            .onFailure {
                Timber.log(Log.ERROR, it)
            }
    }
}
