/*
 * Gathers path and query values into two insertion-ordered maps; build() passes those same maps,
 * not copies, into a MockClientModel.
 */
package cn.quararel.multiplatform.ktor.client.api.mock

internal class MockClientDslImpl : MockClientDsl {
    private val paths = mutableMapOf<String, Any>()
    private val queries = mutableMapOf<String, Any>()

    override fun paths(block: MutableMap<String, Any>.() -> Unit) {
        paths.block()
    }

    override fun queries(block: MutableMap<String, Any>.() -> Unit) {
        queries.block()
    }

    fun build() = MockClientModel(paths, queries)
}
