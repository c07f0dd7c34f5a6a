package cn.quararel.multiplatform.flex.ui.theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

/**
 * 是否为暗色主题, light unless provided.
 */
val LocalDarkTheme: ProvidableCompositionLocal<Boolean> = compositionLocalOf { false }
