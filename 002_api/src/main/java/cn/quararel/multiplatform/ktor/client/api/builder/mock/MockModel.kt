package cn.quararel.multiplatform.ktor.client.api.builder.mock

/**
 * One registered mock and the range, in milliseconds, its delay is drawn from.
 */
data class MockModel<T>(
    val mock: T,
    val delayRange: LongRange,
)
