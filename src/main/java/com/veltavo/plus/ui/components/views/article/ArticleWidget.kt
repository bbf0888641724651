/*
 * Shows an article in a WebView. At construction it reads header and body styling from theme
 * attributes into two ArticleHtmlProps and builds an ArticleHtmlBuilder from them. bind stores the
 * body and loads it either as styled HTML or unchanged. A custom WebViewClient publishes each
 * finished page URL and turns mailto links into a send intent.
 */
package com.veltavo.plus.ui.components.views.article

import android.content.Context
import android.content.Intent
import android.net.MailTo
import android.util.AttributeSet
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.content.res.getColorOrThrow
import androidx.core.content.withStyledAttributes
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.newCommons.dimens.toPixelUnit
import com.veltavo.newCommons.formatting.toHexColor
import com.veltavo.newCommons.webview.loadData
import com.veltavo.plus.databinding.ArticleBinding
import com.veltavo.plus.ui.components.models.InfoModel
import com.veltavo.plus.ui.components.models.InfoModel.InfoType
import com.veltavo.plus.ui.components.views.BindingFrameLayout
import io.reactivex.subjects.PublishSubject

class ArticleWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    BindingFrameLayout<InfoModel, ArticleBinding>(context, attrs, defStyleAttr) {
    /**
     * Only bind sets this, so calling showPlainBody or showHtmlBody before the first bind throws,
     * because a lateinit property is still uninitialised.
     */
    private lateinit var articleBody: String

    var headerProps = ArticleHtmlProps()
    var bodyProps = ArticleHtmlProps()
    /**
     * A PublishSubject delivers only to current subscribers, so URLs of pages finished earlier are
     * not replayed.
     */
    val pageFinishedSubject: PublishSubject<String> = PublishSubject.create()

    /**
     * Declared before init so the WebView already exists when init installs its client.
     */
    override val binding = ArticleBinding.inflate(inflater, this, true)

    private val htmlBuilder: ArticleHtmlBuilder

    init {
        // getColorOrThrow throws if the resolved style has no colour at that index.
        context.withStyledAttributes(attrs, R.styleable.LunaUIArticleHeader, defStyleAttr, R.style.ArticleHeader) {
            headerProps.textColor = this.getColorOrThrow(0).toHexColor()
        }
        // Attribute indices within the LunaUIArticleBody styleable
        context.withStyledAttributes(attrs, R.styleable.LunaUIArticleBody, defStyleAttr, R.style.ArticleBody) {
            bodyProps.textColor = this.getColorOrThrow(4).toHexColor()
            bodyProps.backgroundColor = this.getColorOrThrow(0).toHexColor()
            bodyProps.letterSpacing = getDimension(
                2,
                0f
            )
            bodyProps.lineSpacing = getFloat(3, 0f)
            bodyProps.fontFamily = getString(1).orEmpty()
            bodyProps.fontSize = getDimension(5, 0f)
                .toInt().toPixelUnit()
        }

        // The builder keeps these same objects, so later field changes alter the next HTML built,
        // but assigning new objects to headerProps or bodyProps does not.
        htmlBuilder = ArticleHtmlBuilder(headerProps, bodyProps)

        binding.webView.webViewClient = object : WebViewClient() {

            override fun onPageFinished(view: WebView, url: String) {
                pageFinishedSubject.onNext(url)
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // A null request gives the text null, which is not a mailto URL.
                val requestUrl = request?.url.toString()
                if (MailTo.isMailTo(requestUrl)) {
                    handleMailTo(requestUrl)
                    // Returning true stops the WebView from loading the mailto URL itself.
                    return true
                }
                return super.shouldOverrideUrlLoading(view, request)
            }

            private fun handleMailTo(url: String) {
                val mailTo = MailTo.parse(url)
                Intent(Intent.ACTION_SEND).run {
                    type = "text/plain"
                    putExtra(Intent.EXTRA_EMAIL, arrayOf(mailTo.to))
                    putExtra(Intent.EXTRA_SUBJECT, mailTo.subject)
                    putExtra(Intent.EXTRA_CC, mailTo.cc?.let { arrayOf(it) })
                    putExtra(Intent.EXTRA_TEXT, mailTo.body)
                    context.startActivity(this)
                }
            }
        }
    }

    override fun bind(model: InfoModel) {
        articleBody = model.body
        // Any type other than RichText or CompactType loads nothing and leaves the current page
        // showing.
        when (model.type) {
            InfoType.RichText -> showHtmlBody()
            InfoType.CompactType -> showPlainBody()
            else -> { }
        }
    }

    fun loadHtml(html: String) {
        binding.webView.loadData(html)
    }

    fun showPlainBody() {
        loadHtml(articleBody)
    }

    fun showHtmlBody() {
        loadHtml(htmlBuilder.buildHtml(articleBody))
    }
}
