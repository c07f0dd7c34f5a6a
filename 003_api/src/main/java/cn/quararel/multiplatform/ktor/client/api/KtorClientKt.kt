@file:JvmName("KtorClientKt")

package cn.quararel.multiplatform.ktor.client.api

import cn.quararel.multiplatform.ktor.client.api.builder.KtorClientBuilderDSL
import cn.quararel.multiplatform.ktor.client.api.builder.KtorClientBuilderDSLImpl

/**
 * Runs the DSL block on a fresh builder and builds immediately, so each call yields a separate
 * client.
 */
public fun ktorClient(builder: KtorClientBuilderDSL.() -> Unit): KtorClient {
    return KtorClientBuilderDSLImpl().apply {
        builder()
    }.build()
}
