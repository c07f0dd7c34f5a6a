/*
 * Collects mocks into a map keyed by URL, then by name; getOrPut creates a URL's inner map on its
 * first mock.
 */
package cn.quararel.multiplatform.ktor.client.api.builder.mock

internal class MocksConfigImpl : MocksConfig {
    val groupMocksMap = mutableMapOf<String, MutableMap<String, MockModel<*>>>()

    override fun <T> mock(url: String, name: String, mock: T, delayRange: LongRange) {
        groupMocksMap.getOrPut(url) { mutableMapOf() }[name] = MockModel(mock, delayRange)
    }
}
