package cn.quararel.multiplatform.ktor.client.api.mock

/**
 * Marks the mock request functions of MockClient.
 */
@Target(AnnotationTarget.FUNCTION)
annotation class MockDsl
