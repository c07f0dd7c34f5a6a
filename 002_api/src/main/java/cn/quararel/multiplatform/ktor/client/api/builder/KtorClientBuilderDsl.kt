/*
 * Sealed DSL surface exposed by ktorClient { }. KtorClientBuilderDslImpl writes each property and
 * callback through to its config objects, which build then passes on.
 */
package cn.quararel.multiplatform.ktor.client.api.builder

import cn.quararel.multiplatform.ktor.client.api.builder.mock.MocksConfig
import io.ktor.client.plugins.logging.LogLevel

@KtorBuilderDsl
sealed interface KtorClientBuilderDsl {
    var baseUrl: String

    fun baseUrl(block: BaseUrlBuilderDsl.() -> Unit)

    fun token(token: () -> String)

    fun mocks(block: MocksConfig.() -> Unit)

    var connectTimeout: Long
    var socketTimeout: Long
    var keepAliveTime: Long

    var logLevel: LogLevel
    fun handleLog(handleLog: (String) -> Unit)
}
