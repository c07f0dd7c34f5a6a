@file:JvmName("KtorClientKt")

package cn.quararel.multiplatform.ktor.client.api

import cn.quararel.multiplatform.ktor.client.api.builder.KtorClientBuilderDsl
import cn.quararel.multiplatform.ktor.client.api.builder.KtorClientBuilderDslImpl

/**
 * The block runs against a fresh builder, and build() then runs the config checks in KtorClient's
 * init.
 */
fun <AS : ApiScope> ktorClient(builder: KtorClientBuilderDsl.() -> Unit): KtorClient<AS> {
    return KtorClientBuilderDslImpl<AS>().also { it.builder() }.build()
}
