/*
 * Resolves the module's packaged resources by prefixing a relative path with this package's
 * composeResources folder, then reads its bytes in a suspending call or builds its URI through the
 * Compose resources library.
 */
package cn.quararel.multiplatform.flex.ui.api.flex_ui_core.generated.resources

import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.getResourceUri
import org.jetbrains.compose.resources.readResourceBytes

internal object Res {
  @ExperimentalResourceApi
  suspend fun readBytes(path: String): ByteArray = readResourceBytes(
      "composeResources/cn.quararel.multiplatform.flex.ui.api.flex_ui_core.generated.resources/" + path)

  @ExperimentalResourceApi
  fun getUri(path: String): String = getResourceUri(
      "composeResources/cn.quararel.multiplatform.flex.ui.api.flex_ui_core.generated.resources/" + path)

  internal object drawable

  internal object string

  internal object array

  internal object plurals

  internal object font
}
