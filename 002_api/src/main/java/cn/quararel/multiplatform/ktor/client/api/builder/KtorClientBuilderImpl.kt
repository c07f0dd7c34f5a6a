/*
 * Adapts the fluent builder onto a single DSL object. Each setter writes into it and returns this,
 * so a later call to the same setter overwrites the earlier one. build delegates to the DSL.
 */
package cn.quararel.multiplatform.ktor.client.api.builder

import cn.quararel.multiplatform.ktor.client.api.ApiScope
import cn.quararel.multiplatform.ktor.client.api.KtorClient

/**
 * Hands each setting on to a KtorClientBuilderDslImpl and builds through it.
 */
internal class KtorClientBuilderImpl<AS : ApiScope> : KtorClientBuilder<AS> {
    private val dsl = KtorClientBuilderDslImpl<AS>()

    /**
     * The domain is stored as the DSL's baseUrl.
     */
    override fun domain(domain: String) = apply { dsl.baseUrl = domain }

    override fun connectTimeout(connectTimeout: Long) = apply { dsl.connectTimeout = connectTimeout }

    override fun socketTimeout(socketTimeout: Long) = apply { dsl.socketTimeout = socketTimeout }

    override fun handleLog(handleLog: (String) -> Unit) = apply { dsl.handleLog(handleLog) }

    /**
     * The token is kept as a function and passed on to the DSL's token setting.
     */
    override fun getToken(getToken: () -> String) = apply { dsl.token(getToken) }

    override fun build(): KtorClient<AS> = dsl.build()
}
