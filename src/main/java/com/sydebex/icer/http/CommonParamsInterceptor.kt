/*
 * Adds an equipment header and a token header, taken from the subclass's authorization, to every
 * outgoing request before passing it on.
 */
package com.sydebex.icer.http

import okhttp3.Interceptor
import okhttp3.Response

abstract class CommonParamsInterceptor: Interceptor {

    final override fun intercept(chain: Interceptor.Chain?): Response {
        val request = chain?.request()
        return chain!!.proceed(
            request?.newBuilder()!!
                .addHeader("equipment", "Android")// 公共参数
                .addHeader("token", authorization)// 公共参数
                .cacheControl(request!!.cacheControl())
                .build()
        )!!
    }

    /**
     * This getter is read again on every intercepted request.
     */
    abstract val authorization: String
}
