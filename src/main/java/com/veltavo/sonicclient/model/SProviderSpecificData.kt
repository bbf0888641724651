package com.veltavo.sonicclient.model

/**
 * Store data a purchase needs beyond its receipt: the store's user id.
 */
class SProviderSpecificData(val userId: String?)
