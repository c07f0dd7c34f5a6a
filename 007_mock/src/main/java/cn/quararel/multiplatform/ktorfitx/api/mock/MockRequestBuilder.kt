package cn.quararel.multiplatform.ktorfitx.api.mock

import cn.quararel.multiplatform.ktorfitx.annotation.MockDsl
import kotlinx.serialization.json.Json

/**
 * What a caller sets on a mock request; the body is kept as the text the client's Json encodes.
 */
@MockDsl
class MockRequestBuilder(@PublishedApi internal val json: Json) {

  val headers = mutableMapOf<String, String>()

  val queries = mutableMapOf<String, Any?>()

  /**
   * The body stays null when body() is never called.
   */
  var body: String? = null

  fun headers(block: MutableMap<String, String>.() -> Unit) {
    headers.block()
  }

  fun queries(block: MutableMap<String, Any?>.() -> Unit) {
    queries.block()
  }

  inline fun <reified T> body(body: T) {
    // The body is encoded at once with the client's Json, so T must be serializable and a second
    // call replaces the earlier text.
    this.body = json.encodeToString(body)
  }
}
