/*
 * OkHttp interceptor that stamps each outgoing request with client-info and params headers, a
 * bearer token when TokenHandler returns one, and the configured user agent, then forwards it down
 * the chain. A failed host lookup is turned into a synthetic response instead of an exception,
 * while any other failure from proceed propagates to the caller.
 */
package com.veltavo.sonicclient.interceptors

import com.veltavo.sonicclient.SonicLog
import com.veltavo.sonicclient.api.SonicService
import com.veltavo.sonicclient.handlers.TokenHandler
import com.veltavo.sonicclient.headers.ClientInfoHeader
import com.veltavo.sonicclient.headers.ParamsHeader
import com.veltavo.sonicclient.model.SonicFeatureConfig
import com.newrelic.agent.android.instrumentation.Instrumented
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import java.net.UnknownHostException

@Instrumented
internal class SonicInterceptor(
    private val params: SonicService.Params,
    private val featureConfig: SonicFeatureConfig,
    private val tokenHandler: TokenHandler,
    private val sonicLog: SonicLog
) : Interceptor {

    companion object {
        @Deprecated("")
        private val TAG = SonicInterceptor::class.java.simpleName
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        // A non-empty X-disco-arkose-token header on the incoming request selects the -gi1 suffix
        // for the client header; an absent or empty one gives no suffix.
        val inCaptain =
            chain.request().header("X-disco-arkose-token").isNullOrEmpty().not()
        val serviceSuffix = if (inCaptain) "-gi1" else ""
        // header() replaces any value of the same name already on the request rather than
        // appending a second one.
        val request =
            chain.request().newBuilder()
                .header("x-disco-client", ClientInfoHeader(params, serviceSuffix).headerValue())
                .header("x-disco-params", ParamsHeader(params, featureConfig).paramsValue())

        tokenHandler.getToken()?.let {
            request.header("Authorization", "Bearer $it")
        }
        // A blank user agent leaves whatever user-agent the request already carries.
        if (params.userAgent.isNotBlank()) {
            request.header("user-agent", params.userAgent)
        }

        val sendRequest = request.build()
        return try {
            chain.proceed(sendRequest)
        } catch (e: UnknownHostException) {
            // The synthetic response reuses the sent request and carries an empty body and the
            // exception message, or empty text, so callers receive it as an ordinary non-2xx HTTP
            // response.
            sonicLog.e(TAG, "Handle ${e.javaClass.simpleName} with code 483 and message ${e.message}")
            // Return a response with error code 483 when the host can't be resolved
            Response.Builder()
                .request(sendRequest)
                .protocol(Protocol.HTTP_2)
                .body("".toResponseBody())
                .code(483)
                .message(e.message ?: "")
                .build()
        }
    }
}
