package com.veltavo.olof.models

/** The payload of a log event that carries none. */
object Empty
