/*
 * DSL marker that keeps outer builder receivers out of nested builder blocks.
 */
package cn.quararel.multiplatform.ktor.client.api.builder

@DslMarker
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class KtorBuilderDsl
