package com.veltavo.luna.billing.google.client.di

import com.veltavo.luna.billing.BillingClient
import com.veltavo.luna.billing.google.client.GoogleBillingClient
import com.veltavo.luna.billing.google.client.PlayBillingClientFactory
import com.veltavo.luna.billing.google.data.api.BillingApi
import com.veltavo.luna.features.purchase.IapBillingClientProvider
import com.veltavo.luna.features.purchase.PurchaseFeature
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.binds
import org.koin.dsl.module

/**
 * Google Play billing: the store client, the app's billing client over it, the provider the
 * restore flow reads and the purchase feature that runs purchases and restores on it.
 */
fun googleBillingModule(): Module = module {
    single<PlayBillingClientFactory> { GoogleBillingClient.play }
    single { GoogleBillingClient(get(), androidContext()) } binds arrayOf(BillingApi::class, BillingClient::class)
    single { IapBillingClientProvider(get(), get()) }
    single { PurchaseFeature(get(), inject()) }
}
