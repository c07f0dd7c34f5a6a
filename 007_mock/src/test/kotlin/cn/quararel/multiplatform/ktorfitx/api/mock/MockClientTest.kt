/*
 * Drives MockClient with a MockProvider that maps each MockStatus to a distinct User, under
 * runTest so the mock delay uses virtual time. The first test checks that the status picks the
 * mock, that the delay falls in range, and that ALL level logs headers, queries and the encoded
 * bodies. The second shows INFO logs only the info lines and never encodes the mock.
 */
package cn.quararel.multiplatform.ktorfitx.api.mock

import cn.quararel.multiplatform.ktorfitx.api.config.LogConfig
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.http.HttpMethod
import kotlinx.coroutines.test.runTest
import kotlinx.serialization.Serializable
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertTrue

class MockClientTest {

    @Serializable
    data class User(val name: String)

    private val provider = MockProvider { status ->
        when (status) {
            MockStatus.SUCCESS -> User("Ann")
            MockStatus.FAILURE -> User("nobody")
            MockStatus.EXCEPTION -> User("error")
        }
    }

    @Test
    fun requestReturnsTheProvidedMockAfterTheDelayAndLogsIt() = runTest {
        val log = mutableListOf<String>()
        val client = MockClient(LogConfig(LogLevel.ALL) { log += it })
        val start = testScheduler.currentTime

        // FAILURE is passed, so the provider's "nobody" user comes back, not the request body's
        // "Bob".
        val user = client.post("/user", provider, MockStatus.FAILURE, 200L..300L) {
            headers { put("Token", "abc") }
            queries { put("page", 2) }
            body(User("Bob"))
        }

        assertEquals(User("nobody"), user)
        assertTrue(testScheduler.currentTime - start in 200L..300L)
        // One entry for the request and one for the response.
        assertEquals(2, log.size)
        assertTrue("METHOD: POST" in log[0] && "{Token=abc}" in log[0] && "{page=2}" in log[0], log[0])
        assertTrue("""BODY: {"name":"Bob"}""" in log[0], log[0])
        assertTrue("RESPONSE: /user" in log[1] && """BODY: {"name":"nobody"}""" in log[1], log[1])
    }

    class Unserializable(val id: Int)

    @Test
    fun levelWithoutBodyEncodesNoMockAndNullBlockSendsAnEmptyRequest() = runTest {
        val log = mutableListOf<String>()
        val client = MockClient(LogConfig(LogLevel.INFO) { log += it })

        /**
         * A null block sends an empty request with no headers, queries or body.
         */
        val mock = client.request(HttpMethod.Put, "/item", { Unserializable(3) }, MockStatus.SUCCESS, 0L..0L, null)

        assertEquals(3, mock.id)
        assertTrue("METHOD: PUT" in log[0], log[0])
        assertFalse(log.any { "BODY" in it || "HEADERS" in it }, log.toString())
        /**
         * A 0..0 range gives 0 ms, printed as 0 / 1000.0 = "0.0s"; each appendLine ends with a
         * newline.
         */
        assertEquals("RESPONSE: /item\nDELAY TIME: 0.0s\n", log[1])
    }
}
