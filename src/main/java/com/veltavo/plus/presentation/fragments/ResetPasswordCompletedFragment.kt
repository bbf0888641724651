/*
 * Shows the last reset-password screen: it sets up the toolbar with the navigation controller and
 * fills the description with the email from the nav arguments.
 */
package com.veltavo.plus.presentation.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.plus.databinding.FragmentResetPasswordSuccessBinding

/** The reset flow's last step: tells the user where the reset mail went (the email nav argument). */
class ResetPasswordCompletedFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentResetPasswordSuccessBinding.inflate(inflater, container, false).apply {
            // The fragment is already attached to its navigation host at this point, so
            // findNavController can resolve it inside onCreateView.
            val navController = findNavController()
            toolbar.toolbar.setupWithNavController(navController, AppBarConfiguration(navController.graph))
            // The title is cleared after setup, since setup sets the destination's label as the
            // title.
            toolbar.toolbar.title = null
            // The argument key is read from a string resource. Missing arguments give an empty
            // email in the message.
            description.text = getString(R.string.reset_password_sent, arguments?.getString(getString(R.string.nav_arg_email)).orEmpty())
        }.root
}
