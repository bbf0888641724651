/*
 * Shows the account screen as a modal whose toolbar navigation button closes it; the toolbar hides
 * the title and shows the up arrow.
 */
package com.veltavo.plus.presentation.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.veltavo.plus.databinding.ActivityAccountBinding

class AccountActivity : BaseActivity() {
    private lateinit var binding: ActivityAccountBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAccountBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.accountModalToolbar)
        binding.accountModalToolbar.setNavigationOnClickListener(::onCloseClick)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    private fun onCloseClick(view: View) {
        finish()
    }

    companion object {
        /**
         * Starts the activity with FLAG_ACTIVITY_NEW_TASK, so a context that is not an activity,
         * such as the application context, can launch it.
         */
        fun launch(context: Context) {
            val accountIntent = Intent(context, AccountActivity::class.java)
            accountIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(accountIntent)
        }
    }
}
