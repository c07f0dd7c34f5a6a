/*
 * Sealed receiver of baseUrl { }, whose parts BaseUrlBuilderDslImpl joins into one URL.
 */
package cn.quararel.multiplatform.ktor.client.api.builder

@KtorBuilderDsl
sealed interface BaseUrlBuilderDsl {
    var host: String
    var port: Int
    var safe: Boolean
    var prefix: String
}
