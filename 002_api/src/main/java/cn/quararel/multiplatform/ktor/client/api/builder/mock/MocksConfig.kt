package cn.quararel.multiplatform.ktor.client.api.builder.mock

import cn.quararel.multiplatform.ktor.client.api.builder.KtorBuilderDsl

/**
 * Registers mocks under the request URL as a request writes it, such as "/user/{id}".
 */
@KtorBuilderDsl
sealed interface MocksConfig {
    /**
     * A name given again under the same URL replaces the earlier mock.
     */
    fun <T> mock(url: String, name: String, mock: T, delayRange: LongRange)
}
