package com.veltavo.plus.parentalControls.presentation.requestPin.models

/**
 * What the PIN boxes show. Each change the view model sends is a [RequestPinEvent].
 */
sealed class PinDigitState {
    object FirstDigitEntered : RequestPinEvent()
    object SecondDigitEntered : RequestPinEvent()
    object ThirdDigitEntered : RequestPinEvent()
    object FourthDigitEntered : RequestPinEvent()
    object FirstDigitCleared : RequestPinEvent()
    object SecondDigitCleared : RequestPinEvent()
    object ThirdDigitCleared : RequestPinEvent()
    object FourthDigitCleared : RequestPinEvent()
    object PinReset : RequestPinEvent()
    object InvalidPin : RequestPinEvent()
    object Loading : RequestPinEvent()
    object LoadingFinished : RequestPinEvent()
}

/**
 * A digit-box change sent by the request-PIN view model.
 */
sealed class RequestPinEvent : PinDigitState()
