package com.veltavo.plus.parentalControls.mobile.databinding

import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import androidx.core.view.ViewCompat
import com.veltavo.discoveryplus.mobile.apac.R

/*
 * The request PIN views that RequestPinActivity uses beside the ones ParentalControlsBinding
 * keeps as fields: the four digit boxes with their masks, the hidden input that takes the
 * keyboard, the error row and the loading spinner.
 */
val ParentalControlsBinding.digitButton1: View get() = ViewCompat.requireViewById<View>(root, R.id.digitButton1)
val ParentalControlsBinding.digitButton2: View get() = ViewCompat.requireViewById<View>(root, R.id.digitButton2)
val ParentalControlsBinding.digitButton3: View get() = ViewCompat.requireViewById<View>(root, R.id.digitButton3)
val ParentalControlsBinding.digitButton4: View get() = ViewCompat.requireViewById<View>(root, R.id.digitButton4)
val ParentalControlsBinding.pinDigit1Mask: View get() = ViewCompat.requireViewById<View>(root, R.id.pinDigit1Mask)
val ParentalControlsBinding.pinDigit2Mask: View get() = ViewCompat.requireViewById<View>(root, R.id.pinDigit2Mask)
val ParentalControlsBinding.pinDigit3Mask: View get() = ViewCompat.requireViewById<View>(root, R.id.pinDigit3Mask)
val ParentalControlsBinding.pinDigit4Mask: View get() = ViewCompat.requireViewById<View>(root, R.id.pinDigit4Mask)
val ParentalControlsBinding.pinMaskContainer: View get() = ViewCompat.requireViewById<View>(root, R.id.pinMaskContainer)
val ParentalControlsBinding.pinErrorContainer: View get() = ViewCompat.requireViewById<View>(root, R.id.pinErrorContainer)
val ParentalControlsBinding.keyboardAnchorView: EditText get() = ViewCompat.requireViewById<EditText>(root, R.id.keyboardAnchorView)
val ParentalControlsBinding.loadingSpinner: ProgressBar get() = ViewCompat.requireViewById<ProgressBar>(root, R.id.loadingSpinner)
