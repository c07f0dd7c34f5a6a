/*
 * Network-free tests. One round-trips ResultBody through kotlinx Json and checks its failure and
 * exception factories; the other checks which KtorConfig and HttpConfig values check() rejects.
 */
package cn.quararel.multiplatform.ktor.client.api

import cn.quararel.multiplatform.ktor.client.api.config.HttpConfig
import cn.quararel.multiplatform.ktor.client.api.config.KtorConfig
import cn.quararel.multiplatform.ktor.client.api.model.ResultBody
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith

class ConfigAndResultTest {

    @Serializable
    data class User(val id: Int, val name: String)

    @Test
    fun resultBodyRoundTripsAndBuildsFailures() {
        val body = ResultBody(0, "ok", User(7, "Ann"))
        val text = Json.encodeToString(body)
        /**
         * The JSON fields appear in the order code, msg, data, with the nested User encoded in
         * place.
         */
        assertEquals("""{"code":0,"msg":"ok","data":{"id":7,"name":"Ann"}}""", text)
        assertEquals(body, Json.decodeFromString<ResultBody<User>>(text))

        assertEquals(ResultBody<User>(404, "gone", null), ResultBody.failure<User>(404, "gone"))
        /**
         * exception uses the code -1 and the throwable's message as msg.
         */
        assertEquals(ResultBody<User>(-1, "boom"), ResultBody.exception<User>(IllegalStateException("boom")))
        val silent = IllegalStateException()
        /**
         * With no message, msg falls back to the throwable's toString().
         */
        assertEquals(ResultBody<User>(-1, silent.toString()), ResultBody.exception<User>(silent))
    }

    @Test
    fun checksRejectMissingOrNonPositiveSettings() {
        assertFailsWith<IllegalStateException> { KtorConfig(domain = "", getToken = { "t" }).check() }
        assertFailsWith<IllegalStateException> { KtorConfig().check() }
        // A default KtorConfig passes once a token is given, so only the empty domain above fails
        // on the domain.
        KtorConfig(getToken = { "t" }).check()

        HttpConfig().check()
        // The defaults pass, while zero or negative timeouts and keep-alive times are rejected.
        assertFailsWith<IllegalStateException> { HttpConfig(connectTimeout = 0).check() }
        assertFailsWith<IllegalStateException> { HttpConfig(socketTimeout = -1).check() }
        assertFailsWith<IllegalStateException> { HttpConfig(keepAliveTime = 0).check() }
    }
}
