package com.veltavo.luna.templateengine

import android.view.ViewGroup
import com.veltavo.luna.di.DiComponent
import com.veltavo.luna.presentation.pagerenderer.PageRendererHost
import com.veltavo.luna.presentation.pagerenderer.asPageLifecycleHost
import org.koin.core.component.get

private object PageViews : DiComponent

/**
 * The view of the page this component heads, made in [container] by the page factory the app
 * registered for the component's template, and set up; null when no factory handles the template.
 * [url] is the page's url.
 */
fun LunaComponent.toView(container: ViewGroup, host: PageRendererHost, url: String): TemplatePageView? {
    val lifecycleHost = host.asPageLifecycleHost()
    val view = when (val factory = PageViews.get<TemplateEngine>().pageFactoryFor(templateId)) {
        is TemplateViewFactory -> factory.createView(container, lifecycleHost, templateId, null)
        is TemplatePageFactory -> factory.createViewHolder(container, lifecycleHost, templateId, null)
        else -> null
    }
    return view?.also { it.initialize() }
}
