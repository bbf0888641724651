package com.veltavo.luna.presentation.pagerenderer

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner

/** The screen a page's view renders in: the lifecycle its view follows and the store of its view models. */
interface PageRendererHost {
    val lifecycleOwner: LifecycleOwner

    val viewModelStoreOwner: ViewModelStoreOwner
}

/** The host as the page view factories take it. */
fun PageRendererHost.asPageLifecycleHost(): PageLifecycleHost = object : PageLifecycleHost {
    override fun getLifecycle(): LifecycleOwner = this@asPageLifecycleHost.lifecycleOwner

    override fun getViewModelStore(): ViewModelStoreOwner = viewModelStoreOwner
}
