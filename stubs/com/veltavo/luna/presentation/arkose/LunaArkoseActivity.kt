/*
 * Stand-in for the Arkose bot-protection challenge (an outside verification service the sign-in,
 * sign-up and password-reset forms run before they call the backend). It shows one "Verify"
 * button; a tap finishes with RESULT_OK and a fresh token under Arkose.EXTRA_TOKEN, back cancels.
 */
package com.veltavo.luna.presentation.arkose

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import java.util.UUID

class LunaArkoseActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val siteKey = intent.getStringExtra(EXTRA_SITE_KEY).orEmpty()
        setContentView(Button(this).apply {
            text = "Verify"
            setOnClickListener {
                setResult(RESULT_OK, Intent().putExtra(Arkose.EXTRA_TOKEN, "$siteKey.${UUID.randomUUID()}"))
                finish()
            }
        })
    }

    companion object {
        const val EXTRA_SITE_KEY = "arkose_site_key"
        const val EXTRA_PRODUCT = "arkose_product"

        /** The challenge for [siteKey], run on behalf of [product]. */
        fun createIntent(context: Context, siteKey: String, product: String): Intent =
            Intent(context, LunaArkoseActivity::class.java)
                .putExtra(EXTRA_SITE_KEY, siteKey)
                .putExtra(EXTRA_PRODUCT, product)
    }
}
