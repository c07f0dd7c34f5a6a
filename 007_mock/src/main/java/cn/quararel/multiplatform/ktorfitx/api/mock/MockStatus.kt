package cn.quararel.multiplatform.ktorfitx.api.mock

/**
 * The outcome a MockProvider is asked to give.
 */
enum class MockStatus {
  SUCCESS,
  FAILURE,
  EXCEPTION,
}
