package cn.quararel.multiplatform.flex.ui.foundation.input

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

/**
 * The input type in use, [FlexInputType.Default] unless provided.
 */
internal val localFlexInput: ProvidableCompositionLocal<FlexInputType> = compositionLocalOf { FlexInputType.Default }
