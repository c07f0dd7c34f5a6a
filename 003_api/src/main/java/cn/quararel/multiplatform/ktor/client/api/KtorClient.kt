/*
 * Holds a domain, two timeouts, a log sink and a token supplier, and lazily builds one CIO
 * HttpClient from the timeouts and log sink. That client logs bodies through the sink, decodes
 * JSON and keeps cookies. Clients come from the chained builder() or from ktorClient, which runs
 * its block on a DSL receiver and then calls build().
 */
package cn.quararel.multiplatform.ktor.client.api

import cn.quararel.multiplatform.ktor.client.api.builder.KtorClientBuilder
import cn.quararel.multiplatform.ktor.client.api.builder.KtorClientBuilderDSL
import cn.quararel.multiplatform.ktor.client.api.builder.KtorClientBuilderDSLImpl
import cn.quararel.multiplatform.ktor.client.api.builder.KtorClientBuilderImpl
import io.ktor.client.HttpClient
import io.ktor.client.engine.cio.CIO
import io.ktor.client.engine.cio.endpoint
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.cookies.HttpCookies
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging
import io.ktor.serialization.kotlinx.json.json

class KtorClient(
    val domain: String,

    private val connectTimeout: Long,

    private val socketTimeout: Long,

    private val handleLog: (String) -> Unit,

    val getToken: () -> String,

    ) {
    companion object {
        fun builder(): KtorClientBuilder {
            return KtorClientBuilderImpl()
        }
    }

    /**
     * Built on first access and reused after that, so every caller shares one client.
     */
    val httpClient by lazy {
        HttpClient(CIO) {
            install(Logging) {
                logger = object : Logger {
                    override fun log(message: String) {
                        handleLog(message)
                    }
                }
                // BODY sends request and response bodies to handleLog.
                level = LogLevel.BODY
            }
            install(ContentNegotiation) {
                json()
            }
            install(HttpCookies)

            engine {
                endpoint {
                    // The qualifier is needed because the bare name here refers to the endpoint's
                    // own property.
                    connectTimeout = this@KtorClient.connectTimeout
                    socketTimeout = this@KtorClient.socketTimeout
                }
            }
        }
    }

}

public fun ktorClient(builder: KtorClientBuilderDSL.() -> Unit): KtorClient {
    // The block only sets values; build() then creates the client.
    return KtorClientBuilderDSLImpl().apply {
        builder()
    }.build()
}
