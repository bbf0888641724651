/*
 * Maps the JSON:API paymentStatus resource; unknown attributes are skipped, and every field stays
 * null when the response omits it.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Type
import java.util.Date

/**
 * The state of the user's latest payment and the messages to show when it failed.
 */
@Type("paymentStatus")
@JsonIgnoreProperties(ignoreUnknown = true)
class SPaymentStatus : SBaseObject() {
    var accountFailedPaymentMessage: String? = null
    var ctvFailedPaymentMessage: String? = null
    var failedPaymentTitle: String? = null
    var mobileFailedPaymentMessage: String? = null
    var modalFailedPaymentMessage: String? = null
    /**
     * Read as a Date, so its text must match the date format the JSON mapper is set up to read.
     */
    var nextRetryDate: Date? = null
    var paymentRetryCount: Int? = null
    var provider: String? = null
    var status: String? = null
    var statusCode: String? = null
    var toastFailedPaymentMessage: String? = null
}
