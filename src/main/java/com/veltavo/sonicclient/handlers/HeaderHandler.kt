/*
 * Turns errors from backend calls into log entries. A RetrofitException becomes a multi-line
 * report of realm, request URL, X-disco-id header, sonicCode and error body, and an HttpException
 * becomes one line with its status code. Any other Throwable is ignored, and nothing is logged
 * when sonicLog is null.
 */
package com.veltavo.sonicclient.handlers

import com.veltavo.sonicclient.SonicLog
import com.veltavo.sonicclient.model.RetrofitException
import com.newrelic.agent.android.instrumentation.Instrumented
import org.json.JSONObject
import retrofit2.HttpException

@Instrumented
internal class HeaderHandler(
    private val sonicLog: SonicLog?,
    private val realm: String? = null
) {

    fun logError(error: Throwable) {
        if (error is RetrofitException) {
            var logMsg = "\nError from SONIC backend\n"
            try {
                logMsg += "Realm: $realm \n"
                logMsg += "Calling url: \n"
                logMsg += "${error.response?.raw()?.request?.url}"
                error.response?.headers()?.get("X-disco-id")?.run(
                    { logMsg += "\nX-disco-id: $this \n" }
                        )
                error.sonicCode?.run({ logMsg += "Sonic errors code: $this \n" })
                logMsg += "Error response body:\n"
                error.errorJson?.run {
                    // Throws if errorJson is not valid JSON, and the catch below keeps the partial
                    // report and notes the failure; toString(4) pretty-prints with four-space
                    // indents.
                    val json = JSONObject(this)
                    logMsg += json.toString(4) + "\n"
                }
                if (error.errorJson == null) {
                    // Only reached without errorJson; it falls back to the raw error body, then to
                    // the exception message.
                    val errorMessage = error.response?.errorBody()?.string()
                    logMsg += "${errorMessage ?: "Generic errors: ${error.message}"}"
                }
            } catch (e: Throwable) {
                logMsg += "Error constructing the errors report: ${e}"
            } finally {
                // In finally so the report is still logged when building it failed part way.
                sonicLog?.e(TAG, logMsg, error)
            }
        } else if (error is HttpException) {
            sonicLog?.e(TAG, "Http Exception ( ${error.code()} ): ${error.message()}", error)
        }
    }

    companion object {
        private val TAG = HeaderHandler::class.java.simpleName
    }
}
