package com.veltavo.plus

/**
 * The app's own handler for in-app purchase errors: says whether the app dealt with an error
 * itself (then the purchase screen shows no message). The app registers no error handlers, so no
 * error is taken over and each one goes on to the purchase screen's message.
 */
class AppConfig {
    fun handle(e: Throwable): Boolean = false
}
