package com.veltavo.newCommons.webview

import android.webkit.WebView

/** Shows [html] (UTF-8 text) in the web view. */
fun WebView.loadData(html: String) = loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
