/*
 * Tests the scoped KtorClient against a local JDK HttpServer that answers /hello with fixed JSON,
 * and tests the mock client against registered mocks. callHello makes a real request and decodes
 * the reply into ResultBody. The mock tests run under runTest, so mock delays pass in virtual
 * time. Between them, the tests cover the DSL and fluent builders, the missing-token error, the
 * domain built from a baseUrl block, and which log lines each LogLevel produces.
 */
package cn.quararel.multiplatform.ktor.client.api

import cn.quararel.multiplatform.ktor.client.api.mock.get
import cn.quararel.multiplatform.ktor.client.api.mock.post
import cn.quararel.multiplatform.ktor.client.api.model.ResultBody
import com.sun.net.httpserver.HttpServer
import io.ktor.client.call.body
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.request.get
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.runTest
import java.net.InetSocketAddress
import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertFalse
import kotlin.test.assertTrue

class KtorClientTest {

    object UserScope : ApiScope

    private val json = """{"code":0,"msg":"ok","data":"hello"}"""

    /**
     * Port 0 lets the OS choose a free port, and backlog 0 asks for the system default; the server
     * starts as the test object is created.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/hello") { exchange ->
            val bytes = json.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            // The headers, with the exact body length, must be sent before the body stream is
            // written.
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        start()
    }

    /**
     * The port is read after the server has started, so it is the one the OS actually bound.
     */
    private val domain = "http://127.0.0.1:${server.address.port}"

    /**
     * Each test object makes its own server, so stopping with no delay after every test leaves no
     * port in use.
     */
    @AfterTest
    fun stop() = server.stop(0)

    /**
     * runBlocking is used instead of runTest because this is real network I/O and must not run in
     * virtual time.
     */
    private fun callHello(client: KtorClient<UserScope>) = runBlocking {
        val result = client.httpClient.get("${client.ktorConfig.domain}/hello").body<ResultBody<String>>()
        assertEquals(ResultBody(0, "ok", "hello"), result)
    }

    @Test
    fun dslClientCallsTheServerAndLogs() {
        val log = mutableListOf<String>()
        val client = ktorClient<UserScope> {
            baseUrl = domain
            token { "token" }
            connectTimeout = 1_000
            logLevel = LogLevel.BODY
            handleLog { log += it }
        }
        callHello(client)
        // At BODY level the raw response JSON reaches the handleLog callback.
        assertTrue(log.any { json in it }, "logged: $log")
    }

    @Test
    fun builderClientReachesTheDomainGiven() {
        val client = KtorClient.builder<UserScope>()
            .domain(domain)
            .connectTimeout(1_000)
            .getToken { "token" }
            .build()
        assertEquals("token", client.ktorConfig.getToken!!())
        callHello(client)
    }

    @Test
    fun clientWithoutTokenFailsAtConstruction() {
        // Construction fails at once with the getToken message, before any request is made.
        val error = assertFailsWith<IllegalStateException> { ktorClient<UserScope> { baseUrl = domain } }
        assertEquals("getToken 还没有配置", error.message)
    }

    @Test
    fun baseUrlBlockWithoutPrefixEndsAtThePortAndNoneLevelLogsNothing() = runTest {
        val log = mutableListOf<String>()
        var seen = ""
        val client = ktorClient<UserScope> {
            baseUrl { host = "api.test"; port = 8080 }
            // Read inside the block right after baseUrl { } is set, it already holds the joined
            // domain that the final config reports.
            seen = baseUrl
            token { "token" }
            logLevel = LogLevel.NONE
            handleLog { log += it }
            mocks { mock("/user/{id}", "ann", ResultBody(0, "ok", "Ann"), 0L..0L) }
        }
        assertEquals("http://api.test:8080", client.ktorConfig.domain)
        assertEquals(client.ktorConfig.domain, seen)
        assertEquals("Ann", client.mockClient.get<ResultBody<String>>("/user/{id}", "ann") {}.data)
        // The mock call answers, but at NONE level the handler receives nothing.
        assertEquals(emptyList(), log)
    }

    /**
     * The second mocks block adds "none" under the same URL, merged with the earlier mocks rather
     * than replacing them. The 100 to 200 ms delays are used to check virtual time.
     */
    private fun mockClient(level: LogLevel, log: MutableList<String>) = ktorClient<UserScope> {
        baseUrl { host = "api.test"; port = 8080; prefix = "api" }
        token { "token" }
        logLevel = level
        handleLog { log += it }
        mocks {
            mock("/user/{id}", "ann", ResultBody(0, "ok", "Ann"), 100L..200L)
            mock("/user/{id}", "bob", ResultBody(0, "ok", "Bob"), 100L..200L)
        }
        mocks { mock("/user/{id}", "none", ResultBody<String>(404, "gone"), 0L..0L) }
    }.mockClient

    @Test
    fun mocksAnswerByNameWithTheFormattedUrlLogged() = runTest {
        val log = mutableListOf<String>()
        val client = mockClient(LogLevel.ALL, log)
        val start = testScheduler.currentTime

        val bob = client.get<ResultBody<String>>("/user/{id}", "bob") {
            paths { put("id", 7) }
            queries { put("a", 1); put("b", 2) }
        }

        assertEquals(ResultBody(0, "ok", "Bob"), bob)
        // The delay advances only the test scheduler's clock; the elapsed virtual time must fall
        // inside the mock's range.
        assertTrue(testScheduler.currentTime - start in 100L..200L)
        // "{id}" is filled with 7, queries are appended in insertion order as a=1&b=2, and the
        // prefix "api" appears as "/api".
        assertTrue("REQUEST: http://api.test:8080/api/user/7?a=1&b=2" in log[0], log[0])
        assertTrue("RESPONSE: http://api.test:8080/api/user/7?a=1&b=2" in log[1], log[1])
        assertTrue("""{"code":0,"msg":"ok","data":"Bob"}""" in log[1], log[1])
        // The mock from the second mocks block is found, and post answers from the same registry
        // as get.
        assertEquals(ResultBody(404, "gone"), client.post<ResultBody<String>>("/user/{id}", "none") {})
    }

    @Test
    fun unknownNameThrowsAfterLoggingAndInfoLevelLogsNoBody() = runTest {
        val log = mutableListOf<String>()
        val client = mockClient(LogLevel.INFO, log)

        assertEquals("Ann", client.get<ResultBody<String>>("/user/{id}", "ann") {}.data)
        // INFO level writes no BODY line for either the request or the response.
        assertFalse(log.any { "BODY" in it }, log.toString())

        log.clear()
        // The request is logged before the name lookup throws, so exactly one entry remains and it
        // contains the unknown name.
        assertFailsWith<IllegalStateException> { client.get<ResultBody<String>>("/user/{id}", "carl") {} }
        assertTrue("MOCK NAME: carl" in log.single(), log.toString())
    }
}
