package cn.quararel.multiplatform.ktor.client.api.mock

import cn.quararel.multiplatform.ktor.client.api.builder.KtorBuilderDsl

/**
 * The request block: path values fill "{key}" in the URL, queries are appended to it.
 */
@KtorBuilderDsl
sealed interface MockClientDsl {
    /**
     * Repeated calls add to one map, so a key given again keeps the later value.
     */
    fun paths(block: MutableMap<String, Any>.() -> Unit)

    fun queries(block: MutableMap<String, Any>.() -> Unit)
}
