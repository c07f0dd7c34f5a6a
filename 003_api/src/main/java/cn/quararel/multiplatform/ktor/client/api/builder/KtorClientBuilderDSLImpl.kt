/*
 * Adapts the fluent builder to a block-style DSL. Each setter returns Unit and drops the builder's
 * returned self.
 */
package cn.quararel.multiplatform.ktor.client.api.builder

import cn.quararel.multiplatform.ktor.client.api.KtorClient

/**
 * Hands each call on to a KtorClientBuilderImpl and builds through it.
 */
internal class KtorClientBuilderDSLImpl : KtorClientBuilderDSL {
    /**
     * Each DSL instance has one builder, so settings from one block never reach another client.
     */
    private val builder = KtorClientBuilderImpl()

    override fun domain(domain: String) {
        builder.domain(domain)
    }

    override fun connectTimeout(connectTimeout: Long) {
        builder.connectTimeout(connectTimeout)
    }

    override fun socketTimeout(socketTimeout: Long) {
        builder.socketTimeout(socketTimeout)
    }

    override fun handleLog(handleLog: (String) -> Unit) {
        builder.handleLog(handleLog)
    }

    override fun getToken(getToken: () -> String) {
        builder.getToken(getToken)
    }

    /**
     * Validation and the null checks all happen inside the builder's build.
     */
    fun build(): KtorClient = builder.build()
}
