/*
 * Simulates HTTP calls without touching the network. Each call builds a MockRequestBuilder from
 * the shared Json, lets the caller's optional block configure it, and logs the request through
 * MockLogging. It then suspends for a random latency, asks the MockProvider for a value for the
 * given status, and logs that value as the response. The seven verb methods repeat the request
 * method with the HttpMethod fixed, so a change to the flow must be made in all eight.
 */
package cn.quararel.multiplatform.ktorfitx.api.mock

import cn.quararel.multiplatform.ktorfitx.annotation.MockDsl
import cn.quararel.multiplatform.ktorfitx.api.config.LogConfig
import io.ktor.http.HttpMethod
import kotlinx.coroutines.delay
import kotlinx.serialization.json.Json

/**
 * Both properties are public because the public inline methods below read them, and Kotlin forbids
 * public inline functions from using non-public members.
 */
@MockDsl
class MockClient(
  val log: LogConfig = LogConfig(),
  val json: Json = Json
) {

  /**
   * The block, when given, runs once on a fresh builder before anything is logged, so no settings
   * carry over from an earlier call.
   */
  suspend inline fun <reified Mock> get(
    urlString: String,
    mockProvider: MockProvider<Mock>,
    status: MockStatus,
    delayRange: LongRange,
    noinline builder: (MockRequestBuilder.() -> Unit)? = null
  ): Mock {
    val method = HttpMethod.Get
    val mockRequest = MockRequestBuilder(json)
      .apply { builder?.invoke(this) }
    // The request is logged before the delay, so its entry appears as soon as the call starts,
    // while the response entry waits out the simulated latency.
    val mockLogging = MockLogging(log, mockRequest, urlString).apply { request(method) }
    // random() picks from the inclusive range, so 200L..500L yields any value from 200 to 500. An
    // empty range such as 5L..1L throws NoSuchElementException before the provider is reached.
    val delayMillis = delayRange.random()
    delay(delayMillis)
    // apply returns the provided value itself, so logging sees the same object the caller gets,
    // together with the delay that was actually waited.
    return mockProvider.provide(status).apply { mockLogging.response(this, delayMillis, json) }
  }

  suspend inline fun <reified Mock> post(
    urlString: String,
    mockProvider: MockProvider<Mock>,
    status: MockStatus,
    delayRange: LongRange,
    noinline builder: (MockRequestBuilder.() -> Unit)? = null
  ): Mock {
    val method = HttpMethod.Post
    val mockRequest = MockRequestBuilder(json)
      .apply { builder?.invoke(this) }
    val mockLogging = MockLogging(log, mockRequest, urlString).apply { request(method) }
    val delayMillis = delayRange.random()
    delay(delayMillis)
    return mockProvider.provide(status).apply { mockLogging.response(this, delayMillis, json) }
  }

  suspend inline fun <reified Mock> put(
    urlString: String,
    mockProvider: MockProvider<Mock>,
    status: MockStatus,
    delayRange: LongRange,
    noinline builder: (MockRequestBuilder.() -> Unit)? = null
  ): Mock {
    val method = HttpMethod.Put
    val mockRequest = MockRequestBuilder(json)
      .apply { builder?.invoke(this) }
    val mockLogging = MockLogging(log, mockRequest, urlString).apply { request(method) }
    val delayMillis = delayRange.random()
    delay(delayMillis)
    return mockProvider.provide(status).apply { mockLogging.response(this, delayMillis, json) }
  }

  suspend inline fun <reified Mock> delete(
    urlString: String,
    mockProvider: MockProvider<Mock>,
    status: MockStatus,
    delayRange: LongRange,
    noinline builder: (MockRequestBuilder.() -> Unit)? = null
  ): Mock {
    val method = HttpMethod.Delete
    val mockRequest = MockRequestBuilder(json)
      .apply { builder?.invoke(this) }
    val mockLogging = MockLogging(log, mockRequest, urlString).apply { request(method) }
    val delayMillis = delayRange.random()
    delay(delayMillis)
    return mockProvider.provide(status).apply { mockLogging.response(this, delayMillis, json) }
  }

  suspend inline fun <reified Mock> options(
    urlString: String,
    mockProvider: MockProvider<Mock>,
    status: MockStatus,
    delayRange: LongRange,
    noinline builder: (MockRequestBuilder.() -> Unit)? = null
  ): Mock {
    val method = HttpMethod.Options
    val mockRequest = MockRequestBuilder(json)
      .apply { builder?.invoke(this) }
    val mockLogging = MockLogging(log, mockRequest, urlString).apply { request(method) }
    val delayMillis = delayRange.random()
    delay(delayMillis)
    return mockProvider.provide(status).apply { mockLogging.response(this, delayMillis, json) }
  }

  suspend inline fun <reified Mock> head(
    urlString: String,
    mockProvider: MockProvider<Mock>,
    status: MockStatus,
    delayRange: LongRange,
    noinline builder: (MockRequestBuilder.() -> Unit)? = null
  ): Mock {
    val method = HttpMethod.Head
    val mockRequest = MockRequestBuilder(json)
      .apply { builder?.invoke(this) }
    val mockLogging = MockLogging(log, mockRequest, urlString).apply { request(method) }
    val delayMillis = delayRange.random()
    delay(delayMillis)
    return mockProvider.provide(status).apply { mockLogging.response(this, delayMillis, json) }
  }

  suspend inline fun <reified Mock> patch(
    urlString: String,
    mockProvider: MockProvider<Mock>,
    status: MockStatus,
    delayRange: LongRange,
    noinline builder: (MockRequestBuilder.() -> Unit)? = null
  ): Mock {
    val method = HttpMethod.Patch
    val mockRequest = MockRequestBuilder(json)
      .apply { builder?.invoke(this) }
    val mockLogging = MockLogging(log, mockRequest, urlString).apply { request(method) }
    val delayMillis = delayRange.random()
    delay(delayMillis)
    return mockProvider.provide(status).apply { mockLogging.response(this, delayMillis, json) }
  }

  /**
   * Takes the HttpMethod as an argument, for verbs without a dedicated method. Unlike the others,
   * its builder has no default and must be passed, even as null.
   */
  suspend inline fun <reified Mock> request(
    method: HttpMethod,
    urlString: String,
    mockProvider: MockProvider<Mock>,
    status: MockStatus,
    delayRange: LongRange,
    noinline builder: (MockRequestBuilder.() -> Unit)?
  ): Mock {
    val mockRequest = MockRequestBuilder(json)
      .apply { builder?.invoke(this) }
    val mockLogging = MockLogging(log, mockRequest, urlString).apply { request(method) }
    // Simulated network latency, picked at random from the given range
    val delayMillis = delayRange.random()
    // A zero delay, as from 0L..0L, returns at once without waiting.
    delay(delayMillis)
    // If provide throws, no response is logged, and the exception reaches the caller after the
    // delay has already elapsed.
    return mockProvider.provide(status).apply { mockLogging.response(this, delayMillis, json) }
  }

}
