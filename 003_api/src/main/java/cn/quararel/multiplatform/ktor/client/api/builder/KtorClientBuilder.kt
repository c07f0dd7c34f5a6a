/*
 * Chained builder for KtorClient: each setter returns the builder, and build() makes the client.
 * Sealed, so every implementation sits in this package and module.
 */
package cn.quararel.multiplatform.ktor.client.api.builder

import cn.quararel.multiplatform.ktor.client.api.KtorClient

sealed interface KtorClientBuilder {
    fun domain(domain: String): KtorClientBuilder

    fun connectTimeout(connectTimeout: Long): KtorClientBuilder

    fun socketTimeout(socketTimeout: Long): KtorClientBuilder

    fun handleLog(handleLog: (String) -> Unit): KtorClientBuilder

    fun getToken(getToken: () -> String): KtorClientBuilder

    fun build(): KtorClient
}
