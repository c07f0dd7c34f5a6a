package cn.quararel.multiplatform.ktorfitx.api.mock

import cn.quararel.multiplatform.ktorfitx.api.config.LogConfig
import io.ktor.http.HttpMethod
import kotlinx.serialization.json.Json

/**
 * Logs one mock call to the LogConfig's handler, each part only as far as its level allows; a
 * level that allows nothing logs nothing.
 */
@PublishedApi
internal class MockLogging(
  val log: LogConfig,
  private val mockRequest: MockRequestBuilder,
  val urlString: String,
) {

  fun request(method: HttpMethod) {
    val text = buildString {
      if (log.logLevel.info) {
        appendLine("REQUEST: $urlString")
        appendLine("METHOD: ${method.value}")
      }
      if (log.logLevel.headers) {
        appendLine("HEADERS: ${mockRequest.headers}")
        appendLine("QUERIES: ${mockRequest.queries}")
      }
      if (log.logLevel.body) {
        appendLine("BODY: ${mockRequest.body}")
      }
    }
    // Nothing is sent when the level allows no part, so no empty entry is logged.
    if (text.isNotEmpty()) log.handleLog(text)
  }

  /**
   * The mock is encoded with json only when the level includes the body.
   */
  inline fun <reified Mock> response(mock: Mock, delayMillis: Long, json: Json) {
    val text = buildString {
      if (log.logLevel.info) {
        appendLine("RESPONSE: $urlString")
        // Milliseconds are shown as seconds: 1500 gives 1.5s and 0 gives 0.0s.
        appendLine("DELAY TIME: ${delayMillis / 1000.0}s")
      }
      if (log.logLevel.body) {
        // Encoding happens only here, so a mock type without a serializer works below the body
        // level.
        appendLine("BODY: ${json.encodeToString(mock)}")
      }
    }
    if (text.isNotEmpty()) log.handleLog(text)
  }
}
