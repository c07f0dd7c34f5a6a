package cn.quararel.multiplatform.ktorfitx.annotation

/**
 * Keeps the receivers of nested mock blocks apart.
 */
@DslMarker
@Target(AnnotationTarget.CLASS)
annotation class MockDsl
