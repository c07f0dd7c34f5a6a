package cn.quararel.multiplatform.ktor.client.api.mock.plugin

import cn.quararel.multiplatform.ktor.client.api.builder.mock.MockModel
import cn.quararel.multiplatform.ktor.client.api.mock.MockClientPlugin

/**
 * Mock 缓存: the registered mocks, by request URL and then by mock name.
 */
class MockCache private constructor(
    val groupMocksMap: Map<String, Map<String, MockModel<*>>>,
) {
    class Config {
        var groupMocksMap: Map<String, Map<String, MockModel<*>>> = emptyMap()
    }

    companion object : MockClientPlugin<Config, MockCache> {
        /**
         * The groups are read from Config once at install; this Config is local and is not used
         * again.
         */
        override fun install(configure: Config.() -> Unit) = MockCache(Config().apply(configure).groupMocksMap)
    }
}

/**
 * Throws IllegalStateException when the URL has no mocks or none under the name.
 */
@Suppress("UNCHECKED_CAST")
fun <T> MockCache.getMockModel(requestUrl: String, mockName: String): MockModel<T> {
    // A missing URL and a missing name fail with different messages.
    val mocks = checkNotNull(groupMocksMap[requestUrl]) { "$requestUrl 没有模拟数据" }
    // The cast is unchecked: T is right only if it matches the type the mock was registered with.
    return checkNotNull(mocks[mockName]) { "$requestUrl 没有名为 $mockName 的模拟数据" } as MockModel<T>
}
