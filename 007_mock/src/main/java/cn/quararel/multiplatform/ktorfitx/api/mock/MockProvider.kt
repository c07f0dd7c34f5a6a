package cn.quararel.multiplatform.ktorfitx.api.mock

/**
 * Gives the mock for each status a request asks for.
 */
fun interface MockProvider<out Mock> {

  /**
   * This is a fun interface, so a lambda over the status can serve as a provider.
   */
  fun provide(status: MockStatus): Mock
}
