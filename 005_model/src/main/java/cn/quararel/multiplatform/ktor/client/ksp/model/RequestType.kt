/*
 * Limits the HTTP methods a request model can carry to exactly four values.
 */
package cn.quararel.multiplatform.ktor.client.ksp.model

enum class RequestType {
    GET, POST, PUT, DELETE
}
