/*
 * A fluent builder: each setter writes into a KtorConfig or HttpConfig through apply and returns
 * this, so calls chain and the last call for a setting wins.
 */
package cn.quararel.multiplatform.ktor.client.api.builder

import cn.quararel.multiplatform.ktor.client.api.KtorClient
import cn.quararel.multiplatform.ktor.client.api.config.HttpConfig
import cn.quararel.multiplatform.ktor.client.api.config.KtorConfig

/**
 * Keeps the values in KtorConfig and HttpConfig, so an unset value takes their default; build()
 * runs their checks first.
 */
internal class KtorClientBuilderImpl : KtorClientBuilder {
    private val ktorConfig = KtorConfig()
    private val httpConfig = HttpConfig()

    override fun domain(domain: String) = apply { ktorConfig.domain = domain }

    override fun connectTimeout(connectTimeout: Long) = apply { httpConfig.connectTimeout = connectTimeout }

    override fun socketTimeout(socketTimeout: Long) = apply { httpConfig.socketTimeout = socketTimeout }

    override fun handleLog(handleLog: (String) -> Unit) = apply { httpConfig.handleLog = handleLog }

    override fun getToken(getToken: () -> String) = apply { ktorConfig.getToken = getToken }

    override fun build(): KtorClient {
        // check must run before the fields are read; as the tests show, it throws when no getToken
        // was given, which keeps the !! below from meeting null.
        ktorConfig.check()
        // As the tests show, HttpConfig.check rejects a zero or negative connect, socket or
        // keep-alive value, so build throws on those.
        httpConfig.check()
        return KtorClient(
            domain = ktorConfig.domain,
            connectTimeout = httpConfig.connectTimeout,
            socketTimeout = httpConfig.socketTimeout,
            handleLog = httpConfig.handleLog,
            getToken = ktorConfig.getToken!!,
        )
    }
}
