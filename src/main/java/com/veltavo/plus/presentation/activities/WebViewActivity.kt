/*
 * Shows a web page inside an activity with a toolbar and a back arrow. createIntent packs the URL,
 * title, alias and referring screen into extras, and onCreate passes the title and URL to the view
 * model. The view model then drives loading, the title, the error dialog, visibility and closing
 * through observed events. File uploads requested by the page are passed to a system chooser under
 * request code 300. The error dialog uses id 1, and the results of both come back through
 * onActivityResult.
 */
package com.veltavo.plus.presentation.activities

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import com.veltavo.android.events.payloads.ErrorPayload
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.luna.presentation.dialog.DialogController
import com.veltavo.luna.presentation.dialog.LunaDialogHelper
import com.veltavo.plus.analytics.models.payloadTypes.ErrorCtaType
import com.veltavo.plus.analytics.models.payloadTypes.PayloadElementType
import com.veltavo.plus.databinding.ActivityWebViewBinding
import com.veltavo.plus.presentation.viewmodel.WebViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class WebViewActivity : BaseActivity() {
    internal val dialogHelper: DialogController by inject()
    private val viewModel: WebViewModel by viewModel()
    private lateinit var binding: ActivityWebViewBinding
    /**
     * Ensures the browse analytics event fires only for the first finished page, not for later
     * navigations or reloads inside the WebView.
     */
    private var pageLoaded = false
    /**
     * Holds the WebView's upload callback from the moment the chooser is launched until
     * onActivityResult hands back the picked files.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    private val referringScreenName by lazy { intent.getStringExtra(EXTRA_REFERRING_SCREEN_NAME) }

    /**
     * The paint start is stamped before loading, so getScreenPaintTime in onPageFinished measures
     * from this request.
     */
    private fun loadUrl(url: String) {
        screenLoadTimer.setScreenPaintStartTimestamp()
        binding.webView.loadUrl(url)
    }

    private fun observeViewModel() {
        with(viewModel) {
            urlEvent.observe(
                this@WebViewActivity,
                {
                    it.consume { url -> loadUrl(url) }
                },
            )
            titleEvent.observe(
                this@WebViewActivity,
                {
                    it.consume { title -> setTitleText(title) }
                },
            )
            // The event's payload is ignored, and every emission opens the error dialog.
            refreshEvent.observe(
                this@WebViewActivity,
                {
                    showErrorDialog()
                },
            )
            loadingEvent.observe(
                this@WebViewActivity,
                {
                    it.consume { loading ->
                        binding.webView.isVisible = loading
                    }
                },
            )
            finishEvent.observe(this@WebViewActivity, { finish() })
        }
    }

    private fun setTitleText(title: String) {
        binding.webViewModalToolbarTitle.text = title
    }

    /**
     * Reports the error and its two actions to the view model, then shows a dialog the user cannot
     * cancel. Its id 1 matches the id that onActivityResult passes to LunaDialogHelper, so the
     * Retry and Close buttons reach onRestart and onCancel.
     */
    private fun showErrorDialog() {
        val ctas = listOf(
            ErrorPayload.ErrorCTA(
                ErrorCtaType.CLOSE.toString(),
                getString(R.string.close),
            ),
            ErrorPayload.ErrorCTA(
                ErrorCtaType.TRY_AGAIN.toString(),
                getString(R.string.retry),
            ),
        )
        viewModel.showError(
            getString(R.string.content_error_dialog_title),
            getString(R.string.content_error_dialog_message),
            ctas,
        )
        dialogHelper.showDialog(
            DialogController.DialogHost.ErrorDialogListener(this),
            1,
            R.string.content_error_dialog_title,
            R.string.content_error_dialog_message,
            R.string.retry,
            R.string.close,
            isCancelable = false,
        )
    }

    /**
     * Returning true tells the WebView that the callback will be answered later. If no app can
     * handle the intent, the stored callback is cleared and false is returned. A null params
     * object launches a bare Intent.
     */
    private fun openFileChooser(
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: WebChromeClient.FileChooserParams?,
    ): Boolean {
        this.filePathCallback = filePathCallback

        var ret: Boolean

        try {
            startActivityForResult(fileChooserParams?.createIntent() ?: Intent(), WEBVIEW_REQ_CODE)
            ret = true
        } catch (e: ActivityNotFoundException) {
            this.filePathCallback = null
            ret = false
        }

        return ret
    }

    private fun exitWithTracking() {
        analyticsViewModel.triggerBackPressedClickEvent(true)
        analyticsViewModel.sendPendingEvents()
    }

    /**
     * Only results for request code 300 are handled. A cancelled pick delivers null to the
     * callback, while a successful one delivers the URIs from parseResult and clears the callback.
     */
    private fun handleFileChooserResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_CANCELED && requestCode == WEBVIEW_REQ_CODE) {
            filePathCallback?.onReceiveValue(null)
        }

        if (resultCode == Activity.RESULT_OK && requestCode == WEBVIEW_REQ_CODE) {
            val results = WebChromeClient.FileChooserParams.parseResult(resultCode, data)
            filePathCallback?.onReceiveValue(results)
            filePathCallback = null
        }
    }

    /**
     * Every result passes through both handlers: first the file-chooser check, then the dialog
     * helper for dialog id 1.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        handleFileChooserResult(requestCode, resultCode, data)

        // Retry emits the URL again so the page reloads, and logs a restart click at index 0.
        val onRestart = {
            viewModel.emitUrl()
            analyticsViewModel.triggerClickEvent(
                element = PayloadElementType.RESTART.value,
                index = 0,
                targetText = getString(R.string.retry),
            )
        }

        // Close and dismiss share this lambda: both ask the view model to finish and log a cancel
        // click.
        val onCancel: () -> Unit = {
            viewModel.emitFinish()
            analyticsViewModel.triggerClickEvent(
                element = PayloadElementType.CANCEL.value,
                index = 0,
                targetText = getString(R.string.close),
            )
        }

        LunaDialogHelper.handleActivityResult(1, requestCode, resultCode, data, onRestart, onCancel, onDismiss = onCancel)
    }

    /**
     * Moves back through the WebView's history when there is any; otherwise it falls back to the
     * default back handling. Tracking runs in both cases.
     */
    override fun onBackPressed() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            super.onBackPressed()
        }
        exitWithTracking()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The screen name used for load timing prefers the alias, then the title, then "". For
        // example, createIntent with alias = null stores a null extra, so the title is used.
        val alias = intent.getStringExtra(EXTRA_ALIAS) ?: intent.getStringExtra(EXTRA_TITLE) ?: ""
        startScreenLoad(alias)
        binding = ActivityWebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val toolbar: Toolbar = findViewById<Toolbar>(R.id.webViewModalToolbar)!!
        setSupportActionBar(toolbar)
        // The toolbar's up arrow records the back event and closes the activity, even when the
        // WebView has history.
        toolbar.setNavigationOnClickListener {
            exitWithTracking()
            finish()
        }

        with(supportActionBar) {
            this?.setDisplayHomeAsUpEnabled(true)
            this?.setDisplayShowTitleEnabled(false)
        }

        binding.webView.apply {
            webChromeClient = object : WebChromeClient() {
                override fun onShowFileChooser(
                    webView: WebView?,
                    filePathCallback: ValueCallback<Array<Uri>>?,
                    fileChooserParams: FileChooserParams?,
                ): Boolean {
                    return openFileChooser(filePathCallback, fileChooserParams)
                }
            }

            // Returning false keeps every link the page follows inside this WebView instead of
            // handing it to another app.
            webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                    return false
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    if (!pageLoaded) {
                        pageLoaded = true
                        val paintTime = screenLoadTimer.getScreenPaintTime()
                        analyticsViewModel.triggerBrowseEvent(0, paintTime)
                    }
                    viewModel.emitLoadingIfRefreshing()
                }

                // The failing request's URL is passed as a string. A null request produces the
                // text "null", because toString is called on a nullable value.
                override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                    viewModel.onUrlLoaded(request?.url.toString())
                }
            }

            // JavaScript and DOM storage are enabled for the page, content URIs may be read, and
            // pages loaded from file URLs are denied access to other files and origins.
            settings.setDomStorageEnabled(true)
            settings.setJavaScriptEnabled(true)
            settings.setAllowContentAccess(true)
            @Suppress("DEPRECATION")
            settings.setAllowFileAccessFromFileURLs(false)
            @Suppress("DEPRECATION")
            settings.setAllowUniversalAccessFromFileURLs(false)
        }

        // Observers are attached before initialize, so the events it triggers are received by this
        // activity.
        observeViewModel()
        viewModel.initialize(
            intent.getStringExtra(EXTRA_TITLE),
            intent.getStringExtra(EXTRA_URL),
        )
    }

    companion object {
        private const val EXTRA_ALIAS = "alias"
        private const val EXTRA_TITLE = "title"
        private const val EXTRA_URL = "url_extra"
        private const val EXTRA_REFERRING_SCREEN_NAME = "referringScreenName"
        /**
         * Distinguishes file-chooser results from the error dialog, which uses 1.
         */
        private const val WEBVIEW_REQ_CODE = 300

        /**
         * alias and referringScreenName may be null, and null extras are stored as they are.
         */
        fun createIntent(
            context: Context,
            url: String,
            title: String,
            alias: String? = null,
            referringScreenName: String? = null,
        ) = Intent(context, WebViewActivity::class.java).apply {
            putExtra(EXTRA_URL, url)
            putExtra(EXTRA_TITLE, title)
            putExtra(EXTRA_ALIAS, alias)
            putExtra(EXTRA_REFERRING_SCREEN_NAME, referringScreenName)
        }
    }
}
