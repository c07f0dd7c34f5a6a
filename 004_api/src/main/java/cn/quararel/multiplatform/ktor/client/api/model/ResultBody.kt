/*
 * Serializable response envelope pairing a status code and message with optional data.
 */
package cn.quararel.multiplatform.ktor.client.api.model

import kotlinx.serialization.Serializable

/**
 * 统一响应结果
 */
@Serializable
public data class ResultBody<T>(
    val code: Int,
    val msg: String,
    val data: T? = null,
) {
    public companion object {
        public fun <T> failure(code: Int, msg: String) = ResultBody<T>(code, msg)
        /**
         * Uses code -1 and falls back to toString() when the exception has no message; data stays
         * null.
         */
        public fun <T> exception(e: Exception) = ResultBody<T>(
            code = -1,
            msg = e.message ?: e.toString()
        )
    }
}
