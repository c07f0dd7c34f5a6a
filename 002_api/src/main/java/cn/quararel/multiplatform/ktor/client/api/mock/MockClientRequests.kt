/*
 * Simulates HTTP calls without a network: each verb function runs doRequest, waits a random delay,
 * logs the response and returns the value stored in a mock model. doRequest applies the caller's
 * DSL block to get path and query values and fills them into the URL. It logs the request through
 * the MockLogging plugin and fetches the MockModel from the MockCache plugin by the raw URL and
 * mock name. The verb functions share the same body and differ only in the HttpMethod they pass;
 * request takes the method from the caller.
 */
package cn.quararel.multiplatform.ktor.client.api.mock

import cn.quararel.multiplatform.ktor.client.api.builder.mock.MockModel
import cn.quararel.multiplatform.ktor.client.api.mock.plugin.MockCache
import cn.quararel.multiplatform.ktor.client.api.mock.plugin.MockLogging
import cn.quararel.multiplatform.ktor.client.api.mock.plugin.getMockModel
import cn.quararel.multiplatform.ktor.client.api.mock.plugin.loggingRequest
import io.ktor.http.HttpMethod
import kotlinx.coroutines.delay
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

/**
 * request GET
 */
@Suppress("UNCHECKED_CAST")
@MockDsl
suspend inline fun <reified T> MockClient.get(
    url: String,
    name: String,
    noinline block: MockClientDsl.() -> Unit
): T {
    // The triple holds the URL with path and query values filled in, the model found for the
    // unfilled url and name, and the logging plugin; all three come back from doRequest before any
    // delay.
    val (fullUrl, mockAllCase, mockLogging) = doRequest<T>(
        httpMethod = HttpMethod.Get,
        url = url,
        name = name,
        block = block
    )
    // The delay comes from the model's delayRange, read as milliseconds by delay; an empty range
    // makes random() throw NoSuchElementException before anything is logged.
    val delayTime = mockAllCase.delayRange.random()
    delay(delayTime)
    // When no logger is set, nothing is logged and the body is never serialized, so a T without a
    // serializer fails only when body logging is on.
    mockLogging.logger?.also { logger ->
        val builder = StringBuilder()
        // The URL shown is the plugin's baseUrl joined to the filled URL; a 1500 ms delay prints
        // as "DELAY TIME: 1.5s".
        if (mockLogging.logLevel.info) {
            builder.appendLine("RESPONSE: ${mockLogging.baseUrl}${fullUrl}")
            builder.appendLine("MOCK NAME: $name")
            builder.appendLine("DELAY TIME: ${delayTime / 1000.0}s")
        }
        if (mockLogging.logLevel.body) {
            // The serializer is found from the reified T, which is why these functions are inline;
            // the mock value is encoded to JSON here only for the log.
            val body = Json.encodeToString(
                Json.serializersModule.serializer<T>(),
                mockAllCase.mock
            )
            builder.apply {
                // The bracketed number is the character count of the encoded JSON string.
                appendLine("BODY START [${body.length}]")
                appendLine(body)
                appendLine("BODY END")
            }
        }
        // Info and body output go to the logger as one message. Both log flags are off only at
        // LogLevel.NONE, which installs no logger.
        logger.log(builder.toString())
    }
    // The caller gets the model's own mock value, not a copy decoded from the logged JSON.
    return mockAllCase.mock
}

/**
 * request POST
 */
@Suppress("UNCHECKED_CAST")
@MockDsl
suspend inline fun <reified T> MockClient.post(
    url: String,
    name: String,
    noinline block: MockClientDsl.() -> Unit
): T {
    // Same steps as get, with HttpMethod.Post in the request log.
    val (fullUrl, mockAllCase, mockLogging) = doRequest<T>(
        httpMethod = HttpMethod.Post,
        url = url,
        name = name,
        block = block
    )
    val delayTime = mockAllCase.delayRange.random()
    delay(delayTime)
    mockLogging.logger?.also { logger ->
        val builder = StringBuilder()
        if (mockLogging.logLevel.info) {
            builder.appendLine("RESPONSE: ${mockLogging.baseUrl}${fullUrl}")
            builder.appendLine("MOCK NAME: $name")
            builder.appendLine("DELAY TIME: ${delayTime / 1000.0}s")
        }
        if (mockLogging.logLevel.body) {
            val body = Json.encodeToString(
                Json.serializersModule.serializer<T>(),
                mockAllCase.mock
            )
            builder.apply {
                appendLine("BODY START [${body.length}]")
                appendLine(body)
                appendLine("BODY END")
            }
        }
        logger.log(builder.toString())
    }
    return mockAllCase.mock
}

/**
 * request PUT
 */
