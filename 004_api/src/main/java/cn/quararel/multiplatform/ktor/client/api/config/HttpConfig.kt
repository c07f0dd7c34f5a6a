/*
 * Holds mutable HTTP client settings (connect, socket and keep-alive timeouts, a Ktor log level,
 * and a log sink that discards messages by default), which check() validates.
 */
package cn.quararel.multiplatform.ktor.client.api.config

import io.ktor.client.plugins.logging.LogLevel

/**
 * Http 配置
 */
public data class HttpConfig(

    /**
     * 建立链接的超时时间
     */
    var connectTimeout: Long = 5_000,

    /**
     * 请求后读取响应的时间
     */
    var socketTimeout: Long = Long.MAX_VALUE,

    /**
     * 保持连接
     */
    var keepAliveTime: Long = 5_000,

    var logLevel: LogLevel = LogLevel.HEADERS,

    /**
     * 不输出日志
     */
    var handleLog: (String) -> Unit = {},
) {

    /**
     * Throws IllegalStateException when a timeout is not positive.
     */
    fun check() {
        // Each check throws IllegalStateException on the first failing timeout, so later timeouts
        // go unexamined, and zero is rejected.
        check(connectTimeout > 0) { "connectTimeout 必须大于 0" }
        check(socketTimeout > 0) { "socketTimeout 必须大于 0" }
        check(keepAliveTime > 0) { "keepAliveTime 必须大于 0" }
    }

}
