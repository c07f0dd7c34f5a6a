/*
 * Declares DEFAULT_SHA_LAYER as a private constant, visible only inside this file.
 */
package cn.quararel.multiplatform.ktor.client.api.annotation

@Suppress("PrivatePropertyName")
private const val DEFAULT_SHA_LAYER = 1
