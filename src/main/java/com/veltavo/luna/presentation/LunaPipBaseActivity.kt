package com.veltavo.luna.presentation

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.veltavo.luna.R

/**
 * A full screen player screen that may go to picture-in-picture: it shows the fragment of
 * [createFragment] with the arguments it was started with. A new start while it is open (such as
 * from its PiP window) replaces the fragment.
 */
abstract class LunaPipBaseActivity : LunaBaseActivity() {
    private val containerId = R.id.luna_page_container

    /** Whether the screen goes to picture-in-picture on its own when the user leaves it. */
    abstract val isPipEnabled: Boolean

    abstract fun createFragment(): Fragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = containerId })
        if (savedInstanceState == null) showFragment(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        showFragment(intent)
    }

    private fun showFragment(intent: Intent) {
        supportFragmentManager.beginTransaction()
            .replace(containerId, createFragment().apply { arguments = intent.extras })
            .commit()
    }
}
