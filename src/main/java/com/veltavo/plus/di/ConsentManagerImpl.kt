/*
 * Implements ConsentManager with no body, adding no members of its own.
 */
package com.veltavo.plus.di

import com.veltavo.plus.legacy.consent.ConsentManager

class ConsentManagerImpl : ConsentManager
