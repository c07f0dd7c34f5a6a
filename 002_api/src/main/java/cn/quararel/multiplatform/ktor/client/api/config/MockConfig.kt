package cn.quararel.multiplatform.ktor.client.api.config

import cn.quararel.multiplatform.ktor.client.api.builder.mock.MockModel

/**
 * Mock 配置: the mocks of every mocks { } block, by request URL and then by mock name.
 */
class MockConfig {
    val groupMocksMap: MutableMap<String, MutableMap<String, MockModel<*>>> = mutableMapOf()

    /**
     * Adds the groups to the mocks already here; a name given again under the same URL takes the
     * later mock.
     */
    fun addGroupMocksMap(groupMocksMap: Map<String, Map<String, MockModel<*>>>) {
        // This merges per URL rather than replacing, so names from separate mocks blocks under one
        // URL are all kept.
        groupMocksMap.forEach { (url, mocks) ->
            this.groupMocksMap.getOrPut(url) { mutableMapOf() }.putAll(mocks)
        }
    }
}
