package cn.quararel.multiplatform.ktor.client.api.mock

/**
 * What a request block set; queries keep the order they were put in.
 */
internal data class MockClientModel(
    val paths: Map<String, Any>,
    val queries: Map<String, Any>,
)
