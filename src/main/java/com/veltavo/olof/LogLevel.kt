package com.veltavo.olof

/** How severe a log event is. */
enum class LogLevel { DEBUG, INFO, WARN, ERROR }
