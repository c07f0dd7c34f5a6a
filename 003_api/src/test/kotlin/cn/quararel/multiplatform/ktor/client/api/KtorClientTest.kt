/*
 * Checks both ways of building a KtorClient against a local JDK HttpServer that answers /hello
 * with fixed JSON: the DSL block and the fluent builder. A third test checks the failure when no
 * token is set. callHello decodes the reply and also asserts that the raw JSON reached the log
 * handler.
 */
package cn.quararel.multiplatform.ktor.client.api

import cn.quararel.multiplatform.ktor.client.api.model.ResultBody
import com.sun.net.httpserver.HttpServer
import io.ktor.client.call.body
import io.ktor.client.request.get
import kotlinx.coroutines.runBlocking
import java.net.InetSocketAddress
import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertTrue

class KtorClientTest {

    private val json = """{"code":0,"msg":"ok","data":"hello"}"""

    /**
     * Port 0 gives a free port chosen by the OS, and the server is stopped after each test.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/hello") { exchange ->
            val bytes = json.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        start()
    }

    private val domain = "http://127.0.0.1:${server.address.port}"

    @AfterTest
    fun stop() = server.stop(0)

    private fun callHello(client: KtorClient, log: List<String>) = runBlocking {
        val result = client.httpClient.get("${client.domain}/hello").body<ResultBody<String>>()
        assertEquals(ResultBody(0, "ok", "hello"), result)
        // Neither test sets a log level, so this passes only if the client's default level
        // includes the response body.
        assertTrue(log.any { json in it }, "logged: $log")
    }

    @Test
    fun dslBuildsAWorkingClient() {
        val log = mutableListOf<String>()
        val client = ktorClient {
            domain(domain)
            connectTimeout(1_000)
            handleLog { log += it }
            getToken { "token" }
        }
        callHello(client, log)
    }

    @Test
    fun builderBuildsAWorkingClient() {
        val log = mutableListOf<String>()
        val client = KtorClient.builder()
            .domain(domain)
            .socketTimeout(5_000)
            .handleLog { log += it }
            .getToken { "token" }
            .build()
        // The token function is stored as given and returns "token" when called.
        assertEquals("token", client.getToken())
        callHello(client, log)
    }

    @Test
    fun buildingWithoutTokenFails() {
        // Only a domain is set, so building throws the getToken check's message.
        val error = assertFailsWith<IllegalStateException> { ktorClient { domain(domain) } }
        assertEquals("getToken 还没有配置", error.message)
    }
}
