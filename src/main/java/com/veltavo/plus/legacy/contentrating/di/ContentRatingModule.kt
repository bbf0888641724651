/*
 * Registers the content-rating stack with Koin. The config-backed data source feeds the
 * repository, the repository feeds the use case, and the presenter, view model and mappers are
 * registered alongside them. Every binding is a factory, so each resolution builds a fresh
 * instance and no state is shared between dependents.
 */
package com.veltavo.plus.legacy.contentrating.di

import com.veltavo.plus.legacy.contentrating.datasource.ContentRatingConfigDataSource
import com.veltavo.plus.legacy.contentrating.datasource.ContentRatingDataSource
import com.veltavo.plus.legacy.contentrating.mapper.CollectionTypeToReceiverTypeMapper
import com.veltavo.plus.legacy.contentrating.mapper.ContentRatingModelMapper
import com.veltavo.plus.legacy.contentrating.mapper.RatingDataToListRatingItemMapper
import com.veltavo.plus.legacy.contentrating.repository.ContentRatingRepository
import com.veltavo.plus.legacy.contentrating.repository.ContentRatingRepositoryImpl
import com.veltavo.plus.legacy.contentrating.usecase.ContentRatingUseCase
import com.veltavo.plus.legacy.contentrating.usecase.ContentRatingUseCaseImpl
import com.veltavo.plus.legacy.contentrating.viewmodel.ContentRatingPresenterImpl
import com.veltavo.plus.legacy.contentrating.viewmodel.ContentRatingViewModel
import com.veltavo.plus.legacy.contentrating.viewmodel.ContentRatingViewModelContract
import com.veltavo.plus.legacy.contentrating.viewmodel.ContentRatingViewModelImpl
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Dependency injection module for Content Rating.
 */
object ContentRatingModule {

    // Built once and shared by every caller.
    private val contentRatingModule: Module = module {
        // Bound to the interface so that the repository's get() for its data source resolves to
        // this config-backed implementation.
        factory<ContentRatingDataSource> {
            ContentRatingConfigDataSource(
                configCache = get(),
                localConfigDataSource = get()
            )
        }
        factory<ContentRatingRepository> {
            ContentRatingRepositoryImpl(
                dispatcherProvider = get(),
                contentRatingDataSource = get()
            )
        }
        factory<ContentRatingUseCase> {
            ContentRatingUseCaseImpl(contentRatingRepository = get())
        }
        factory<ContentRatingViewModelContract> {
            ContentRatingPresenterImpl(
                dispatcherProvider = get(),
                contentRatingStateModelMapper = get()
            )
        }
        // Registered by its concrete type, so dependents must ask for ContentRatingModelMapper
        // itself rather than an interface.
        factory {
            ContentRatingModelMapper(
                ratingItemToRatingTypeMapper = get(),
                ratingDataToListRatingItemMapper = get()
            )
        }
        factory<ContentRatingViewModel> {
            ContentRatingViewModelImpl(
                dispatcherProvider = get(),
                getPictorialRatingFlag = get()
            )
        }
        // Takes the collection-type mapper, which is registered just below; Koin resolves it
        // lazily at creation time, so declaration order does not matter.
        factory {
            RatingDataToListRatingItemMapper(collectionTypeToReceiverTypeMapper = get())
        }
        factory { CollectionTypeToReceiverTypeMapper() }
    }

    /**
     * Returns the same module object on every call; loading it into Koin is left to the caller.
     */
    fun getModule(): Module = contentRatingModule
}
