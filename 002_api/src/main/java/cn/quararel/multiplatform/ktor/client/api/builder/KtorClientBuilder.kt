/*
 * A fluent builder for a KtorClient scoped by AS. Each setter returns the builder for chaining,
 * and build creates the client. Because it is sealed, its implementations sit in this module and
 * package.
 */
package cn.quararel.multiplatform.ktor.client.api.builder

import cn.quararel.multiplatform.ktor.client.api.ApiScope
import cn.quararel.multiplatform.ktor.client.api.KtorClient

sealed interface KtorClientBuilder<AS : ApiScope> {
    fun domain(domain: String): KtorClientBuilder<AS>

    fun connectTimeout(connectTimeout: Long): KtorClientBuilder<AS>

    fun socketTimeout(socketTimeout: Long): KtorClientBuilder<AS>

    fun handleLog(handleLog: (String) -> Unit): KtorClientBuilder<AS>

    fun getToken(getToken: () -> String): KtorClientBuilder<AS>

    fun build(): KtorClient<AS>
}
