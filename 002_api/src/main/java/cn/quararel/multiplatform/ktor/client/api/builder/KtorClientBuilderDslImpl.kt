/*
 * Collects DSL settings into three config objects and hands those same instances to KtorClient in
 * build. Each var keeps its own backing field but writes every assignment through to a config. The
 * lambdas given to token and handleLog are stored, not called, so they run later, when the client
 * needs them.
 */
package cn.quararel.multiplatform.ktor.client.api.builder

import cn.quararel.multiplatform.ktor.client.api.ApiScope
import cn.quararel.multiplatform.ktor.client.api.KtorClient
import cn.quararel.multiplatform.ktor.client.api.builder.mock.MocksConfig
import cn.quararel.multiplatform.ktor.client.api.builder.mock.MocksConfigImpl
import cn.quararel.multiplatform.ktor.client.api.config.HttpConfig
import cn.quararel.multiplatform.ktor.client.api.config.KtorConfig
import cn.quararel.multiplatform.ktor.client.api.config.MockConfig
import io.ktor.client.plugins.logging.LogLevel

class KtorClientBuilderDslImpl<AS : ApiScope> internal constructor() : KtorClientBuilderDsl {
    /**
     * The property initializers below read ktorConfig and httpConfig, so both are created during
     * construction despite lazy.
     */
    private val ktorConfig: KtorConfig by lazy { KtorConfig() }
    private val httpConfig: HttpConfig by lazy { HttpConfig() }
    private val mockConfig: MockConfig by lazy { MockConfig() }

    /**
     * The initializer does not run the setter; it starts from ktorConfig's own domain. Later
     * assignments store the value in the field, then copy it back to ktorConfig.domain.
     */
    override var baseUrl: String = ktorConfig.domain
        set(value) {
            field = value
            ktorConfig.domain = baseUrl
        }

    override fun baseUrl(block: BaseUrlBuilderDsl.() -> Unit) {
        // Goes through the property's setter, so the property and ktorConfig hold the same value.
        baseUrl = BaseUrlBuilderDslImpl().also(block).build()
    }

    override fun token(token: () -> String) {
        ktorConfig.getToken = token
    }

    override fun mocks(block: MocksConfig.() -> Unit) {
        // Each call builds a fresh MocksConfigImpl and passes its groupMocksMap to
        // MockConfig.addGroupMocksMap.
        mockConfig.addGroupMocksMap(MocksConfigImpl().also(block).groupMocksMap)
    }

    /**
     * Each timeout, like logLevel below, starts from HttpConfig's default. Its setter writes
     * through, so the field and httpConfig stay equal.
     */
    override var connectTimeout: Long = httpConfig.connectTimeout
        set(value) {
            field = value
            httpConfig.connectTimeout = value
        }
    override var socketTimeout: Long = httpConfig.socketTimeout
        set(value) {
            field = value
            httpConfig.socketTimeout = value
        }
    override var keepAliveTime: Long = httpConfig.keepAliveTime
        set(value) {
            field = value
            httpConfig.keepAliveTime = value
        }

    override var logLevel: LogLevel = httpConfig.logLevel
        set(value) {
            field = value
            httpConfig.logLevel = value
        }

    override fun handleLog(handleLog: (String) -> Unit) {
        httpConfig.handleLog = handleLog
    }

    /**
     * Passes the same config instances, not copies, so KtorClient's init checks exactly what the
     * DSL set.
     */
    @PublishedApi
    internal fun build(): KtorClient<AS> {
        return KtorClient(
            ktorConfig = ktorConfig,
            httpConfig = httpConfig,
            mockConfig = mockConfig,
        )
    }
}
