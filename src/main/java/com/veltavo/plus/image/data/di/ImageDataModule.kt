/*
 * Koin module that binds the image persistence data source to an ImagePersister on the application
 * context.
 */
@file:JvmName("ImageDataModule")

package com.veltavo.plus.image.data.di

import com.veltavo.plus.image.data.loaders.ImagePersister
import com.veltavo.plus.image.data.loaders.ImagePersisterDataSource
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val module = module {
    // A new persister on each request.
    factory<ImagePersisterDataSource> { ImagePersister(androidContext()) }
}
