/*
 * Wraps two clients that share one set of configs: a Ktor HttpClient on the CIO engine and a
 * MockClient. Constructing it runs the ktorConfig and httpConfig checks. Each client is built
 * lazily on first access and reads config values at that moment. Both send their log output
 * through httpConfig.handleLog at httpConfig.logLevel. Instances come from ktorClient { }, which
 * fills a KtorClientBuilderDslImpl and then calls its build.
 */
package cn.quararel.multiplatform.ktor.client.api

import cn.quararel.multiplatform.ktor.client.api.builder.KtorClientBuilder
import cn.quararel.multiplatform.ktor.client.api.builder.KtorClientBuilderDsl
import cn.quararel.multiplatform.ktor.client.api.builder.KtorClientBuilderDslImpl
import cn.quararel.multiplatform.ktor.client.api.builder.KtorClientBuilderImpl
import cn.quararel.multiplatform.ktor.client.api.config.HttpConfig
import cn.quararel.multiplatform.ktor.client.api.config.KtorConfig
import cn.quararel.multiplatform.ktor.client.api.config.MockConfig
import cn.quararel.multiplatform.ktor.client.api.mock.MockClient
import cn.quararel.multiplatform.ktor.client.api.mock.plugin.MockCache
import cn.quararel.multiplatform.ktor.client.api.mock.plugin.MockLogging
import io.ktor.client.HttpClient
import io.ktor.client.engine.cio.CIO
import io.ktor.client.engine.cio.endpoint
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.cookies.HttpCookies
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging
import io.ktor.serialization.kotlinx.json.json

/**
 * No member uses AS; it only ties an instance to an ApiScope type at compile time.
 */
class KtorClient<AS : ApiScope> @PublishedApi internal constructor(
    val ktorConfig: KtorConfig,
    httpConfig: HttpConfig,
    mockConfig: MockConfig,
) {
    /**
     * These checks run before either lazy client exists, so if a check throws, construction fails
     * rather than first use.
     */
    init {
        ktorConfig.check()
        httpConfig.check()
    }

    /**
     * Kotlin's lazy is synchronized by default, so concurrent first accesses still build a single
     * HttpClient.
     */
    val httpClient: HttpClient by lazy {
        HttpClient(CIO) {
            install(Logging) {
                // Adapts Ktor's Logger to the handleLog callback, so the Logging plugin's output
                // reaches the caller's sink.
                logger = object : Logger {
                    override fun log(message: String) {
                        httpConfig.handleLog(message)
                    }
                }
                level = httpConfig.logLevel
            }
            install(ContentNegotiation) {
                json()
            }
            install(HttpCookies)
            engine {
                // CIO endpoint timeouts are in milliseconds and are copied as httpConfig holds
                // them when the client is built.
                endpoint {
                    connectTimeout = httpConfig.connectTimeout
                    socketTimeout = httpConfig.socketTimeout
                    keepAliveTime = httpConfig.keepAliveTime
                }
            }
        }
    }

    /**
     * Also lazy; it logs against ktorConfig.domain and serves mocks from groupMocksMap as read on
     * first access.
     */
    val mockClient: MockClient by lazy {
        MockClient {
            install(MockLogging) {
                baseUrl = ktorConfig.domain
                logger = { message -> httpConfig.handleLog(message) }
                logLevel = httpConfig.logLevel
            }
            install(MockCache) {
                groupMocksMap = mockConfig.groupMocksMap
            }
        }
    }

    companion object {
        /**
         * AS must be given explicitly, since no argument fixes it.
         */
        fun <AS : ApiScope> builder(): KtorClientBuilder<AS> = KtorClientBuilderImpl<AS>()
    }
}

/**
 * AS cannot be inferred from the lambda, so callers write ktorClient<MyScope> { ... } or supply an
 * expected type.
 */
fun <AS : ApiScope> ktorClient(builder: KtorClientBuilderDsl.() -> Unit): KtorClient<AS> {
    return KtorClientBuilderDslImpl<AS>().also { it.builder() }.build()
}
