/*
 * Holds an HTTP method, URL string and auth flag as one immutable value compared field by field.
 */
package cn.quararel.multiplatform.ktor.client.ksp.model

data class RequestTypeModel(
    val type: RequestType,
    val url: String,
    val auth: Boolean,
)
