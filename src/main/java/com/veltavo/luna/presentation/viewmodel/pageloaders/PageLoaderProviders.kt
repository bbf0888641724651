package com.veltavo.luna.presentation.viewmodel.pageloaders

/** The provider of page loaders that picks one from the request's hook type, as screens name it. */
typealias DefaultPageLoaderProvider = PageLoaderFactory

/** The same provider, as the schedule screens name it. */
typealias PageLoaderProviderImpl = PageLoaderFactory
