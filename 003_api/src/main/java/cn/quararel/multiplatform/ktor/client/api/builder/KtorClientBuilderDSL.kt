/*
 * Receiver for the ktorClient block. Its setters return nothing because ktorClient calls build()
 * afterward.
 */
package cn.quararel.multiplatform.ktor.client.api.builder

sealed interface KtorClientBuilderDSL {
    fun domain(domain: String)

    fun connectTimeout(connectTimeout: Long)

    fun socketTimeout(socketTimeout: Long)

    fun handleLog(handleLog: (String) -> Unit)

    fun getToken(getToken: () -> String)
}
