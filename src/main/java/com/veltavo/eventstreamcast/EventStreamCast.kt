package com.veltavo.eventstreamcast

import android.content.Context

/**
 * The event stream's cast sender side, made per injection from the application context.
 */
class EventStreamCast(val context: Context)
