/*
 * Holds background and logo strings per device type and orientation, plus flags for showing the
 * browse button, the sign-up button and the promotional copy.
 */
package com.veltavo.plus.domain.usecases

data class WelcomeConfig(
    val backgroundPhonePortrait: String,
    val backgroundTabletPortrait: String,
    val backgroundTabletLandscape: String,
    val backgroundTelevision: String,
    val logoTrainPhone: String,
    val logoTrainTablet: String,
    val logoTrainTelevision: String,
    val showBrowseButton: Boolean,
    val showSignUpButton: Boolean,
    val showPromotionalCopy: Boolean,
)
