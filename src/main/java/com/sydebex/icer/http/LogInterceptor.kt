/*
 * Logs each request's URL, connection, form fields and headers, then the response's URL, elapsed
 * time, body and headers, and returns the response unchanged.
 */
package com.sydebex.icer.http

import com.talrinex.common.util.log
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.Response

class LogInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain?): Response? {
        val request = chain?.request()

        val start = System.nanoTime()


        // Only FormBody fields are listed, as still-encoded "name = value" pairs joined by commas;
        // any other body leaves this empty.
        var body: String = ""
        (request?.body() as? FormBody)?.let {
            for (i in 0 until it.size()) {
                if (body.isNotEmpty()) body += ", "
                body += (it.encodedName(i) + " = " + it.encodedValue(i))
            }
        }
        log("""发送请求:${request?.url()} on ${chain?.connection()}
            |请求体:${body}
            |请求头:${request?.headers()}""".trimMargin())

        val response = chain?.proceed(request)

        val end = System.nanoTime()

        // peekBody copies at most 1 MiB (1024 * 1024 bytes), so the body stays unread for the
        // caller.
        val responseBody = response?.peekBody(1024 * 1024)

        // Nanoseconds divided by 1e6 give milliseconds, e.g. 2,500,000 ns logs 2.5ms.
        log("""接收响应:${response?.request()?.url()} 耗时:${(end - start) / 1e6}ms
            |响应体:${responseBody?.string()}
            |响应头:${response?.headers()}""".trimMargin())
        return response
    }

}