@Suppress("UNCHECKED_CAST")
@MockDsl
suspend inline fun <reified T> MockClient.put(
    url: String,
    name: String,
    noinline block: MockClientDsl.() -> Unit
): T {
    // Same steps as get, with HttpMethod.Put.
    val (fullUrl, mockAllCase, mockLogging) = doRequest<T>(
        httpMethod = HttpMethod.Put,
        url = url,
        name = name,
        block = block
    )
    val delayTime = mockAllCase.delayRange.random()
    delay(delayTime)
    mockLogging.logger?.also { logger ->
        val builder = StringBuilder()
        if (mockLogging.logLevel.info) {
            builder.appendLine("RESPONSE: ${mockLogging.baseUrl}${fullUrl}")
            builder.appendLine("MOCK NAME: $name")
            builder.appendLine("DELAY TIME: ${delayTime / 1000.0}s")
        }
        if (mockLogging.logLevel.body) {
            val body = Json.encodeToString(
                Json.serializersModule.serializer<T>(),
                mockAllCase.mock
            )
            builder.apply {
                appendLine("BODY START [${body.length}]")
                appendLine(body)
                appendLine("BODY END")
            }
        }
        logger.log(builder.toString())
    }
    return mockAllCase.mock
}

/**
 * request DELETE
 */
@Suppress("UNCHECKED_CAST")
@MockDsl
suspend inline fun <reified T> MockClient.delete(
    url: String,
    name: String,
    noinline block: MockClientDsl.() -> Unit
): T {
    // Same steps as get, with HttpMethod.Delete.
    val (fullUrl, mockAllCase, mockLogging) = doRequest<T>(
        httpMethod = HttpMethod.Delete,
        url = url,
        name = name,
        block = block
    )
    val delayTime = mockAllCase.delayRange.random()
    delay(delayTime)
    mockLogging.logger?.also { logger ->
        val builder = StringBuilder()
        if (mockLogging.logLevel.info) {
            builder.appendLine("RESPONSE: ${mockLogging.baseUrl}${fullUrl}")
            builder.appendLine("MOCK NAME: $name")
            builder.appendLine("DELAY TIME: ${delayTime / 1000.0}s")
        }
        if (mockLogging.logLevel.body) {
            val body = Json.encodeToString(
                Json.serializersModule.serializer<T>(),
                mockAllCase.mock
            )
            builder.apply {
                appendLine("BODY START [${body.length}]")
                appendLine(body)
                appendLine("BODY END")
            }
        }
        logger.log(builder.toString())
    }
    return mockAllCase.mock
}

/**
 * request PATCH
 */
@Suppress("UNCHECKED_CAST")
@MockDsl
suspend inline fun <reified T> MockClient.patch(
    url: String,
    name: String,
    noinline block: MockClientDsl.() -> Unit
): T {
    // Same steps as get, with HttpMethod.Patch.
    val (fullUrl, mockAllCase, mockLogging) = doRequest<T>(
        httpMethod = HttpMethod.Patch,
        url = url,
        name = name,
        block = block
    )
    val delayTime = mockAllCase.delayRange.random()
    delay(delayTime)
    mockLogging.logger?.also { logger ->
        val builder = StringBuilder()
        if (mockLogging.logLevel.info) {
            builder.appendLine("RESPONSE: ${mockLogging.baseUrl}${fullUrl}")
            builder.appendLine("MOCK NAME: $name")
            builder.appendLine("DELAY TIME: ${delayTime / 1000.0}s")
        }
        if (mockLogging.logLevel.body) {
            val body = Json.encodeToString(
                Json.serializersModule.serializer<T>(),
                mockAllCase.mock
            )
            builder.apply {
                appendLine("BODY START [${body.length}]")
                appendLine(body)
                appendLine("BODY END")
            }
        }
        logger.log(builder.toString())
    }
    return mockAllCase.mock
}

/**
 * request OPTIONS
 */
@Suppress("UNCHECKED_CAST")
@MockDsl
suspend inline fun <reified T> MockClient.options(
    url: String,
    name: String,
    noinline block: MockClientDsl.() -> Unit
): T {
    // Same steps as get, with HttpMethod.Options.
    val (fullUrl, mockAllCase, mockLogging) = doRequest<T>(
        httpMethod = HttpMethod.Options,
        url = url,
        name = name,
        block = block
    )
    val delayTime = mockAllCase.delayRange.random()
    delay(delayTime)
    mockLogging.logger?.also { logger ->
        val builder = StringBuilder()
        if (mockLogging.logLevel.info) {
            builder.appendLine("RESPONSE: ${mockLogging.baseUrl}${fullUrl}")
            builder.appendLine("MOCK NAME: $name")
            builder.appendLine("DELAY TIME: ${delayTime / 1000.0}s")
        }
        if (mockLogging.logLevel.body) {
            val body = Json.encodeToString(
                Json.serializersModule.serializer<T>(),
                mockAllCase.mock
            )
            builder.apply {
                appendLine("BODY START [${body.length}]")
                appendLine(body)
                appendLine("BODY END")
            }
        }
        logger.log(builder.toString())
    }
    return mockAllCase.mock
}

/**
 * request HEAD
 */
