package cn.quararel.multiplatform.ktorfitx.api.mock

import cn.quararel.multiplatform.ktorfitx.annotation.MockDsl
import cn.quararel.multiplatform.ktorfitx.api.config.LogConfig
import io.ktor.http.HttpMethod
import kotlinx.coroutines.delay
import kotlinx.serialization.json.Json

/**
 * Holds the logging settings and Json instance shared by every mock call made through this client.
 */
@MockDsl
public class MockClient(
    public val log: LogConfig,
    public val json: Json,
) {

    public suspend inline fun <reified Mock> get(
        urlString: String,
        mockProvider: MockProvider<Mock>,
        status: MockStatus,
        delayRange: LongRange,
        builder: (MockRequestBuilder.() -> Unit)? = null,
    ): Mock = request(
        method = HttpMethod.Get,
        urlString = urlString,
        mockProvider = mockProvider,
        status = status,
        delayRange = delayRange,
        builder = builder,
    )

    public suspend inline fun <reified Mock> post(
        urlString: String,
        mockProvider: MockProvider<Mock>,
        status: MockStatus,
        delayRange: LongRange,
        builder: (MockRequestBuilder.() -> Unit)? = null,
    ): Mock = request(
        method = HttpMethod.Post,
        urlString = urlString,
        mockProvider = mockProvider,
        status = status,
        delayRange = delayRange,
        builder = builder,
    )

    public suspend inline fun <reified Mock> put(
        urlString: String,
        mockProvider: MockProvider<Mock>,
        status: MockStatus,
        delayRange: LongRange,
        builder: (MockRequestBuilder.() -> Unit)? = null,
    ): Mock = request(
        method = HttpMethod.Put,
        urlString = urlString,
        mockProvider = mockProvider,
        status = status,
        delayRange = delayRange,
        builder = builder,
    )

    public suspend inline fun <reified Mock> delete(
        urlString: String,
        mockProvider: MockProvider<Mock>,
        status: MockStatus,
        delayRange: LongRange,
        builder: (MockRequestBuilder.() -> Unit)? = null,
    ): Mock = request(
        method = HttpMethod.Delete,
        urlString = urlString,
        mockProvider = mockProvider,
        status = status,
        delayRange = delayRange,
        builder = builder,
    )

    public suspend inline fun <reified Mock> options(
        urlString: String,
        mockProvider: MockProvider<Mock>,
        status: MockStatus,
        delayRange: LongRange,
        builder: (MockRequestBuilder.() -> Unit)? = null,
    ): Mock = request(
        method = HttpMethod.Options,
        urlString = urlString,
        mockProvider = mockProvider,
        status = status,
        delayRange = delayRange,
        builder = builder,
    )

    public suspend inline fun <reified Mock> head(
        urlString: String,
        mockProvider: MockProvider<Mock>,
        status: MockStatus,
        delayRange: LongRange,
        builder: (MockRequestBuilder.() -> Unit)? = null,
    ): Mock = request(
        method = HttpMethod.Head,
        urlString = urlString,
        mockProvider = mockProvider,
        status = status,
        delayRange = delayRange,
        builder = builder,
    )

    public suspend inline fun <reified Mock> patch(
        urlString: String,
        mockProvider: MockProvider<Mock>,
        status: MockStatus,
        delayRange: LongRange,
        builder: (MockRequestBuilder.() -> Unit)? = null,
    ): Mock = request(
        method = HttpMethod.Patch,
        urlString = urlString,
        mockProvider = mockProvider,
        status = status,
        delayRange = delayRange,
        builder = builder,
    )

    /**
     * All verb helpers funnel here; being inline and reified keeps Mock's type available at the
     * call site.
     */
    public suspend inline fun <reified Mock> request(
        method: HttpMethod,
        urlString: String,
        mockProvider: MockProvider<Mock>,
        status: MockStatus,
        delayRange: LongRange,
        builder: (MockRequestBuilder.() -> Unit)?,
    ): Mock {
        // The builder runs before logging so headers, queries and body it sets appear in the
        // request log; a null builder leaves an empty request.
        val mockRequest = MockRequestBuilder(json)
            .also { builder?.invoke(it) }
        // The request is logged before the delay and the response after it, so log order matches a
        // real call and the reported delay equals the time spent waiting.
        val mockLogging = MockLogging(log, mockRequest, urlString)
        mockLogging.request(method)
        // LongRange.random() throws IllegalArgumentException on an empty range (for example
        // 500..100), so delayRange must have first <= last; 0..0 gives no delay.
        val delayTime = delayRange.random()
        // The delay suspends rather than blocking, so cancelling the calling coroutine here aborts
        // the call before the provider is asked for a mock.
        delay(delayTime)
        // The status is passed to the provider unchanged; which mock comes back for it is up to
        // the provider.
        val mock = mockProvider.provide(status)
        // the mock is only serialized by the logger when the body level is enabled
        mockLogging.response(delayTime, mock, json)
        return mock
    }
}
