/*
 * Lets an error page check network connectivity and hand retries to the injected error view
 * presenter, with analytics tracking inherited from the base view model.
 */
package com.veltavo.plus.presentation.viewmodel

import com.veltavo.plus.analytics.services.AnalyticsFacade
import com.veltavo.plus.connectivity.data.api.providers.ConnectivityProvider
import com.veltavo.plus.ui.components.utils.helpers.ErrorViewPresenter

class DtcPageErrorViewModel(
    private val dtcPageErrorViewHelper: ErrorViewPresenter,
    private val connectivityProvider: ConnectivityProvider,
    analyticsService: AnalyticsFacade
) : AnalyticsTrackingViewModel(analyticsService) {

    fun isConnected() = connectivityProvider.isConnected()
    fun retry() {
        dtcPageErrorViewHelper.retry()
    }
}