@Suppress("UNCHECKED_CAST")
@MockDsl
suspend inline fun <reified T> MockClient.head(
    url: String,
    name: String,
    noinline block: MockClientDsl.() -> Unit
): T {
    // Same steps as get, with HttpMethod.Head.
    val (fullUrl, mockAllCase, mockLogging) = doRequest<T>(
        httpMethod = HttpMethod.Head,
        url = url,
        name = name,
        block = block
    )
    val delayTime = mockAllCase.delayRange.random()
    delay(delayTime)
    mockLogging.logger?.also { logger ->
        val builder = StringBuilder()
        if (mockLogging.logLevel.info) {
            builder.appendLine("RESPONSE: ${mockLogging.baseUrl}${fullUrl}")
            builder.appendLine("MOCK NAME: $name")
            builder.appendLine("DELAY TIME: ${delayTime / 1000.0}s")
        }
        if (mockLogging.logLevel.body) {
            val body = Json.encodeToString(
                Json.serializersModule.serializer<T>(),
                mockAllCase.mock
            )
            builder.apply {
                appendLine("BODY START [${body.length}]")
                appendLine(body)
                appendLine("BODY END")
            }
        }
        logger.log(builder.toString())
    }
    return mockAllCase.mock
}

/**
 * request all.
 */
@Suppress("UNCHECKED_CAST")
@MockDsl
suspend inline fun <reified T> MockClient.request(
    httpMethod: HttpMethod,
    url: String,
    name: String,
    noinline block: MockClientDsl.() -> Unit
): T {
    // The method comes from the caller here and is used only for the request log; the cache lookup
    // ignores the method.
    val (fullUrl, mockAllCase, mockLogging) = doRequest<T>(
        httpMethod = httpMethod,
        url = url,
        name = name,
        block = block
    )
    val delayTime = mockAllCase.delayRange.random()
    delay(delayTime)
    mockLogging.logger?.also { logger ->
        val builder = StringBuilder()
        if (mockLogging.logLevel.info) {
            builder.appendLine("RESPONSE: ${mockLogging.baseUrl}${fullUrl}")
            builder.appendLine("MOCK NAME: $name")
            builder.appendLine("DELAY TIME: ${delayTime / 1000.0}s")
        }
        if (mockLogging.logLevel.body) {
            val body = Json.encodeToString(
                Json.serializersModule.serializer<T>(),
                mockAllCase.mock
            )
            builder.apply {
                appendLine("BODY START [${body.length}]")
                appendLine(body)
                appendLine("BODY END")
            }
        }
        logger.log(builder.toString())
    }
    return mockAllCase.mock
}

/**
 * do request.
 */
fun <T> MockClient.doRequest(
    httpMethod: HttpMethod,
    url: String,
    name: String,
    block: MockClientDsl.() -> Unit
): Triple<String, MockModel<T>, MockLogging> {
    // The block runs on a new MockClientDslImpl for each call, so path and query settings never
    // carry over between requests.
    val mockClientModel = MockClientDslImpl().apply(block).build()
    // Only the filled URL goes to the logs and back to the caller; the cache lookup below still
    // uses the raw url.
    val fullUrl = formatUrl(url = url, mockClientModel = mockClientModel)
    // doRequest is public because the public inline verb functions call it, and Kotlin does not
    // let a public inline body call non-public API.
    val mockLogging = getPlugin(MockLogging)
    // The request is logged before the model lookup, so a lookup that fails still leaves its
    // request in the log.
    loggingRequest(
        mockLogging = mockLogging,
        httpMethod = httpMethod,
        url = fullUrl,
        name = name,
        mockClientModel
    )
    // The model is looked up by the template url, before substitution. For example, "/users/{id}"
    // with id = 7 is logged as "/users/7" but found under "/users/{id}" and name.
    val mockCache = getPlugin(MockCache)
    return Triple(
        first = fullUrl,
        second = mockCache.getMockModel(requestUrl = url, mockName = name),
        third = mockLogging
    )
}

/**
 * Builds the logged URL from the template; the values are not URL-encoded.
 */
private fun formatUrl(url: String, mockClientModel: MockClientModel): String {
    return buildString {
        var targetUrl = url
        // Each path entry replaces every "{key}" in the URL with the value's string. For example,
        // "/users/{id}" with id = 42 becomes "/users/42", and a placeholder with no entry stays as
        // written.
        mockClientModel.paths.forEach { (key, value) ->
            targetUrl = targetUrl.replace("{$key}", "$value")
        }
        append(targetUrl)
        // Queries follow the map's key order. The first gets '?' and the rest get '&', so {page=1,
        // size=20} appends "?page=1&size=20", and an empty map appends nothing.
        mockClientModel.queries.keys.forEachIndexed { index, key ->
            if (index == 0) {
                // The key comes from the map's own key set, so the lookup finds an entry for it.
                append('?').append(key).append('=').append(mockClientModel.queries[key]!!.toString())
            } else {
                append('&').append(key).append('=').append(mockClientModel.queries[key]!!.toString())
            }
        }
    }
}
