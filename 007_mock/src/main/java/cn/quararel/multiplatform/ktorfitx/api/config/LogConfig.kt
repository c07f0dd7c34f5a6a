package cn.quararel.multiplatform.ktorfitx.api.config

import io.ktor.client.plugins.logging.LogLevel

/**
 * Log settings of the mock client; the defaults match HttpConfig's.
 */
data class LogConfig(
  var logLevel: LogLevel = LogLevel.HEADERS,

  /**
   * Where log text goes; the default drops it.
   */
  var handleLog: (String) -> Unit = {},
)
