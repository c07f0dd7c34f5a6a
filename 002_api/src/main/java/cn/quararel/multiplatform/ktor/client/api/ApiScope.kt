/*
 * Empty marker interface that bounds the AS type parameter of KtorClient and its builders.
 */
package cn.quararel.multiplatform.ktor.client.api

interface ApiScope
