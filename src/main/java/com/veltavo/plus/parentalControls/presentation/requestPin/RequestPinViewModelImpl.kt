/*
 * Collects PIN digits in a buffer and reports each change to the digit boxes as an event, chosen
 * by the buffer's new length. The fourth digit triggers submitPin. submitPin sends the typed PIN,
 * with the profile id that forgotPin stored, to the profile update off the main thread. Success is
 * published on the state flow as Verified. Any failure clears the buffer and tells the boxes the
 * PIN was invalid and reset.
 */
package com.veltavo.plus.parentalControls.presentation.requestPin

import androidx.lifecycle.viewModelScope
import com.veltavo.luna.domain.usecases.profiles.ProfileUseCase
import com.veltavo.plus.kotlin.coroutines.providers.DispatcherProvider
import com.veltavo.plus.parentalControls.domain.FetchUrlsUseCase
import com.veltavo.plus.parentalControls.domain.GetUrlConfigUseCase
import com.veltavo.plus.parentalControls.presentation.requestPin.models.NavigationEvent
import com.veltavo.plus.parentalControls.presentation.requestPin.models.PinDigitState
import com.veltavo.plus.parentalControls.presentation.requestPin.models.RequestPinEvent
import com.veltavo.plus.parentalControls.presentation.requestPin.models.RequestPinState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext

/**
 * Collects a four-digit PIN and has the backend check it by switching to the profile with it:
 * the switch succeeding means the PIN is right ([NavigationEvent.Verified]); a refused switch
 * shows [PinDigitState.InvalidPin] and clears the boxes. The two URL use cases are held for the
 * page where a forgotten PIN is reset.
 */
class RequestPinViewModelImpl(
    private val dispatcherProvider: DispatcherProvider,
    private val updateProfile: ProfileUseCase,
    private val getUrlConfigUseCase: GetUrlConfigUseCase,
    private val fetchUrlsUseCase: FetchUrlsUseCase,
) : RequestPinViewModel() {
    /**
     * Digits typed so far; it never grows past PIN_LENGTH, because enterDigit refuses more.
     */
    private val pin = StringBuilder()
    private var profileId = ""
    /**
     * Replays the last 16 events (PIN_LENGTH times 4) to a collector that subscribes late, so
     * earlier digit changes still reach it.
     */
    private val events = MutableSharedFlow<RequestPinEvent>(replay = PIN_LENGTH * 4)
    private val states = MutableSharedFlow<RequestPinState>(replay = 1)

    override fun observeEvents(): Flow<RequestPinEvent> = events

    override fun observeUiState(): Flow<RequestPinState> = states

    override fun enterDigit(digit: Char) {
        // Non-digit characters and a fifth digit are ignored. With "12" typed, entering '3' gives
        // length 3 and emits ENTERED[2], ThirdDigitEntered.
        if (!digit.isDigit() || pin.length == PIN_LENGTH) return
        pin.append(digit)
        events.tryEmit(ENTERED[pin.length - 1])
        if (pin.length == PIN_LENGTH) submitPin()
    }

    override fun deleteDigit() {
        if (pin.isEmpty()) return
        pin.deleteCharAt(pin.length - 1)
        // Indexed by the length after deleting: removing the last digit of "123" leaves 2 and
        // emits CLEARED[2], ThirdDigitCleared.
        events.tryEmit(CLEARED[pin.length])
    }

    override fun clearPin() {
        pin.clear()
        events.tryEmit(PinDigitState.PinReset)
    }

    /**
     * The request-PIN screen hands in the id of the profile whose PIN is asked for.
     */
    override fun forgotPin(currentPin: String) {
        profileId = currentPin
    }

    override fun submitPin() {
        if (pin.length < PIN_LENGTH) return
        // Copied before the launch, so digits changed while the request runs do not alter what is
        // sent.
        val entered = pin.toString()
        events.tryEmit(PinDigitState.Loading)
        viewModelScope.launch(dispatcherProvider.main) {
            val result = withContext(dispatcherProvider.io) {
                runCatching { updateProfile.updateProfile(profileId, entered).await() }
            }
            events.emit(PinDigitState.LoadingFinished)
            // LoadingFinished goes out first in both branches; on failure the buffer is cleared,
            // then InvalidPin is emitted before PinReset.
            if (result.isSuccess) {
                states.emit(NavigationEvent.Verified)
            } else {
                pin.clear()
                events.emit(PinDigitState.InvalidPin)
                events.emit(PinDigitState.PinReset)
            }
        }
    }

    private companion object {
        const val PIN_LENGTH = 4
        val ENTERED = listOf(
            PinDigitState.FirstDigitEntered, PinDigitState.SecondDigitEntered,
            PinDigitState.ThirdDigitEntered, PinDigitState.FourthDigitEntered,
        )
        val CLEARED = listOf(
            PinDigitState.FirstDigitCleared, PinDigitState.SecondDigitCleared,
            PinDigitState.ThirdDigitCleared, PinDigitState.FourthDigitCleared,
        )
    }
}
