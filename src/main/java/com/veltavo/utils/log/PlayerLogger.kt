/*
 * Sends every log call to Timber with a tag that begins with Streamkit-. Methods without a tag
 * parameter pass an empty tag, so buildTag can use the calling class name when a debug tree is
 * planted. Tagged methods add the given tag as the suffix.
 */
package com.veltavo.utils.log

import timber.log.Timber

object PlayerLogger {

    fun logVerbose(message: String?) {
        Timber.tag(buildTag())
            .v(message)
    }

    fun logError(exception: Throwable?) {
        Timber.tag(buildTag())
            .e(exception)
    }

    fun logErrorWithMessage(exception: Throwable?, message: String?) {
        Timber.tag(buildTag())
            .e(exception, message)
    }

    fun logDebugWithTag(tag: String, message: String?) {
        Timber.tag(buildTag(tag))
            .d(message)
    }

    fun logErrorWithTag(tag: String, exception: Throwable?) {
        Timber.tag(buildTag(tag))
            .e(exception)
    }

    fun logErrorWithTagAndMessage(tag: String, exception: Throwable?, message: String?) {
        Timber.tag(buildTag(tag))
            .e(exception, message)
    }

    fun logWarn(warn: String?) {
        Timber.tag(buildTag())
            .w(warn)
    }

    fun logWarnWithTag(tag: String, warn: String?) {
        Timber.tag(buildTag(tag))
            .w(warn)
    }

    fun logInfoWithTag(tag: String, message: String?) {
        Timber.tag(buildTag(tag))
            .i(message)
    }

    private fun buildTag(tag: String = ""): String {
        // With a debug tree planted and no tag given, the tag carries the simple name of the class
        // found on the stack
        if (tag.isEmpty() && Timber.forest().filterIsInstance<Timber.DebugTree>().isNotEmpty()) {
            // Frames 0 to 2 lie inside this logger, so frame 3 belongs to the class that called
            // the log method.
            val stackTrace = Throwable().stackTrace
            if (stackTrace.size >= 3) {
                val callerClassName = stackTrace[3].className
                // For example com.veltavo.player.Foo becomes Foo, and a nested class keeps its
                // form, such as Outer$Inner.
                val classNameOnly = callerClassName.substring(callerClassName.lastIndexOf('.') + 1)
                return "Streamkit-$classNameOnly"
            }
        }
        return "Streamkit-$tag"
    }
}
