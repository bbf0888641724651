package com.veltavo.plus.splash.ui

import android.content.Intent
import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.luna.presentation.BaseActivity
import com.veltavo.plus.splash.presentation.viewmodels.SplashViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The launcher: hosts the splash flow ([SplashFragment]) and the sign-in screen it can lead to, in the
 * app language the user chose (the app starts here again when it changes).
 */
open class SplashActivity : BaseActivity() {

    private val splashViewModel: SplashViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        val navController =
            (supportFragmentManager.findFragmentById(R.id.splashHostFragment) as NavHostFragment).navController
        // Set on each create: the host restores no graph, and a recreated activity's back stack comes
        // back once the graph is set again.
        navController.graph = navController.navInflater.inflate(R.navigation.splash_navigation)
    }

    /**
     * The who-is-watching screen that the splash flow opened has closed: the flow goes on once the
     * splash is in front again, since the result arrives before the fragment is resumed.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == PROFILE_REQUEST_CODE) {
            splashViewModel.setPendingNavigation(true)
        }
    }

    override fun onPostResume() {
        super.onPostResume()
        splashViewModel.dispatchPendingNavigation()
    }

    private companion object {
        /** The request code the splash flow opens the who-is-watching screen with (SplashFragment's). */
        const val PROFILE_REQUEST_CODE = 0x14E
    }
}
