/*
 * Holds the API domain and token supplier; check() throws IllegalStateException when domain is
 * empty or getToken is null.
 */
package cn.quararel.multiplatform.ktor.client.api.config

public data class KtorConfig(

    /**
     *  api 域名
     */
    var domain: String = "http://localhost:8080",

    /**
     * 获取Token
     */
    var getToken: (() -> String)? = null,
) {

    fun check() {
        check(domain.isNotEmpty()) { "domain 还没有配置" }
        checkNotNull(getToken) { "getToken 还没有配置" }
    }

}
