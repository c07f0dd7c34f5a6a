/*
 * Builds the mock logger from its config and writes the request part of a mock call's log. install
 * applies the configure block to fresh defaults, wraps the log function in a Ktor Logger, and
 * keeps the base URL and level. loggingRequest then prefixes the request URL with that base URL.
 */
package cn.quararel.multiplatform.ktor.client.api.mock.plugin

import cn.quararel.multiplatform.ktor.client.api.mock.MockClientModel
import cn.quararel.multiplatform.ktor.client.api.mock.MockClientPlugin
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.http.HttpMethod

/**
 * Mock 日志: where and how much the mock requests log; no logger, or [LogLevel.NONE], means no log.
 */
class MockLogging private constructor(
    val baseUrl: String,
    val logger: Logger?,
    val logLevel: LogLevel,
) {
    class Config {
        var baseUrl: String = ""
        var logger: ((String) -> Unit)? = null
        var logLevel: LogLevel = LogLevel.HEADERS
    }

    companion object : MockClientPlugin<Config, MockLogging> {
        override fun install(configure: Config.() -> Unit): MockLogging {
            val config = Config().apply(configure)
            // The Logger stays null when no log function is set or the level is NONE, so
            // loggingRequest then writes nothing.
            val logger = config.logger?.takeIf { config.logLevel != LogLevel.NONE }?.let { log ->
                object : Logger {
                    override fun log(message: String) = log(message)
                }
            }
            return MockLogging(config.baseUrl, logger, config.logLevel)
        }
    }
}

/**
 * Logs the request in the shape of the response log: the info lines only when logLevel.info.
 */
internal fun loggingRequest(
    mockLogging: MockLogging,
    httpMethod: HttpMethod,
    url: String,
    name: String,
    mockClientModel: MockClientModel,
) {
    mockLogging.logger?.also { logger ->
        val builder = StringBuilder()
        if (mockLogging.logLevel.info) {
            builder.appendLine("REQUEST: ${mockLogging.baseUrl}${url}")
            builder.appendLine("METHOD: ${httpMethod.value}")
            builder.appendLine("MOCK NAME: $name")
        }
        // The message is written once as a single block, with every line ending in a newline.
        logger.log(builder.toString())
    }
}
