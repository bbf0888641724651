package com.veltavo.luna.presentation.viewmodel

/** Status the EU portability page reports. */
sealed class EuPortabilityStatus {
    object Pending : EuPortabilityStatus()
    object Confirmed : EuPortabilityStatus()
    object Rejected : EuPortabilityStatus()
}
